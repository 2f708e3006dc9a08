/*
 * Renders one restaurant card in a list. The constructor inflates block_restaurant_item_card,
 * caches every child view and registers the holder as the click handler of the whole row. bind
 * copies a Restaurant's text, rating, price, distance and flags into those views and stores the
 * restaurant as the row's tag; onClick reads that tag back to tell the RestaurantListener which
 * restaurant was tapped. Because rows are recycled, bind sets every view's state on each call, not
 * just the parts that change.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.content.Context;
import android.location.Location;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ru.bribelia.restaurants.ImageLoaderHelper;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.restaurant.card.WorkingInformation;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.RestaurantListener;
import ru.bribelia.restaurants.utils.LocationUtils;
import ru.bribelia.restaurants.widget.RatingView;
import ru.bribelia.restaurants.widget.RubView;

public class RestaurantViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public CardView cardView;
    public ImageView imageView;
    public TextView titleView;
    public TextView descriptionView;
    public TextView distanceView;
    public TextView undergroundView;
    public RatingView ratingView;
    public RubView priceView;
    public ImageView choiceBadge;
    public TextView promotionView;
    public TextView workingHoursView;
    public View loyaltyView;

    private RestaurantListener listener;

    public RestaurantViewHolder(ViewGroup parent, RestaurantListener listener) {
        // attachToRoot is false, so the inflated view is returned for RecyclerView to add instead
        // of being attached to parent here.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.block_restaurant_item_card, parent, false));
        cardView = (CardView) itemView.findViewById(R.id.card_view);
        imageView = (ImageView) itemView.findViewById(R.id.restaurant_img);
        titleView = (TextView) itemView.findViewById(R.id.title);
        descriptionView = (TextView) itemView.findViewById(R.id.description);
        distanceView = (TextView) itemView.findViewById(R.id.distance);
        undergroundView = (TextView) itemView.findViewById(R.id.underground);
        ratingView = (RatingView) itemView.findViewById(R.id.estimate);
        priceView = (RubView) itemView.findViewById(R.id.rub);
        choiceBadge = (ImageView) itemView.findViewById(R.id.bribelia_choice);
        promotionView = (TextView) itemView.findViewById(R.id.promotion);
        workingHoursView = (TextView) itemView.findViewById(R.id.is_working);
        loyaltyView = itemView.findViewById(R.id.loyalty);

        this.listener = listener;

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The tag is set only by bind, so a tap before any bind passes null to onRestaurantClick.
        if (listener != null && v != null) {
            listener.onRestaurantClick((Restaurant) v.getTag());
        }
    }

    public void bind(Restaurant restaurant, Location collocation) {

        // The tag is how onClick learns the restaurant, since the holder keeps no field for it.
        this.itemView.setTag(restaurant);

        titleView.setText(restaurant.getTitle());
        descriptionView.setText(restaurant.getVerdict());
        // restaurant.getLocation() must be non-null; the collocation point is passed unchanged to
        // LocationUtils to build the distance text.
        distanceView.setText(LocationUtils.distanceToText(restaurant.getLocation().getLatitude(), restaurant.getLocation().getLongitude(), collocation));
        undergroundView.setText(restaurant.getSubway());
        ratingView.setRaiting(restaurant.getRating());
        priceView.setEnableCount(restaurant.getPrice());

        WorkingInformation info = restaurant.getWorkingInformation();
        if (info != null) {
            workingHoursView.setText(info.getWorkingHours());
        } else {
            // Clearing the text matters on a recycled row, which could otherwise keep another
            // restaurant's hours.
            workingHoursView.setText(null);
        }

        descriptionView.setVisibility(TextUtils.isEmpty(restaurant.getVerdict()) ? View.GONE : View.VISIBLE);
        // INVISIBLE keeps the space of the badge and the loyalty marker in the layout, unlike the
        // GONE used for an empty verdict, which removes the description entirely.
        choiceBadge.setVisibility(restaurant.getBribeliaChoice() ? View.VISIBLE : View.INVISIBLE);
        loyaltyView.setVisibility(restaurant.isBonus() ? View.VISIBLE : View.INVISIBLE);

        ImageLoaderHelper.displayWithFallback(imageView, restaurant.getImage(), R.drawable.rest_placeholder);

        Context context = titleView.getContext();

        int backgroungColor = context.getResources().getColor(R.color.restaurant_item_background);

        // A promoted restaurant gets the restaurant_promoted background and the promo label.
        // Otherwise the label is hidden and the default color chosen above stays, so both states
        // are reset on every bind.
        if (restaurant.isPromoted()) {
            backgroungColor = context.getResources().getColor(R.color.restaurant_promoted);
            showText(promotionView, R.string.promo);
        } else {
            promotionView.setVisibility(View.GONE);
        }

        cardView.setCardBackgroundColor(backgroungColor);

    }

    private void showText(TextView view, int textId) {
        view.setText(view.getContext().getResources().getString(textId));
        view.setVisibility(View.VISIBLE);
    }
}
