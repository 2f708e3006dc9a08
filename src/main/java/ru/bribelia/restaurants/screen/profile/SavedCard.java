/*
 * Holds the id and display name of one stored payment card. It keeps Object equality, so screen
 * rows are matched by the same instance.
 */
package ru.bribelia.restaurants.screen.profile;

public class SavedCard
{
    private final String cardId;
    private final String cardName;

    public SavedCard(String cardId, String cardName)
    {
        this.cardId = cardId;
        this.cardName = cardName;
    }

    public String getCardId()
    {
        return cardId;
    }

    public String getCardName()
    {
        return cardName;
    }
}
