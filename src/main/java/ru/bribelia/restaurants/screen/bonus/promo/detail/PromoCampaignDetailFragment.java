package ru.bribelia.restaurants.screen.bonus.promo.detail;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import ru.bribelia.restaurants.ImageLoaderHelper;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCampaign;
import ru.bribelia.restaurants.screen.bonus.promo.RulesRequestListener;
import ru.bribelia.restaurants.utils.TextFormatter;
import ru.bribelia.restaurants.widget.ConfirmDialog;
import ru.bribelia.restaurants.widget.LoadingDialog;
import ru.bribelia.restaurants.widget.certificates_views.PromoCertificateRulesView;
import ru.rambler.common.widgets.FontButton;

/**
 * Shows a promo campaign's logo, its rules and a button labelled with the campaign's cost, and
 * reports user actions to the host through PromoCampaignDetailListener. The campaign is passed as
 * a parcelable argument in newInstance and read back in onViewCreated, after ButterKnife has bound
 * the views in onCreateView. The host drives the loading dialog through setProgressVisible and
 * shows a retry dialog through showConfirmDialog. Both the button and the retry call
 * exchangeBonuses on the listener, and the rules view calls back through RulesRequestListener,
 * which forwards to openRules.
 */
public class PromoCampaignDetailFragment extends Fragment implements RulesRequestListener {

    private static final String PROMO_CAMPAIGN = "PROMO_CAMPAIGN";

    @InjectView(R.id.get_promo_cert_btn)
    FontButton getCertBtn;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.campaign_icon_image_view)
    ImageView campaignIconImageView;
    @InjectView(R.id.promo_certificates_rules_view)
    PromoCertificateRulesView promoCertificateRulesView;
    private LoadingDialog progressDialog;
    /**
     * Set by the host and used here without a null check, so it must be set before any click,
     * rules request or retry.
     */
    private PromoCampaignDetailListener listener;

    interface PromoCampaignDetailListener {
        void exchangeBonuses();

        void openRules();
    }

    public static PromoCampaignDetailFragment newInstance(PromoCampaign campaign) {
        PromoCampaignDetailFragment fragment = new PromoCampaignDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(PROMO_CAMPAIGN, campaign);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.get_promo_cert_btn)
    public void onGetCertClick() {
        // Forwards straight to the host, which checks the balance before any exchange starts.
        listener.exchangeBonuses();
    }

    void setListener(PromoCampaignDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.promo_certificate_detail_fragment, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        Resources res = getActivity().getResources();
        // Only the bottom padding comes from the dimension resource; left, top and right padding
        // are set to zero.
        promoCertificateRulesView.setPadding(0, 0, 0, res.getDimensionPixelSize(R.dimen.promo_campaign_detail_fragment_promo_certificate_rules_layout_padding_bottom));
        ((ViewGroup.MarginLayoutParams) campaignIconImageView.getLayoutParams()).topMargin = 0;
        // The icon's top margin was just zeroed through its layout params; requestLayout makes
        // that change take effect.
        campaignIconImageView.requestLayout();
        // The loading dialog exists only from here on, so setProgressVisible must not be called
        // before onViewCreated.
        progressDialog = new LoadingDialog(getContext());
        PromoCampaign campaign = getArguments().getParcelable(PROMO_CAMPAIGN);
        // The button text is the get_cert_text plural picked and formatted for the campaign's
        // value, so the label matches the cost in bonuses.
        setGetCertButtonText(campaign.getValue());
        bindCampaign(campaign);
    }

    private void setGetCertButtonText(int value) {
        String text = (new TextFormatter()).pluralizeFormatted(R.plurals.get_cert_text, value, getContext());
        getCertBtn.setText(text);
    }

    private void bindCampaign(PromoCampaign campaign) {
        // Passing this makes the rules view's rules request come back through onRulesRequested.
        promoCertificateRulesView.bindCampaign(campaign, this);
        ImageLoaderHelper.display(campaignIconImageView, campaign.getLogo());
    }

    private void setupToolbar() {
        // The toolbar becomes the action bar only inside an AppCompatActivity; it then shows the
        // up arrow and an empty title.
        if (getActivity() instanceof android.support.v7.app.AppCompatActivity) {
            android.support.v7.app.AppCompatActivity activity = (android.support.v7.app.AppCompatActivity) getActivity();
            activity.setSupportActionBar(toolbar);
            android.support.v7.app.ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle("");
            }
        }
    }

    public void setProgressVisible(boolean b) {
        if (b) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before onViewCreated created the dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onRulesRequested() {
        // Relies on the listener set by the host, as the button does.
        listener.openRules();
    }

    protected void showConfirmDialog() {
        // Progress is hidden first so the loading dialog does not stay over the confirmation.
        setProgressVisible(false);
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext()) {
            @Override
            protected DialogInterface.OnClickListener getPositiveClickListener() {
                return new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The positive button retries through the same exchangeBonuses call as the
                        // main button, so the balance is checked again.
                        listener.exchangeBonuses();
                    }
                };
            }
        };
        confirmDialog.build();
        confirmDialog.showDialog();
    }
}
