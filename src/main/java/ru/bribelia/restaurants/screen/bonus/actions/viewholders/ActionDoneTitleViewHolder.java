/*
 * Inflates a fixed header row with no bound data. setVisible switches it between shown and GONE,
 * and GONE also frees the space the row takes in the layout.
 */
package ru.bribelia.restaurants.screen.bonus.actions.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.bribelia.restaurants.R;

public class ActionDoneTitleViewHolder extends RecyclerView.ViewHolder {

    public ActionDoneTitleViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bonus_action_done_title, parent, false));
    }

    public void setVisible(boolean visible) {
        itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
