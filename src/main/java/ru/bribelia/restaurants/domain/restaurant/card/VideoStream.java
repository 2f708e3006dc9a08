/*
 * Immutable wrapper for a single string body fixed at construction.
 */
package ru.bribelia.restaurants.domain.restaurant.card;

public class VideoStream {
    private final String body;

    public VideoStream(String body){
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
