/*
 * Renders ServiceItem entries as icon-and-title cells. The constructor fixes the layout as
 * horizontal or vertical once. bindHolder tints the icon and chooses the title from each item's
 * selected flag, using a colour pair that also depends on the orientation. A tap on any icon
 * passes the entire items list, not the tapped item, to the ServiceItemsListener. getItemCount
 * reads items directly, so setItems must be called before the list is displayed.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ru.bribelia.restaurants.R;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServiceHolder> {

    /**
     * Chosen once in the constructor; it picks both the item layout and the active/inactive colour
     * pair.
     */
    private boolean horizontal;

    public ServiceAdapter(boolean horizontal) {
        this.horizontal = horizontal;
    }

    @Override
    public ServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ServiceHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Optional; icon taps are ignored while it is null.
     */
    private ServiceItemsListener listener;

    public void setListener(ServiceItemsListener listener) {
        this.listener = listener;
    }

    private List<ServiceItem> items;

    public void setItems(List<ServiceItem> items) {
        // Held by reference, so changes to an item's selected flag appear only after that position
        // is bound again.
        this.items = items;
    }

    public ServiceHolder createHolder(ViewGroup parent, int viewType) {
        int layout = horizontal ?
                R.layout.service_item_horisontal :
                R.layout.service_item_vertical;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
        return new ServiceHolder(view);
    }

    public void bindHolder(ServiceHolder holder, int position) {
        ServiceItem item = items.get(position);
        // The drawable and colours are resolved from the view's own context.
        Context ctx = holder.icon.getContext();
        Drawable icon = ContextCompat.getDrawable(ctx, item.getIconRes());
        holder.icon.setImageDrawable(icon);
        assert icon != null;
        String title;
        int color;
        // Example: a selected item in a vertical adapter gets the menu_item_active colour and its
        // activeTitle; an unselected one gets menu_item_inactive and inactiveTitle.
        if (item.isSelected()) {
            color = getActiveColor(ctx);
            title = item.getActiveTitle();
        } else {
            color = getInactiveColor(ctx);
            title = item.getInactiveTitle();
        }
        // The colour filter tints the whole icon drawable with the chosen colour.
        holder.icon.setColorFilter(color);
        holder.title.setText(title);
    }

    private int getActiveColor(Context ctx) {
        return horizontal ?
                ContextCompat.getColor(ctx, R.color.black) :
                ContextCompat.getColor(ctx, R.color.menu_item_active);
    }

    private int getInactiveColor(Context ctx) {
        return horizontal ?
                ContextCompat.getColor(ctx, R.color.more_gray) :
                ContextCompat.getColor(ctx, R.color.menu_item_inactive);
    }

    public class ServiceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView icon;

        private TextView title;

        public ServiceHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
            // Only the icon is clickable, not the title or the rest of the cell.
            icon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The listener receives the full list, so it must find any changed item itself.
                listener.onServicesClick(items);
            }
        }

    }

}
