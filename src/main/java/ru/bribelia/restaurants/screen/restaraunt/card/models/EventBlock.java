/*
 * Card block holding an Event and an int id under type code 16.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.models;

import ru.bribelia.restaurants.domain.restaurant.card.Event;

public class EventBlock extends CardBlock {

    private int eventId;
    private Event event;

    /**
     * The blockId argument is stored as eventId, which getEventId returns.
     */
    public EventBlock(int blockId, Event event) {
        super();
        this.eventId = blockId;
        this.event = event;
        setBlockType(16);
    }

    public int getEventId() {
        return eventId;
    }


    public Event getEvent() {
        return event;
    }

}
