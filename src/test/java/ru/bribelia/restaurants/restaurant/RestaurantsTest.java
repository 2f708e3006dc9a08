package ru.bribelia.restaurants.restaurant;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.RestaurantRoutes;
import ru.bribelia.restaurants.AppTest;
import ru.bribelia.restaurants.screen.login.LoginActivity;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.application.reporting.WriteReportActivity;
import ru.bribelia.restaurants.screen.gallery.GalleryActivity;
import ru.bribelia.restaurants.screen.restaraunt.card.RestaurantActivity;
import ru.bribelia.restaurants.screen.restaraunt.list.RestaurantListActivity;
import ru.bribelia.restaurants.screen.review.list.ReviewActivity;
import ru.bribelia.restaurants.screen.review.write.WriteReviewActivity;

import static java.util.Collections.singleton;
import static java.util.Collections.singletonMap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The restaurant jobs (S4, R6-R14) from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantsTest extends AppTest {

    private RestaurantRoutes routes;

    @Before
    public void open() throws Exception {
        routes = RestaurantRoutes.of(backend);
    }

    /** The card of "Белый сад" from the verandas list. */
    private void card() {
        app.tap("Лучшие веранды");
        app.tap("Белый сад");
        assertTrue(app.current() instanceof RestaurantActivity);
    }

    /** S4, R6: a curated list opens with its restaurants; the list is shared by its link. */
    @Test
    public void listOpensItsRestaurantsAndShares() {
        mainScreen();
        app.tap("Лучшие веранды");
        assertTrue(app.current() instanceof RestaurantListActivity);
        app.find("Белый сад");
        assertTrue(app.screen().contains("Тихий сад в центре города"));
        app.scroll("rest_list", 3);
        app.find("Сад и огород");
        app.menu("action_share");
        assertTrue(app.takeOutsideIntents().toString().contains("https://restaurants.example/superlist/verandas/"));
        app.back();
        app.tap("Рядом с вами");
        // the featured list: the restaurants within 3 km of the device, nearest first
        assertTrue(app.screen().indexOf("Рыбный двор") < app.screen().indexOf("Белый сад"));
    }

    /** R6 and R7 by link: another app's link opens a list by its slug and a card by its id. */
    @Test
    public void linksOpenTheListAndTheCard() {
        app.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://restaurants.example/moscow/lists/verandas/")));
        assertTrue(app.current() instanceof RestaurantListActivity);
        app.find("Лучшие веранды");
        app.find("Белый сад");
        app.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://restaurants.example/moscow/restaurants/102/")));
        assertTrue(app.current() instanceof RestaurantActivity);
        app.find("Рыбный двор");
        // one cuisine: its row has nothing to unfold
        app.scroll("recycler_view", 3);
        assertEquals(View.GONE, app.find("cuisine").findViewById(R.id.collapse).getVisibility());
        // links without the list's or the restaurant's id open their screens empty
        app.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://restaurants.example/moscow/lists/")));
        app.find("error_container");
        app.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://restaurants.example/moscow/restaurants/")));
        assertTrue(app.current() instanceof RestaurantActivity);
    }

    /** R7: the card's info, menu and hours; like and favourite are stored; share, and the phone in a call dialog. */
    @Test
    public void cardShowsInfoAndStoresLikeAndFavourite() {
        mainScreen();
        app.signIn("anna@example.com");
        card();
        app.find("2000–3000 ₽");
        app.tap("add_like");
        app.menu("action_favorite");
        assertEquals(singletonMap(101, 1), routes.likes(7));
        assertEquals(singleton(101), routes.favourites(7));
        app.menu("action_share");
        assertTrue(app.takeOutsideIntents().toString().contains("https://restaurants.example/restaurants/101/"));
        // her reservations here come before the info
        app.scroll("recycler_view", 5);
        app.find("Ежедневно 12:00–24:00");
        app.tap("phone_number");
        app.find("phone_number_text_view");
        app.scroll("recycler_view", 7);
        app.find("Основное меню");
        // the description starts folded to four lines; "read more" unfolds it
        app.scroll("recycler_view", 8);
        TextView description = (TextView) app.find("description_content");
        assertEquals(4, description.getMaxLines());
        app.tap("read_more");
        assertEquals(Integer.MAX_VALUE, description.getMaxLines());
    }

    /** Signed out, a like asks for sign-in and nothing is stored. */
    @Test
    public void likeSignedOutOpensSignIn() {
        mainScreen();
        card();
        app.tap("add_like");
        assertTrue(app.current() instanceof LoginActivity);
        assertTrue(routes.likes(7).isEmpty());
    }

    /** R10: a viewed restaurant is in the history (menu), under today, and opens from there. */
    @Test
    public void historyListsViewedRestaurants() {
        mainScreen();
        card();
        app.back();
        app.back();
        app.tap("Открыть меню");
        app.tap("История");
        app.find("Сегодня");
        app.tap("Белый сад");
        assertTrue(app.current() instanceof RestaurantActivity);
    }

    /** R11: my restaurants (menu) list the favourites and, on the second tab, the liked ones. */
    @Test
    public void myRestaurantsListFavouritesAndLiked() {
        mainScreen();
        app.signIn("anna@example.com");
        card();
        app.menu("action_favorite");
        app.back();
        app.back();
        app.tap("Рыба и морепродукты");
        app.tap("Рыбный двор");
        app.tap("add_like");
        app.back();
        app.back();
        app.tap("Открыть меню");
        app.tap("Мои рестораны");
        assertTrue(app.screen().contains("Белый сад"));
        ((ViewPager) app.find("pager")).setCurrentItem(1);
        app.settle();
        assertTrue(app.screen().contains("Рыбный двор"));
        assertFalse(app.screen().contains("Белый сад"));
    }

    /** Signed in, the reviews of "Белый сад" from its card. */
    private void reviews() {
        mainScreen();
        app.signIn("anna@example.com");
        card();
        app.scroll("recycler_view", 14);
        app.tap("Все отзывы");
        assertTrue(app.current() instanceof ReviewActivity);
    }

    /** R12, R13: the reviews list; a review is thanked and one written there is stored with its mark; a second one is refused. */
    @Test
    public void reviewsListThanksAndWritesReview() {
        reviews();
        app.find("Долго ждали горячее, но сад красивый.");
        app.tap("like_uncheck");
        assertEquals(singleton(502L), routes.thanked(7));
        app.tap("fab_write_review");
        assertTrue(app.current() instanceof WriteReviewActivity);
        app.tap("add_like");
        app.type("write_report_edit_text", "Прекрасный сад");
        app.tap("send_review");
        assertEquals("Прекрасный сад", routes.reviewBy(7, 101).get("text").getAsString());
        assertTrue(routes.reviewBy(7, 101).get("is_positive").getAsBoolean());
        assertTrue(app.current() instanceof ReviewActivity);
        app.find("Прекрасный сад");
        // the list still holds the user data it opened with, so a new review is offered: the server refuses it (400)
        app.tap("fab_write_review");
        app.tap("add_like");
        app.type("write_report_edit_text", "Ещё раз");
        app.tap("send_review");
        app.find("Вы уже оставили отзыв об этом ресторане");
        assertEquals("Прекрасный сад", routes.reviewBy(7, 101).get("text").getAsString());
    }

    /** R14: a reply to a review from its menu is stored and listed under the review. */
    @Test
    public void replyToReview() {
        reviews();
        app.tap("more");
        app.tap("Ответить");
        app.type("write_comment_edit_text", "Спасибо за отзыв");
        app.tap("send_comment");
        assertEquals(java.util.Arrays.asList("Спасибо за отзыв"), routes.commentTexts(502));
        assertTrue(app.current() instanceof ReviewActivity);
        app.find("Спасибо за отзыв");
    }

    /** R8: a photo of the card opens the gallery at that photo, after the video; the video's stream URL is asked of the server. */
    @Test
    public void galleryShowsPhotosAndPlaysTheVideo() {
        mainScreen();
        card();
        app.scroll("recycler_view", 8);
        // the card's strip: the video, then the photos; the first photo
        ((RecyclerView) app.find("gallery")).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageView).performClick();
        app.settle();
        assertTrue(app.current() instanceof GalleryActivity);
        assertEquals(1, ((ViewPager) app.find("view_pager")).getCurrentItem());
        app.find("Фото: Белый сад");
        app.swipe("view_pager", 0);
        app.tap("preview");
        Intent video = app.lastOutsideIntent();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://video.example/stream/v101.mp4", video.getDataString());
    }

    /** R9, S8: the card's error sheet; a wrong description is reported with the restaurant's name and site. */
    @Test
    public void errorSheetWritesReportAboutTheRestaurant() {
        mainScreen();
        card();
        app.scroll("recycler_view", 30);
        app.tap("Сообщить об ошибке");
        app.tap("Ошибка в описании ресторана");
        assertTrue(app.current() instanceof WriteReportActivity);
        app.type("write_report_edit_text", "Закрылись на ремонт");
        app.tap("send_report");
        assertTrue(app.current() instanceof RestaurantActivity);
        Intent mail = app.lastOutsideIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Ошибка в описании: Белый сад (id 101)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Ресторан: https://belysad.example"));
    }
}
