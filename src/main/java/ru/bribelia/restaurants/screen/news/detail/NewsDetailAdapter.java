/*
 * Turns a list of typed detail items into rows. getItemViewType reads each item's type,
 * onCreateViewHolder builds the matching holder for that number, and onBindViewHolder switches on
 * the same type again to cast the holder and feed it the item. setItems is the only way the rows
 * change; it also stores the location that restaurant rows receive. Clicks on restaurant rows go
 * to the listener given at construction.
 */
package ru.bribelia.restaurants.screen.news.detail;

import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.screen.news.detail.holder.ButtonViewHolder;
import ru.bribelia.restaurants.screen.news.detail.holder.ImageViewHolder;
import ru.bribelia.restaurants.screen.news.detail.holder.NewsTitleViewHolder;
import ru.bribelia.restaurants.screen.news.detail.holder.TextViewHolder;
import ru.bribelia.restaurants.screen.news.detail.items.NewsDetailItem;
import ru.bribelia.restaurants.screen.news.detail.items.RestaurantItem;
import ru.bribelia.restaurants.screen.restaraunt.card.viewHolders.HeaderViewHolder;
import ru.bribelia.restaurants.screen.restaraunt.card.viewHolders.RestaurantViewHolder;

/**
 * Shows a loaded news item as a list of typed rows. The view types 0 to 5 here must match the
 * values returned by NewsDetailItem.getViewType, in both onCreateViewHolder and onBindViewHolder.
 */
public class NewsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter; setItems copies into it, so changing the caller's list afterwards does
     * not change the rows.
     */
    private final List<NewsDetailItem> items = new ArrayList<>();
    private final OnRestaurantClickListener listener;
    /**
     * Last location passed to setItems; handed to every restaurant row bind and replaced together
     * with the items.
     */
    Location location;

    public NewsDetailAdapter(OnRestaurantClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // viewType comes from getItemViewType, so the type of the item at that position picks the
        // holder class.
        switch (viewType) {
            case 0:
                holder = new HeaderViewHolder(parent);
                break;
            case 1:
                holder = new RestaurantViewHolder(parent, null);
                break;
            case 2:
                holder = new TextViewHolder(parent);
                break;
            case 3:
                holder = new ImageViewHolder(parent);
                break;
            case 4:
                holder = new NewsTitleViewHolder(parent);
                break;
            case 5:
                holder = new ButtonViewHolder(parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (items.get(position).getViewType()) {
            case 0:
                ((HeaderViewHolder) holder).bindNewsBlock(items.get(position));
                break;
            case 1:
                // An item whose type is 1 must be a RestaurantItem because it is cast here; a row
                // of another class that reports 1 throws ClassCastException.
                final RestaurantItem restaurantItem = (RestaurantItem) items.get(position);
                RestaurantViewHolder restaurantViewHolder = (RestaurantViewHolder) holder;
                restaurantViewHolder.bind(restaurantItem.getRestaurant(), this.location);
                // The listener is set on every bind, so a recycled holder drops the handler for
                // its previous restaurant and reports the restaurant bound now.
                restaurantViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null listener passed to the constructor makes restaurant rows ignore
                        // clicks.
                        if (listener != null) {
                            listener.onRestaurantClick(restaurantItem.getRestaurant());
                        }
                    }
                });
                break;
            case 2:
                ((TextViewHolder) holder).bind(items.get(position));
                break;
            case 3:
                ((ImageViewHolder) holder).bind(items.get(position));
                break;
            case 4:
                ((NewsTitleViewHolder) holder).bind(items.get(position));
                break;
            case 5:
                ((ButtonViewHolder) holder).bind(items.get(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    public void setItems(List<NewsDetailItem> items, Location location) {
        this.location = location;
        // Clearing before adding replaces the rows rather than appending, and an empty list leaves
        // no rows. notifyDataSetChanged then rebinds every visible row, which also refreshes
        // restaurant rows with the new location.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Package-private callback; the detail fragment implements it to open the tapped restaurant
     * through the presenter.
     */
    interface OnRestaurantClickListener {
        void onRestaurantClick(Restaurant restaurant);
    }
}
