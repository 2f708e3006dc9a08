/*
 * Data-free card block that only sets type code 19.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.models;

public class FooterBlock extends CardBlock {

    public FooterBlock() {
        super();
        setBlockType(19);
    }

}
