/*
 * Shows a used bonus certificate as a list row and lets the user open the restaurant where it was
 * used. The constructor inflates and injects the row. bind writes the amount, number, use date and
 * a styled restaurant name. It also attaches a click handler that reports that restaurant to the
 * listener set through setListener.
 */
package ru.bribelia.restaurants.screen.bonus.certificates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.bonus.BonusCertificate;
import ru.bribelia.restaurants.utils.HtmlUtils;
import ru.rambler.common.widgets.FontTextView;

class CertificateUsedViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.bonus_certificate_amount) FontTextView certificateAmount;
    @InjectView(R.id.bonus_certificate_number) FontTextView certificateNumber;
    @InjectView(R.id.bonus_certificate_date_used) FontTextView certificateDateUsed;
    @InjectView(R.id.bonus_certificate_restaurant) FontTextView restaurant;

    private RestaurantClickListener listener;
    /**
     * Each holder keeps its own formatter, with the same pattern as the expired row: day without a
     * leading zero, two-digit month, four-digit year.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("d.MM.yyyy", Locale.getDefault());
    private final Context context;

    CertificateUsedViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.bonus_certificate_history_item_used, parent, false));

        ButterKnife.inject(this, itemView);
        context = itemView.getContext();
    }

    public void bind(final BonusCertificate cert) {
        // These strings are joined with format specifiers rather than resource templates; %d
        // requires the amount to be an integral type.
        certificateAmount.setText(String.format("%d %s", cert.getAmount(), context.getString(R.string.ruble)));
        certificateNumber.setText(String.format("%s %s", context.getString(R.string.certificate_number), cert.getNumber()));
        certificateDateUsed.setText(String.format("%s %s", context.getString(R.string.used), dateFormat.format(cert.getUsedDate())));
        // The restaurant title is wrapped in guillemets inside a font tag, and HtmlUtils.fromHtml
        // turns the markup into colored text. getUsedInRestaurant must be non-null here and in the
        // click handler.
        restaurant.setText(HtmlUtils.fromHtml(String.format("%s «<font color='#5E3366CC'>%s</font>»",
                context.getString(R.string.in_restaurant), cert.getUsedInRestaurant().getTitle())));

        // A new listener is set on each bind so that a reused row reports its current
        // certificate's restaurant. The listener field is read at tap time, so setListener may be
        // called before or after bind.
        restaurant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRestaurantSelected(cert.getUsedInRestaurant());
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null makes restaurant taps do nothing.
     */
    void setListener(RestaurantClickListener handler) {
        listener = handler;
    }

}
