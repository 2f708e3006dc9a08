package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.IndexListener;

/**
 * Event row of the card. A click reports the event's index in the restaurant's event list, which
 * the adapter sets through setEventId on every bind.
 */
public class EventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView title;
    public TextView description;
    public TextView eventType;
    public TextView date;

    private final IndexListener listener;
    private int eventId;

    public EventViewHolder(View itemView, IndexListener listener) {
        super(itemView);
        this.listener = listener;
        title = (TextView) itemView.findViewById(R.id.event_title);
        description = (TextView) itemView.findViewById(R.id.event_description);
        eventType = (TextView) itemView.findViewById(R.id.event_type);
        date = (TextView) itemView.findViewById(R.id.event_date);
        itemView.setOnClickListener(this);
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    /**
     * Nothing happens when no listener was given to the adapter.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onIndexClick(eventId);
        }
    }
}
