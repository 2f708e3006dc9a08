/*
 * Card block summarising a restaurant under type code 0, the same value a CardBlock has before
 * setBlockType. Everything is fixed at construction except toggleState, which the two switch
 * methods move between -1, 0 and 1.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.models;

import ru.bribelia.restaurants.domain.restaurant.card.WorkingInformation;

public class RestaurantInfoBlock extends CardBlock {

    private final double rating;

    private final String name;
    private final String address;
    private final WorkingInformation workingInformation;
    private final String phone;
    private final boolean available;
    /**
     * Not final, because the switch methods change it after construction; the constructor accepts
     * any int.
     */
    private       int toggleState;
    private final boolean featured;
    private final boolean promoted;

    public RestaurantInfoBlock(double rating, String name, String address, WorkingInformation workingInformation, String phone, boolean available, int toggleState, boolean featured, boolean promoted) {
        this.toggleState = toggleState;
        this.rating = rating;
        this.name = name;
        this.address = address;
        this.workingInformation = workingInformation;
        this.phone = phone;
        this.available = available;
        this.featured = featured;
        this.promoted = promoted;

        setBlockType(0);
    }

    public boolean isPromoted() {
        return promoted;
    }

    public double getRating() {
        return rating;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public WorkingInformation getWorkingInformation() {
        return workingInformation;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isAvailable() {
        return available;
    }

    public int getToggleState() {
        return toggleState;
    }

    /**
     * Toggles between -1 and 0: -1 becomes 0, and any other value becomes -1, so from 1 it jumps
     * straight to -1.
     */
    public void switchStateNegative() {
        if(toggleState == -1){
            toggleState = 0;
        } else {
            toggleState = -1;
        }
    }

    /**
     * Mirror of switchStateNegative for 1: 1 becomes 0, and anything else becomes 1, e.g. -1 goes
     * to 1.
     */
    public void switchStatePositive() {
        if(toggleState == 1){
            toggleState = 0;
        } else {
            toggleState = 1;
        }
    }

    public boolean isFeatured() {
        return featured;
    }

}
