/*
 * Shows a list of restaurant reservations as cards in a RecyclerView with a single layout. Each
 * bind fills the text, status and photo views, then sets the payment area from the reservation's
 * amounts and the mode chosen by PaymentButtonResolver. Taps on the card, navigate button, phone
 * text and pay button are passed to position listeners that the owner registers. The reservations
 * list and the cancel flag are shared by all rows, so changing either through the notifying
 * setters redraws every card.
 */
package ru.bribelia.restaurants.screen.reserves.payment;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import ru.bribelia.restaurants.ImageLoaderHelper;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.utils.DateUtils;
import ru.bribelia.restaurants.utils.ReservationViews;

public class ReservesAdapter extends RecyclerView.Adapter {

    /**
     * On the first addReservations call the caller's own list is kept, and later additions and
     * clear() modify that same list.
     */
    private List<RestaurantReservation> reservations;
    /**
     * Card, navigate and phone listeners are called without a null check, so they must be set
     * before the user taps those views; the pay and config-payment listeners may stay null.
     */
    private PositionClickListener cardClickListener;
    private PositionClickListener navigateClickListener;
    private PositionClickListener phoneClickListener;
    private PositionClickListener payClickListener;
    private PositionClickListener configPaymentClickListener;
    /**
     * Passed to PaymentButtonResolver for every card; it only matters for CREATED_DYNAMIC
     * reservations starting within the hour.
     */
    private boolean cancelAllowed;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ReserveViewHolder; viewType
        // is ignored, so there is one card layout.
        bindReserve((ReserveViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createReserveViewHolder(parent, viewType);
    }

    public void setCardClickListener(PositionClickListener cardClickListener) {
        this.cardClickListener = cardClickListener;
    }

    public ReserveViewHolder createReserveViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the card is not attached here; the RecyclerView attaches it
        // itself.
        View inflate = LayoutInflater.from(parent.getContext()).
            inflate(R.layout.card_reserves_current, null);
        return new ReserveViewHolder(inflate);
    }

    public void bindReserve(final ReserveViewHolder holder, final int position) {
        // The listeners below capture this bind-time position, so a click reports the index the
        // card had when it was last bound.
        RestaurantReservation restaurantReservation = reservations.get(position);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardClickListener.onPositionClick(position);
            }
        });
        holder.peopleCounter.setText(String.valueOf(restaurantReservation.getVisitors()));
        // The same restaurant-timezone date feeds both the day-month and time labels, and
        // PaymentButtonResolver uses it for its one-hour check.
        Date reservationDate = restaurantReservation.getReservationDateInRestTimezone();
        holder.dateText.setText(DateUtils.formatDayMonth(
            reservationDate));
        holder.timeText.setText(DateUtils.formatTime(reservationDate));
        holder.restaurantNameText.setText(restaurantReservation.getRestaurantName());
        holder.phoneText.setText(restaurantReservation.getPhone());
        holder.navigateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateClickListener.onPositionClick(position);
            }
        });
        holder.phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneClickListener.onPositionClick(position);
            }
        });
        // Default pay action; bindPayButton replaces this listener when the card is in
        // SHOW_CONFIG_PAYMENT mode.
        holder.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payClickListener != null) {
                    payClickListener.onPositionClick(position);
                }
            }
        });
        ReservationViews.setStatusText(holder.statusText, restaurantReservation.getReservationStatus());
        ReservationViews.setStatusIconColor(holder.statusIcon, restaurantReservation.getReservationStatus(),
            holder.cardView.getContext().getResources());
        ImageLoaderHelper.displayWithFallback(holder.photoImage,
            restaurantReservation.getPhotoUrl(), R.drawable.rest_placeholder);

        // The visibility of the phone, already-paid and status areas and of the pay button is
        // decided here from the payment amounts.
        bindActions(holder, position, restaurantReservation);
    }

    void bindActions(ReserveViewHolder holder, int position, RestaurantReservation reserve) {
        // Any positive paid amount counts as paid; e.g. 0.01 paid shows the already-paid block and
        // hides phone and status, while 0 keeps them visible.
        boolean paid = Float.compare(reserve.getTotalPaid(), 0.0F) == 1;
        setPaidState(holder, paid);
        bindPayButton(holder.payButton, reserve, position);
    }

    private void bindPayButton(Button paymentButton, RestaurantReservation reserve, final int position) {
        PaymentButtonResolver.PaymentButtonMode mode =
            PaymentButtonResolver.getPaymentButtonMode(reserve, cancelAllowed);

        // SHOW_DISABLE_CANCEL_RESERVATION has no case of its own, so it falls to default and, like
        // the cancel and NOT_SHOW modes, hides the button.
        switch (mode) {
            case SHOW_CANCEL_RESERVATION:
            case NOT_SHOW:
            default:
                paymentButton.setVisibility(View.GONE);
                break;
            case SHOW_PAYMENT:
                paymentButton.setVisibility(View.VISIBLE);
                paymentButton.setText(R.string.card_reserves_current_pay_the_bill_button_text);
                break;
            case SHOW_CONFIG_PAYMENT:
                paymentButton.setVisibility(View.VISIBLE);
                paymentButton.setText(R.string.confugure_payment);
                // Overwrites the pay listener set in bindReserve, so in this mode a tap goes to
                // the config-payment listener instead.
                paymentButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (configPaymentClickListener != null) {
                            configPaymentClickListener.onPositionClick(position);
                        }
                    }
                });
                break;
        }
    }

    private void setPaidState(ReserveViewHolder holder, boolean paid) {
        holder.phoneContainer.setVisibility(paid ? View.GONE : View.VISIBLE);
        holder.alreadyPaidContainer.setVisibility(paid ? View.VISIBLE : View.GONE);
        holder.statusFrame.setVisibility(paid ? View.GONE : View.VISIBLE);
    }

    /**
     * Does not notify the adapter, so new rows appear only after a later notify, such as the one
     * in setReservations or setCancelAllowed.
     */
    public void addReservations(List<RestaurantReservation> restaurantReservations) {
        if (reservations == null) {
            reservations = restaurantReservations;
        } else {
            reservations.addAll(restaurantReservations);
        }
    }

    /**
     * Empties the list in place without notifying; a null list stays null.
     */
    public void clear() {
        if (reservations != null) {
            reservations.clear();
        }
    }

    @Override
    public int getItemCount() {
        // The list is null until reservations are first set or added, so an empty adapter reports
        // zero rows.
        if (reservations == null) return 0;
        return reservations.size();
    }

    public void setNavigateClickListener(PositionClickListener navigateClickListener) {
        this.navigateClickListener = navigateClickListener;
    }

    public void setPhoneClickListener(PositionClickListener phoneClickListener) {
        this.phoneClickListener = phoneClickListener;
    }

    public void setPayClickListener(PositionClickListener payClickListener) {
        this.payClickListener = payClickListener;
    }

    /**
     * Keeps the caller's list reference as is and redraws every row.
     */
    public void setReservations(List<RestaurantReservation> reservations) {
        this.reservations = reservations;
        notifyDataSetChanged();
    }

    public void setConfigPaymentClickListener(PositionClickListener configPaymentClickListener) {
        this.configPaymentClickListener = configPaymentClickListener;
    }

    /**
     * Redraws all rows because the flag can change each card's resolved button mode.
     */
    public void setCancelAllowed(boolean cancelAllowed) {
        this.cancelAllowed = cancelAllowed;
        notifyDataSetChanged();
    }

    /**
     * Callbacks receive the row index in the reservations list.
     */
    public interface PositionClickListener {
        void onPositionClick(int position);
    }

    /**
     * Looks up every card view once per inflation, so binding needs no further findViewById calls.
     */
    static class ReserveViewHolder extends RecyclerView.ViewHolder {

        ImageView photoImage;
        CardView cardView;
        TextView dateText;
        TextView timeText;
        TextView peopleCounter;
        TextView restaurantNameText;
        TextView statusText;
        TextView phoneText;
        Button navigateButton;
        Button moreActionsButton;
        Button payButton;
        ImageView statusIcon;
        View phoneContainer;
        View alreadyPaidContainer;
        View statusFrame;

        ReserveViewHolder(View view) {
            super(view);
            photoImage = (ImageView) view.findViewById(R.id.restaurant_img);
            cardView = (CardView) view.findViewById(R.id.card_view);
            dateText = (TextView) view.findViewById(R.id.reservation_date);
            timeText = (TextView) view.findViewById(R.id.reservation_time);
            peopleCounter = (TextView) view.findViewById(R.id.people_counter);
            restaurantNameText = (TextView) view.findViewById(R.id.restaurant_header);
            statusIcon = (ImageView) view.findViewById(R.id.reservaton_status_icon);
            statusText = (TextView) view.findViewById(R.id.reservaton_status_text);
            phoneText = (TextView) view.findViewById(R.id.restaurant_phone);
            navigateButton = (Button) view.findViewById(R.id.navigate);
            moreActionsButton = (Button) view.findViewById(R.id.more_actions);
            payButton = (Button) view.findViewById(R.id.pay_the_bill_button);
            phoneContainer = view.findViewById(R.id.phone_container);
            alreadyPaidContainer = view.findViewById(R.id.already_paid_container);
            statusFrame = view.findViewById(R.id.reservation_status_frame);
        }
    }
}
