/*
 * Binds the message text view of the not-enough-bonuses dialog and wires its close button to
 * onCloseClick through a debouncing listener. The source is the dialog itself, so both ids must be
 * in its content view. reset clears only textView, since the close button has no field.
 */
package ru.bribelia.restaurants.screen.bonus.promo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;

public class NotEnoughBonusesDialog$$ViewInjector<T extends ru.bribelia.restaurants.screen.bonus.promo.NotEnoughBonusesDialog> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.not_enough_info_text_view, "field 'textView'");
        target.textView = finder.castView(view, R.id.not_enough_info_text_view, "field 'textView'");
        // The close button is found but not stored; only its click handler is attached.
        view = finder.findRequiredView(source, R.id.btn_close, "method 'onCloseClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onCloseClick();
                    }
                });
    }
    @Override public void reset(T target) {
        target.textView = null;
    }
}
