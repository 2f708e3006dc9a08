/*
 * Retrofit endpoints for the user profile: a GET returning the current ProfileModel, and a POST
 * sending an EditProfileModel as the request body.
 */
package ru.bribelia.restaurants.storage.profile;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import io.reactivex.Single;

import ru.bribelia.restaurants.domain.profile.EditProfileModel;
import ru.bribelia.restaurants.domain.profile.ProfileModel;

public interface ProfileApi {

    @GET("proxy/profile/")
    Single<ProfileModel> profile();

    /**
     * Responds with the resulting ProfileModel, which callers can use instead of re-fetching the
     * profile.
     */
    @POST("proxy/edit-profile/")
    Single<ProfileModel> editProfile(@Body EditProfileModel editProfileModel);
}
