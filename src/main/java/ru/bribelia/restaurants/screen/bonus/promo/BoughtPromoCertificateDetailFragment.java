/*
 * Shows one purchased promo certificate in detail and lets the user use it, either by copying its
 * code or by opening the partner site. onCreate takes the certificate from the fragment arguments
 * and has a Dagger component inject the presenter, which providePresenter hands to the base class.
 * onCreateView binds the views, sets up the toolbar and restyles the included mini-certificate
 * card. The presenter then drives the screen through the view interface: showCampaign fills the
 * rules view, showCampaignDetails fills the card and showCopiedMessage confirms a copy. The rules
 * view calls back through onRulesRequested.
 */
package ru.bribelia.restaurants.screen.bonus.promo;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import ru.bribelia.restaurants.ImageLoaderHelper;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.promocertificate.DaggerPromoCertificateComponent;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCampaign;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCertificate;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;
import ru.bribelia.restaurants.screen.bonus.promo.detail.UsePromoCertBottomSheetDialog;
import ru.bribelia.restaurants.utils.AppUtils;
import ru.bribelia.restaurants.utils.DateUtils;
import ru.bribelia.restaurants.widget.certificates_views.PromoCertificateRulesView;

public class BoughtPromoCertificateDetailFragment extends BasePresenterFragment
        implements BoughtPromoCertificateView, RulesRequestListener {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.item_more_image_view)
    ImageView itemMoreImageView;
    @InjectView(R.id.promo_number_text_view)
    TextView promoMiniNumberTextView;
    @InjectView(R.id.promo_info_text_view)
    TextView promoMiniInfoTextView;
    @InjectView(R.id.expiration_date_text_view)
    TextView promoMiniExpirationDateTextView;
    @InjectView(R.id.promo_icon_image_view)
    ImageView promoMiniIconImageView;
    @InjectView(R.id.mini_certificate_include)
    ConstraintLayout miniCertificateLayout;

    @InjectView(R.id.promo_certificates_rules_view)
    PromoCertificateRulesView promoCertificateRulesView;

    /**
     * Assigned by the Dagger inject call in onCreate. It must stay non-private, because Dagger
     * field injection cannot set private fields.
     */
    BoughtPromoCertificatePresenter presenter;

    /**
     * Created on the first use-button click and reused after that; it is dismissed and cleared in
     * onDestroyView.
     */
    private UsePromoCertBottomSheetDialog bottomSheetDialog;

    /**
     * The key "promo_certificate" is read back in onCreate and in showCampaignDetails, so it must
     * match in all three places.
     */
    public static BoughtPromoCertificateDetailFragment newInstance(PromoCertificate promoCertificate) {
        BoughtPromoCertificateDetailFragment fragment = new BoughtPromoCertificateDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("promo_certificate", promoCertificate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fragment arguments are kept across recreation, so the certificate is available again
        // after a configuration change.
        PromoCertificate promoCertificate = getArguments().getParcelable("promo_certificate");

        // The component receives the API component, this fragment as the detail module, and the
        // certificate, then fills the presenter field. presenter stays null until this call
        // completes.
        DaggerPromoCertificateComponent.builder()
                .apiComponent(getAppComponent())
                .detailModule(this)
                .promoCertificate(promoCertificate)
                .build()
                .inject(this);
    }

    protected BoughtPromoCertificatePresenter getDetailPresenter() {
        return presenter;
    }

    @Override
    protected BasePresenter providePresenter() {
        return getDetailPresenter();
    }

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.promo_detailed, container, false);
        // Binding must come first, because setupToolbar and setupMiniCertificateViews both read
        // the bound fields.
        ButterKnife.inject(this, view);
        setupToolbar();
        setupMiniCertificateViews();
        return view;
    }

    // Turns the list item layout into the expanded card shown on this screen.
    private void setupMiniCertificateViews() {
        // The "more" image and, further down, the info text are hidden, so the card shows the
        // number, icon and expiry line.
        itemMoreImageView.setVisibility(View.GONE);

        Resources res = getResources();
        // getDimensionPixelSize converts each dimension resource to whole pixels, the unit
        // setPadding expects; the arguments run left, top, right, bottom.
        miniCertificateLayout.setPadding(res.getDimensionPixelSize(R.dimen.promo_certificate_detailed_fragment_mini_certificate_layout_left_padding),
                res.getDimensionPixelSize(R.dimen.promo_certificate_detailed_fragment_mini_certificate_layout_top_padding),
                res.getDimensionPixelSize(R.dimen.promo_certificate_detailed_fragment_mini_certificate_layout_right_padding),
                res.getDimensionPixelSize(R.dimen.promo_certificate_detailed_fragment_mini_certificate_layout_bottom_padding));
        miniCertificateLayout.setBackgroundResource(R.drawable.promo_certificate_shape);

        promoCertificateRulesView.setPadding(res.getDimensionPixelSize(R.dimen.promo_certificate_detailed_fragment_mini_certificate_rules_layout_left_padding),
                res.getDimensionPixelSize(R.dimen.promo_certificate_detailed_fragment_mini_certificate_rules_layout_top_padding),
                res.getDimensionPixelSize(R.dimen.promo_certificate_detailed_fragment_mini_certificate_rules_layout_right_padding),
                res.getDimensionPixelSize(R.dimen.promo_certificate_detailed_fragment_mini_certificate_rules_layout_bottom_padding));
        promoMiniInfoTextView.setVisibility(View.GONE);
        promoMiniExpirationDateTextView.setPadding(res.getDimensionPixelSize(R.dimen.promo_certificate_detailed_fragment_mini_certificate_expiratiion_time_text_view_left_padding),
                res.getDimensionPixelSize(R.dimen.promo_certificate_detailed_fragment_mini_certificate_expiratiion_time_text_view_top_padding),
                res.getDimensionPixelSize(R.dimen.promo_certificate_detailed_fragment_mini_certificate_expiratiion_time_text_view_right_padding),
                res.getDimensionPixelSize(R.dimen.promo_certificate_detailed_fragment_mini_certificate_expiratiion_time_text_view_bottom_padding));
    }

    private void setupToolbar() {
        // The host activity must be an AppCompatActivity, or the cast in getToolbarActivity throws.
        getToolbarActivity().setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // supportFinishAfterTransition reverses a shared-element transition if the screen
                // was opened with one; otherwise it acts like finish().
                getActivity().supportFinishAfterTransition();
            }
        });
        // Read after setSupportActionBar so it returns the action bar backed by this toolbar; the
        // null check covers the case where none is returned.
        android.support.v7.app.ActionBar actionBar = getToolbarActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The empty title leaves only the up arrow in the toolbar.
            actionBar.setTitle("");
        }
    }

    private android.support.v7.app.AppCompatActivity getToolbarActivity() {
        return (android.support.v7.app.AppCompatActivity) getActivity();
    }

    @OnClick(R.id.use_button)
    void onUseButtonClicked() {
        showUseDialog();
    }

    public void showUseDialog() {
        // The dialog and its listener are built once per view; later clicks show the same instance
        // again.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new UsePromoCertBottomSheetDialog(getActivity(), new UsePromoCertBottomSheetDialog.Listener() {
                @Override
                public void onGoToSite() {
                    ((BoughtPromoCertificatePresenter) getPresenter()).openPartnerPage();
                }

                @Override
                public void onCopy() {
                    ((BoughtPromoCertificatePresenter) getPresenter()).copyCertificateNumber();
                }
            });
        }
        // show() runs on every click, including the first one that built the dialog.
        bottomSheetDialog.show();
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the dialog's window from outliving the fragment's view. Nulling
        // the field makes the next showUseDialog build a fresh dialog against the current
        // activity.
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
            bottomSheetDialog = null;
        }
        super.onDestroyView();
    }

    private View getSnackBarView() {
        // Returns null when the fragment has no view or the coordinator id is not in it;
        // showCopiedMessage passes the result to AppUtils as is.
        return getView() != null ? getView().findViewById(R.id.snack_bar_coordinator_layout) : null;
    }


    @Override
    public void showCopiedMessage() {
        AppUtils.showCopiedSnackbar(getSnackBarView());
    }

    @Override
    public void showCampaign(PromoCampaign campaign) {
        // Passing this fragment as the listener routes taps on the rules view back to
        // onRulesRequested.
        promoCertificateRulesView.bindCampaign(campaign, this);
    }

    @Override
    public void showCampaignDetails(PromoCampaign campaign) {
        // The card's values come from the certificate stored in the arguments.
        PromoCertificate promoCertificate = getArguments().getParcelable("promo_certificate");
        Context context = getActivity();
        DateUtils dateUtils = new DateUtils();
        // When the certificate or its campaign is null, nothing is set and the card keeps its
        // layout defaults.
        if (promoCertificate != null && promoCertificate.getCampaign() != null) {
            ImageLoaderHelper.displayWithFallback(promoMiniIconImageView,
                    promoCertificate.getCampaign().getLogo(),
                    R.drawable.rest_placeholder);
            // The format string from resources takes the certificate code as its only argument.
            promoMiniNumberTextView.setText(String.format(context.getString(R.string.promo_certificate_number_text_view_text), promoCertificate.getCode()));
            promoMiniInfoTextView.setText(promoCertificate.getCampaign().getDescription());
            String dateExpiry = dateUtils.formatFullDate(promoCertificate.getExpirationDateTime());
            // The expiry line is set only for a non-empty formatted date; otherwise the view keeps
            // the text it already had.
            if (!TextUtils.isEmpty(dateExpiry)) {
                promoMiniExpirationDateTextView.setText(context.getString(R.string.promo_certificate_expiration_date_text_view_text, dateExpiry));
            }
        }
    }

    /**
     * Called by the rules view bound in showCampaign; the presenter decides how the rules are
     * opened.
     */
    @Override
    public void onRulesRequested() {
        ((BoughtPromoCertificatePresenter) getPresenter()).openRules();
    }
}
