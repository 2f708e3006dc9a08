/*
 * A Retrofit interface for account and push-device endpoints, each returning an RxJava Single or
 * Completable. Email-and-password sign-in and token sign-in post to the same path and differ only
 * in their form fields. The device endpoints register, update and delete a device id together with
 * a city id.
 */
package ru.bribelia.restaurants.storage.user;

import retrofit2.http.PATCH;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Completable;
import io.reactivex.Single;

import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.payture.PaytureUserData;

public interface UserApi {

    @FormUrlEncoded
    @POST("proxy/auth/signin/")
    Single<UserInfoModel> signIn(
            @Field("email") String email,
            @Field("password") String password);

    /**
     * This posts to the same path as signIn, and only the form field sent differs.
     */
    @FormUrlEncoded
    @POST("proxy/auth/signin/")
    Single<UserInfoModel> authenticateUser(
            @Field("bribelia_id_token") String id
    );

    @GET("proxy/auth/payture/")
    Single<PaytureUserData> getPaytureUser();

    /**
     * UserStorageImpl passes an empty string as this body.
     */
    @POST("proxy/auth/signout/")
    Completable signOut(@Body Object empty);

    /**
     * These three paths begin with a slash, so Retrofit resolves them against the host root and
     * drops any path in the base URL, unlike the relative proxy/ paths above.
     */
    @FormUrlEncoded
    @POST("/rests/api/my/devices/")
    Completable activatePush(@Field("device_id") String deviceId,
                             @Field("city_id") Integer cityId);

    /**
     * The device id goes into the URL path, while the city id is sent as a form field.
     */
    @FormUrlEncoded
    @PATCH("/rests/api/my/devices/{device_id}/")
    Completable updatePush(@Path("device_id") String deviceId,
                           @Field("city_id") Integer cityId);

    @DELETE("/rests/api/my/devices/{device_id}/")
    Completable deactivatePush(@Path("device_id") String deviceId);
}
