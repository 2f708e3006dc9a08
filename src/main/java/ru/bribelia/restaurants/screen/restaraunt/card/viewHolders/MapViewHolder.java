/*
 * Makes the map picture in a row clickable and forwards each tap on that image, but not on the
 * rest of the row, to an optional ActionListener.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fmsirvent.ParallaxEverywhere.PEWImageView;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.ActionListener;

public class MapViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public PEWImageView mapImage;

    private ActionListener listener;

    public MapViewHolder(View itemView, ActionListener listener) {
        super(itemView);
        this.mapImage = (PEWImageView) itemView.findViewById(R.id.map_image);
        this.listener = listener;

        mapImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null listener is allowed; the tap is then ignored.
        if (listener != null) {
            listener.onAction();
        }
    }
}
