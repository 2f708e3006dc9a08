/*
 * Data-free card block that only sets type code 20.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.models;

public class DividerBlock extends CardBlock {
      public DividerBlock() {
        super();
        setBlockType(20);
    }
}
