/*
 * Callback receiving the message whose row action was chosen.
 */
package ru.bribelia.restaurants.screen.review;

import ru.bribelia.restaurants.domain.review.Message;

public interface MessageActionListener {
    void onMessageAction(Message message);
}
