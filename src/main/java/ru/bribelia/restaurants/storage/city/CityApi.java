/*
 * Retrofit endpoint that loads all city models with a GET to city/list/, returned as a Single.
 */
package ru.bribelia.restaurants.storage.city;

import retrofit2.http.GET;

import io.reactivex.Single;

import java.util.List;

import ru.bribelia.restaurants.domain.city.CityModel;

public interface CityApi {
    @GET("city/list/")
    Single<List<CityModel>> getCityList();
}
