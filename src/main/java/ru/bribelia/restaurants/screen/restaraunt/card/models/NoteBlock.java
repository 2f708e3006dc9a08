/*
 * Card block carrying a description string, returned unchanged by getDescription, under type code
 * 10.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.models;

public class NoteBlock extends CardBlock {

    private String description;

    public NoteBlock(String description) {
        super();
        setBlockType(10);
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

}
