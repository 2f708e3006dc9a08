/*
 * Card block carrying one immutable boolean, read through isEnabled, under type code 5.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.models;

public class FlagBlock extends CardBlock {

    private final boolean enabled;

    public FlagBlock(boolean enabled) {
        super();
        this.enabled = enabled;
        setBlockType(5);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
