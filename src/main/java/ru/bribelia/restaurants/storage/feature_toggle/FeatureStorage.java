/*
 * Exposes remote feature toggles as Single values that each emit one Boolean.
 */
package ru.bribelia.restaurants.storage.feature_toggle;

import io.reactivex.Single;

public interface FeatureStorage {
    Single<Boolean> isPaymentFeatureAvailable();

    Single<Boolean> isGiftCertEnabled();
}
