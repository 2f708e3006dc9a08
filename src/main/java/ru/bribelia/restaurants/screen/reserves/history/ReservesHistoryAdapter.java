/*
 * Binds a list of RestaurantReservation items to cards inflated from card_reserves_history, one
 * card per reservation. Each bind fills the name, date, visitor count, photo and loyalty badge,
 * then shows either the paid-sum block or the status block, never both. Taps on the menu icon or
 * the card go to the two listener interfaces, which need to be set before the first tap because
 * the click handlers call them directly. The backing list is supplied from outside, and none of
 * addReserves, setReserves or clear notifies the RecyclerView, so callers call
 * notifyDataSetChanged afterwards.
 */
package ru.bribelia.restaurants.screen.reserves.history;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;

import java.util.List;

import ru.bribelia.restaurants.ImageLoaderHelper;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.utils.DateUtils;
import ru.bribelia.restaurants.utils.FloatFormatter;
import ru.bribelia.restaurants.utils.ReservationViews;

class ReservesHistoryAdapter extends RecyclerView.Adapter<ReservesHistoryAdapter.ReserveViewHolder> {

    /**
     * Holds the child views of one card, found once per inflated view so that rebinding a recycled
     * card does not repeat the lookups.
     */
    public class ReserveViewHolder extends RecyclerView.ViewHolder {
        View rootView;

        SelectableRoundedImageView restaurantImage;

        TextView restaurantName;
        TextView reservationDate;
        TextView peopleCounter;
        TextView statusText;
        TextView sumText;
        ImageView statusIcon;
        ImageView loyaltyIcon;
        ImageView menuButton;
        LinearLayout paymentSumLayout;
        LinearLayout statusLayout;

        public ReserveViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;

            restaurantImage = (SelectableRoundedImageView) itemView.findViewById(R.id.restaurant_img);
            menuButton = (ImageView) itemView.findViewById(R.id.three_dots);

            restaurantName = (TextView) itemView.findViewById(R.id.restaurant_header);

            reservationDate = (TextView) itemView.findViewById(R.id.reservation_date);
            peopleCounter = (TextView) itemView.findViewById(R.id.people_counter);

            statusIcon = (ImageView) itemView.findViewById(R.id.reservaton_status_icon);
            statusText = (TextView) itemView.findViewById(R.id.reservaton_status_text);

            loyaltyIcon = (ImageView) itemView.findViewById(R.id.loyalty);

            sumText = (TextView) itemView.findViewById(R.id.sum_order_text_view);
            paymentSumLayout = (LinearLayout) itemView.findViewById(R.id.payment_sum_layout);
            statusLayout = (LinearLayout) itemView.findViewById(R.id.status_layout);

        }
    }

    public interface OnMenuClickListener {
        void onMenuClick(int position, ImageView menu);
    }

    public interface OnCardClickListener {
        void onCardClick(int position);
    }

    /**
     * Null until the first addReserves or setReserves, and getItemCount treats null as zero items.
     * The caller's list object is stored by reference, not copied.
     */
    private List<RestaurantReservation> reserves;
    private OnMenuClickListener menuListener;
    private OnCardClickListener cardClickListener;

    @Override
    public ReserveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_reserves_history, parent, false);
        return new ReserveViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(final ReserveViewHolder holder, final int position) {
        // Every view is set on each bind, visibilities included, because a recycled holder may
        // still show a different reservation.
        RestaurantReservation reserve = reserves.get(position);

        holder.peopleCounter.setText(String.valueOf(reserve.getVisitors()));
        holder.reservationDate.setText(DateUtils.formatDateTime(reserve.getReservationDateInRestTimezone()));

        holder.restaurantName.setText(reserve.getRestaurantName());

        // The menu callback reports the position this bind was called with, plus the icon, which
        // the fragment uses as the popup's anchor.
        holder.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuListener.onMenuClick(position, holder.menuButton);
            }
        });

        // The card callback instead reads the holder's current adapter position at the moment of
        // the tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardClickListener.onCardClick(holder.getAdapterPosition());
            }
        });

        float totalPaid = reserve.getTotalPaid();

        // Paid reservations show the sum instead of the status
        if (totalPaid > 0) {
            bindPaidSum(holder, totalPaid);
        } else {
            bindStatus(holder, reserve.getReservationStatus());
        }

        // The icon is tinted from the status on every bind, whichever of the two blocks is
        // visible.
        ReservationViews.setStatusIconColor(
                holder.statusIcon,
                reserve.getReservationStatus(),
                holder.rootView.getContext().getResources()
        );

        ImageLoaderHelper.displayWithFallback(holder.restaurantImage, reserve.getPhotoUrl(), R.drawable.rest_placeholder);
        // INVISIBLE rather than GONE keeps the badge's space, so the card layout does not shift
        // between loyalty and other restaurants.
        holder.loyaltyIcon.setVisibility(reserve.isLoyaltyRestaurant() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Hides the status block, shows the sum block and fills the ruble string resource, used as a
     * format template, with the sum as formatted by FloatFormatter.formatWithComma.
     */
    private void bindPaidSum(ReserveViewHolder holder, float sum) {
        holder.statusLayout.setVisibility(View.GONE);
        holder.paymentSumLayout.setVisibility(View.VISIBLE);

        holder.sumText.setText(
                String.format(
                        holder.itemView.getResources().getString(R.string.card_reserves_sum_order_fragment_ruble_template),
                        FloatFormatter.formatWithComma(sum)
                )
        );
    }

    /**
     * Counterpart of bindPaidSum: shows the status block, hides the sum block and lets
     * ReservationViews choose the text for the status.
     */
    private void bindStatus(ReserveViewHolder holder, RestaurantReservation.RESERVE_STATUS status) {
        holder.statusLayout.setVisibility(View.VISIBLE);
        holder.paymentSumLayout.setVisibility(View.GONE);

        ReservationViews.setStatusText(holder.statusText, status);
    }

    /**
     * On the first call the given list itself becomes the backing list, and later calls append to
     * it in order.
     */
    public void addReserves(List<RestaurantReservation> reserves) {
        if (this.reserves == null) {
            this.reserves = reserves;
        } else {
            this.reserves.addAll(reserves);
        }
    }

    /**
     * Replaces the backing list by reference; passing null empties the adapter because
     * getItemCount then returns 0.
     */
    public void setReserves(List<RestaurantReservation> reserves) {
        this.reserves = reserves;
    }

    /**
     * Empties the backing list in place, which also empties the list object that was handed to
     * addReserves or setReserves.
     */
    public void clear() {
        if (reserves != null) {
            reserves.clear();
        }
    }

    @Override
    public int getItemCount() {
        return reserves == null ? 0 : reserves.size();
    }

    public void setMenuListener(OnMenuClickListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setCardClickListener(OnCardClickListener cardClickListener) {
        this.cardClickListener = cardClickListener;
    }
}
