/*
 * A Retrofit interface with one GET call to mobileapi/. It sends the app id, the social access
 * token and secret, an action and an email as query parameters, and returns a SocialAuthModel as a
 * Single.
 */
package ru.bribelia.restaurants.storage.user;

import retrofit2.http.GET;
import retrofit2.http.Query;

import io.reactivex.Single;

import ru.bribelia.restaurants.domain.auth.SocialAuthModel;

public interface SocialAuthApi {

    @GET("mobileapi/")
    Single<SocialAuthModel> getBribeliaId(
            @Query("appId") String appId,
            @Query("accessToken") String accessToken,
            @Query("action") String action,
            @Query("accessTokenSecret") String accessTokenSecret,
            @Query("email") String email);

}
