/*
 * Screen shown after bonuses are exchanged for a promo certificate. It shows the certificate code
 * in the title and a lower-cased subtitle with the expiry date and, when a partner page exists,
 * the partner site's host. newInstance puts the data into the arguments bundle, onCreate reads it
 * back into fields, and onCreateView renders it, so the fields are set before the view is built.
 * "Use now" opens a bottom sheet that either forwards to the partner page through the listener or
 * copies the code; "use later" asks the listener to close. The listener is not kept in the
 * arguments, so the host must call setListener again after recreation.
 */
package ru.bribelia.restaurants.screen.bonus.promo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.Date;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCertificate;
import ru.bribelia.restaurants.screen.bonus.promo.detail.UsePromoCertBottomSheetDialog;
import ru.bribelia.restaurants.utils.AppUtils;
import ru.bribelia.restaurants.utils.DateUtils;
import ru.rambler.common.widgets.FontButton;
import ru.rambler.common.widgets.FontTextView;

public class PromoCertChangingSuccessFragment extends Fragment {

    /**
     * Bundle keys for the three values carried from newInstance to onCreate.
     */
    private static final String PROMO_CERTIFICATE_CODE = "PROMO_CERTIFICATE_CODE";
    private static final String PROMO_CERTIFICATE_EXPIRATION_DATE = "PROMO_CERTIFICATE_EXPIRATION_DATE";
    private static final String PROMO_CERTIFICATE_PARTNER_PAGE = "PROMO_CERTIFICATE_PARTNER_PAGE";

    @InjectView(R.id.btn_use_now)
    FontButton useNowBtn;
    @InjectView(R.id.use_later_button)
    FontButton useLaterBtn;

    @InjectView(R.id.emoji_image_view)
    ImageView emoji;
    @InjectView(R.id.promo_cert_changing_success_dialog_subtitle_text_view)
    FontTextView subtitleTV;
    @InjectView(R.id.promo_cert_changing_success_dialog_title_text_view)
    FontTextView titleTV;

    private Date expirationDate;
    private String partnerPage;
    private String certificateCode;
    /**
     * Set by the host through setListener and may be null; every use here checks for that.
     */
    private PromoCertChangingListener listener;
    /**
     * Created lazily on the first showUseDialog and then reused; onDestroyView dismisses and
     * clears it so it never outlives the fragment's view.
     */
    private UsePromoCertBottomSheetDialog useDialog;

    public interface PromoCertChangingListener {
        void openPartnerPage(String partnerPage);

        void close();
    }

    public static PromoCertChangingSuccessFragment newInstance(PromoCertificate certificate) {
        PromoCertChangingSuccessFragment f = new PromoCertChangingSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PROMO_CERTIFICATE_CODE, certificate.getCode());
        // The expiry date is stored as Serializable and cast back to Date in onCreate. The partner
        // page may be null, and then the subtitle omits it.
        bundle.putSerializable(PROMO_CERTIFICATE_EXPIRATION_DATE, certificate.getExpirationDateTime());
        bundle.putString(PROMO_CERTIFICATE_PARTNER_PAGE, certificate.getCampaign().getPartnerPage());
        f.setArguments(bundle);
        return f;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_use_now)
    void onNewClick() {
        showUseDialog();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.use_later_button)
    void onLaterClick() {
        if (listener != null) {
            listener.close();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        // The layout is inflated without a parent. ButterKnife.inject must run before titleTV and
        // subtitleTV are touched, or those fields are still null.
        View view = inflater.inflate(R.layout.promo_certificate_changing_success_fragment, null);
        ButterKnife.inject(this, view);
        // The title template is filled with the certificate code read in onCreate.
        titleTV.setText(getString(R.string.promo_cert_changing_success_dialog_title_template, certificateCode));
        subtitleTV.setText(buildSubtitle());
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        certificateCode = bundle.getString(PROMO_CERTIFICATE_CODE);
        expirationDate = (Date) bundle.getSerializable(PROMO_CERTIFICATE_EXPIRATION_DATE);
        partnerPage = bundle.getString(PROMO_CERTIFICATE_PARTNER_PAGE);
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the view goes away so its window is not left attached to
        // a dead view.
        if (useDialog != null) {
            useDialog.dismiss();
            useDialog = null;
        }
        super.onDestroyView();
    }

    public void setListener(PromoCertChangingListener listener) {
        this.listener = listener;
    }

    /**
     * Build text for dialog's subtitle.
     * It depends on whether
     * {@link ru.bribelia.restaurants.screen.bonus.promo.PromoCertChangingSuccessFragment#PROMO_CERTIFICATE_PARTNER_PAGE}
     * exists or not
     *
     * @return subtitle text
     */
    private String buildSubtitle() {
        // The template gets two values: the partner part (possibly empty) and the expiry date
        // formatted by DateUtils.
        String template = getString(R.string.promo_cert_changing_success_dialog_subtitle_text, buildPartnerPagePart(), (new DateUtils()).formatFullDate(expirationDate));
        // The whole filled string is lower-cased, including the formatted date and the partner
        // host.
        return template.toLowerCase();
    }

    private String buildPartnerPagePart() {
        // With no partner page the part becomes an empty string, so that slot of the subtitle is
        // blank.
        if (partnerPage == null) {
            return "";
        }
        // Only the host of the partner page URL is shown, not its path or scheme.
        String host = Uri.parse(partnerPage).getHost();
        return getString(R.string.promo_cert_changing_success_dialog_subtitle_partner_page_part_template, host);
    }

    public void showUseDialog() {
        // The first call creates the dialog. Later calls show that same instance again, so its
        // listener still refers to this fragment's fields.
        if (useDialog == null) {
            useDialog = new UsePromoCertBottomSheetDialog(getActivity(), new UsePromoCertBottomSheetDialog.Listener() {
                @Override
                public void onGoToSite() {
                    if (listener != null) {
                        // The partner page read from the arguments is passed on unchanged, and may
                        // be null.
                        listener.openPartnerPage(partnerPage);
                    }
                }

                @Override
                public void onCopy() {
                    copyCertificateNumber();
                }
            });
        }
        useDialog.show();
    }

    void copyCertificateNumber() {
        Activity activity = getActivity();
        AppUtils.setClipboardText(activity,
                activity.getString(R.string.promo_certificate_bottom_sheet_item_copy_number_button_label),
                certificateCode
        );
        // Despite its name, hideKeyboard shows the copied snackbar on the fragment's view.
        hideKeyboard();
    }

    private void hideKeyboard() {
        View view = getView();
        // getView is null once the view is destroyed, and then no snackbar is shown.
        if (view != null) {
            AppUtils.showCopiedSnackbar(view);
        }
    }
}
