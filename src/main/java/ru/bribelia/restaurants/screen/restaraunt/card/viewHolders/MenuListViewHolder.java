/*
 * Turns a row into a horizontally scrolling list of menus. The constructor finds the nested
 * RecyclerView, and setupRecycler gives it a horizontal layout, a new MenuAdapter, equal spacing
 * and a touch listener. Callers fill the public adapter, and menu taps reach the listener passed
 * to the constructor.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.restaraunt.card.RestaurantCardFragment;
import ru.bribelia.restaurants.screen.restaraunt.card.adapter.MenuAdapter;
import ru.bribelia.restaurants.widget.scroll.ParentTouchListener;

public class MenuListViewHolder extends RecyclerView.ViewHolder {

    private RecyclerView recyclerView;

    public MenuAdapter adapter;

    private MenuAdapter.OnMenuClickListener listener;

    private Context context;

    public MenuListViewHolder(Context context, View itemView, MenuAdapter.OnMenuClickListener listener) {
        super(itemView);
        this.context = context;
        this.recyclerView = (RecyclerView) itemView.findViewById(R.id.menus);
        this.listener = listener;

        setupRecycler();
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        this.adapter = new MenuAdapter();
        // Both spacing arguments use the same info_item_offset dimension; getDimension returns a
        // float, and the casts truncate it to whole pixels.
        recyclerView.addItemDecoration(new RestaurantCardFragment.SpacingItemDecoration((int) context.getResources().getDimension(R.dimen.info_item_offset),
                (int) context.getResources().getDimension(R.dimen.info_item_offset)));
        recyclerView.setAdapter(adapter);
        adapter.setOnMenuClickListener(listener);
        recyclerView.setOnTouchListener(new ParentTouchListener());
    }
}
