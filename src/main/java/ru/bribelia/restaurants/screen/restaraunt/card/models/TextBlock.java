/*
 * Card block holding one text string, returned by getText, under type code 4.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.models;

public class TextBlock extends CardBlock {

    String text;

    public TextBlock(String text) {
        super();
        setBlockType(4);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
