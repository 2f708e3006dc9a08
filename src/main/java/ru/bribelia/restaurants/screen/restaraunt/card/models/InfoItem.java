/*
 * Holds the values that a restaurant card shows in its info block: site, metro, address, cuisine,
 * hours and phone. These and the location flag are fixed when the item is built. Only the taxi
 * info can be replaced afterwards.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.models;

import ru.bribelia.restaurants.storage.taxi.TaxiInfo;

/**
 * Block of type 3: the restaurant's info rows (address with metro, phone, cuisine, working hours,
 * site). The taxi info starts null and is set later through setTaxiInfo.
 */
public class InfoItem extends CardBlock {

    private final String website;
    private final String metro;
    private final String address;
    private final String cuisine;
    private final String cuisineList;
    private final String workingHours;
    private final String phone;
    private final boolean hasLocation;
    /**
     * The only mutable field, which is why it is not final like the others.
     */
    private TaxiInfo taxiInfo;

    public InfoItem(String website, String metro, String address, String cuisine, String cuisineList,
                    String workingHours, String phone, boolean hasLocation, TaxiInfo taxiInfo) {
        super();
        // Marks the block's kind through CardBlock so that code reading blocks by type treats this
        // one as the info block.
        setBlockType(3);
        this.website = website;
        this.metro = metro;
        this.address = address;
        this.cuisine = cuisine;
        this.cuisineList = cuisineList;
        this.workingHours = workingHours;
        this.phone = phone;
        this.hasLocation = hasLocation;
        this.taxiInfo = taxiInfo;
    }

    public String getWebsite() {
        return website;
    }

    public String getMetro() {
        return metro;
    }

    public String getAddress() {
        return address;
    }

    public String getCuisine() {
        return cuisine;
    }

    public String getCuisineList() {
        return cuisineList;
    }

    public String getWorkingHours() {
        return workingHours;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Reports only the flag passed in; it does not look at the address or the metro.
     */
    public boolean hasLocation() {
        return hasLocation;
    }

    public TaxiInfo getTaxiInfo() {
        return taxiInfo;
    }

    /**
     * Only the field is swapped here; whatever shows this block has to be redrawn to show the new
     * taxi data.
     */
    public void setTaxiInfo(TaxiInfo taxiInfo) {
        this.taxiInfo = taxiInfo;
    }
}
