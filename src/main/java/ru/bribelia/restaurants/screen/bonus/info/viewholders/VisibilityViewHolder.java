package ru.bribelia.restaurants.screen.bonus.info.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import ru.bribelia.restaurants.R;

/**
 * Title row above the bonus history. VisibilityBlock shows or hides it.
 */
public class VisibilityViewHolder extends RecyclerView.ViewHolder {

    public VisibilityViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.bonus_history_title, parent, false));
    }
}
