/*
 * Shows a mixed list of certificates as history rows of two kinds, keyed by getCertificateType.
 * Type 1 rows are plain certificates shown by HistoryItemViewHolder, and type 2 rows are promo
 * certificates shown by PromoHistoryItemViewHolder. getItemViewType returns the type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder uses the same type to cast
 * both the item and the holder before binding. Each plain row keeps its certificate's restaurant
 * id, so a tap on the restaurant reference can report that id through the RestaurantSelectListener
 * the adapter hands to each plain-row holder.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.certificate_history;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.Date;
import java.util.List;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.certificates.BaseCertificate;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCertificate;
import ru.bribelia.restaurants.utils.DateUtils;
import ru.bribelia.restaurants.utils.TextFormatter;

class CertificateHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<BaseCertificate> certificates;
    private final RestaurantSelectListener restaurantSelectListener;

    /**
     * The list is kept by reference. The listener may be null, which HistoryItemViewHolder checks
     * before calling it.
     */
    CertificateHistoryAdapter(List<BaseCertificate> certificates, RestaurantSelectListener restaurantListener) {
        this.certificates = certificates;
        this.restaurantSelectListener = restaurantListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType is whatever getItemViewType returned, so any certificate type other than 1 or 2
        // throws here before any binding happens.
        switch (viewType) {
            case 1:
                holder = new HistoryItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bonus_history_view, parent, false),restaurantSelectListener);
                break;
            case 2:
                holder = new PromoHistoryItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.promo_history_item, parent, false));
                break;
            default:
                throw new IllegalStateException("Unknown view type.");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseCertificate baseCertificate = certificates.get(position);
        // The casts rely on the type matching the holder built in onCreateViewHolder. A type 1
        // item must be a PlainCertificate and a type 2 item a PromoCertificate, or a
        // ClassCastException follows. Other types fall to default and bind nothing.
        switch (certificates.get(position).getCertificateType()) {
            case 1:
                HistoryItemViewHolder historyItemViewHolder = (HistoryItemViewHolder) holder;
                historyItemViewHolder.bindPlainCertificate((PlainCertificate) baseCertificate);
                break;
            case 2:
                PromoHistoryItemViewHolder promoHolder = (PromoHistoryItemViewHolder) holder;
                promoHolder.bindPromo((PromoCertificate) baseCertificate);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows.
        return certificates != null ? certificates.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return certificates.get(position).getCertificateType();
    }

    /**
     * Row for a plain certificate. Each bind overwrites restaurantId, so a recycled holder reports
     * the id of the certificate it currently shows.
     */
    class HistoryItemViewHolder extends RecyclerView.ViewHolder {
        private final RestaurantSelectListener restaurantListener;
        @InjectView(R.id.sum_value_text_view)
        TextView sumValueTextView;
        @InjectView(R.id.certificate_info_text_view)
        TextView certificateInfoTextView;
        @InjectView(R.id.summary_text_view)
        TextView summaryTextView;
        @InjectView(R.id.restaurant_reference_text_view)
        TextView restaurantReferenceTextView;
        @InjectView(R.id.mail_address_text_view)
        TextView mailAddressTextView;
        /**
         * Written in bindPlainCertificate and read when the restaurant reference is clicked.
         */
        private Integer restaurantId;


        HistoryItemViewHolder(final View itemView, RestaurantSelectListener restaurantListener) {
            super(itemView);
            this.restaurantListener = restaurantListener;
            // Connects the annotated fields and the click method to views inside itemView; the
            // fields are null before this call.
            ButterKnife.inject(this, itemView);
        }

        @OnClick(R.id.restaurant_reference_text_view)
        void onRestaurantReferenceClick(){
            // With no listener, the click does nothing.
            if(restaurantListener != null)
                restaurantListener.onRestaurantIdSelected(restaurantId);
        }

        /**
         * Stores the restaurant id before filling the views, so a tap on the reference uses this
         * certificate's id.
         */
        public void bindPlainCertificate(PlainCertificate certificate) {
            setRestaurantId(certificate.getRestaurantId());
            bindDetails(certificate);
        }

        void setRestaurantId(Integer restaurantId){
            this.restaurantId = restaurantId;
        }

        void bindDetails(PlainCertificate certificate) {
            // intValue drops the fraction of the amount before formatting: for example, 1500.75 is
            // formatted as 1500 and then placed into the ruble template.
            sumValueTextView.setText(sumValueTextView.getResources().getString(R.string.ruble_string_template,
                    TextFormatter.formatNumber(certificate.getAmount().intValue())));
            setCertificateInfo(certificate.getType(), certificate.getCode());
            setSummary(certificate.isExpired(), certificate.getExpirationDateTime(), certificate.getRestaurant(), certificate.getUsedTimeIso());
            setMailAddress(certificate.getEmail());
            setRestaurantReference(certificate.getRestaurant());
        }

        private void setCertificateInfo(String certificateType, String certificateCode) {
            Resources resources = certificateInfoTextView.getResources();
            // Only the exact string "bonus" selects the bonus title. Any other type, including
            // other casing, gets the gift title, and a null type throws here.
            if (certificateType.equals("bonus")) {
                certificateInfoTextView.setText(resources.getString(R.string.bonus_certificate_number_title, certificateCode));
            } else {
                certificateInfoTextView.setText(resources.getString(R.string.gift_certificate_number_title, certificateCode));
            }
        }

        private void setSummary(Boolean isExpired, Date expirationDateTime, String restaurant, Date usedTime) {
            Resources resources = summaryTextView.getResources();
            DateUtils dateUtils = new DateUtils();
            // Checked in order. An expired certificate shows its expiration date even if a
            // restaurant is set. Otherwise, a non-null restaurant selects the used-in-restaurant
            // title and a null restaurant the plain used title; both show the used time.
            if (isExpired) {
                summaryTextView.setText(resources.getString(R.string.expiration_date_time_title, dateUtils.formatFullDate(expirationDateTime)));
            } else if (restaurant != null) {
                summaryTextView.setText(resources.getString(R.string.certificate_is_used_in_restaurant_title, dateUtils.formatFullDate(usedTime)));
            } else {
                summaryTextView.setText(resources.getString(R.string.certificate_is_used_title, dateUtils.formatFullDate(usedTime)));
            }
        }

        private void setMailAddress(String mailAddress) {
            // A null address hides the view. Setting VISIBLE again is needed because a recycled
            // row may have been hidden by an earlier bind.
            if (mailAddress != null) {
                mailAddressTextView.setVisibility(View.VISIBLE);
                mailAddressTextView.setText(mailAddressTextView.getResources().getString(R.string.mail_to_send_certificate, mailAddress));
            } else {
                mailAddressTextView.setVisibility(View.GONE);
            }
        }

        private void setRestaurantReference(String restaurant) {
            // Wraps the restaurant name in the quotes template. A null name hides the view, so
            // there is nothing to tap.
            if (restaurant != null) {
                restaurantReferenceTextView.setVisibility(View.VISIBLE);
                restaurantReferenceTextView.setText(certificateInfoTextView.getContext().getString(R.string.quotes_template, restaurant));
            } else {
                restaurantReferenceTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row for a promo certificate; it has no click handling.
     */
    class PromoHistoryItemViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.history_campaign_name_text_view)
        TextView historyCampaignNameTextView;
        @InjectView(R.id.promocode_number_text_view)
        TextView promocodeNumberTextView;
        @InjectView(R.id.promocode_description_text_view)
        TextView promocodeDescriptionTextView;
        @InjectView(R.id.expiration_or_used_time_text_view)
        TextView expirationOrUsedTimeTextView;


        PromoHistoryItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void bindPromo(PromoCertificate certificate) {
            Resources resources = promocodeNumberTextView.getResources();
            historyCampaignNameTextView.setText(certificate.getCampaign().getHeader());
            promocodeNumberTextView.setText(resources.getString(R.string.promo_certificate_number_text_view_text, certificate.getCode()));
            promocodeDescriptionTextView.setText(certificate.getCampaign().getDescription());
            Date usedTimeIso = certificate.getUsedTime();
            DateUtils dateUtils = new DateUtils();
            // A non-null used time shows the used text with that date. Otherwise the row shows the
            // expired text with the expiration date, so every unused promo certificate is shown as
            // expired here.
            if(usedTimeIso != null)
                expirationOrUsedTimeTextView.setText(resources.getString(R.string.promo_certificate_history_item_used_text, dateUtils.formatFullDate(usedTimeIso)));
            else
                expirationOrUsedTimeTextView.setText(resources.getString(R.string.promo_certificate_history_item_expired_text, dateUtils.formatFullDate(certificate.getExpirationDateTime())));
        }
    }
}
