/*
 * Binds a list of restaurants to recycled card rows for a ListView-style widget. The constructor
 * takes the row layout, the user location for distance text, and the layout inflater, and starts
 * with empty collections so counts work before any data is set. getView inflates a row once,
 * caches its child views in a ViewHolder tag, and rebinds every field on each call. It resets
 * background and promo label each time, so recycled rows carry nothing over. Whether the image is
 * a rounded view depends on the layout, and both inflation and binding check it the same way.
 */
package ru.bribelia.restaurants.screen.restaraunt.history;

import android.content.Context;
import android.location.Location;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.bribelia.restaurants.ImageLoaderHelper;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.utils.AnimationHelper;
import ru.bribelia.restaurants.utils.LocationUtils;
import ru.bribelia.restaurants.widget.LinearView;
import ru.bribelia.restaurants.widget.RatingView;

public class RestaurantAdapter extends BaseAdapter {

    private Context context;
    private int layoutResId;

    /**
     * Reference point passed to LocationUtils for each row's distance text.
     */
    private final Location location;

    private List<Restaurant> restaurants;
    /**
     * Rows whose restaurant id is in this set get the new label unless they are promoted.
     */
    private Set<Integer> newRestaurantIds;

    private LayoutInflater inflater;

    public RestaurantAdapter(final Context context, final int layoutResId, final Location location) {
        this.context = context;
        this.location = location;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutResId = layoutResId;
        // Both collections are non-null from here on, so getCount returns 0 before data arrives.
        resetLists();
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    private void resetLists() {
        restaurants = new ArrayList<>();
        newRestaurantIds = new HashSet<>();
    }

    public List<Restaurant> getRestaurants() {
        return restaurants;
    }

    public void setRestaurants(final List<Restaurant> restaurants) {
        // The adapter keeps its own list, so later changes to the caller's list do not change the
        // rows. The Restaurant objects themselves are still shared.
        this.restaurants = new ArrayList<>();
        this.restaurants.addAll(restaurants);
    }

    private boolean hasRoundedImage(final View itemView) {
        // Decided by the runtime class of the image view in the inflated layout, so layoutResId
        // alone picks which holder image field gets filled.
        return itemView.findViewById(R.id.restaurant_img) instanceof SelectableRoundedImageView;
    }

    @Override
    public int getCount() {
        return restaurants.size();
    }

    @Override
    public Object getItem(int position) {
        return restaurants.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, not restaurant ids, so they change whenever the list order
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewHolder viewHolder;
        // A recycled view whose tag is not a ViewHolder is not reused, and a fresh row is inflated
        // instead.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = inflater.inflate(layoutResId, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.cardView = (CardView) convertView.findViewById(R.id.card_view);
            // Exactly one of image and roundedImage is set per holder, matching the layout's image
            // view type.
            if (hasRoundedImage(convertView)) {
                viewHolder.roundedImage = (SelectableRoundedImageView) convertView.findViewById(R.id.restaurant_img);
            } else {
                viewHolder.image = (ImageView) convertView.findViewById(R.id.restaurant_img);
            }

            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            viewHolder.descriptionView = (TextView) convertView.findViewById(R.id.description);
            viewHolder.distanceView = (TextView) convertView.findViewById(R.id.distance);
            viewHolder.undergroundView = (TextView) convertView.findViewById(R.id.underground);
            viewHolder.ratingView = (RatingView) convertView.findViewById(R.id.estimate);
            viewHolder.priceView = (LinearView) convertView.findViewById(R.id.rub);
            viewHolder.choiceBadge = (ImageView) convertView.findViewById(R.id.bribelia_choice);
            viewHolder.promotionView = (TextView) convertView.findViewById(R.id.promotion);
            viewHolder.workingInfoView = (TextView) convertView.findViewById(R.id.is_working);
            viewHolder.bonusBadge = convertView.findViewById(R.id.loyalty);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Restaurant item = restaurants.get(position);

        viewHolder.titleView.setText(item.getTitle());
        viewHolder.descriptionView.setText(item.getVerdict());
        viewHolder.distanceView.setText(LocationUtils.distanceToText(
                item.getLocation().getLatitude(),
                item.getLocation().getLongitude(), location));
        viewHolder.undergroundView.setText(item.getSubway());
        viewHolder.ratingView.setRaiting(item.getRating());
        viewHolder.priceView.setEnableCount(item.getPrice());
        // The price widget's count comes from getPrice, but whether it shows depends only on the
        // price string being non-empty.
        viewHolder.priceView.setVisibility(
                TextUtils.isEmpty(item.getPriceString()) ? View.GONE : View.VISIBLE);
        viewHolder.descriptionView.setVisibility(
                TextUtils.isEmpty(item.getVerdict()) ? View.GONE : View.VISIBLE);
        // INVISIBLE rather than GONE keeps the badge's space, so row layout does not shift between
        // restaurants.
        viewHolder.choiceBadge.setVisibility(item.getBribeliaChoice() ? View.VISIBLE
                : View.INVISIBLE);
        viewHolder.bonusBadge.setVisibility(item.isBonus() ? View.VISIBLE : View.INVISIBLE);
        // The same check used at inflation picks the holder field that is non-null for this row.
        if (hasRoundedImage(convertView)) {
            ImageLoaderHelper.displayWithFallback(
                    viewHolder.roundedImage, item.getImage(), R.drawable.rest_placeholder);
        } else {
            ImageLoaderHelper.displayWithFallback(
                    viewHolder.image, item.getImage(), R.drawable.rest_placeholder);
        }

        viewHolder.workingInfoView.setText(item.getWorkingInformation().getWorkingHours());

        // The default color is applied on every bind, so a recycled row that was promoted does not
        // keep its highlight.
        int backgroundColor = AnimationHelper.getColorCompat(context, R.color.restaurant_item_background);
        // Promotion wins over the new label: a promoted restaurant that is also new shows only the
        // promo text and promoted color.
        if (item.isPromoted()) {
            backgroundColor = AnimationHelper.getColorCompat(context, R.color.restaurant_promoted);
            setPromoText(viewHolder.promotionView, R.string.promo);
        } else if (newRestaurantIds != null && newRestaurantIds.contains(item.getId())) {
            setPromoText(viewHolder.promotionView, R.string.new_restaurant);
        } else {
            // Hiding the label here clears any text left from the row's previous use.
            viewHolder.promotionView.setVisibility(View.GONE);
        }
        viewHolder.cardView.setCardBackgroundColor(backgroundColor);

        return convertView;
    }

    private void setPromoText(final TextView promoView, final int resId) {
        promoView.setText(context.getResources().getString(resId));
        promoView.setVisibility(View.VISIBLE);
    }

    /**
     * Caches a row's child views in its tag so findViewById runs only when the row is inflated.
     */
    static class ViewHolder {
        CardView cardView;
        ImageView image;
        SelectableRoundedImageView roundedImage;
        ImageView choiceBadge;
        TextView titleView;
        TextView descriptionView;
        TextView distanceView;
        TextView undergroundView;
        RatingView ratingView;
        LinearView priceView;
        TextView promotionView;
        TextView workingInfoView;
        View bonusBadge;
    }

}
