/*
 * Connects the thanks page's button to the fragment's thanks() method through a debouncing click
 * listener. reset is empty because no fields are bound.
 */
package ru.bribelia.restaurants.screen.bonus.intro;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;

public class BonusIntroThanksFragment$$ViewInjector<T extends ru.bribelia.restaurants.screen.bonus.intro.BonusIntroThanksFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Requires thanks_button to be present in the fragment's inflated view, or inject throws.
        view = finder.findRequiredView(source, R.id.thanks_button, "method 'thanks'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.thanks();
                    }
                });
    }
    @Override public void reset(T target) {
    }
}
