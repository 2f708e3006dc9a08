package ru.bribelia.restaurants.bonus;

import ru.bribelia.restaurants.SignIn;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.BonusRoutes;
import ru.bribelia.restaurants.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G2, G3, G4, G5, G6: buying, sending and viewing gift certificates, from the landing in the side menu. */
@RunWith(RobolectricTestRunner.class)
public class CertificateTest extends AppTest {

    /**
     * Runs before each test, so every test starts on the certificate landing with user 7 signed
     * in.
     */
    @Before
    public void open() throws Exception {
        SignIn.user(backend, 7, "Анна Петрова", "anna@example.com");
        mainScreen();
        app.tap("Открыть меню");
        app.tap("Подарочные сертификаты");
    }

    /**
     * Comparing simple class names lets the tests check screens without importing their activity
     * classes.
     */
    private String name() {
        return app.current().getClass().getSimpleName();
    }

    @Test
    public void detailShowsCertificateAndItsRestaurants() {
        app.tap("Подарочный сертификат № GIFT-3000-501");
        assertEquals("CertificateDetailActivity", name());
        app.find("Сертификат ещё не отправлен");
        app.tap("restaurants_list_text_view");
        assertEquals("GiftCertificateRestaurantListActivity", name());
        app.find("м.Пушкинская");
        assertFalse(app.screen().contains("Невский"));
    }

    @Test
    public void sendAsGiftMailsTheCertificate() {
        app.tap("Подарочный сертификат № GIFT-3000-501");
        app.tap("send_as_gift_button");
        app.type("name_edit_text", "Оля");
        // The first send has no email address, so no gift may be recorded yet.
        app.tap("send_certificate_button");
        // no address, no mail
        assertTrue(BonusRoutes.of(backend).sentGifts.isEmpty());
        app.type("email_edit_text", "olya@example.com");
        app.type("message_edit_text", "С днём рождения!");
        app.tap("send_certificate_button");
        // Exactly one gift after the second send also shows that the first, refused send queued
        // nothing.
        assertEquals(1, BonusRoutes.of(backend).sentGifts.size());
        assertEquals("olya@example.com", BonusRoutes.of(backend).sentGifts.get(0).get("email").getAsString());
        assertEquals("Оля", BonusRoutes.of(backend).sentGifts.get(0).get("name").getAsString());
        // back on the landing, the card reads as sent
        app.tap("Отлично");
        assertEquals("TabActivity", name());
        assertTrue(((TextView) app.find("mail_button")).getText().toString().startsWith("Отправлен на"));
    }

    @Test
    public void buyPaysInWebFormThenShowsSuccess() {
        app.tap("get_certificate_button");
        assertEquals("ChooseCertificateActivity", name());
        app.tap("payment_button");
        assertEquals("PayturePaymentActivity", name());
        BonusRoutes routes = BonusRoutes.of(backend);
        // The order is keyed "g1"; the user's certificate count goes from 2 before paying to 3
        // after completion.
        assertEquals(1, routes.orders().size());
        // the form takes no card: the order stays unpaid until the test pays it
        assertFalse(routes.orders().get("g1").get("paid").getAsBoolean());
        assertEquals(2, routes.giftCertificateCount(7));
        routes.pay("g1");
        WebView web = (WebView) app.find("payture_web_view");
        // Hands the web view client the backend's completion URL, as the payment form would on
        // finishing; settle then lets the screen change run.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, System.getProperty(Backend.URL_PROPERTY) + "/rests/gift-certificate/complete/");
        app.settle();
        assertEquals("SuccessfulPurchaseActivity", name());
        assertEquals(3, routes.giftCertificateCount(7));
        app.tap("send_certificate_button");
        assertEquals("SendingGiftActivity", name());
        assertTrue(app.screen().contains("GIFT-3000-602"));
    }
}
