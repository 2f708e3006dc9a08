/*
 * Contract for storing the selected city locally, reading it back, building its cookie string and
 * choosing the nearest city to a location.
 */
package ru.bribelia.restaurants.storage.city;

import android.location.Location;

import java.util.List;

import ru.bribelia.restaurants.domain.city.City;
import ru.bribelia.restaurants.domain.city.CityModel;

public interface CityCache {

    boolean setCity(CityModel cityModel);

    boolean isCityInPreferencesExist();

    City getCity();

    String getCityCookie();

    void setNearestCity(List<CityModel> cityModels, Location location);
}
