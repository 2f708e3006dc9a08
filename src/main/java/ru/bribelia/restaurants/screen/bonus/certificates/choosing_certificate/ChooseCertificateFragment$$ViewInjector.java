/*
 * Binds the fragment's view fields to views found by id in a source, and later releases them.
 * inject looks up each required view through the finder, casts it to the field's type and stores
 * it on the target. The payment button also gets a debouncing click listener that calls
 * target.onClick. reset nulls each field that inject set, so the target stops holding those views.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.choosing_certificate;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.widget.FontEditText;
import ru.bribelia.restaurants.widget.NonFocusableScrollView;
import ru.bribelia.restaurants.widget.card_view_pager.CardViewPager;
import ru.bribelia.restaurants.widget.horizontal_number_picker.HorizontalNumberPicker;
import ru.rambler.common.widgets.FontTextView;

public class ChooseCertificateFragment$$ViewInjector<T extends ChooseCertificateFragment> implements
        ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the click method, so a failed lookup reports
        // both uses of this view.
        view = finder.findRequiredView(source, R.id.payment_button, "field 'paymentButton' and method 'onClick'");
        target.paymentButton = finder.castView(view, R.id.payment_button, "field 'paymentButton'");
        // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches onClick
        // once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // Each remaining field uses the same find-then-cast pair. A view of the wrong class fails
        // in castView, and the message names the field.
        target.emailET = finder.castView(finder.findRequiredView(source, R.id.email_et, "field 'emailET'"), R.id.email_et, "field 'emailET'");
        target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
        target.certTypeViewPager = finder.castView(finder.findRequiredView(source, R.id.cert_type_view_pager, "field 'certTypeViewPager'"), R.id.cert_type_view_pager, "field 'certTypeViewPager'");
        target.numberPicker = finder.castView(finder.findRequiredView(source, R.id.number_picker, "field 'numberPicker'"), R.id.number_picker, "field 'numberPicker'");
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.phoneET = finder.castView(finder.findRequiredView(source, R.id.phone_number_et, "field 'phoneET'"), R.id.phone_number_et, "field 'phoneET'");
        target.emailErrorTextView = finder.castView(finder.findRequiredView(source, R.id.email_validation_text_view, "field 'emailErrorTextView'"), R.id.email_validation_text_view, "field 'emailErrorTextView'");
        target.phoneErrorTextView = finder.castView(finder.findRequiredView(source, R.id.phone_validation_text_view, "field 'phoneErrorTextView'"), R.id.phone_validation_text_view, "field 'phoneErrorTextView'");
    }

    @Override
    public void reset(T target) {
        // Clears exactly the fields that inject filled. A field added to inject needs a matching
        // line here, or the target keeps that view after reset.
        target.paymentButton = null;
        target.emailET = null;
        target.scrollView = null;
        target.certTypeViewPager = null;
        target.numberPicker = null;
        target.toolbar = null;
        target.phoneET = null;
        target.emailErrorTextView = null;
        target.phoneErrorTextView = null;
    }
}
