/*
 * Shows one certificate's details as the view half of a presenter pair. onCreate builds a Dagger
 * component from the app component, this fragment, the session store and the "certificate"
 * argument, and injects the presenter. onCreateView inflates the layout, binds the views with
 * ButterKnife and sets up the toolbar. The presenter then fills the screen through the
 * CertificateDetailView methods and receives every click forwarded from the bound handlers.
 * Activity results are also handed to the presenter, which may finish the host.
 */
package ru.bribelia.restaurants.screen.bonus.info.certificate_detail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.certificatedetail.DaggerCertificateDetailComponent;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;
import ru.bribelia.restaurants.screen.bonus.certificates.CertView;
import ru.bribelia.restaurants.widget.ConfirmDialog;

public class CertificateDetailFragment extends BasePresenterFragment implements CertificateDetailView {

    /**
     * Assigned by PresenterMembersInjector during the inject call in onCreate, so it stays null
     * until then.
     */
    CertificateDetailPresenter presenter;

    @InjectView(R.id.toolbar) Toolbar toolbar;

    @InjectView(R.id.certificate_view) CertView certView;
    @InjectView(R.id.additional_info_text_view) TextView additionalInfoTextView;
    @InjectView(R.id.gift_cert_additional_block_layout) LinearLayout giftCertAdditionalBlockLayout;
    @InjectView(R.id.restaurants_list_text_view) TextView restaurantsListTextView;
    @InjectView(R.id.status_text_view) TextView statusTextView;
    @InjectView(R.id.send_as_gift_button) Button sendAsGiftButton;
    @InjectView(R.id.certificate_detail_scroll_view) NestedScrollView certificateDetailScrollView;

    /**
     * The certificate travels in the arguments under "certificate" because onCreate reads it back
     * from there to build the component.
     */
    public static CertificateDetailFragment newInstance(PlainCertificate certificate) {
        CertificateDetailFragment certificateDetailFragment = new CertificateDetailFragment();

        Bundle args = new Bundle();
        args.putParcelable("certificate", certificate);
        certificateDetailFragment.setArguments(args);

        return certificateDetailFragment;
    }

    /**
     * The base class obtains its presenter through this, so it returns whatever injection stored
     * in the presenter field.
     */
    @Override
    protected BasePresenter providePresenter() {
        return getPresenter();
    }

    protected CertificateDetailPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponent2 appComponent = getAppComponent();

        // The built component passes the certificate from the arguments to the presenter's
        // constructor, so the fragment must be created through newInstance or equivalent
        // arguments.
        DaggerCertificateDetailComponent.builder()
                .apiComponent(appComponent)
                .detailModule(this)
                .storageComponent(appComponent.getSessionStore())
                .certificate(getArguments().<PlainCertificate>getParcelable("certificate"))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.certificate_detail, container, false);
        ButterKnife.inject(this, view);

        // Without setHasOptionsMenu the home item would never reach onOptionsItemSelected below.
        setHasOptionsMenu(true);
        setupToolbar();

        return view;
    }

    /**
     * A non-empty sent value marks a certificate already sent: the template is filled with that
     * value and the send button is hidden. A null or empty value shows the default status text and
     * makes the button visible again.
     */
    @Override
    public void showCertificateStatus(PlainCertificate certificate) {
        String sentGiftCertificateDate = certificate.getSent();

        Context context = getContext();
        if (!TextUtils.isEmpty(sentGiftCertificateDate)) {
            statusTextView.setText(
                    String.format(
                            context.getString(R.string.mail_to_send_certificate_template),
                            certificate.getSent())
            );
            sendAsGiftButton.setVisibility(View.GONE);
        } else {
            statusTextView.setText(context.getString(R.string.bonus_certificate_clicked_view_state_info_text_view_text));
            sendAsGiftButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog's positive button calls openBonusSearch again, the request whose failure shows
     * this dialog.
     */
    @Override
    public void showErrorDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext()) {
            @Override
            protected DialogInterface.OnClickListener getPositiveClickListener() {
                return new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.openBonusSearch(getActivity());
                    }
                };
            }
        };
        confirmDialog.build();
        confirmDialog.display();
    }

    @Override
    public void setLoading(boolean isLoading) {
        super.setLoading(isLoading);
    }

    @Override
    public void showCertificate(PlainCertificate certificate) {
        certView.bindWithStyle(certificate, true);
    }

    /**
     * The type string picks the block. "bonus" hides the gift block, and its restaurants link runs
     * a bonus-tag search. "gift" shows the gift block, and its link opens the gift-certificate
     * restaurants list. Any other value leaves the views and the link listener unchanged.
     */
    @Override
    public void showCertificateType(PlainCertificate certificate) {
        switch (certificate.getType()) {
            case "bonus": {
                giftCertAdditionalBlockLayout.setVisibility(View.GONE);

                additionalInfoTextView.setText(
                        getActivity()
                                .getString(R.string.bonus_certificate_clicked_view_additional_info_text_view_text));
                restaurantsListTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.openBonusSearch(getActivity());
                    }
                });

            }
            break;
            case "gift": {
                giftCertAdditionalBlockLayout.setVisibility(View.VISIBLE);

                additionalInfoTextView.setText(
                        getActivity()
                                .getString(R.string.bonus_certificate_clicked_view_state_text_view_text));

                restaurantsListTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.openGiftCertificateRestaurants(getActivity());
                    }
                });

            }
            break;
            default:
                break;
        }
    }

    @OnClick(R.id.send_as_gift_button)
    void onSendAsGiftClick() {
        presenter.openSendGift(getActivity());
    }

    @OnClick(R.id.copy_number_text_view)
    void onCopyNumberClick() {
        presenter.copyCertificateNumber(getContext());
    }

    @OnClick(R.id.show_rules_text_view)
    void onShowRulesClick() {
        presenter.openRules(getActivity());
    }

    /**
     * getAppCompatActivity is needed because setSupportActionBar exists only on AppCompatActivity.
     * The title is set to empty, and the up arrow is enabled when an action bar is present.
     */
    private void setupToolbar() {
        getAppCompatActivity().setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar actionBar = getAppCompatActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }
    }

    /**
     * The host activity must be an AppCompatActivity. Any other host throws ClassCastException.
     */
    private AppCompatActivity getAppCompatActivity() {
        return (AppCompatActivity) getActivity();
    }

    /**
     * The presenter uses this host for clipboard access and for setting the result and finishing.
     */
    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishes the host activity and runs any shared-element return transition first.
                getActivity().supportFinishAfterTransition();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * Forwarded so the presenter can react to a completed send-gift flow.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }
}
