/*
 * Reactive access to a persisted flag for payment-push subscription.
 */
package ru.bribelia.restaurants.storage.reserves;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface ReserveCache {
    Single<Boolean> isSubscribedToPushes();

    Completable setSubscribedToPushes(boolean isSubscribed);
}
