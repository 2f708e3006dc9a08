package ru.bribelia.restaurants.storage.city;

import io.b.w;
import io.reactivex.Completable;

import java.util.List;

import ru.bribelia.restaurants.domain.city.City;
import ru.bribelia.restaurants.domain.city.CityModel;

/**
 * updateOrLoadCity refreshes a stored city or, with permission, picks the nearest one.
 */
public interface CityStorage {

    w<List<CityModel>> getCityList();

    w<Boolean> setCity(CityModel cityModel);

    w<City> getCity();

    w<Boolean> hasCheckedCity();

    Completable updateOrLoadCity(final Boolean hasLocation);

}
