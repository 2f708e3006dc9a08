/*
 * Robolectric tests that start from the main screen and walk into the news screens: the city feed
 * and its paging, an article and the restaurant it links to, one restaurant's news list reached
 * from its card, an old-style offer page, an article opened from a view link, and the feed's retry
 * after a failed load. Every test acts through the shared driver, whose current screen carries
 * over from one call to the next. Every test also depends on the backend the base class starts,
 * and one test swaps that backend out partway through.
 */
package ru.bribelia.restaurants;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import ru.bribelia.restaurants.screen.news.NewsListActivity;
import ru.bribelia.restaurants.screen.news.OldNewsActivity;
import ru.bribelia.restaurants.screen.news.detail.NewsDetailActivity;
import ru.bribelia.restaurants.screen.restaraunt.card.RestaurantActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** N1 news feed, N2 one restaurant's news, N3 news article (also by link), N4 old-style news. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends AppTest {

    @Before
    public void open() throws Exception {
        mainScreen();
    }

    /**
     * The feed is only reachable through the side menu: first the drawer's open button, then its
     * news item.
     */
    private void openNews() {
        app.tap("Открыть меню");
        app.tap("Новости");
    }

    /**
     * The view scrolls to the last adapter position and then settles, so any page load that
     * reaching the end starts has finished before the caller reads the count. With 10 items it
     * scrolls to position 9.
     */
    private RecyclerView scrollToEnd(String list) {
        RecyclerView view = (RecyclerView) app.find(list);
        view.scrollToPosition(view.getAdapter().getItemCount() - 1);
        app.settle();
        return view;
    }

    @Test
    public void feedShowsTheCityNewsPageByPageUntilTheLast() {
        openNews();
        app.find("Открылась летняя веранда");
        RecyclerView feed = (RecyclerView) app.find("recycler_view");
        // The first page holds 10 news.
        assertEquals(10, feed.getAdapter().getItemCount());
        scrollToEnd("recycler_view");
        // the second and last page: Moscow has 11 news, none of Saint Petersburg's
        assertEquals(11, feed.getAdapter().getItemCount());
        // Reaching the end of the last page again loads nothing more, so the count stays at 11.
        scrollToEnd("recycler_view");
        assertEquals(11, feed.getAdapter().getItemCount());
        assertTrue(app.screen().contains("Гастрономический сет"));
        assertFalse(app.screen().contains("Сезон корюшки"));
    }

    @Test
    public void articleShowsItsRowsAndOpensALinkedRestaurant() {
        openNews();
        app.tap("Новое меню от шефа");
        assertTrue(app.current() instanceof NewsDetailActivity);
        assertTrue(app.screen().contains("Новое меню от шефа: подробности в ресторане."));
        // The linked restaurant's row sits at the bottom of the article's rows, so the list is
        // scrolled to its end before the tap.
        scrollToEnd("bdf_recycler_view");
        app.tap("Рыбный двор");
        assertTrue(app.current() instanceof RestaurantActivity);
    }

    /** Scrolls the restaurant card down until the text shows, then taps it. */
    private void tapOnCard(String text) {
        // The loop scrolls to positions 0, 3, 6 … 39, at most 14 times, and stops once the text
        // shows. If the text never shows, the tap below fails.
        for (int i = 0; i < 40 && !app.screen().contains(text); i += 3) {
            app.scroll("recycler_view", i);
        }
        app.tap(text);
    }

    @Test
    public void cardShowsRestaurantNewsAndAllOfThemOpen() {
        // The restaurant card is reached from the main screen through one of its lists.
        app.tap("Лучшие веранды");
        app.tap("Белый сад");
        tapOnCard("Все новости");
        assertTrue(app.current() instanceof NewsListActivity);
        app.find("Новости ресторана");
        // the four news that name Белый сад, of which the card showed three
        assertEquals(4, ((RecyclerView) app.find("recycler_view")).getAdapter().getItemCount());
        app.find("Открылась летняя веранда");
        assertFalse(app.screen().contains("Новое меню от шефа"));
    }

    @Test
    public void cardOfferOpensOldStyleNews() {
        // The main screen's list is scrolled to position 3 so that the list tapped next is in
        // reach.
        app.scroll("recycler_view", 3);
        app.tap("Недорого и сытно");
        app.tap("Хачапурная");
        tapOnCard("Специальное предложение");
        assertTrue(app.current() instanceof OldNewsActivity);
        app.find("Специальное предложение");
        app.find("Грузинская неделя");
        app.find("Коротко: грузинская неделя");
    }

    @Test
    public void articleByLink() {
        // The app is launched straight into an article from a view intent, rather than through the
        // menu.
        app.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://restaurants.example/news/news-4/")));
        assertTrue(app.current() instanceof NewsDetailActivity);
        app.find("Устричный фестиваль");
    }

    @Test
    public void feedThatFailsToLoadOffersRetry() throws Exception {
        // The backend is stopped before the feed opens, so the load fails and the error button
        // shows.
        backend.stop();
        openNews();
        app.find("error_btn");
        // The new backend is assigned to the shared field, so the base class's @After stops this
        // one and not the one already stopped.
        backend = Backend.start();
        app.tap("error_btn");
        app.find("Открылась летняя веранда");
    }
}
