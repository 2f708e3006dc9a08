package ru.bribelia.restaurants;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import backend.RestaurantRoutes;
import com.appsflyer.AFLogger;
import com.appsflyer.AppsFlyerLib;
import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.screen.bonus.intro.BonusIntroActivity;
import ru.bribelia.restaurants.screen.menu.TabActivity;
import ru.bribelia.restaurants.storage.user.UserCacheImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** S1, S3, S13: from the launcher through the splash to the main screen, its curated lists and the side menu's feature toggles. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void launcherOpensMainScreenWithTheListsOfTheCity() {
        app.launch().settle();
        // the first start shows the bonus intro over the tabs
        assertTrue(app.current() instanceof BonusIntroActivity);
        app.tap("skip_button");
        assertTrue(app.current() instanceof TabActivity);
        assertEquals("Лучшие веранды", ((TextView) app.find("Лучшие веранды")).getText().toString());
        assertTrue(app.screen().contains("Рядом с вами"));
        app.scroll("recycler_view", 3);
        app.find("Недорого и сытно");
        assertFalse(app.screen().contains("Петербургская классика"));
    }

    /** S12: opening a list is an AppsFlyer event, sent with the dev key the app hands over. */
    @Test
    public void openingAListSendsItsEventToAppsFlyer() {
        AppsFlyerLib.getInstance().setLogLevel(AFLogger.LogLevel.INFO);
        app.launch().settle();
        app.tap("skip_button");
        app.tap("Лучшие веранды");
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            log.append(item.msg).append('\n');
        }
        assertTrue(log.toString(), log.toString().contains("sendTrackingWithEvent: selection_browsing_action"));
        assertFalse(log.toString().contains("without providing DevKey"));
    }

    /** S10: a connectivity change, broadcast by the device to the manifest's receiver, reloads the listening screen. */
    @Test
    public void connectivityChangeReloadsMyRestaurants() throws Exception {
        SignIn.user(backend, 7, "Анна Петрова", "anna@example.com");
        mainScreen();
        app.tap("Открыть меню");
        app.tap("Мои рестораны");
        assertFalse(app.screen().contains("Белый сад"));
        // added on another device while this one was offline; the connection comes back
        RestaurantRoutes.of(backend).favourites(7).add(101);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.settle();
        app.find("Белый сад");
    }

    @Test
    public void forbiddenProfileSignsOutAndStillOpensMainScreen() {
        UserCacheImpl users = new UserCacheImpl(org.robolectric.RuntimeEnvironment.getApplication());
        users.setUserInfo(new UserInfoModel(7, "Анна", "", "", "anna@example.com"));
        app.launch().settle();
        // signed out: the local user and the device's push subscriptions are gone
        assertFalse(users.isUserInfoExist());
        assertTrue(backend.state().devices().isEmpty());
        app.tap("skip_button");
        assertTrue(app.current() instanceof TabActivity);
        app.find("Лучшие веранды");
    }

    /** S13: the gift pages follow the server's feature toggle, which the app keeps for an hour. */
    @Test
    public void giftPagesFollowTheFeatureToggleKeptForTheHour() {
        backend.state().flag("show_gift_pages", false);
        mainScreen();
        app.tap("Открыть меню");
        assertFalse(app.screen().contains("Подарочные сертификаты"));
        // turned on at the server: the menu, rebuilt on sign-in, still goes by the toggle it has
        backend.state().flag("show_gift_pages", true);
        app.tap("Войти");
        app.signIn("anna@example.com");
        app.tap("Открыть меню");
        app.find("Мои брони");
        assertFalse(app.screen().contains("Подарочные сертификаты"));
    }
}
