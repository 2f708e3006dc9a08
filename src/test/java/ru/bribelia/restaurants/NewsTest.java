package ru.bribelia.restaurants;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import ru.bribelia.restaurants.domain.restaurant.card.OfferResult;
import ru.bribelia.restaurants.screen.news.NewsListActivity;
import ru.bribelia.restaurants.screen.news.OldNewsActivity;
import ru.bribelia.restaurants.screen.restaraunt.card.models.NewsBlock;
import ru.bribelia.restaurants.screen.news.detail.NewsDetailActivity;
import ru.bribelia.restaurants.screen.restaraunt.card.RestaurantActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** N1 news feed, N2 one restaurant's news, N3 news article (also by link), N4 old-style news. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private Backend backend;
    private final AppDriver app = new AppDriver();

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        app.launch().settle();
        app.tap("skip_button");
        app.tap("btnOk");
    }

    private void openNews() {
        app.tap("Открыть меню");
        app.tap("Новости");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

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
        assertEquals(10, feed.getAdapter().getItemCount());
        scrollToEnd("recycler_view");
        // the second and last page: Moscow has 11 news, none of Saint Petersburg's
        assertEquals(11, feed.getAdapter().getItemCount());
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
        scrollToEnd("bdf_recycler_view");
        app.tap("Рыбный двор");
        assertTrue(app.current() instanceof RestaurantActivity);
    }

    @Test
    public void restaurantNewsOldStyleNewsAndAnArticleByLink() {
        app.launch(new Intent(app.current(), NewsListActivity.class).putExtra("rest_id", 102));
        app.find("Новости ресторана");
        RecyclerView list = (RecyclerView) app.find("recycler_view");
        assertEquals(3, list.getAdapter().getItemCount());
        app.find("Новое меню от шефа");
        assertFalse(app.screen().contains("Открылась летняя веранда"));

        // the card's offer block: its kind, title, text and publishing date
        app.launch(new Intent(app.current(), OldNewsActivity.class).putExtra("news_extra",
                new NewsBlock(1765000000L, "special", new OfferResult("", "Скидка 20%", "На всё меню"))));
        app.find("Специальное предложение");
        app.find("Скидка 20%");
        app.find("На всё меню");
        app.back();

        app.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://restaurants.example/news/news-4/")));
        assertTrue(app.current() instanceof NewsDetailActivity);
        app.find("Устричный фестиваль");
    }

    @Test
    public void feedThatFailsToLoadOffersRetry() throws Exception {
        backend.stop();
        openNews();
        app.find("error_btn");
        backend = Backend.start();
        app.tap("error_btn");
        app.find("Открылась летняя веранда");
    }
}
