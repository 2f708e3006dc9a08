/*
 * Data-free card block that only sets type code 17.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.models;

public class PlaceholderBlock extends CardBlock {

    public PlaceholderBlock() {
        super();
        setBlockType(17);
    }
}
