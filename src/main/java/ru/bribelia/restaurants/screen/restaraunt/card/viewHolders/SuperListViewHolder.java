/*
 * Holds one row of a list whose badge, image, title and promo block are bound by
 * ButterKnife.inject, and reports taps on the whole row as a position. The adapter must call
 * setPosition on each bind, since onClick forwards only the stored index.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.widget.BadgeView;

public class SuperListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @InjectView(R.id.badge)
    public BadgeView badgeView;

    @InjectView(R.id.super_list_image)
    public ImageView imageView;

    @InjectView(R.id.title)
    public TextView title;

    @InjectView(R.id.promo_block)
    public ViewGroup promoBlock;

    private ru.bribelia.restaurants.screen.restaraunt.card.callback.PositionListener listener;

    /**
     * Starts at 0, so a row that was never given a position reports position 0 when tapped.
     */
    private int position;

    public SuperListViewHolder(View itemView, ru.bribelia.restaurants.screen.restaraunt.card.callback.PositionListener listener) {
        super(itemView);

        ButterKnife.inject(this, itemView);

        this.listener = listener;

        itemView.setOnClickListener(this);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A negative position, such as -1, suppresses the callback, and so does a null listener.
        if (listener != null && position >= 0) {
            listener.onPositionClick(position);
        }
    }
}
