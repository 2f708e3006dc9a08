/*
 * Connects the sign-in intro page's button to the fragment's auth() method through a debouncing
 * click listener. No fields are bound, so reset has nothing to clear.
 */
package ru.bribelia.restaurants.screen.bonus.intro;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;

public class BonusIntroAuthFragment$$ViewInjector<T extends ru.bribelia.restaurants.screen.bonus.intro.BonusIntroAuthFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Throws if auth_button is absent from the view passed as source, which is the fragment's
        // inflated layout.
        view = finder.findRequiredView(source, R.id.auth_button, "method 'auth'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.auth();
                    }
                });
    }
    @Override public void reset(T target) {
    }
}
