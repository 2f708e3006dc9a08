package ru.bribelia.restaurants.reserves;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;

import javax.inject.Provider;

import backend.Backend;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import ru.bribelia.restaurants.RestaurantApp;
import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.storage.common.RetrofitBuilder;
import ru.bribelia.restaurants.storage.user.UserCacheImpl;

/** Signs a user in as the sign-in page would leave the app: the user stored, the session cookie in the app's cookie jar. */
final class SignIn {

    private SignIn() {
    }

    static void user(Backend backend, long userId) throws Exception {
        RestaurantApp app = (RestaurantApp) RuntimeEnvironment.getApplication();
        new UserCacheImpl(app).setUserInfo(new UserInfoModel(userId, "Анна", "", "", "anna@example.com"));
        Field field = app.getGraph().getClass().getDeclaredField("retrofitBuilderProvider");
        field.setAccessible(true);
        RetrofitBuilder retrofits = ((Provider<RetrofitBuilder>) field.get(app.getGraph())).get();
        HttpUrl url = HttpUrl.parse(System.getProperty(Backend.URL_PROPERTY));
        ((OkHttpClient) retrofits.getBribeliaRetrofit().callFactory()).cookieJar().saveFromResponse(url,
                Collections.singletonList(Cookie.parse(url, "sessionid=" + backend.state().signIn(userId) + "; Path=/")));
    }
}
