/*
 * ButterKnife injector that binds the five views of the changing-success fragment's layout into
 * the fragment's package-private fields and wires the two buttons to its click handlers. inject
 * looks up each view by id through the Finder, which fails if a required view is missing, and then
 * casts the view to the field's type. The string argument is the description used in that failure.
 * reset sets every bound field back to null so the fragment keeps no views once its view is torn
 * down.
 */
package ru.bribelia.restaurants.screen.bonus.promo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;

public class PromoCertChangingSuccessFragment$$ViewInjector<T extends PromoCertChangingSuccessFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_use_now, "field 'useNowBtn' and method 'onNewClick'");
        target.useNowBtn = finder.castView(view, R.id.btn_use_now, "field 'useNowBtn'");
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap normally
        // reaches onNewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNewClick();
            }
        });
        // The local view variable is reused for the later button, which is routed to onLaterClick
        // the same way.
        view = finder.findRequiredView(source, R.id.use_later_button, "field 'useLaterBtn' and method 'onLaterClick'");
        target.useLaterBtn = finder.castView(view, R.id.use_later_button, "field 'useLaterBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLaterClick();
            }
        });
        // The emoji image and the two text views are bound without any click listener.
        view = finder.findRequiredView(source, R.id.emoji_image_view, "field 'emoji'");
        target.emoji= finder.castView(view, R.id.emoji_image_view, "field 'emoji'");
        view = finder.findRequiredView(source, R.id.promo_cert_changing_success_dialog_title_text_view, "field 'titleTV'");
        target.titleTV = finder.castView(view, R.id.promo_cert_changing_success_dialog_title_text_view, "field 'titleTV'");
        view = finder.findRequiredView(source, R.id.promo_cert_changing_success_dialog_subtitle_text_view, "field 'subtitleTV'");
        target.subtitleTV = finder.castView(view, R.id.promo_cert_changing_success_dialog_subtitle_text_view, "field 'subtitleTV'");
    }

    /**
     * Only the five bound fields are cleared; the listeners stay on the old views.
     */
    @Override public void reset(T target) {
        target.useNowBtn = null;
        target.useLaterBtn = null;
        target.emoji = null;
        target.titleTV = null;
        target.subtitleTV = null;
    }
}
