/*
 * Binds the fragment's pager view: inject finds the view with id pager in the source, casts it and
 * stores it in mViewPagerWithMap, failing if it is missing; reset sets the field back to null.
 */
package ru.bribelia.restaurants.screen.main;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.widget.ViewPagerWithMap;

public class MainFragment$$ViewInjector<T extends MainFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.mViewPagerWithMap = (ViewPagerWithMap) finder.castView((View) finder.findRequiredView(source, R.id.pager, "field 'mViewPagerWithMap'"), R.id.pager, "field 'mViewPagerWithMap'");
    }

    @Override
    public void reset(T target) {
        target.mViewPagerWithMap = null;
    }
}
