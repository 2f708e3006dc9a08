/*
 * A fixed set of sign-in providers, each with an integer request code, an action string and a
 * display name. getSocialAuth maps a request code back to its constant.
 */
package ru.bribelia.restaurants.domain.auth;

public enum SocialAuth {
    GOOGLE(1004, "bygoogle", "Google+"),
    FACEBOOK(1001, "byfacebook", "Facebook"),
    VK(10485, "byvkontakte", "ВКонтакте"),
    BRIBELIA(1005, "byafisha", "Афиша ID");

    private int mRequestCode;
    private String mAction;
    private String mName;

    SocialAuth(int requestCode, String action, String socialName) {
        mRequestCode = requestCode;
        mAction = action;
        mName = socialName;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public String getAction() {
        return mAction;
    }

    public String getName() {
        return mName;
    }

    public static SocialAuth getSocialAuth(int requestCode) {
        for (SocialAuth type : values()) {
            if (type.getRequestCode() == requestCode) {
                return type;
            }
        }
        // An unmatched request code, such as 0, falls back to the first declared constant instead
        // of returning null.
        return values()[0];
    }
}
