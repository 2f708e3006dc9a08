/*
 * Shows an expired bonus certificate as a list row. The constructor inflates the row layout and
 * injects its three text views. bind then fills them with the amount, number and expiry date
 * through string resource templates.
 */
package ru.bribelia.restaurants.screen.bonus.certificates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.bonus.BonusCertificate;
import ru.rambler.common.widgets.FontTextView;

class CertificateExpiredViewHolder extends RecyclerView.ViewHolder {

    /**
     * One formatter is shared by every holder of this class. The pattern gives the day without a
     * leading zero and a two-digit month, using the default locale read when the class loads.
     */
    private static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("d.MM.yyyy", Locale.getDefault());

    @InjectView(R.id.bonus_certificate_amount) FontTextView certificateAmount;
    @InjectView(R.id.bonus_certificate_number) FontTextView certificateNumber;
    @InjectView(R.id.bonus_certificate_date_expired) FontTextView certificateDateExpired;

    private final Context context;

    CertificateExpiredViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself;
        // parent only supplies the layout parameters.
        super(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.bonus_certificate_history_item_expired, parent, false));

        ButterKnife.inject(this, itemView);
        context = itemView.getContext();
    }

    public void bind(BonusCertificate cert) {
        certificateAmount.setText(context.getString(R.string.ruble_template, cert.getAmount()));
        certificateNumber.setText(context.getString(R.string.certificate_number_template, cert.getNumber()));
        // The formatted date is the template's argument, so its place in the sentence is decided
        // by the string resource.
        certificateDateExpired.setText(context.getString(R.string.expired_template,
                dateFormat.format(cert.getExpirationDate())));
    }

}
