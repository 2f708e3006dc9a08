/*
 * Puts the remote city list, the local CityCache, the location provider and the push manager
 * behind CityStorage. Cache reads and writes wrapped in Single.just run when the method is called,
 * because Single.just evaluates its argument at once, while network work runs only on
 * subscription. updateOrLoadCity is the main path. With a saved city it refreshes that city's
 * stored data from the server list. With none and with permission it picks the nearest city to the
 * last known location; otherwise it does nothing.
 */
package ru.bribelia.restaurants.storage.city;

import android.location.Location;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import ru.bribelia.restaurants.domain.city.City;
import ru.bribelia.restaurants.domain.city.CityModel;
import ru.bribelia.restaurants.location.LocationProvider;
import ru.bribelia.restaurants.storage.gcm.PushwooshManager;

public class CityStorageImpl implements CityStorage {
    private final CityApi api;
    private final CityCache cityCache;
    private final LocationProvider locationService;
    private final PushwooshManager pushwooshManager;

    public CityStorageImpl(CityApi api, CityCache cityCache, LocationProvider locationService, PushwooshManager pushwooshManager) {
        this.api = api;
        this.cityCache = cityCache;
        this.locationService = locationService;
        this.pushwooshManager = pushwooshManager;
    }

    @Override
    public Single<List<CityModel>> getCityList() {
        return api.getCityList();
    }

    @Override
    public Single<Boolean> setCity(final CityModel cityModel) {
        // The cache write happens before anyone subscribes. Each subscription then sends the city
        // id to the push manager, whether or not the id changed.
        return Single.just(cityCache.setCity(cityModel))
                .doOnSuccess(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        pushwooshManager.updateCity(cityModel.getId());
                    }
                });
    }

    /**
     * Completes at once when a city is already saved, so an existing choice is not overwritten.
     * The nearest city is saved through the cache only, so the push manager is not updated on this
     * path.
     */
    Completable loadNearestCityAndSave(final Location location) {
        if (cityCache.isCityInPreferencesExist()) {
            return Completable.complete();
        }
        // toCompletable discards the list, and a network error is passed on as the Completable's
        // error.
        return api.getCityList()
                .doOnSuccess(new Consumer<List<CityModel>>() {
                    @Override
                    public void accept(List<CityModel> cityModels) {
                        cityCache.setNearestCity(cityModels, location);
                    }
                }).toCompletable();
    }

    @Override
    public Single<City> getCity() {
        return Single.just(cityCache.getCity());
    }

    @Override
    public Single<Boolean> hasCheckedCity() {
        return Single.just(cityCache.isCityInPreferencesExist());
    }

    @Override
    public Completable updateOrLoadCity(final Boolean hasPermission) {
        // hasCheckedCity reads the cache when this method is called, not when the result is
        // subscribed.
        return hasCheckedCity()
                .flatMapCompletable(new Function<Boolean, CompletableSource>() {
                    @Override
                    public CompletableSource apply(Boolean hasCheckedCity) {
                        if (hasCheckedCity) {
                            return updateCity();
                        } else if (hasPermission) {
                            // The last location is read here, before the city list is requested.
                            return loadNearestCityAndSave(getLastLocation());
                        } else {
                            return Completable.complete();
                        }
                    }
                });
    }

    /**
     * Refreshes the saved city's name, coordinates and flags from the server list by matching its
     * id. If that id is no longer listed, the stored data stays unchanged.
     */
    Completable updateCity() {
        return getCityList().flatMapCompletable(new Function<List<CityModel>, CompletableSource>() {
            @Override
            public CompletableSource apply(List<CityModel> cityModels) {
                // Read inside the callback, so it reflects the cache at the moment the list
                // arrives.
                int cityId = cityCache.getCity().getId();
                for (CityModel cityModel : cityModels) {
                    if (cityModel.getId() == cityId) {
                        cityCache.setCity(cityModel);
                        // Stops at the first match, so a later entry with the same id is ignored.
                        break;
                    }
                }
                return Completable.complete();
            }
        });
    }


    private Location getLastLocation() {
        return locationService.getLastLocation();
    }

    /**
     * These accessors expose the dependencies and are not part of CityStorage.
     */
    public CityApi getApi() {
        return api;
    }

    public CityCache getCityCache() {
        return cityCache;
    }

    public LocationProvider getLocationService() {
        return locationService;
    }
}
