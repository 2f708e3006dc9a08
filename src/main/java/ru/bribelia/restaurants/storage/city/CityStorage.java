/*
 * Reactive contract for city data: fetching the server's city list, saving and reading the
 * selected city, checking whether one is saved, and refreshing it or detecting it from location.
 */
package ru.bribelia.restaurants.storage.city;

import io.reactivex.Single;
import io.reactivex.Completable;

import java.util.List;

import ru.bribelia.restaurants.domain.city.City;
import ru.bribelia.restaurants.domain.city.CityModel;

public interface CityStorage {

    Single<List<CityModel>> getCityList();

    Single<Boolean> setCity(CityModel cityModel);

    Single<City> getCity();

    Single<Boolean> hasCheckedCity();

    Completable updateOrLoadCity(final Boolean hasLocation);

}
