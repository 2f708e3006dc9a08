/*
 * Gets taxi info as a Single for a start coordinate string.
 */
package ru.bribelia.restaurants.storage.taxi;

import io.reactivex.Single;

public interface TaxiStorage {

    Single<TaxiInfo> getTaxiInfo(String coordinatesFrom);
}
