/*
 * Carries what a social sign-in produced: an access token, an optional token secret, and the
 * provider the credentials came from.
 */
package ru.bribelia.restaurants.domain.auth;

public class SocialAuthData {
    private String mEmail;
    private String mAccessToken;
    private String mAccessTokenSecret;
    private SocialAuth mSocialAuth;

    public SocialAuthData(String token, String secret, SocialAuth socialAuth) {
        mAccessToken = token;
        mAccessTokenSecret = secret;
        mSocialAuth = socialAuth;
    }

    /**
     * Leaves the secret null, for sign-ins that supply only a token.
     */
    public SocialAuthData(String token, SocialAuth socialAuth) {
        mAccessToken = token;
        mSocialAuth = socialAuth;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getAccessTokenSecret() {
        return mAccessTokenSecret;
    }

    public SocialAuth getSocialAuth() {
        return mSocialAuth;
    }
}
