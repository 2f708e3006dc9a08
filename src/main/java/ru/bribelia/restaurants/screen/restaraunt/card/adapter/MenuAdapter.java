/*
 * Shows menu titles in a RecyclerView and hands a tapped row's menu URL to an OnMenuClickListener.
 * setMenus stores the list by reference. bindHolder copies the title into the text view and the
 * URL into the holder, where onClick later reads it. getItemCount and bindHolder read menus
 * without a null check, so setMenus must supply a list before the RecyclerView asks for items.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.restaurant.card.Menu;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {

    public interface OnMenuClickListener {
        void onMenuClick(String url);
    }

    private List<Menu> menus;

    /**
     * Optional; taps do nothing while it is null.
     */
    private OnMenuClickListener listener;

    public MenuAdapter() {

    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public void setMenus(List<Menu> items) {
        menus = items;
    }

    public MenuHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.restauran_menu_item, parent, false);
        return new MenuHolder(view);
    }

    public void bindHolder(MenuHolder holder, int position) {
        Menu menu = menus.get(position);
        holder.title.setText(menu.getTitle());
        // The URL lives on the holder because holders are recycled; each bind overwrites it, so a
        // tap reports the menu currently shown in that row.
        holder.url = menu.getUrl();
    }

    public class MenuHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView title;

        private String url;

        public MenuHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            // The whole row is the tap target, not just the title.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onMenuClick(url);
            }
        }

    }

}
