/*
 * Card block holding a title string, returned unchanged by getTitle, under type code 7.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.models;

public class HeaderBlock extends CardBlock {

    String title;

    public String getTitle() {
        return title;
    }

    public HeaderBlock(String title) {
        super();
        this.title = title;
        setBlockType(7);
    }

}
