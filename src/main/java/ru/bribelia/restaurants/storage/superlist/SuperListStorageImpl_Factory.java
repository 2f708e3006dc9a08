/*
 * A Dagger factory that builds a SuperListStorageImpl from five providers. The constructor asserts
 * that each provider is non-null and then stores it. Each call to get() asks every provider for a
 * value once, in constructor-argument order, and passes the results straight to the
 * SuperListStorageImpl constructor. The static create method only wraps the constructor so callers
 * receive it through the Factory interface.
 */
package ru.bribelia.restaurants.storage.superlist;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bribelia.restaurants.storage.city.CityCache;
import ru.bribelia.restaurants.storage.restaurant.RestaurantMapper;

public final class SuperListStorageImpl_Factory implements Factory<SuperListStorageImpl> {
    private final Provider<SuperListApi> superListApiProvider;

    private final Provider<CityCache> cityCacheProvider;

    private final Provider<AddedRestaurantCache> addedRestaurantCacheProvider;

    private final Provider<SuperListMapper> superListMapperProvider;

    private final Provider<RestaurantMapper> restaurantMapperProvider;

    public SuperListStorageImpl_Factory(
            Provider<SuperListApi> superListApiProvider,
            Provider<CityCache> cityCacheProvider,
            Provider<AddedRestaurantCache> addedRestaurantCacheProvider,
            Provider<SuperListMapper> superListMapperProvider,
            Provider<RestaurantMapper> restaurantMapperProvider) {
        // These asserts only run when the JVM has assertions enabled. Otherwise a null provider is
        // stored silently and fails later with a NullPointerException inside get().
        assert superListApiProvider != null;
        this.superListApiProvider = superListApiProvider;
        assert cityCacheProvider != null;
        this.cityCacheProvider = cityCacheProvider;
        assert addedRestaurantCacheProvider != null;
        this.addedRestaurantCacheProvider = addedRestaurantCacheProvider;
        assert superListMapperProvider != null;
        this.superListMapperProvider = superListMapperProvider;
        assert restaurantMapperProvider != null;
        this.restaurantMapperProvider = restaurantMapperProvider;
    }

    @Override
    public SuperListStorageImpl get() {
        // The factory keeps no instance of its own, so two calls to get() give two distinct
        // SuperListStorageImpl objects.
        SuperListStorageImpl instance =
                new SuperListStorageImpl(
                        superListApiProvider.get(),
                        cityCacheProvider.get(),
                        addedRestaurantCacheProvider.get(),
                        superListMapperProvider.get(),
                        restaurantMapperProvider.get());
        return instance;
    }

    public static Factory<SuperListStorageImpl> create(
            Provider<SuperListApi> superListApiProvider,
            Provider<CityCache> cityCacheProvider,
            Provider<AddedRestaurantCache> addedRestaurantCacheProvider,
            Provider<SuperListMapper> superListMapperProvider,
            Provider<RestaurantMapper> restaurantMapperProvider) {
        return new SuperListStorageImpl_Factory(
                superListApiProvider,
                cityCacheProvider,
                addedRestaurantCacheProvider,
                superListMapperProvider,
                restaurantMapperProvider);
    }
}
