/*
 * Builds taxi trip parameters from the location provider's current location, a restaurant location
 * and the Google advertising ID, and fetches taxi information for a trip. All three
 * getYandexTaxiParams overloads end in the one taking a Single<Location>; the int overload first
 * loads restaurant info and extracts its location. That method asks the location provider whether
 * a location is available and, if so, zips restaurant location, advertising ID and current
 * location into coordinate strings; if not, the start coordinates are empty strings. getTaxiInfo
 * turns the params into a coordinate string and passes it to the taxi storage.
 */
package ru.bribelia.restaurants.domain.interactor;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.Single;

import java.io.IOException;
import java.util.concurrent.Callable;

import ru.bribelia.restaurants.location.LocationProvider;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantCardBindData;
import ru.bribelia.restaurants.domain.taxi.YandexTaxiParams;
import ru.bribelia.restaurants.storage.city.CityCache;
import ru.bribelia.restaurants.storage.taxi.TaxiInfo;
import ru.bribelia.restaurants.storage.taxi.TaxiStorage;

public class TaxiInteractor {

    private final Context context;
    private final TaxiStorage taxiStorage;
    private final LocationProvider locationStorage;
    private final ReservesCurrentInteractor reservesCurrentInteractor;
    private final CityCache cityCache;

    public TaxiInteractor(
            LocationProvider locationStorageProvider,
            Context context,
            ReservesCurrentInteractor reservesCurrentInteractor,
            TaxiStorage taxiStorage,
            CityCache cityCache) {
        this.locationStorage = locationStorageProvider;
        this.context = context;
        this.reservesCurrentInteractor = reservesCurrentInteractor;
        this.taxiStorage = taxiStorage;
        this.cityCache = cityCache;
    }

    public Single<YandexTaxiParams> getYandexTaxiParams(Location restaurantLocation) {
        return getYandexTaxiParams(Single.just(restaurantLocation));
    }

    public Single<YandexTaxiParams> getYandexTaxiParams(final int restaurantId) {
        final Single<Location> restaurantLocationSingle = reservesCurrentInteractor.loadRestaurantInfo(restaurantId)
                .map(new Function<RestaurantCardBindData, Location>() {
                    @Override
                    public Location apply(RestaurantCardBindData restaurantCardBindData) {
                        // Requires getRestaurantInfo() to be non-null; the location is passed on
                        // as is.
                        Location restaurantLocation = restaurantCardBindData.getRestaurantInfo().getLocation();
                        return restaurantLocation;
                    }
                });
        return getYandexTaxiParams(restaurantLocationSingle);
    }

    public Single<YandexTaxiParams> getYandexTaxiParams(final Single<Location> restLocationSingle) {
        // The provider is subscribed here only to test for emptiness; the location value itself is
        // read in a separate subscription inside the zip below.
        return locationStorage.observeLocation()
                .isEmpty()
                .flatMap(new Function<Boolean, SingleSource<YandexTaxiParams>>() {
                    @Override
                    public SingleSource<YandexTaxiParams> apply(Boolean isLocationUnavailable) {
                        // isEmpty() emits true when no location is emitted, so false here means a
                        // current location exists.
                        if (!isLocationUnavailable) {
                            return Single.zip(
                                    restLocationSingle,
                                    getGoogleAdvertisingId(context),
                                    locationStorage.observeLocation().toSingle(),
                                    new Function3<Location, String, Location, YandexTaxiParams>() {
                                        @Override
                                        public YandexTaxiParams apply(Location restaurantLocation, String googleAdvertisingId, Location currentLocation) {
                                            // Coordinates become strings via String.valueOf, for
                                            // example latitude 55.75 becomes "55.75"; they follow
                                            // the id as current latitude, current longitude,
                                            // restaurant latitude, restaurant longitude.
                                            return new YandexTaxiParams(googleAdvertisingId,
                                                    String.valueOf(currentLocation.getLatitude()),
                                                    String.valueOf(currentLocation.getLongitude()),
                                                    String.valueOf(restaurantLocation.getLatitude()),
                                                    String.valueOf(restaurantLocation.getLongitude()));
                                        }
                                    }

                            );
                        } else {
                            return Single.zip(
                                    restLocationSingle,
                                    getGoogleAdvertisingId(context),
                                    new io.reactivex.functions.BiFunction<Location, String, YandexTaxiParams>() {
                                        @Override
                                        public YandexTaxiParams apply(Location restaurantLocation, String googleAdvertisingId) {
                                            // Without a current location the start coordinates are
                                            // empty strings, so only the restaurant end point
                                            // carries values.
                                            return new YandexTaxiParams(
                                                    googleAdvertisingId,
                                                    "",
                                                    "",
                                                    String.valueOf(restaurantLocation.getLatitude()),
                                                    String.valueOf(restaurantLocation.getLongitude()));
                                        }
                                    }

                            );
                        }
                    }
                });
    }

    /**
     * Reads the advertising ID when subscribed, on the subscribing thread since no scheduler is
     * set here. Any failure, such as Play services being unavailable or an I/O error, is printed
     * and replaced by an empty string, so the zips above never fail because of the ID.
     */
    private Single<String> getGoogleAdvertisingId(final Context context) {
        return Single.fromCallable(new Callable<String>() {
            @Override
            public String call() throws GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException, IOException {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                String id = adInfo.getId();
                return id;
            }
        }).onErrorReturn(new Function<Throwable, String>() {
            @Override
            public String apply(Throwable throwable) {
                throwable.printStackTrace();
                return "";
            }
        });
    }

    /**
     * Uses the Location overload, so the restaurant location must already be known; only the
     * coordinates, not the advertising ID, reach the storage.
     */
    public Single<TaxiInfo> getTaxiInfo(final Location restaurantLocation){
        return getYandexTaxiParams(restaurantLocation)
                .flatMap(new Function<YandexTaxiParams, SingleSource<TaxiInfo>>() {
                    @Override
                    public SingleSource<TaxiInfo> apply(YandexTaxiParams yandexTaxiParams) {
                        String taxiUrl = getRllFromYandexTaxiParams(yandexTaxiParams);
                        return taxiStorage.getTaxiInfo(taxiUrl);
                    }
                });
    }


    /**
     * Joins coordinates longitude first as "startLng,startLat~endLng,endLat". For start (lat 55.7,
     * lng 37.6) and end (lat 55.8, lng 37.5) the result is "37.6,55.7~37.5,55.8"; with no current
     * location the start parts are empty, giving ",~37.5,55.8".
     */
    private String getRllFromYandexTaxiParams(YandexTaxiParams yandexTaxiParams){
        String rll = "";
        rll += yandexTaxiParams.getStartLng() + ",";
        rll += yandexTaxiParams.getStartLat() + "~";
        rll += yandexTaxiParams.getEndLng() + ",";
        rll += yandexTaxiParams.getEndLat();
        return rll;
    }

}
