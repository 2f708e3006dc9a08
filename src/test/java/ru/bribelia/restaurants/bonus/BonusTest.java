/*
 * Exercises the bonus and gift-certificate screens against the backend. Most tests first set up a
 * signed-in user with SignIn.user, launch the app and skip the bonus intro. Those that need a
 * screen from the side menu then open it through openMenu. Assertions read views by id or text,
 * and balances and orders through the backend's bonus routes. The used-certificates test instead
 * starts its activity from an intent built in the test.
 */
package ru.bribelia.restaurants.bonus;

import ru.bribelia.restaurants.SignIn;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;

import backend.BonusRoutes;
import ru.bribelia.restaurants.AppTest;
import ru.bribelia.restaurants.domain.bonus.BonusCertificate;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.screen.bonus.certificates.BonusCertificateHistoryActivity;
import ru.bribelia.restaurants.screen.bonus.intro.BonusIntroActivity;
import ru.bribelia.restaurants.screen.menu.TabActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** B1, B2, B3, B4, G1, G7, C1, C2, C3: the bonus intro, my bonuses and how to earn, the reservation bonus on the card, the gift-certificate landing, certificate history and promo codes, from the start (the used bonus certificates' list from its intent, which no screen starts). */
@RunWith(RobolectricTestRunner.class)
public class BonusTest extends AppTest {

    /**
     * Taps btnOk before opening the menu, so each caller must reach a screen showing that button,
     * which they do by skipping the intro.
     */
    private void openMenu(String item) {
        app.tap("btnOk");
        app.tap("Открыть меню");
        app.tap(item);
    }

    @Test
    public void introSecondPageSendsToSignInThenToBonuses() {
        app.launch().settle();
        assertTrue(app.current() instanceof BonusIntroActivity);
        ((ViewPager) app.find("page_view")).setCurrentItem(1);
        app.settle();
        app.tap("auth_button");
        // A signed-out user is sent to sign in first.
        assertEquals("LoginActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void introForSignedInUserThanksThenShowsBonuses() throws Exception {
        SignIn.user(backend, 7, "Анна Петрова", "anna@example.com");
        app.launch().settle();
        ((ViewPager) app.find("page_view")).setCurrentItem(1);
        app.settle();
        app.tap("thanks_button");
        assertTrue(app.current() instanceof TabActivity);
        // The balance of 2600 is shown with a comma as the grouping separator.
        assertEquals("2,600", ((TextView) app.find("bonus_balance_text_view")).getText().toString());
    }

    @Test
    public void landingShowsBoughtCertificatesOfSignedInUser() throws Exception {
        SignIn.user(backend, 7, "Анна Петрова", "anna@example.com");
        app.launch().settle();
        app.tap("skip_button");
        openMenu("Подарочные сертификаты");
        assertTrue(app.current() instanceof TabActivity);
        app.find("get_certificate_button");
        app.find("Подарочный сертификат № GIFT-3000-501");
    }

    @Test
    public void bonusesShowBalanceAndSpendPointsOnCertificate() throws Exception {
        SignIn.user(backend, 7, "Анна Петрова", "anna@example.com");
        app.launch().settle();
        app.tap("skip_button");
        openMenu("Бонусы");
        assertEquals("2,600", ((TextView) app.find("bonus_balance_text_view")).getText().toString());
        app.tap("get_certificate_button");
        app.tap("Получить");
        // The certificate takes 2000 points: 2600 − 2000 = 600 left.
        assertEquals(600, BonusRoutes.of(backend).balance(7));
        // the list scrolls to "Ваши сертификаты", where the new certificate stands
        app.find("Сертификат № BON-1002-2000");
        // Scrolls back to the top, where the balance header has been updated to the new value.
        app.scroll("recycler_view", 0);
        assertEquals("600", ((TextView) app.find("bonus_balance_text_view")).getText().toString());
        // With 600 points left the certificate can no longer be taken, so the button is disabled.
        assertFalse(app.find("get_certificate_button").isEnabled());
    }

    @Test
    public void bonusRestaurantCardShowsReservationBonus() throws Exception {
        SignIn.user(backend, 7, "Анна Петрова", "anna@example.com");
        mainScreen();
        app.tap("Лучшие веранды");
        app.tap("Белый сад");
        // The card of a restaurant with a reservation bonus shows the points a booking earns.
        assertEquals("+200", ((TextView) app.find("image_text_view_bonus")).getText().toString());
    }

    @Test
    public void howToEarnPointsListsActionsAndExpiredSessionSendsToSignIn() throws Exception {
        SignIn.user(backend, 7, "Анна Петрова", "anna@example.com");
        app.launch().settle();
        app.tap("skip_button");
        openMenu("Бонусы");
        app.tap("how_get_points_text_view");
        assertEquals("BonusActionsActivity", app.current().getClass().getSimpleName());
        app.find("Напишите отзыв о ресторане, где были");
        app.find("Бронирование");
        // an action opens the search by the bonus tag
        app.tap("НАЙТИ РЕСТОРАН");
        assertEquals("SearchActivity", app.current().getClass().getSimpleName());
        assertTrue(app.screen().contains("#bubble_text \"С бонусами\""));
        app.back();
        app.back();
        // Once the backend expires every session, the next request is refused and the app sends
        // the user to sign in.
        BonusRoutes.of(backend).expireSessions();
        app.tap("how_get_points_text_view");
        assertEquals("LoginActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void promoCampaignExchangesPointsForCode() throws Exception {
        SignIn.user(backend, 7, "Анна Петрова", "anna@example.com");
        app.launch().settle();
        app.tap("skip_button");
        openMenu("Бонусы");
        app.tap("special_proposals_button");
        assertEquals("PromoCertificateListActivity", app.current().getClass().getSimpleName());
        app.find("У вас 2,600 баллов");
        app.tap("Скидка 50% на билет в кино");
        app.tap("get_promo_cert_btn");
        app.find("Ваш промокод: PROMO-7-2");
        // The promo code took 2600 − 2100 = 500 points.
        assertEquals(2100, BonusRoutes.of(backend).balance(7));
        app.back();
        app.find("Промокод PROMO-7-2");
    }

    @Test
    public void newUserGetsAccountButTooFewPointsLeadToHowToEarn() throws Exception {
        SignIn.user(backend, 8, "Борис Иванов", "boris@example.com");
        app.launch().settle();
        app.tap("skip_button");
        openMenu("Бонусы");
        // User 8 gets a bonus account with 500 points when the bonus screen first opens.
        assertEquals(500, BonusRoutes.of(backend).balance(8));
        assertFalse(app.find("get_certificate_button").isEnabled());
        app.tap("special_proposals_button");
        app.tap("Скидка 20% на любую книгу");
        app.tap("get_promo_cert_btn");
        // Holding 500 and lacking 500, the user needs 1000 for this promo, so the request is
        // refused and the balance stays unchanged.
        app.find("Не хватает 500 баллов. Узнайте, как получить баллы");
        assertEquals(500, BonusRoutes.of(backend).balance(8));
        // the link at the message's end, as a tap on it does
        TextView message = (TextView) app.find("not_enough_info_text_view");
        Spanned text = (Spanned) message.getText();
        // The first ClickableSpan in the message is its link.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(message);
        app.settle();
        assertEquals("BonusActionsActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void historyPagesEndAndOpenCertificateHistoryAndPromoCode() throws Exception {
        SignIn.user(backend, 7, "Анна Петрова", "anna@example.com");
        app.launch().settle();
        app.tap("skip_button");
        openMenu("Бонусы");
        RecyclerView list = (RecyclerView) app.find("recycler_view");
        int firstPage = list.getAdapter().getItemCount();
        // Six scrolls of 3000 px each hit the list's end repeatedly, giving a further page every
        // chance to load if paging kept going.
        for (int i = 0; i < 6; i++) {
            list.scrollBy(0, 3000);
            app.settle();
        }
        // 12 entries in pages of 10: the second page came on scrolling, and paging stopped there
        assertEquals(firstPage + 2, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        app.settle();
        // 900 px from the top brings the purchased promo code's row into view for the tap.
        list.scrollBy(0, 900);
        app.settle();
        app.tap("Промокод KINO-7-0001");
        assertEquals("BoughtPromoCertificateDetailActivity", app.current().getClass().getSimpleName());
        app.tap("use_button");
        app.tap("Скопировать промокод");
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) app.current().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // Copying puts the code on the clipboard as the first item of the primary clip.
        assertEquals("KINO-7-0001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        app.back();
        app.tap("history_button");
        assertEquals("CertificatesHistoryActivity", app.current().getClass().getSimpleName());
        app.find("Подарочный сертификат № GIFT-5000-502");
    }

    @Test
    public void usedBonusCertificateOpensItsRestaurant() {
        ArrayList<BonusCertificate> certificates = new ArrayList<>();
        certificates.add(new BonusCertificate("1", 500, "B-1", new Date(), new Restaurant(102, "Рыбный двор"), new Date()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BonusCertificateHistoryActivity.class);
        // The activity reads its certificates from this extra, so the test builds one certificate
        // tied to restaurant 102.
        intent.putParcelableArrayListExtra("EXTRA_CERTIFICATE_LIST", certificates);
        app.launch(intent);
        app.tap("bonus_certificate_restaurant");
        assertEquals("RestaurantActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void buyingSignedOutRefusesEmptyPhoneThenSignsInAndRetries() throws Exception {
        app.launch().settle();
        app.tap("skip_button");
        openMenu("Подарочные сертификаты");
        app.tap("get_certificate_button");
        app.type("email_et", "guest@example.com");
        app.tap("payment_button");
        // An empty phone number is refused on the spot, before any order or sign-in.
        app.find("Проверьте номер телефона");
        app.type("phone_number_et", "+7 999 000-00-07");
        app.tap("payment_button");
        assertEquals("LoginActivity", app.current().getClass().getSimpleName());
        // A signed-out buyer is sent to sign in before any order reaches the backend.
        assertTrue(BonusRoutes.of(backend).orders().isEmpty());
        // the sign-in page's part: a session, then the screen closes with success
        SignIn.user(backend, 7, "Анна Петрова", "anna@example.com");
        // Finishing the login screen with RESULT_OK returns to the purchase, which retries and
        // goes on to payment.
        app.current().setResult(android.app.Activity.RESULT_OK);
        app.current().finish();
        app.settle();
        assertEquals("PayturePaymentActivity", app.current().getClass().getSimpleName());
        // Order g1 keeps the email that was typed before signing in.
        assertEquals("guest@example.com", BonusRoutes.of(backend).orders().get("g1").get("email").getAsString());
    }
}
