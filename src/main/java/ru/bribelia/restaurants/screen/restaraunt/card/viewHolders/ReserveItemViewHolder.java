/*
 * Holds the header, subheader and status icon of one item row, bound by ButterKnife in the
 * constructor; rootView is the same object as itemView and is kept as a public field.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.bribelia.restaurants.R;

public class ReserveItemViewHolder extends RecyclerView.ViewHolder {


    public View rootView;
    @InjectView(R.id.header)
    public TextView title;
    @InjectView(R.id.subheader)
    public TextView subtitle;
    @InjectView(R.id.reservaton_status_icon)
    public ImageView check;

    public ReserveItemViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        ButterKnife.inject(this, itemView);
    }
}
