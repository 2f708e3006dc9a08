package ru.bribelia.restaurants.storage.city;

import f.c.f_2;

import io.b.w;

import java.util.List;

import ru.bribelia.restaurants.domain.city.CityModel;

/**
 * Returns the full city list, used by CityStorageImpl both to refresh the stored city and to find
 * the nearest one.
 */
public interface CityApi {
    @f_2(a = "city/list/")
    w<List<CityModel>> getCityList();
}
