/*
 * Binds six views of the About screen to the fragment's fields and clears them again. inject looks
 * up each id in the source, casts the view to the field's type and assigns it. reset sets the same
 * six fields back to null, so the fragment stops holding a discarded view tree. The ids and field
 * names must match the @InjectView declarations in AboutAppFragment and the views in the inflated
 * layout.
 */
package ru.bribelia.restaurants.screen.application.about_info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class AboutAppFragment$$ViewInjector<T extends AboutAppFragment> implements ButterKnife.Injector<T> {
    @Override
    @SuppressWarnings("unchecked")
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the source, and its message includes
        // the quoted field description. A layout without any of these views therefore fails here
        // instead of leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.user_agreement_layout, "field 'userAgreementLayout'");
        // castView throws, naming the same field, if the view at this id is not a LinearLayout.
        // The same check is made for every field below.
        LinearLayout userAgreementLayout = finder.castView(view, R.id.user_agreement_layout, "field 'userAgreementLayout'");
        target.userAgreementLayout = userAgreementLayout;
        view = (View) finder.findRequiredView(source, R.id.support_call_layout, "field 'supportCallLayout'");
        LinearLayout supportCallLayout = finder.castView(view, R.id.support_call_layout, "field 'supportCallLayout'");
        target.supportCallLayout = supportCallLayout;
        view = (View) finder.findRequiredView(source, R.id.version_text_view, "field 'versionTextView'");
        TextView versionTextView = finder.castView(view, R.id.version_text_view, "field 'versionTextView'");
        target.versionTextView = versionTextView;
        view = (View) finder.findRequiredView(source, R.id.build_number_text_view, "field 'buildNumberTextView'");
        TextView buildNumberTextView = finder.castView(view, R.id.build_number_text_view, "field 'buildNumberTextView'");
        target.buildNumberTextView = buildNumberTextView;
        view = (View) finder.findRequiredView(source, R.id.app_logo, "field 'appLogoImageView'");
        ImageView appLogoImageView = finder.castView(view, R.id.app_logo, "field 'appLogoImageView'");
        target.appLogoImageView = appLogoImageView;
        view = (View) finder.findRequiredView(source, R.id.information_about_application_info_year_text_view, "field 'informationAboutApplicationInfoYearTextView'");
        TextView yearTextView = finder.castView(view, R.id.information_about_application_info_year_text_view, "field 'informationAboutApplicationInfoYearTextView'");
        target.informationAboutApplicationInfoYearTextView = yearTextView;
    }

    @Override
    public void reset(T target) {
        target.userAgreementLayout = null;
        target.supportCallLayout = null;
        target.versionTextView = null;
        target.buildNumberTextView = null;
        target.appLogoImageView = null;
        target.informationAboutApplicationInfoYearTextView = null;
    }
}
