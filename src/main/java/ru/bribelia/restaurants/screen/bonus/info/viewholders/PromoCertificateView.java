/*
 * Inflates the card's layout into this frame and shows one PromoCertificate at a time through
 * bind. The bound certificate is kept in a field, so both click paths act on whatever bind last
 * received. The listeners are read when a click happens, so they may be set before or after bind.
 * In the more-icon sheet, copy reports the certificate code to the menu listener, and go-to-site
 * reports the campaign's partner page.
 */
package ru.bribelia.restaurants.screen.bonus.info.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ru.bribelia.restaurants.ImageLoaderHelper;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCertificate;
import ru.bribelia.restaurants.screen.bonus.info.certlisteners.PromoCertificateClickListener;
import ru.bribelia.restaurants.screen.bonus.info.certlisteners.PromoMenuListener;
import ru.bribelia.restaurants.screen.bonus.promo.detail.UsePromoCertBottomSheetDialog;
import ru.bribelia.restaurants.utils.DateUtils;

/**
 * Card for one promo certificate, the promo counterpart of CertView. A click on the card goes to
 * the click listener; the "more" icon opens a sheet to copy the code or go to the partner's site,
 * which goes to the menu listener. With no listener set, clicks do nothing.
 */
public class PromoCertificateView extends FrameLayout {

    private final ImageView itemMoreImageView;
    private final ImageView promoIconImageView;
    private final TextView promoNumberTextView;
    private final TextView promoInfoTextView;
    private final TextView expirationDateTextView;

    /**
     * Last certificate given to bind, and null until then. showMenu returns early while it is
     * null, but the card click still passes it to the listener unchecked.
     */
    private PromoCertificate certificate;
    private PromoCertificateClickListener clickListener;
    private PromoMenuListener menuListener;

    public PromoCertificateView(Context context) {
        this(context, null);
    }

    public PromoCertificateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Using this as the root adds the layout's views as children of this frame, so the
        // findViewById calls below search the inflated content.
        LayoutInflater.from(context).inflate(R.layout.promo_certificate_view, this);
        itemMoreImageView = (ImageView) findViewById(R.id.item_more_image_view);
        promoIconImageView = (ImageView) findViewById(R.id.promo_icon_image_view);
        promoNumberTextView = (TextView) findViewById(R.id.promo_number_text_view);
        promoInfoTextView = (TextView) findViewById(R.id.promo_info_text_view);
        expirationDateTextView = (TextView) findViewById(R.id.expiration_date_text_view);
        setBackgroundResource(R.drawable.promo_certificate_shape);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onPromoCertificateClick(certificate, PromoCertificateView.this);
                }
            }
        });
        itemMoreImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu();
            }
        });
    }

    public void bind(PromoCertificate cert) {
        this.certificate = cert;
        Context context = getContext();
        // The format string comes from resources and takes the certificate code as its only
        // argument.
        promoNumberTextView.setText(String.format(context.getString(R.string.promo_certificate_number_text_view_text), cert.getCode()));
        // Without a campaign, the placeholder image is set and the description cleared, so a
        // reused card does not keep the logo or text of a previous certificate.
        if (cert.getCampaign() != null) {
            ImageLoaderHelper.displayWithFallback(promoIconImageView, cert.getCampaign().getLogo(), R.drawable.rest_placeholder);
            promoInfoTextView.setText(cert.getCampaign().getDescription());
        } else {
            promoIconImageView.setImageResource(R.drawable.rest_placeholder);
            promoInfoTextView.setText(null);
        }
        // When the formatted date is empty, the expiration line is cleared instead of showing the
        // label with no date in it.
        String date = new DateUtils().formatFullDate(cert.getExpirationDateTime());
        expirationDateTextView.setText(TextUtils.isEmpty(date) ? null
                : context.getString(R.string.promo_certificate_expiration_date_text_view_text, date));
    }

    public void setOnPromoCertificateClickListener(PromoCertificateClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnPromoMenuItemMoreClickListener(PromoMenuListener listener) {
        this.menuListener = listener;
    }

    private void showMenu() {
        // Without a menu listener, or before the first bind, there is nothing to report, so no
        // sheet is opened.
        if (menuListener == null || certificate == null) {
            return;
        }
        new UsePromoCertBottomSheetDialog(getContext(), new UsePromoCertBottomSheetDialog.Listener() {
            @Override
            public void onCopy() {
                // The callbacks read the certificate field when the user picks an action, not when
                // the sheet opens.
                menuListener.onPromoCodeSelected(certificate.getCode());
            }

            @Override
            public void onGoToSite() {
                // Go-to-site is dropped when the certificate has no campaign, because the partner
                // page comes from the campaign.
                if (certificate.getCampaign() != null) {
                    menuListener.onPromoCodeShared(certificate.getCampaign().getPartnerPage());
                }
            }
        }).show();
    }
}
