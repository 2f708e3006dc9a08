/*
 * Data-free card block that only sets type code 22.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.models;

public class ProgressBlock extends CardBlock {
     public ProgressBlock() {
        super();
        setBlockType(22);
    }
}
