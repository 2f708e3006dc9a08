/*
 * Signs a user in without the sign-in page: it caches the user in the app's user cache, then takes
 * the Retrofit builder from the app's dependency graph by reflection and saves a sessionid cookie
 * for the backend's URL into the builder's cookie jar, using a session that the backend issued for
 * that id.
 */
package ru.bribelia.restaurants;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;

import backend.Backend;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.storage.user.UserCacheImpl;

/** Signs a user in as the sign-in page leaves it: the user cached, the session cookie kept by the app's HTTP client. */
public final class SignIn {

    private SignIn() {
    }

    public static void user(Backend backend, long id, String name, String email) throws Exception {
        new UserCacheImpl(RuntimeEnvironment.getApplication()).setUserInfo(new UserInfoModel(id, name, "", "", email));
        Object graph = ((RestaurantApp) RuntimeEnvironment.getApplication()).getGraph();
        // These field names must match the graph's and builder's declared fields; if either is
        // renamed, getDeclaredField throws NoSuchFieldException.
        Object builder = ((javax.inject.Provider<?>) field(graph, "retrofitBuilderProvider")).get();
        HttpUrl url = HttpUrl.parse(System.getProperty(Backend.URL_PROPERTY));
        ((CookieJar) field(builder, "cookieJar")).saveFromResponse(url,
                Collections.singletonList(Cookie.parse(url, "sessionid=" + backend.state().signIn(id) + "; Path=/")));
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField sees only fields declared on the object's own class, not inherited
        // ones.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
