/*
 * Shows the About screen: version and build labels, a logo, a year line and two tappable rows.
 * onCreate has Dagger fill in presenter. onCreateView inflates the layout, binds the views with
 * ButterKnife and wires the two rows to the presenter. providePresenter gives the same presenter
 * to the base fragment. The agreement row opens the user agreement with the host activity, and the
 * support row asks the presenter for a report intent, which comes back through
 * AboutAppView.showIntent.
 */
package ru.bribelia.restaurants.screen.application.about_info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.screens.DaggerAboutAppComponent;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;
import ru.bribelia.restaurants.screen.menu.TabActivity;
import ru.bribelia.restaurants.utils.AppUtils;

public class AboutAppFragment extends BasePresenterFragment implements AboutAppView {

    /**
     * Package-private so that the members injector can assign it during onCreate. It is null until
     * then.
     */
    AboutAppPresenter presenter;

    @InjectView(R.id.user_agreement_layout)
    LinearLayout userAgreementLayout;
    @InjectView(R.id.support_call_layout)
    LinearLayout supportCallLayout;
    @InjectView(R.id.version_text_view)
    TextView versionTextView;
    @InjectView(R.id.build_number_text_view)
    TextView buildNumberTextView;
    @InjectView(R.id.app_logo)
    ImageView appLogoImageView;
    @InjectView(R.id.information_about_application_info_year_text_view)
    TextView informationAboutApplicationInfoYearTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injects the presenter before any view exists. The click handlers and providePresenter rely on it
        // being non-null.
        DaggerAboutAppComponent.builder()
                .appComponent(getAppComponent())
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.information_about_application, container, false);
        // Fills the @InjectView fields from the inflated view. This must run before the listeners
        // and setText calls below, which would otherwise hit null fields.
        ButterKnife.inject(this, view);

        userAgreementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserAgreementClick();
            }
        });

        supportCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSupportCallClick();
            }
        });

        versionTextView.setText("1.11.8");
        buildNumberTextView.setText(Integer.toString(1110899));
        // Casts the host activity to TabActivity, so hosting this fragment in any other activity
        // throws ClassCastException.
        appLogoImageView.setImageDrawable(AppUtils.wrapDrawable(((TabActivity)getActivity()), R.drawable.information_about_application_logo));
        // The year comes from an integer resource and is formatted into the placeholder of a
        // string resource.
        informationAboutApplicationInfoYearTextView.setText(
                getResources().getString(R.string.information_about_application_text_view_text, getResources().getInteger(R.integer.restaurants_build_year))
        );

        return view;
    }

    protected AboutAppPresenter getAboutAppPresenter() {
        return presenter;
    }

    void onUserAgreementClick(){
        presenter.openUserAgreement(getActivity());
    }

    void onSupportCallClick() {presenter.sendSupportReport();}

    @Override
    protected BasePresenter providePresenter() {
        return getAboutAppPresenter();
    }
}
