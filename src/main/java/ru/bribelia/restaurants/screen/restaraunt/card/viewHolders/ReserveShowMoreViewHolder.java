/*
 * Wraps one button bound from the item layout; setClickListener attaches the caller's listener to
 * that button rather than to the whole item view, so only taps on the button reach it.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.bribelia.restaurants.R;

public class ReserveShowMoreViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.btn_all_reserves)
    Button text;

    public ReserveShowMoreViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        text.setOnClickListener(clickListener);
    }
}
