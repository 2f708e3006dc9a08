package ru.bribelia.restaurants;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.screen.nearby.NearbyTagActivity;
import ru.bribelia.restaurants.screen.nearby.PlacesMapActivity;
import ru.bribelia.restaurants.screen.restaraunt.card.RestaurantActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** R1 the nearby map tab, R3 nearby by tags, R2 search results on a map. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest extends AppTest {

    private void openNearbyTab() {
        mainScreen();
        app.tap("Рядом");
    }

    /** The screen once it shows the text: map searches wait out a one-second debounce off the main looper. */
    private String screenWith(String text) {
        for (int i = 0; i < 10 && !app.screen().contains(text); i++) {
            app.settle();
        }
        return app.screen();
    }

    /** The map's tag picker: one more feature, then the picker's two confirming buttons. */
    private void pickFeature(String feature) {
        app.tap("fab_tags");
        app.tap("Особенности");
        app.tap(feature);
        app.tap("fab");
        app.tap("fab");
    }

    /** The restaurants the list over the map holds (its adapter adds a header and a footer). */
    private int listed() {
        return ((RecyclerView) app.find("rv_restaurant")).getAdapter().getItemCount() - 2;
    }

    private int openedRestaurant() {
        assertTrue(app.current() instanceof RestaurantActivity);
        return ((Restaurant) app.current().getIntent().getParcelableExtra("restaurant")).getId();
    }

    @Test
    public void nearbyTabListsWhatTheMapAroundTheUserHolds() {
        openNearbyTab();
        assertFalse(screenWith("#title \"Рыбный двор\"").contains("Хачапурная")); // 200 m away
        // the user walks to the Arbat and centres the map on the new fix
        app.location(55.7496, 37.5907);
        app.tap("button_my_location");
        assertFalse(screenWith("#title \"Хачапурная\"").contains("Рыбный двор"));
        app.tap("Хачапурная");
        assertEquals(103, openedRestaurant());
    }

    @Test
    public void withoutPlayServicesTheTabTellsSo() {
        app.withoutPlayServices();
        openNearbyTab();
        assertTrue(app.screen().contains("#play_services_error_container"));
        assertFalse(app.screen().contains("#rv_restaurant"));
    }

    @Test
    public void tagPickerOnTheMapOpensNearbyByTags() {
        openNearbyTab();
        pickFeature("Веранда");
        assertTrue(app.current() instanceof NearbyTagActivity);
        String screen = screenWith("#title \"Белый сад\"");
        assertTrue(screen.contains("#bubble_text \"Веранда\""));
        assertFalse(screen.contains("Рыбный двор"));
        assertEquals(2, listed()); // Белый сад and Сад и огород have verandas
    }

    @Test
    public void tagsPickedAgainAfterRotationReachTheMap() {
        openNearbyTab();
        pickFeature("Веранда");
        app.recreate();
        pickFeature("Детское меню");
        // the picker's result reaches the restored screen: Пельменная № 1 and Сад и огород have a children's menu
        String screen = screenWith("#title \"Пельменная № 1\"");
        assertTrue(screen.contains("#bubble_text \"Детское меню\""));
        assertEquals(2, listed());
    }

    @Test
    public void searchResultsOnAMap() {
        mainScreen();
        app.menu("menu_item_search");
        app.type("search_text", "сад");
        app.enter("search_text");
        app.tap("map");
        assertTrue(app.current() instanceof PlacesMapActivity);
        String screen = app.screen();
        assertTrue(screen.contains("Список ресторанов"));
        assertTrue(screen.contains("#title \"Белый сад\""));
        assertEquals(2, listed());
        app.tap("Белый сад");
        assertEquals(101, openedRestaurant());
    }
}
