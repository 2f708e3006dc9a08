package ru.bribelia.restaurants.domain.city;

import android.location.Location;

import com.google.gson.annotations.SerializedName;

/**
 * One element of the city/list/ answer. Equality depends on the id alone, like City.
 */
public class CityModel {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("search_string")
    private String searchString;

    @SerializedName("lat")
    private double lat;

    @SerializedName("lng")
    private double lng;

    @SerializedName("has_news")
    private boolean hasNews;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSearchString() {
        return searchString;
    }

    /**
     * A new Location on each call, built from the city's coordinates.
     */
    public Location getLocation() {
        Location location = new Location("City Location");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    public boolean hasNews() {
        return hasNews;
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof CityModel)
                && (getId() == ((CityModel) o).getId());
    }

    @Override
    public int hashCode() {
        return id;
    }
}
