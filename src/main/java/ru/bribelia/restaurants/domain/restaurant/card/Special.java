/*
 * Holds an id and text set at construction. The publish time is 0 until it is assigned through the
 * setter.
 */
package ru.bribelia.restaurants.domain.restaurant.card;

public class Special {
    private long mPublishedOn;
    private long mId;
    private String mText;

    public Special(long id, String text) {
        mId = id;
        mText = text;
    }

    public void setPublishedOn(long publishedOn) {
        mPublishedOn = publishedOn;
    }


}
