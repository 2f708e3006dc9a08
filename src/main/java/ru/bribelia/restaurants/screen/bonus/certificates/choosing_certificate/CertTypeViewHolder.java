/*
 * Holder for one gift certificate type in the choosing list, filled by bindType. It formats the
 * nominal as rubles and the active duration through its own TextFormatter. It then paints the item
 * background with a two-colour gradient taken from the type.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.choosing_certificate;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.certificates.gift_cert.GiftCertificateType;
import ru.bribelia.restaurants.utils.TextFormatter;
import ru.rambler.common.utils.ViewUtils;
import ru.rambler.common.widgets.FontTextView;

class CertTypeViewHolder extends RecyclerView.ViewHolder {

    private final TextFormatter formatter = new TextFormatter();

    @InjectView(R.id.cert_nominal_tv)
    FontTextView nominalTV;
    @InjectView(R.id.cert_duration)
    FontTextView durationTV;


    CertTypeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void bindType(GiftCertificateType type) {

        int nominal = type.getNominal();
        Context context = durationTV.getContext();
        String formattedNominal = formatter.formatRubles(context, nominal);
        nominalTV.setText(formattedNominal);

        int duration = type.getDaysActive();
        String formattedDuration = formatter.formatGiftCertDuration(itemView.getContext(), duration);
        durationTV.setText(formattedDuration);

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so both
        // gradient ends must be valid colour strings such as #RRGGBB.
        int[] colors = {Color.parseColor(type.getGradientStart()), Color.parseColor(type.getGradientEnd())};
        // RIGHT_LEFT runs from the right edge to the left, so the start colour sits on the item's
        // right side.
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);
        ViewUtils.setBackground(itemView, gradient);

    }

}
