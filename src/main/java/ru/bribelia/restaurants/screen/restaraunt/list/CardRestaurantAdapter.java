/*
 * Binds restaurant cards for a list with no header or footer. It reuses the base binding and adds
 * a payment label on top. Every list item is cast to Restaurant, so this adapter only suits lists
 * whose items are all restaurants. Toggling payment support rebinds every visible row.
 */
package ru.bribelia.restaurants.screen.restaraunt.list;

import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.utils.AppUtils;

public class CardRestaurantAdapter extends RestaurantAdapter {
    private boolean paymentEnabled;

    public CardRestaurantAdapter(Location location) {
        super(location);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.restaurant_item_card, parent, false);
        return new RestaurantViewHolder(v, restaurantClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRestaurant((RestaurantViewHolder)holder, (Restaurant) restaurants.get(position));
    }

    @Override
    protected void bindRestaurant(RestaurantViewHolder restaurantViewHolder, Restaurant restaurant) {
        super.bindRestaurant(restaurantViewHolder, restaurant);
        // The label needs all three conditions: payments switched on for this adapter, offered by
        // this restaurant, and AppUtils.isJellyBeanOrLater() returning true. The chain stops at
        // the first false.
        boolean isNeedShowLabel = paymentEnabled
                && restaurant.isPaymentAvailable()
                && AppUtils.isJellyBeanOrLater();

        restaurantViewHolder.paymentLabelView.setVisibility(isNeedShowLabel
                ? View.VISIBLE
                : View.GONE);
    }

    @Override
    public int getItemCount() {
        return restaurants.size();
    }

    void setPaymentEnabled(boolean paymentEnabled) {
        this.paymentEnabled = paymentEnabled;
        // Rows already on screen are rebound so their payment label matches the new flag.
        notifyDataSetChanged();
    }
}
