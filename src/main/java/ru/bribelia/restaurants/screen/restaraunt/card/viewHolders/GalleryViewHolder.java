/*
 * Sets up a horizontal image strip inside a row. The constructor finds the nested RecyclerView,
 * builds a GalleryAdapter wired to the supplied click listener, and then gives the strip spacing,
 * a horizontal layout and a touch listener. The adapter is public so that callers can fill it with
 * data. updateVisibility hides the strip when that adapter is empty.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.restaraunt.card.RestaurantCardFragment;
import ru.bribelia.restaurants.screen.restaraunt.card.adapter.GalleryAdapter;
import ru.bribelia.restaurants.widget.scroll.ParentTouchListener;

public class GalleryViewHolder extends RecyclerView.ViewHolder {

    private RecyclerView recyclerView;

    public GalleryAdapter adapter;

    private Context context;

    private GalleryAdapter.OnGalleryItemClickListener adapterListener;

    public GalleryViewHolder(Context context, View itemView, GalleryAdapter.OnGalleryItemClickListener adapterListener) {
        super(itemView);
        this.context = context;
        this.recyclerView = (RecyclerView) itemView.findViewById(R.id.gallery);
        this.adapterListener = adapterListener;


        // createAdapter must run before setupRecycler, because setupRecycler hands this.adapter to
        // setAdapter; in the other order the strip would get a null adapter.
        createAdapter();
        setupRecycler();
    }

    private void setupRecycler() {
        recyclerView.addItemDecoration(new RestaurantCardFragment.SpacingItemDecoration((int) context.getResources().getDimension(R.dimen.gallery_item_divider_width), (int)context.getResources().getDimension(R.dimen.info_item_divider)));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setOnTouchListener(new ParentTouchListener());
        recyclerView.setAdapter(adapter);
    }

    private void createAdapter() {
        this.adapter = new GalleryAdapter();
        this.adapter.setOnItemClickListener(adapterListener);
    }

    public void updateVisibility() {
        // Call this after changing the adapter's data: with zero items the strip is set to GONE,
        // so it takes no space in the row.
        if (adapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
