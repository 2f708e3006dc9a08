/*
 * Drives the app through its search features with the shared driver and checks the text dump of
 * each screen: suggestions filtered by typed text, the history of picked suggestions, full text
 * search, narrowing by tags, the city choice and shake. Three helpers support the tests. One opens
 * the search from the main screen's menu. One reads the id of the opened restaurant from its
 * launching intent. One parses the suggestion rows out of the screen text. Expectations rest on
 * the backend's seeded data, such as ids 101 to 105 for Moscow.
 */
package ru.bribelia.restaurants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.screen.restaraunt.card.RestaurantActivity;
import ru.bribelia.restaurants.screen.search.SearchActivity;
import ru.bribelia.restaurants.screen.search.tags.TagsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** R4 search from the main screen, R5 the tag picker, S6 the city choice, S5 a random restaurant on shake. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTest {

    /**
     * Fails at once if the menu item led anywhere but the search screen, so later typing never
     * lands on the wrong activity.
     */
    private void openSearch() {
        mainScreen();
        app.menu("menu_item_search");
        assertTrue(app.current() instanceof SearchActivity);
    }

    private int openedRestaurant() {
        assertTrue(app.current() instanceof RestaurantActivity);
        // The card gets its restaurant as the "restaurant" parcelable extra of its intent, so the
        // id tells which row was tapped, for example 101 for the first match of "сад".
        return ((Restaurant) app.current().getIntent().getParcelableExtra("restaurant")).getId();
    }

    /** The texts of the suggestion rows on screen, in order. */
    private List<String> suggestions() {
        List<String> names = new ArrayList<>();
        // The screen text lists views as #id followed by their quoted text, as the assertions
        // below rely on; the group captures the text after each text_name id, in screen order.
        Matcher row = Pattern.compile("#text_name \"([^\"]*)\"").matcher(app.screen());
        while (row.find()) {
            names.add(row.group(1));
        }
        return names;
    }

    @Test
    public void suggestionsAndTextSearchOpenRestaurants() {
        openSearch();
        assertTrue(suggestions().contains("Грузинская"));
        app.type("search_text", "сад");
        // Comparing the whole list checks the order, with the "Рестораны" row ahead of the two
        // matches, and checks that nothing else matched "сад".
        assertEquals(Arrays.asList("Рестораны", "Белый сад", "Сад и огород"), suggestions());
        app.tap("Белый сад");
        assertEquals(101, openedRestaurant());
        app.back();
        // the picked restaurant heads the suggestions as history
        app.type("search_text", "");
        // Only a two-row prefix is compared: the picked restaurant, then "Кухня", the first row
        // that is not history; the rows after it are left unchecked.
        assertEquals(Arrays.asList("Белый сад", "Кухня"), suggestions().subList(0, 2));

        app.type("search_text", "сад");
        // Enter runs the full search instead of picking a suggestion; the results keep the query
        // in the field and include only restaurants matching it.
        app.enter("search_text");
        String results = app.screen();
        assertTrue(results.contains("#search_field \"сад\""));
        assertTrue(results.contains("#title \"Белый сад\"") && results.contains("#title \"Сад и огород\""));
        assertFalse(results.contains("Рыбный двор"));
        app.tap("Сад и огород");
        // 105 is the id of the second match, opened from the results list rather than from a
        // suggestion.
        assertEquals(105, openedRestaurant());
    }

    @Test
    public void tagPickerNarrowsTheSearch() {
        // Confirming a tag group with fab returns to the picker, so after two groups the third fab
        // closes the picker and re-runs the search with both tags and the typed text.
        openSearch();
        app.type("search_text", "сад");
        app.enter("search_text");
        app.tap("tags");
        assertTrue(app.current() instanceof TagsActivity);
        app.tap("Кухня");
        // a short group lists its tags under no header
        assertFalse(app.screen().contains("Нет вариантов"));
        app.tap("Европейская");
        app.tap("fab");
        app.find("Европейская"); // the group row names its choice
        app.tap("Станция метро");
        app.tap("Пушкинская");
        // The first fab confirms the metro group and the second leaves the picker for the search.
        app.tap("fab");
        app.tap("fab");
        assertTrue(app.current() instanceof SearchActivity);
        String results = app.screen();
        // Each chosen tag comes back as a bubble on the search screen.
        assertTrue(results.contains("#bubble_text \"Европейская\"") && results.contains("#bubble_text \"Пушкинская\""));
        assertTrue(results.contains("#search_field \"сад\""));
        assertTrue(results.contains("Белый сад"));
        assertFalse(results.contains("Сад и огород")); // European, at Полянка
    }

    @Test
    public void historyKeepsFiveAndCancelledPickerKeepsTheSearch() {
        openSearch();
        // Six tags are picked so that history, which keeps five, must drop the oldest.
        List<String> picked = Arrays.asList("Грузинская", "Русская", "Рыбная", "Европейская", "Веранда", "Детское меню");
        for (String tag : picked) {
            // Each pick leaves the screen on its results, so every pick after the first taps
            // search_field to get the suggestions back.
            if (!tag.equals(picked.get(0))) {
                app.tap("search_field");
            }
            // The first three letters, for example "Гру", narrow the rows enough that the tag can
            // be tapped by its full text.
            app.type("search_text", tag.substring(0, 3));
            app.tap(tag);
        }
        app.tap("search_field");
        app.type("search_text", "");
        // Newest first, the five latest picks remain and the first one, "Грузинская", is gone; the
        // sixth row, "Кухня", is the first suggestion outside history.
        assertEquals(Arrays.asList("Детское меню", "Веранда", "Европейская", "Рыбная", "Русская", "Кухня"),
                suggestions().subList(0, 6));

        app.type("search_text", "нет такого");
        app.enter("search_text");
        // A query that matches nothing shows the empty container instead of a list.
        assertTrue(app.screen().contains("#empty_container"));
        app.tap("tags");
        // Leaving the tag picker by back, without confirming, must keep both the query and the
        // empty result.
        app.back();
        assertTrue(app.current() instanceof SearchActivity);
        assertTrue(app.screen().contains("#search_field \"нет такого\"") && app.screen().contains("#empty_container"));
    }

    @Test
    public void cityChoiceSetsTheCityOfLaterRequests() {
        mainScreen();
        app.tap("Открыть меню");
        app.tap("Город: Москва");
        app.tap("Санкт-Петербург");
        // The main lists are reloaded for the new city: a list of that city shows and a Moscow
        // list is gone.
        app.find("Петербургская классика");
        assertFalse(app.screen().contains("Лучшие веранды"));
        app.menu("menu_item_search");
        app.type("search_text", "к");
        // Later search requests carry the chosen city, so one letter already suggests that city's
        // restaurants.
        assertTrue(suggestions().containsAll(Arrays.asList("Невский дворик", "Корюшка", "Петербургская классика")));
    }

    @Test
    public void shakeOnTheListsOpensRandomRestaurantsOfTheCity() {
        mainScreen();
        app.shake();
        int first = openedRestaurant();
        app.back();
        app.shake();
        int second = openedRestaurant();
        // Ids 101 to 105 are the restaurants of Moscow, the city the app starts with.
        List<Integer> moscow = Arrays.asList(101, 102, 103, 104, 105);
        assertTrue(moscow.contains(first) && moscow.contains(second));
        assertTrue(first != second); // the rest of the batch is served next
    }
}
