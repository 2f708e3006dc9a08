/*
 * Lays out restaurants between an optional header view and an optional footer view, and shows an
 * empty-message row for items flagged as such. Adapter positions shift by one when a header is
 * set, so getItemViewType, onBindViewHolder and getItemCount all go through the same header and
 * footer checks to stay in step. The caller supplies the header and footer views, which are
 * wrapped as they are. None of the setters notify the RecyclerView.
 */
package ru.bribelia.restaurants.screen.restaraunt.list;

import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.nearby.NearbyRecyclerViewType;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;

public class HeaderFooterRestaurantAdapter extends RestaurantAdapter {
    private View headerView = null;
    private View footerView = null;

    public HeaderFooterRestaurantAdapter(Location location) {
        super(location);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    // View types: 0 header, 1 restaurant, 2 footer, 3 empty message
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 2:
                viewHolder = new HeaderFooterViewHolder(footerView);
                break;
            case 0:
                viewHolder = new HeaderFooterViewHolder(headerView);
                break;
            case 3:
                View emptyView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.nearby_empty_restaurants, parent, false);
                viewHolder = new EmptyViewHolder(emptyView);
                break;
            case 1:
            // Type 1 and any unknown type fall through to a restaurant card.
            default: {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.restaurant_item_card, parent, false);
                viewHolder = new RestaurantViewHolder(v, restaurantClickListener);
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header, footer and empty rows have fixed content, so only restaurant rows are bound, at
        // the list index shifted back past the header.
        if (!(holder instanceof HeaderFooterViewHolder) && !(holder instanceof EmptyViewHolder)) {
            bindRestaurant((RestaurantViewHolder) holder,
                    (Restaurant) restaurants.get(toRestaurantPosition(position)));
        }
    }

    @Override
    public int getItemViewType(int position) {
        int result = 1;

        // The header is checked first, so when a header is set, position 0 is never looked up in
        // the list.
        if (headerView != null && isHeaderPosition(position)) {
            result = 0;
        } else if (footerView != null && isFooterPosition(position)) {
            result = 2;
        } else {
            NearbyRecyclerViewType viewType = restaurants.get(toRestaurantPosition(position));
            if (viewType != null && viewType.isEmptyMessage()) {
                result = 3;
            }
        }

        return result;
    }

    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    private boolean isFooterPosition(int position) {
        // The footer sits right after the last item. With 3 items and a header it is position 4;
        // without a header it is position 3.
        return position == restaurants.size() + (headerView == null ? 0 : 1);
    }

    private int toRestaurantPosition(int position) {
        // Example: with a header, adapter position 2 maps to list index 1; without one, it stays
        // 2.
        return headerView != null ? position - 1 : position;
    }

    @Override
    public int getItemCount() {
        // Example: 3 items plus a header and a footer gives 5 rows.
        return restaurants.size() + (headerView == null ? 0 : 1) + (footerView == null ? 0 : 1);
    }

    public static class HeaderFooterViewHolder extends RecyclerView.ViewHolder {

        public HeaderFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
