/*
 * Binds TagsFragment's floating button: inject finds the required view with id fab, stores it in
 * mFAB and sets a debouncing click listener that calls onClickShowResult. reset clears mFAB again.
 */
package ru.bribelia.restaurants.screen.search.tags;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;

public class TagsFragment$$ViewInjector<T extends TagsFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws, naming the field and method in the message, if the layout has
        // no fab view.
        final View view = finder.findRequiredView(source, R.id.fab, "field 'mFAB' and method 'onClickShowResult'");
        target.mFAB = finder.castView(view, R.id.fab, "field 'mFAB'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickShowResult();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.mFAB = null;
    }

}
