/*
 * Push payloads are built as key/value maps and handed to the app while its main screen is up.
 * Each test then checks either which activity came to the front or the notification that was
 * posted: its title, text, picture and the activity its content intent targets. Content pushes
 * carry "content" and "itemId", while payment pushes carry "type" and "reservation_id". Pushes
 * that post a picture are awaited by polling, because the picture loads off the main thread. The
 * badge test reads the visibility of the reservations row's badge in the side menu before and
 * after payment pushes.
 */
package ru.bribelia.restaurants;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.bribelia.restaurants.screen.gcm.PaymentAvailableActivity;
import ru.bribelia.restaurants.screen.gcm.SetupPaymentActivity;
import ru.bribelia.restaurants.screen.menu.TabActivity;
import ru.bribelia.restaurants.screen.reserves.payment.CurrentOrderActivity;
import ru.bribelia.restaurants.screen.restaraunt.card.RestaurantActivity;
import ru.bribelia.restaurants.screen.restaraunt.list.RestaurantListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * U3: payment pushes received while the app is on screen open their screens or post a notification;
 * restaurant, promo and list pushes post a notification with the restaurant's or list's picture;
 * S2: the side menu marks the reservations item while a payment is available.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTest {

    @Before
    public void open() throws Exception {
        mainScreen();
    }

    /**
     * Arguments alternate key and value, so ("content", "place", "itemId", "101") gives
     * {content=place, itemId=101}. An odd count makes pairs[i + 1] run past the end and throw. A
     * repeated key keeps its last value.
     */
    private static Map<String, String> push(String... pairs) {
        Map<String, String> extras = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            extras.put(pairs[i], pairs[i + 1]);
        }
        return extras;
    }

    /** The one notification the push posted once its picture has loaded (off the main thread). */
    private Notification posted() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The loop settles at most 20 times and stops at the first posted notification.
        for (int i = 0; i < 20 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            app.settle();
        }
        // Exactly one notification is expected, so a push that posts twice fails here.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    private static void assertOpens(Class<?> screen, Notification notification) {
        // The check compares the class name of the intent saved inside the notification's
        // PendingIntent with the expected activity.
        assertEquals(screen.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void placePushNotifiesTheRestaurantWithItsPicture() {
        // Only the id is sent; the title and text asserted below come from the backend's data for
        // restaurant 101.
        app.push(push("content", "place", "itemId", "101"));
        Notification notification = posted();
        assertEquals("Белый сад", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Тихий сад в центре города", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // The restaurant's picture has to reach the notification's extras.
        assertNotNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertOpens(RestaurantActivity.class, notification);
    }

    @Test
    public void promoPushNotifiesTheRestaurantWithTheMessage() {
        // The title still comes from restaurant 103, but the text is taken from the push's own
        // "text" field.
        app.push(push("content", "promopush", "itemId", "103", "text", "Хачапури в подарок"));
        Notification notification = posted();
        assertEquals("Хачапурная", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Хачапури в подарок", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertOpens(RestaurantActivity.class, notification);
    }

    @Test
    public void listPushNotifiesTheListWithItsRestaurantCount() {
        // The title comes from the payload, while the text is the list's restaurant count.
        app.push(push("content", "list", "itemId", "11", "title", "Лучшие веранды"));
        Notification notification = posted();
        assertEquals("Лучшие веранды", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("3 ресторана", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertOpens(RestaurantListActivity.class, notification);
    }

    @Test
    public void paymentPushesOpenThePromptAndTheTableScreenOrNotifyThePreCheck() {
        // While the app is on screen, this push opens its prompt directly instead of posting a
        // notification.
        app.push(push("type", "PAYMENT_AVAILABLE", "reservation_id", "5", "title", "Можно оплатить", "message", "Счёт готов"));
        assertTrue(app.current() instanceof PaymentAvailableActivity);
        app.find("Можно оплатить");
        app.find("Счёт готов");
        app.tap("Не сейчас");
        assertTrue(app.current() instanceof TabActivity);

        // This push opens its own screen, and back returns from it before the next push.
        app.push(push("type", "SETUP_PAYMENT", "reservation_id", "5", "message", "Вы в ресторане?"));
        assertTrue(app.current() instanceof SetupPaymentActivity);
        app.find("Вы в ресторане?");
        app.back();

        // The notification is read at once, without posted()'s polling, so it must already be
        // posted when push returns. Only one is expected, because the two earlier pushes in this
        // test posted none.
        app.push(push("type", "PRECHECK_READY", "reservation_id", "5", "title", "Предчек готов", "message", "Проверьте заказ"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Предчек готов", String.valueOf(posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        // Tapping the pre-check notification leads to the current order screen.
        assertEquals(CurrentOrderActivity.class.getName(), open.getComponent().getClassName());
    }

    /**
     * The badge is found through the parent row of the "Мои брони" text. The drawer is then closed
     * and the driver settles, so later taps reach the main screen rather than the open menu.
     */
    private int reservationsBadge() {
        app.tap("Открыть меню");
        android.view.View row = (android.view.View) app.find("Мои брони").getParent();
        int visibility = row.findViewById(R.id.badge).getVisibility();
        ((android.support.v4.widget.DrawerLayout) app.find("drawer_layout")).closeDrawers();
        app.settle();
        return visibility;
    }

    @Test
    public void menuMarksReservationsWhilePaymentIsAvailable() {
        // a user with no reservation to pay yet
        app.signIn("boris@example.com");
        assertEquals(android.view.View.GONE, reservationsBadge());
        app.push(push("type", "PAYMENT_AVAILABLE", "reservation_id", "5", "title", "Можно оплатить", "message", "Счёт готов"));
        // Dismissing the prompt leaves the payment available, so the badge now shows.
        app.tap("Не сейчас");
        assertEquals(android.view.View.VISIBLE, reservationsBadge());
        // A successful payment for the same reservation clears the badge.
        app.push(push("type", "SUCCESSFUL_PAYMENT", "reservation_id", "5"));
        assertEquals(android.view.View.GONE, reservationsBadge());
    }
}
