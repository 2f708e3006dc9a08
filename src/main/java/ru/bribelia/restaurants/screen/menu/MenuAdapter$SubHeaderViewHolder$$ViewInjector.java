/*
 * Binds a sub-header row's single title view: inject finds the view with id menu_title in the
 * source, casts it to a TextView and stores it; reset sets it back to null.
 */
package ru.bribelia.restaurants.screen.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class MenuAdapter$SubHeaderViewHolder$$ViewInjector<T extends MenuAdapter.SubHeaderViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.menuTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.menu_title, "field 'menuTitle'"), R.id.menu_title, "field 'menuTitle'");
    }

    @Override
    public void reset(T target) {
        target.menuTitle = null;
    }
}
