/*
 * Holds a supplied row view for RecyclerView and adds no state, binding or listeners of its own.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PlaceholderViewHolder  extends RecyclerView.ViewHolder {

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
