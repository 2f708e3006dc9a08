/*
 * Retrofit GET of payments/permissions/, resolved against the Retrofit instance's base URL.
 */
package ru.bribelia.restaurants.storage.feature_toggle.impl;

import retrofit2.http.GET;

import io.reactivex.Single;

public interface RemoteControlApi {
    @GET("payments/permissions/")
    Single<RemoteControlFlagsResult> getRemoteControlFlags();
}
