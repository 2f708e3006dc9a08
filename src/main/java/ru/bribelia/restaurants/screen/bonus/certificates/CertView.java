/*
 * Draws one certificate as a card and reports user actions on it to a CertListener. bind or
 * bindWithStyle stores the certificate and picks a style from its type and whether it has been
 * sent. That style then writes text, colors, backgrounds and control visibility into the views
 * injected after inflation. All styles share one base that fills the amount, number and expiry
 * date and sets the card background, and HideControlsStyle can wrap any of them to strip the
 * controls. Card taps, the mail button and the popup menu all read the stored certificate, so bind
 * has to come before the user can tap.
 */
package ru.bribelia.restaurants.screen.bonus.certificates;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.certificates.gift_cert.GiftCertificateType;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.utils.DateUtils;
import ru.bribelia.restaurants.utils.TextFormatter;
import ru.rambler.common.utils.ViewUtils;
import ru.rambler.common.widgets.FontButton;

public class CertView extends RelativeLayout {

    @InjectView(R.id.certificate_sum_text_view)
    TextView certificateSumTextView;
    @InjectView(R.id.certificate_number_text_view)
    TextView certificateNumberTextView;
    @InjectView(R.id.certificate_expiration_date_text_view)
    TextView certificateExpirationDateTextView;
    @InjectView(R.id.item_more)
    FrameLayout itemMoreView;
    @InjectView(R.id.image)
    ImageView moreImage;
    @InjectView(R.id.mail_button)
    FontButton mailButton;
    @InjectView(R.id.divider)
    View divider;

    /**
     * Both fields start null: clicks before setClickListener are ignored, and a card tap before
     * bind reports a null certificate.
     */
    private CertListener listener;
    private PlainCertificate certificate;

    public CertView(Context context) {
        this(context, null);
    }

    public CertView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root makes the layout's views children of the card, which
        // ButterKnife.inject needs in order to find the ids on the next line.
        LayoutInflater.from(context).inflate(R.layout.gift_certificate_view, this);
        ButterKnife.inject(this);
        // The whole card is clickable; the listener field is read at tap time, so it may be set
        // after construction.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCertificateClick(certificate, CertView.this);
                }
            }
        });
    }

    @OnClick(R.id.mail_button)
    void onMailBtnCLick() {
        if (listener != null) {
            listener.onSend(certificate);
        }
    }

    @OnClick(R.id.item_more)
    void onShowMoreClicked(View anchor) {
        // createMenu reads the certificate's type, so this throws a NullPointerException if the
        // card has not been bound yet.
        PopupMenu popupMenu = createMenu(anchor);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Both items delegate to the listener: copy passes only the certificate code, and
                // send takes the same path as the mail button. Any other id falls through with no
                // effect.
                switch (item.getItemId()) {
                    case R.id.copy_cert_number:
                        if (listener != null) {
                            listener.onCopyNumber(certificate.getCode());
                        }
                        break;
                    case R.id.send:
                        if (listener != null) {
                            listener.onSend(certificate);
                        }
                        break;
                }
                // Returning false tells PopupMenu the click was not consumed here.
                return false;
            }
        });
        popupMenu.show();
    }

    private PopupMenu createMenu(View anchor) {
        PopupMenu popupMenu = new PopupMenu(getContext(), anchor, R.style.myPopupMenuStyle);
        // Only the exact type "gift" gets the gift menu; every other type, including "bonus", gets
        // the bonus menu. equals throws if the type is null.
        popupMenu.inflate(certificate.getType().equals("gift")
                ? R.menu.gift_cert_more
                : R.menu.bonus_cert_more);
        return popupMenu;
    }

    public void setClickListener(final CertListener listener) {
        this.listener = listener;
    }

    public void bind(PlainCertificate cert) {
        bindWithStyle(cert, false);
    }

    public void bindWithStyle(PlainCertificate cert, boolean hide) {
        // The field is set before chooseStyle because giftStyle, bonusStyle and gradientDrawable
        // read this.certificate rather than the parameter.
        this.certificate = cert;
        CertStyle certStyle = chooseStyle(cert);
        // With hide set, the chosen style still runs first and HideControlsStyle then works on top
        // of what it produced.
        CertStyle decoratedStyle = hide ? new HideControlsStyle(certStyle) : certStyle;
        decoratedStyle.apply(cert);
    }

    private CertStyle chooseStyle(PlainCertificate cert) {
        CertStyle result;
        // Switching on a String throws NullPointerException when the type is null. Examples:
        // "bonus" with an empty sent value gives BonusStyle, "bonus" with a non-empty sent value
        // gives GiftSendStyle, and an unrecognised type also falls to GiftSendStyle.
        switch (cert.getType()) {
            case "gift":
                result = giftStyle();
                break;
            case "bonus":
                result = bonusStyle();
                break;
            default:
                result = new GiftSendStyle();
                break;
        }
        return result;
    }

    private CertStyle giftStyle() {
        // TextUtils.isEmpty treats null and "" alike, so a gift with no sent value shows the
        // active send button and any non-empty value shows the sent state.
        return TextUtils.isEmpty(certificate.getSent())
                ? new GiftSendStyle() : new GiftSentStyle();
    }

    private CertStyle bonusStyle() {
        return TextUtils.isEmpty(certificate.getSent())
                ? new BonusStyle() : new GiftSendStyle();
    }

    private int getBlackColor() {
        return ContextCompat.getColor(getContext(), R.color.black);
    }

    /**
     * The button first moves right by the card's full measured width, so it leaves the visible
     * area wherever it sits. For a 1080 px card and a 300 px button it moves to +1080, the card is
     * rebound, the button jumps to -300 and then slides back to 0.
     */
    public void animateMailButton(final PlainCertificate cert) {
        // Slides the button out to the right, rebinds, then slides it back in from the left
        ViewCompat.animate(mailButton)
                .translationX(getMeasuredWidth())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // bind uses the unhidden style, so this shows the controls even on a card
                        // that was bound with hide set.
                        bind(cert);
                        mailButton.setTranslationX(-mailButton.getWidth());
                        ViewCompat.animate(mailButton).translationX(0f);
                    }
                });
    }

    private class GiftSendStyle extends BaseCertStyle {
        @Override
        public void apply(PlainCertificate cert) {
            super.apply(cert);
            applyTextColors();
            mailButton.setText(getContext().getString(R.string.gift_send));
            // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being
            // scaled a second time.
            mailButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getContext().getResources().getDimension(R.dimen.regular_text_size));
            mailButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            mailButton.setFontPath(getContext().getString(R.string.fgrotesk));
            // Only the bottom padding changes here. GiftSentStyle sets it to 0, so each style
            // writes it explicitly for cards that get rebound.
            mailButton.setPadding(mailButton.getPaddingLeft(), mailButton.getPaddingTop(),
                    mailButton.getPaddingRight(),
                    getContext().getResources().getDimensionPixelSize(R.dimen.mail_btn_bottom_padding));
            // Re-enables the button that GiftSentStyle disables, since a card may be rebound from
            // the sent state to the send state.
            mailButton.setEnabled(true);
            moreImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
            divider.setVisibility(VISIBLE);
        }

        @Override
        public Drawable backgroundDrawable() {
            return gradientDrawable();
        }
    }

    private class GiftSentStyle extends BaseCertStyle {
        @Override
        public void apply(PlainCertificate cert) {
            super.apply(cert);
            applyTextColors();
            mailButton.setVisibility(VISIBLE);
            mailButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getContext().getResources().getDimension(R.dimen.extra_small_text_size));
            // The sent value is inserted into the template, and the disabled button then serves
            // only as a label.
            mailButton.setText(String.format(getContext().getString(R.string.mail_to_send_certificate_template), cert.getSent()));
            mailButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white_50));
            mailButton.setFontPath(getContext().getString(R.string.arimo));
            mailButton.setEnabled(false);
            mailButton.setPadding(mailButton.getPaddingLeft(), mailButton.getPaddingTop(),
                    mailButton.getPaddingRight(), 0);
            moreImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
        }

        @Override
        public Drawable backgroundDrawable() {
            return gradientDrawable();
        }
    }

    private class BonusStyle extends BaseCertStyle {
        @Override
        protected Drawable backgroundDrawable() {
            return ContextCompat.getDrawable(getContext(), R.drawable.bonus_certificate_view_frame);
        }

        @Override
        public void apply(PlainCertificate cert) {
            super.apply(cert);
            // Replaces the number text the base wrote with the bonus template, and switches the
            // text to dark colors for the framed background.
            certificateNumberTextView.setText(String.format(getContext().getString(R.string.bonus_certificate_number_template), cert.getCode()));
            certificateNumberTextView.setTextColor(getBlackColor());
            certificateSumTextView.setTextColor(getBlackColor());
            certificateExpirationDateTextView.setTextColor(ContextCompat.getColor(getContext(),
                    R.color.bonus_certificate_expiration_date_color));
            // Replaces the selectable background on the more area; the gift styles restore it
            // through applyTextColors.
            ViewUtils.setBackground(itemMoreView, ContextCompat.getDrawable(getContext(),
                    R.drawable.white_selectable_background));
            moreImage.setColorFilter(getBlackColor());
            // Bonus cards hide the mail button and the divider; the base apply makes the button
            // visible again on the next bind.
            divider.setVisibility(GONE);
            mailButton.setVisibility(GONE);
        }
    }

    private abstract class BaseCertStyle implements CertStyle {
        @Override
        public void apply(PlainCertificate cert) {
            DateUtils dateUtils = new DateUtils();
            certificateSumTextView.setText(String.format(
                    getContext().getString(R.string.ruble_string_template),
                    TextFormatter.formatNumber(cert.getAmount().intValue())));
            certificateNumberTextView.setText(String.format(
                    getContext().getString(R.string.gift_certificate_number_template),
                    cert.getCode()));
            String date = dateUtils.formatFullDate(cert.getExpirationDateTime());
            // When formatting gives an empty string, the expiry text view is left untouched and
            // keeps its earlier text.
            if (!TextUtils.isEmpty(date)) {
                certificateExpirationDateTextView.setText(String.format(
                        getContext().getString(R.string.certificate_expiration_date), date));
            }
            // Visibility is reset on every bind because BonusStyle and HideControlsStyle set these
            // views to GONE and the card may be bound again.
            mailButton.setVisibility(VISIBLE);
            itemMoreView.setVisibility(VISIBLE);
            // The background is set last, with the drawable chosen by the subclass;
            // HideControlsStyle reads it back through getBackground after this call.
            ViewUtils.setBackground(CertView.this, backgroundDrawable());
        }

        protected abstract Drawable backgroundDrawable();

        void applyTextColors() {
            certificateSumTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            certificateNumberTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            certificateExpirationDateTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white_80));
            // Resolves the theme's selectableItemBackground attribute to a drawable id.
            // getResourceId yields 0 when the theme does not define it, and recycle returns the
            // TypedArray to the framework before the id is used.
            final int[] attrs = new int[] { R.attr.selectableItemBackground };
            TypedArray ta = getContext().obtainStyledAttributes(attrs);
            int drawableId = ta.getResourceId(0, 0);
            ta.recycle();
            ViewUtils.setBackground(itemMoreView, ContextCompat.getDrawable(getContext(), drawableId));
        }

        /**
         * Returns a new drawable on every call, so HideControlsStyle can round its corners without
         * touching any other card. Color.parseColor throws IllegalArgumentException on a malformed
         * color string. A certificate without a known gift type gets a plain red card.
         */
        Drawable gradientDrawable() {
            int[] colors = new int[2];
            GiftCertificateType type = certificate.getGiftCertificateType();
            if (type == null) {
                colors[0] = ContextCompat.getColor(getContext(), R.color.red);
                colors[1] = colors[0];
                return new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);
            }
            colors[0] = Color.parseColor(type.getGradientStart());
            colors[1] = Color.parseColor(type.getGradientEnd());
            return new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);
        }
    }

    private interface CertStyle {
        void apply(PlainCertificate cert);
    }

    // Applies the wrapped style, then rounds the corners and hides all controls
    private class HideControlsStyle implements CertStyle {
        final CertStyle wrapped;

        private HideControlsStyle(CertStyle wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public void apply(PlainCertificate cert) {
            wrapped.apply(cert);
            // Only a GradientDrawable gets rounded corners; any other background is left as it is.
            // The wrapped apply must run first because it installs the background.
            if (getBackground() instanceof GradientDrawable) {
                ((GradientDrawable) getBackground()).setCornerRadius(getContext().getResources().getDimensionPixelSize(R.dimen.padding_4));
            }
            // Hiding has to come after the wrapped style because every base apply sets the mail
            // button and the more area visible.
            hideControls();
        }

        private void hideControls() {
            divider.setVisibility(GONE);
            mailButton.setVisibility(GONE);
            itemMoreView.setVisibility(GONE);
        }
    }

    /**
     * onSend is reached both from the mail button and from the menu's send item.
     * onCertificateClick also receives the tapped card view.
     */
    public interface CertListener {
        void onCertificateClick(PlainCertificate cert, View view);
        void onSend(PlainCertificate cert);
        void onCopyNumber(String number);
    }
}
