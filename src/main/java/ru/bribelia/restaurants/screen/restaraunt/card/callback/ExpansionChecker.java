/*
 * Two boolean queries, canLike and canDislike, answered by the implementer.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.callback;

public interface ExpansionChecker {

    boolean canLike();

    boolean canDislike();

}
