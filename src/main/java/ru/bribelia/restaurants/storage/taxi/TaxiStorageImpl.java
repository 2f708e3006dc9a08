/*
 * Implements TaxiStorage by passing the coordinates unchanged to TaxiApi, with no caching, mapping
 * or error handling of its own.
 */
package ru.bribelia.restaurants.storage.taxi;

import io.reactivex.Single;

public class TaxiStorageImpl implements TaxiStorage {

    private final TaxiApi taxiApi;

    public TaxiStorageImpl(final TaxiApi taxiApi) {
        this.taxiApi = taxiApi;
    }

    @Override
    public Single<TaxiInfo> getTaxiInfo(final String coordinatesFrom) {
        return taxiApi.getTaxiInfo(coordinatesFrom);
    }
}
