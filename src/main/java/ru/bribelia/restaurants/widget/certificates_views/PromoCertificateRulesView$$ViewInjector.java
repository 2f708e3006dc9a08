/*
 * Binds and clears the full-rules link field of PromoCertificateRulesView through ButterKnife's
 * injector interface. inject finds the view by its id in the given source and casts it to
 * TextView, and the field name is passed in for error messages. reset sets the field back to null.
 */
package ru.bribelia.restaurants.widget.certificates_views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class PromoCertificateRulesView$$ViewInjector<T extends ru.bribelia.restaurants.widget.certificates_views.PromoCertificateRulesView>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.full_rules_hyperlink_text_view, "field 'fullRulesHyperlinkTextView'");
        target.fullRulesHyperlinkTextView = (TextView) finder.castView(view, R.id.full_rules_hyperlink_text_view, "field 'fullRulesHyperlinkTextView'");
    }

    @Override
    public void reset(T target) {
        target.fullRulesHyperlinkTextView = null;
    }
}
