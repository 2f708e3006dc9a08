/*
 * RecyclerView adapter for super list items. Each row shows the item's title, an optional icon
 * badge with a count of added restaurants, a promo block and a header image. The added-restaurants
 * map persists across calls and grows through updateAddedRestaurants. applyAddedRestaurants copies
 * the matching set onto each item by id; it runs when the map changes and on every append, while
 * setItems only replaces the list. Each SuperViewHolder reads its item from the view tag and
 * passes clicks to the OnItemClickListener.
 */
package ru.bribelia.restaurants.screen.superlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.bribelia.restaurants.ImageLoaderHelper;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.superlist.SuperListItem;
import ru.bribelia.restaurants.widget.BadgeView;

public class SuperListReAdapter extends RecyclerView.Adapter<SuperListReAdapter.SuperViewHolder> {

    /**
     * Grows across updates: putAll replaces the set for a repeated id but never removes ids, so
     * entries from earlier pages remain.
     */
    private final Map<Integer, Set<Integer>> addedRestaurants = new HashMap<>();
    private LayoutInflater inflater;
    private List<SuperListItem> items;
    private SuperListReAdapter.OnItemClickListener listener;
    /**
     * Selects card_super_list over simple_super_list in onCreateViewHolder. It is assigned after
     * the delegating constructor runs, so only the boolean constructor turns it on.
     */
    private boolean cardLayout = false;

    public SuperListReAdapter(Context context) {
        this(context, new ArrayList<SuperListItem>());
    }

    public SuperListReAdapter(Context context, boolean cardLayout) {
        this(context, new ArrayList<SuperListItem>());
        this.cardLayout = cardLayout;
    }

    public SuperListReAdapter(Context context, List<SuperListItem> items) {
        // The context is used only to get the inflater and is not kept.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    public void setOnItemClickListener(SuperListReAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void updateAddedRestaurants(Map<Integer, Set<Integer>> newAddedRestaurants) {
        addedRestaurants.putAll(newAddedRestaurants);
        applyAddedRestaurants();
    }

    /**
     * Example: with the map {5: {1, 2}}, an item with id 5 receives {1, 2} through
     * addAddedRestaurants, while an item with id 7 is given an empty set.
     */
    private void applyAddedRestaurants() {
        HashSet<Integer> def = new HashSet<>();
        for (SuperListItem item : items) {
            if (addedRestaurants.containsKey(item.getId())) {
                item.addAddedRestaurants(addedRestaurants.get(item.getId()));
            } else {
                item.setAddedRestaurants(def);
            }
        }
    }

    public void setItems(List<SuperListItem> value) {
        // Copies value, so later appends leave the caller's list untouched. Added restaurants are
        // not applied here, so a caller must follow with updateAddedRestaurants, as
        // showGroupedItems does.
        items = new ArrayList<>(value);
    }

    public void appendItems(List<SuperListItem> value) {
        // Appends to the list the adapter holds: its own copy after setItems, or the list given to
        // the constructor before that.
        items.addAll(value);
        applyAddedRestaurants();
    }

    @Override
    public SuperListReAdapter.SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperListReAdapter.SuperViewHolder(inflater.inflate(cardLayout ? R.layout.card_super_list : R.layout.simple_super_list, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(SuperListReAdapter.SuperViewHolder holder, int position) {
        SuperListItem item = items.get(position);
        // The tag carries the bound item to SuperViewHolder.onClick, so a recycled view reports
        // the item it last displayed.
        holder.itemView.setTag(item);
        holder.title.setText(item.getTitle());

        if(TextUtils.isEmpty(item.getIcon())){
            holder.badge.setVisibility(View.GONE);
        }else{
            holder.badge.setVisibility(View.VISIBLE);
            ImageLoaderHelper.display(holder.badge.getIconView(),item.getIcon());
        }

        // A null set counts as 0. For example, a set of three ids shows the counter with 3, while
        // an empty set hides the counter.
        Set<Integer> addedRestaurants = item.getAddedRestaurants();
        int count = 0;
        if (addedRestaurants != null) {
            addedRestaurants.size();
            count = addedRestaurants.size();
        }
        if(count > 0) {
            holder.badge.setCounterVisible(View.VISIBLE);
            holder.badge.setCounter(count);
        } else {
            holder.badge.setCounterVisible(View.GONE);
        }
        holder.promoBlock.setVisibility(item.isSoldPositions() ? View.VISIBLE : View.GONE);
        ImageLoaderHelper.displayOrPlaceholder(holder.header, item.getImage(), R.drawable.gr_superlist);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the views bound by its Butter Knife injector and acts as the click handler for the
     * whole item view.
     */
    public static class SuperViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @InjectView(R.id.super_list_image)
        ImageView header;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.badge)
        BadgeView badge;
        @InjectView(R.id.promo_block)
        ViewGroup promoBlock;
        private SuperListReAdapter.OnItemClickListener listener;

        public SuperViewHolder(View itemView, SuperListReAdapter.OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is captured when the holder is created. Clicks are ignored if none was
            // set by then, and setOnItemClickListener affects only holders created afterwards.
            if(listener != null) {
                listener.onItemClick((SuperListItem)itemView.getTag());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(SuperListItem item);
    }
}
