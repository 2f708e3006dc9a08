/*
 * Combines two child adapters into one RecyclerView list, with super-list rows first and
 * restaurant rows after them. Each callback checks the position against the super-list count and
 * forwards the call to the matching child. Restaurant positions are shifted down by that count
 * before they are forwarded. Both children are built in the constructor, so listeners and data go
 * straight to them.
 */
package ru.bribelia.restaurants.screen.search;

import android.content.Context;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.superlist.SuperListItem;
import ru.bribelia.restaurants.screen.restaraunt.list.HeaderFooterRestaurantAdapter;
import ru.bribelia.restaurants.screen.restaraunt.list.RestaurantAdapter;
import ru.bribelia.restaurants.screen.superlist.SuperListReAdapter;

public class SearchAdapter extends RecyclerView.Adapter {

    private Context context;
    private final Location location;
    private HeaderFooterRestaurantAdapter restaurantListAdapter;
    private SuperListReAdapter superListAdapter;

    public SearchAdapter(Context context, Location location) {
        this.context = context;
        this.location = location;
        createAdapters();
    }

    public void setListeners(SuperListReAdapter.OnItemClickListener superListClickListener,
                             RestaurantAdapter.OnRestaurantClickListener restaurantClickListener) {
        superListAdapter.setOnItemClickListener(superListClickListener);
        restaurantListAdapter.setClickListener(restaurantClickListener);
    }

    /**
     * Replaces both child adapters, so any listeners and data given earlier are lost unless they
     * are set again.
     */
    public void createAdapters() {
        superListAdapter = new SuperListReAdapter(context, true);
        restaurantListAdapter = new HeaderFooterRestaurantAdapter(location);
    }

    public void setData(List<Restaurant> restaurants, List<SuperListItem> superListItems) {
        restaurantListAdapter.setRestaurants(restaurants);
        superListAdapter.setItems(superListItems);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns 100 for super-list positions; any other value is handed to the
        // restaurant adapter unchanged.
        if (viewType == 100) {
            return superListAdapter.onCreateViewHolder(parent, viewType);
        } else {
            return restaurantListAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 100) {
            superListAdapter.onBindViewHolder((SuperListReAdapter.SuperViewHolder) holder, position);
        } else {
            // Restaurant rows start after the super-list rows: with 3 super-list items, list
            // position 4 becomes restaurant position 1.
            restaurantListAdapter.onBindViewHolder(holder, position - superListAdapter.getItemCount());
        }
    }

    @Override
    public int getItemCount() {
        // With 3 super-list items and 5 restaurants the list shows 8 rows; an empty child adds
        // none.
        return superListAdapter.getItemCount() + restaurantListAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // super list items come first, restaurants after them
        return position < superListAdapter.getItemCount() ? 100 : 101;
    }

    public HeaderFooterRestaurantAdapter getRestaurantAdapter() {
        return restaurantListAdapter;
    }

    /**
     * Unlike setData, this adds to each child's existing data instead of replacing it.
     */
    public void appendData(List<Restaurant> restaurants, List<SuperListItem> superListItems) {
        restaurantListAdapter.addRestaurants(restaurants);
        superListAdapter.appendItems(superListItems);
    }

}
