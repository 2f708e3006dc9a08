/*
 * Holds the list items and the per-restaurant markers shared by the restaurant list adapters, and
 * fills one restaurant card from a Restaurant. Subclasses create RestaurantViewHolder rows and
 * call bindRestaurant. That method reads the adapter-wide state set by the caller: the user
 * location, the new-restaurant ids and the favourite ids. Items are stored as
 * NearbyRecyclerViewType so that non-restaurant rows can share the list. None of the setters or
 * list mutators notify the RecyclerView, so the caller must do that after changing data.
 */
package ru.bribelia.restaurants.screen.restaraunt.list;

import android.content.Context;
import android.location.Location;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.bribelia.restaurants.ImageLoaderHelper;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.nearby.NearbyRecyclerViewType;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.utils.LocationUtils;
import ru.bribelia.restaurants.widget.RatingView;
import ru.bribelia.restaurants.widget.RubView;

public abstract class RestaurantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null, in which case distances are not shown.
     */
    protected final Location location;
    /**
     * Package-private so the subclasses can index it directly. setRestaurants replaces it rather
     * than changing it in place.
     */
    List<NearbyRecyclerViewType> restaurants = new ArrayList<>();
    private Set<Integer> newRestaurantIds = new HashSet<>();
    private Set<Integer> favouriteIds;
    /**
     * Read when a holder is created, so each holder keeps the listener that was set at that
     * moment. Setting a new listener does not reach holders made earlier.
     */
    OnRestaurantClickListener restaurantClickListener;

    RestaurantAdapter(Location location) {
        this.location = location;
    }

    public void setClickListener(OnRestaurantClickListener onRestaurantClickListener) {
        restaurantClickListener = onRestaurantClickListener;
    }

    /**
     * Looks up every child view once, when the row is created, so binding only sets values.
     */
    static class RestaurantViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnRestaurantClickListener clickListener;

        CardView cardView;
        ImageView restaurantImage;
        TextView titleView;
        TextView descriptionView;
        TextView distanceView;
        TextView undergroundView;
        RatingView ratingView;
        RubView rubView;
        ImageView bribeliaChoiceView;
        TextView promotionView;
        TextView workingStatusView;
        View favouriteView;
        View loyaltyView;
        TextView paymentLabelView;

        RestaurantViewHolder(View itemView,
                             OnRestaurantClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;

            cardView = (CardView) itemView.findViewById(R.id.card_view);
            restaurantImage = (ImageView) itemView.findViewById(R.id.restaurant_img);
            titleView = (TextView) itemView.findViewById(R.id.title);
            descriptionView = (TextView) itemView.findViewById(R.id.description);
            distanceView = (TextView) itemView.findViewById(R.id.distance);
            undergroundView = (TextView) itemView.findViewById(R.id.underground);
            ratingView = (RatingView) itemView.findViewById(R.id.estimate);
            rubView = (RubView) itemView.findViewById(R.id.rub);
            bribeliaChoiceView = (ImageView) itemView.findViewById(R.id.bribelia_choice);
            promotionView = (TextView) itemView.findViewById(R.id.promotion);
            workingStatusView = (TextView) itemView.findViewById(R.id.is_working);
            favouriteView = itemView.findViewById(R.id.favorites);
            loyaltyView = itemView.findViewById(R.id.loyalty);
            paymentLabelView = (TextView) itemView.findViewById(R.id.payment_label_text_view);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // The restaurant comes from the row's tag, which bindRestaurant sets. A click
                // therefore reports whichever restaurant was last bound to this recycled row.
                clickListener.onRestaurantClick((Restaurant)itemView.getTag());
            }
        }
    }

    protected void bindRestaurant(RestaurantViewHolder restaurantViewHolder,
                                  Restaurant restaurant) {

        // The context comes from a view in the row, so colours and strings resolve against the
        // row's own context.
        Context context = restaurantViewHolder.titleView.getContext();

        // A null restaurant leaves every view in the row as it was.
        if (restaurant != null) {
            restaurantViewHolder.itemView.setTag(restaurant);
            restaurantViewHolder.titleView.setText(restaurant.getTitle());
            restaurantViewHolder.descriptionView.setText(getVerdictText(restaurant));

            if (location == null) {
                // INVISIBLE rather than GONE keeps the space the distance takes up in the layout.
                restaurantViewHolder.distanceView.setVisibility(View.INVISIBLE);
            } else {
                restaurantViewHolder.distanceView.setVisibility(View.VISIBLE);
                restaurantViewHolder.distanceView.setText(
                        LocationUtils.distanceToText(restaurant.getLocation().getLatitude(),
                                restaurant.getLocation().getLongitude(), location));
            }
            restaurantViewHolder.undergroundView.setText(restaurant.getSubway());

            restaurantViewHolder.ratingView.setRaiting(restaurant.getRating());
            restaurantViewHolder.rubView.setEnableCount(restaurant.getPrice());

            restaurantViewHolder.workingStatusView.setText(
                    restaurant.getWorkingInformation().getWorkingHours());

            // The ruble icons are hidden when the price text is empty, even though their count was
            // already set from getPrice above.
            restaurantViewHolder.rubView.setVisibility(TextUtils.isEmpty(restaurant.getPriceString())
                    ? View.GONE
                    : View.VISIBLE);

            // The description is hidden only when both verdicts are empty, matching
            // getVerdictText, which shows whichever one is present.
            boolean isNeedHideDescription = TextUtils.isEmpty(restaurant.getBribeliaChoiceVerdict());
            isNeedHideDescription = isNeedHideDescription && TextUtils.isEmpty(restaurant.getVerdict());
            restaurantViewHolder.descriptionView.setVisibility(isNeedHideDescription
                    ? View.GONE
                    : View.VISIBLE);

            ImageLoaderHelper.displayWithFallback(restaurantViewHolder.restaurantImage,
                    restaurant.getImage(),
                    R.drawable.rest_placeholder);

            if(restaurant.getBribeliaChoice()) {
                restaurantViewHolder.bribeliaChoiceView.setVisibility(View.VISIBLE);
            } else {
                restaurantViewHolder.bribeliaChoiceView.setVisibility(View.INVISIBLE);
            }

            // The colour is reset to the default on every bind because rows are recycled.
            // Otherwise a promoted card's colour would carry over to the next restaurant shown in
            // that row.
            int color = ContextCompat.getColor(context, R.color.restaurant_item_background);

            // Promotion wins over the new marker: a promoted restaurant that is also new shows
            // only the promo label.
            if (restaurant.isPromoted()) {
                color = ContextCompat.getColor(context, R.color.restaurant_promoted);
                showLabel(context, restaurantViewHolder.promotionView, R.string.promo);
            } else if (newRestaurantIds != null && newRestaurantIds.contains(restaurant.getId())) {
                showLabel(context, restaurantViewHolder.promotionView, R.string.new_restaurant);
            } else {
                restaurantViewHolder.promotionView.setVisibility(View.GONE);
            }

            // Either source is enough: the adapter's favourite id set or the restaurant's own
            // flag.
            boolean isFavourite = (favouriteIds != null && favouriteIds.contains(restaurant.getId()))
                    || restaurant.isFavourite();
            if (isFavourite) {
                restaurantViewHolder.favouriteView.setVisibility(View.VISIBLE);
            } else {
                restaurantViewHolder.favouriteView.setVisibility(View.GONE);
            }

            restaurantViewHolder.cardView.setCardBackgroundColor(color);

            // The loyalty marker also uses INVISIBLE, so it keeps its space when absent.
            if (restaurant.isBonus()){
                restaurantViewHolder.loyaltyView.setVisibility(View.VISIBLE);
            } else {
                restaurantViewHolder.loyaltyView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Prefers the bribelia choice verdict and falls back to the plain verdict when it is empty.
     */
    private String getVerdictText(Restaurant restaurant) {
        return TextUtils.isEmpty(restaurant.getBribeliaChoiceVerdict())
                ? restaurant.getVerdict()
                : restaurant.getBribeliaChoiceVerdict();
    }

    private void showLabel(Context context, TextView promotionView, int labelResourceId) {
        String text = context.getResources().getString(labelResourceId);

        promotionView.setText(text);
        promotionView.setVisibility(View.VISIBLE);
    }

    public void setNewRestaurantIds(Set<Integer> newRestaurantIds) {
        this.newRestaurantIds = newRestaurantIds;
    }

    /**
     * This also empties the set given to setNewRestaurantIds, since that set is held by reference.
     */
    public void clear() {
        restaurants.clear();
        newRestaurantIds.clear();
    }

    public void addRestaurants(List<? extends NearbyRecyclerViewType> restaurants) {
        // When the list is empty the batch is taken whole, so duplicates inside the first batch
        // are kept. Later batches skip items the list already contains by equals, with one linear
        // scan per incoming item.
        if (this.restaurants.size() == 0) {
            this.restaurants.addAll(restaurants);
        } else {
            for (NearbyRecyclerViewType restaurant : restaurants) {
                if (!this.restaurants.contains(restaurant)) {
                    this.restaurants.add(restaurant);
                }
            }
        }
    }

    public void setRestaurants(List<? extends NearbyRecyclerViewType> restaurants) {
        // Copies the given list, so later changes to it do not alter the adapter. A null list
        // becomes an empty one.
        if(restaurants == null) {
            this.restaurants = new ArrayList<>();
        } else {
            this.restaurants = new ArrayList<>(restaurants);
        }
    }

    void setFavouriteIds(Set<Integer> favouriteIds) {
        this.favouriteIds = favouriteIds;
    }

    public List<Restaurant> getRestaurants() {
        List<Restaurant> result = new ArrayList<>();
        // Each item is cast to Restaurant, so the list must hold only Restaurant items when this
        // is called.
        for (int i = 0; i < restaurants.size(); i++) {
            result.add((Restaurant) restaurants.get(i));
        }
        return result;
    }

    public interface OnRestaurantClickListener {
        void onRestaurantClick(Restaurant restaurant);
    }
}
