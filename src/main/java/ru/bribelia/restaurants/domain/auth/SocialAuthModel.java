package ru.bribelia.restaurants.domain.auth;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the social sign-in exchange: the session id that signs the user in to the app's
 * backend.
 */
public class SocialAuthModel {

    @SerializedName("sessionid")
    private String sessionid;

    public String getSessionid() {
        return sessionid;
    }
}
