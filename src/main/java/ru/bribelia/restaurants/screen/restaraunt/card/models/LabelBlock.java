/*
 * Card block with an immutable label string and int count, both returned unchanged, under type
 * code 26.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.models;

public class LabelBlock extends CardBlock{

    private final String label;
    private final int count;


    public LabelBlock(String label, int count) {
        super();
        this.count = count;
        setBlockType(26);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }

}
