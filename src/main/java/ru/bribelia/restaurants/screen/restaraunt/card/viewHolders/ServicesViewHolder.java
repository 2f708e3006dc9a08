/*
 * Shows the card's services as a horizontal strip inside a row. The constructor finds the nested
 * services RecyclerView, and setupRecycler gives it a horizontal layout, a new ServiceAdapter
 * built with true, equal spacing from info_item_offset and a ParentTouchListener. Callers fill the
 * public adapter, and service item events reach the ServiceItemsListener passed in.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.restaraunt.card.RestaurantCardFragment;
import ru.bribelia.restaurants.screen.restaraunt.card.adapter.ServiceAdapter;
import ru.bribelia.restaurants.screen.restaraunt.card.adapter.ServiceItemsListener;
import ru.bribelia.restaurants.widget.scroll.ParentTouchListener;

public class ServicesViewHolder extends RecyclerView.ViewHolder {

    private RecyclerView recyclerView;

    public ServiceAdapter adapter;

    private ServiceItemsListener listener;

    private Context context;

    public ServicesViewHolder(Context context, View itemView, ServiceItemsListener listener) {
        super(itemView);
        this.context = context;
        this.recyclerView = (RecyclerView) itemView.findViewById(R.id.services);
        this.listener = listener;

        setupRecycler();
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        this.adapter = new ServiceAdapter(true);
        recyclerView.addItemDecoration(new RestaurantCardFragment.SpacingItemDecoration((int) context.getResources().getDimension(R.dimen.info_item_offset),
                (int) context.getResources().getDimension(R.dimen.info_item_offset)));
        recyclerView.setAdapter(adapter);
        // The listener is attached after setAdapter. It is the one the constructor stored, which
        // must be set before setupRecycler runs.
        adapter.setListener(listener);
        recyclerView.setOnTouchListener(new ParentTouchListener());
    }


}
