package ru.bribelia.restaurants.restaurant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.RestaurantRoutes;
import ru.bribelia.restaurants.AppDriver;
import ru.bribelia.restaurants.screen.restaraunt.list.RestaurantListActivity;

import static org.junit.Assert.assertTrue;

/** The restaurant jobs (S4, R6-R14) from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantsTest {

    private Backend backend;
    private RestaurantRoutes routes;
    private final AppDriver app = new AppDriver();

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        routes = RestaurantRoutes.of(backend);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private void mainScreen() {
        app.launch().settle();
        app.tap("skip_button");
        app.tap("btnOk");
    }

    /** S4, R6: a curated list opens with its restaurants; the list is shared by its link. */
    @Test
    public void listOpensItsRestaurantsAndShares() {
        mainScreen();
        app.tap("Лучшие веранды");
        assertTrue(app.current() instanceof RestaurantListActivity);
        app.find("Белый сад");
        app.find("Сад и огород");
        assertTrue(app.screen().contains("Тихий сад в центре города"));
        app.menu("action_share");
        assertTrue(app.takeOutsideIntents().toString().contains("https://restaurants.example/superlist/verandas/"));
        app.back();
        app.tap("Рядом с вами");
        // the featured list: the restaurants within 3 km of the device, nearest first
        assertTrue(app.screen().indexOf("Рыбный двор") < app.screen().indexOf("Белый сад"));
    }
}
