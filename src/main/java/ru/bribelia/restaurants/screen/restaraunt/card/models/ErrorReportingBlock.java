/*
 * Data-free card block that only sets type code 9.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.models;

public class ErrorReportingBlock extends CardBlock {
    public ErrorReportingBlock() {
        super();
        setBlockType(9);
    }
}
