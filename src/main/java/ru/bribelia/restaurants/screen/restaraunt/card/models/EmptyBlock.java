/*
 * Data-free card block that only sets type code 27.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.models;

public class EmptyBlock extends CardBlock {
     public EmptyBlock() {
        super();
        setBlockType(27);
    }
}
