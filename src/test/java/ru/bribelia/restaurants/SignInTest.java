/*
 * Checks sign-in and sign-out from the side menu. The first test signs in and checks the cached
 * user, the backend's device subscription and the signed-in menu. It then signs out and checks
 * that the cache and the subscriptions are empty. The second test hands the login WebView's client
 * a redirect carrying a session the backend never issued, and expects an error and no user.
 */
package ru.bribelia.restaurants;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import ru.bribelia.restaurants.screen.login.LoginActivity;
import ru.bribelia.restaurants.screen.menu.TabActivity;
import ru.bribelia.restaurants.storage.user.UserCacheImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U2: sign-in through the sign-in page's session redirect, and sign-out, from the side menu. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTest {

    @Before
    public void open() throws Exception {
        // Every test starts on the main screen.
        mainScreen();
    }

    @Test
    public void signInFromTheMenuThenSignOut() {
        UserCacheImpl users = new UserCacheImpl(RuntimeEnvironment.getApplication());
        app.signIn("anna@example.com");
        assertTrue(app.current() instanceof TabActivity);
        // The signed-in account has id 7, as stored by the user cache after the redirect.
        assertEquals(7, users.getUserInfo().getId());
        // push subscription of the device, and the menu of a signed-in user with the profile header
        assertEquals(Integer.valueOf(2), backend.state().devices().values().iterator().next());
        app.tap("Открыть меню");
        app.find("Анна Петрова");
        app.find("Мои брони");

        RecyclerView menu = (RecyclerView) app.find("nav_list");
        // The sign-out row is the menu's last; scrolling there and settling lays it out so the tap
        // can find it by text.
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        app.settle();
        app.tap("Выйти");
        assertFalse(users.isUserInfoExist());
        // Sign-out also removes the device's push subscription at the backend.
        assertTrue(backend.state().devices().isEmpty());
        app.tap("Открыть меню");
        app.find("Войти");
    }

    @Test
    public void sessionTheSignInPageNeverIssuedIsRefused() {
        app.tap("Открыть меню");
        app.tap("Войти");
        WebView web = (WebView) app.find("webView");
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page.startsWith(System.getProperty(Backend.URL_PROPERTY)));
        // The redirect is passed straight to the WebViewClient, as the WebView would do on
        // navigation, with a session value the backend never issued.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page + "?session=forged");
        app.settle();
        app.find("Неверный email или пароль");
        assertTrue(app.current() instanceof LoginActivity);
        assertFalse(new UserCacheImpl(RuntimeEnvironment.getApplication()).isUserInfoExist());
    }
}
