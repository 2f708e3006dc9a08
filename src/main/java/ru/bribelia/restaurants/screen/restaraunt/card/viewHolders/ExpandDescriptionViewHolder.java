/*
 * Gives adapters typed access to a row whose root view is itself an ExpandDescriptionView, through
 * the public expandView field.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import ru.bribelia.restaurants.widget.ExpandDescriptionView;

public class ExpandDescriptionViewHolder extends RecyclerView.ViewHolder {

    public ExpandDescriptionView expandView;

    public ExpandDescriptionViewHolder(View itemView) {
        super(itemView);
        // The cast throws ClassCastException if the root view is any other type.
        this.expandView = (ExpandDescriptionView) itemView;
    }
}
