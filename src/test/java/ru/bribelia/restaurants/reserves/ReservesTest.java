package ru.bribelia.restaurants.reserves;

import ru.bribelia.restaurants.SignIn;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.ReserveRoutes;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import ru.bribelia.restaurants.AppDriver;
import ru.bribelia.restaurants.AppTest;
import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.RestaurantApp;
import ru.bribelia.restaurants.screen.reservation.ReservationActivity;
import ru.bribelia.restaurants.screen.gcm.PaymentAvailableActivity;
import ru.bribelia.restaurants.screen.gcm.SetupPaymentActivity;
import ru.bribelia.restaurants.storage.gcm.BribeliaGcmListenerService;
import ru.bribelia.restaurants.screen.menu.TabActivity;
import ru.bribelia.restaurants.screen.payture.PayturePaymentActivity;
import ru.bribelia.restaurants.screen.reserves.HowToPayActivity;
import ru.bribelia.restaurants.screen.reserves.detail.ReserveDetailActivity;
import ru.bribelia.restaurants.screen.reserves.payment.CurrentOrderActivity;
import ru.bribelia.restaurants.screen.review.write.WriteReviewActivity;
import ru.bribelia.restaurants.screen.application.reporting.WriteReportActivity;
import ru.bribelia.restaurants.widget.LoadingDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P1 to P9: the reservations tab of a signed-in user, from the side menu, and what its cards open. */
@RunWith(RobolectricTestRunner.class)
public class ReservesTest extends AppTest {

    @Before
    public void open() throws Exception {
        SignIn.user(backend, 7, "Анна Петрова", "anna@example.com");
    }

    /** Signed in, from the launcher through the side menu to "Мои брони". */
    private void openReserves() {
        mainScreen();
        app.tap("Открыть меню");
        app.tap("Мои брони");
    }

    static void scrollTo(AppDriver app, int position) {
        ((RecyclerView) app.find("order_recycler_view")).scrollToPosition(position);
        app.settle();
    }

    /** A pull on the list: the refresh layout hands it to the handler the screen registered. */
    static void pull(AppDriver app) throws Exception {
        PtrFrameLayout layout = (PtrFrameLayout) app.find("pull_to_refresh");
        Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        handler.setAccessible(true);
        ((PtrHandler) handler.get(layout)).onRefreshBegin(layout);
        app.settle();
    }

    static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void currentReservationsPageAndRefreshAndHistoryShowsPastOnes() throws Exception {
        openReserves();
        // the user's current reservations, latest first; another user's are not among them
        assertEquals("Белый сад", text(app, "restaurant_header"));
        assertEquals("30 December", text(app, "reservation_date"));
        scrollTo(app, 9);
        assertEquals("Оплатить счёт", text(app, "pay_the_bill_button"));
        // the second page comes when the list scrolls to its end, and it is the last one
        scrollTo(app, 10);
        assertEquals("Рыбный двор", text(app, "restaurant_header"));
        assertEquals("Настроить оплату", text(app, "pay_the_bill_button"));
        assertEquals(11, ((RecyclerView) app.find("order_recycler_view")).getAdapter().getItemCount());

        // the bill was paid meanwhile: a pull to refresh shows the card paid
        ReserveRoutes.of(backend).setPaid("r1001");
        pull(app);
        scrollTo(app, 9);
        assertEquals(View.VISIBLE, app.find("already_paid_container").getVisibility());
        assertFalse(app.screen().contains("Оплатить счёт"));

        app.tap("История");
        assertTrue(app.screen().contains("Пельменная № 1"));
        assertTrue(app.screen().contains("1500 ₽"));
        assertTrue(app.screen().contains("Бронирование отменено"));
        app.tap("three_dots");
        app.tap("Позвонить");
        assertTrue(app.screen().contains("+74950000104"));
    }

    /** P2 taxi: a card's "Вызвать такси" hands the route to the taxi app; the list still shows. */
    @Test
    public void taxiFromACardLeavesTheListShown() {
        openReserves();
        app.tap("navigate");
        app.tap("Вызвать такси");
        assertTrue(String.valueOf(app.lastOutsideIntent().getData()).startsWith("yandextaxi://route?end-lat=55.7651"));
        assertEquals(View.GONE, app.current().findViewById(R.id.progress_container).getVisibility());
        assertEquals(10, ((RecyclerView) app.find("order_recycler_view")).getAdapter().getItemCount());
        assertEquals("Белый сад", text(app, "restaurant_header"));
    }

    @Test
    public void detailCancelsTheReservationAndOpensSupport() {
        openReserves();
        app.tap("card_view");
        assertTrue(app.current() instanceof ReserveDetailActivity);
        assertEquals("Новый год", text(app, "activity_reserve_detail_wish"));
        app.tap("support_mail_layout");
        assertTrue(app.current() instanceof WriteReportActivity);
        app.back();
        app.tap("Отменить бронь");
        app.tap("Да");
        assertEquals("CANCELED_BY_USER", ReserveRoutes.of(backend).status("r1011"));
        // back on the list, reloaded without it
        assertTrue(app.current() instanceof TabActivity);
        assertEquals("27 December", text(app, "reservation_date"));
    }

    /** P3 payment info and P8: the detail of a payable reservation explains paying in a two-page pager. */
    @Test
    public void paymentInfoShowsTheIntroPagerThatClosesWithOk() {
        openReserves();
        scrollTo(app, 9);
        app.tap("restaurant_header");
        assertEquals("Оплатить", text(app, "activity_reserve_detail_cancel"));
        app.tap("ard_payment_available_container");
        assertTrue(app.current() instanceof HowToPayActivity);
        assertEquals("Оплата счёта", text(app, "title_text_view"));
        ((ViewPager) app.find("payment_greeting_pager")).setCurrentItem(1);
        app.settle();
        assertFalse(app.find("page_indicator_1").isEnabled());
        assertTrue(app.find("page_indicator_2").isEnabled());
        Activity intro = app.current();
        app.tap("greeting_cancel_button1");
        assertEquals(Activity.RESULT_OK, shadowOf(intro).getResultCode());
        assertTrue(app.current() instanceof ReserveDetailActivity);
    }

    /** P4, P5: the bill asks for the pre-check, then pays in Payture's form; a failed payment leaves it unpaid. */
    @Test
    public void billRequestsPrecheckThenPaysInPaytureForm() {
        openReserves();
        scrollTo(app, 9);
        app.tap("Оплатить счёт");
        assertTrue(app.current() instanceof CurrentOrderActivity);
        assertTrue(app.screen().contains("Хинкали × 10"));
        assertTrue(app.screen().contains("900 ₽"));
        app.tap("Запросить счёт");
        // the pre-check came: the opened bill with its restaurant, to pay
        assertTrue(app.screen().contains("Белый сад"));
        app.tap("Оплатить");
        assertTrue(app.current() instanceof PayturePaymentActivity);
        String form = shadowOf((WebView) app.find("payture_web_view")).getLastLoadedUrl();
        assertTrue(form, form.startsWith(System.getProperty(Backend.URL_PROPERTY) + "/vwapi/Pay?SessionId="));

        app.open(form + "&success=False");
        assertTrue(app.current() instanceof CurrentOrderActivity);
        assertTrue(app.screen().contains("Оплата не прошла"));
        assertFalse(ReserveRoutes.of(backend).isPaid("r1001"));

        app.tap("Понятно");
        app.tap("Оплатить");
        ReserveRoutes.of(backend).setPaid("r1001");
        app.open(shadowOf((WebView) app.find("payture_web_view")).getLastLoadedUrl() + "&success=True");
        // paid: a review of the restaurant is offered, then the bill closes with OK
        assertTrue(app.current() instanceof WriteReviewActivity);
        assertEquals(101, app.current().getIntent().getIntExtra("restaurant_id", 0));
        app.current().finish();
        app.settle();
        assertTrue(app.current() instanceof TabActivity);
        scrollTo(app, 9);
        assertEquals(View.VISIBLE, app.find("already_paid_container").getVisibility());
    }

    /** P6: configuring the payment opens the reservation for a table and takes the table number; an unknown table is refused. */
    @Test
    public void configurePaymentSetsTheTableNumber() {
        openReserves();
        scrollTo(app, 9);
        scrollTo(app, 10);
        app.tap("restaurant_header");
        app.tap("Настроить оплату");
        assertTrue(app.current() instanceof SetupPaymentActivity);
        app.type("set_table_edit_text", "5");
        app.tap("setting_table_next_button");
        assertTrue(app.screen().contains("Неверный номер стола"));
        assertEquals(null, ReserveRoutes.of(backend).table("r1002"));
        app.tap("Повторить");
        app.type("set_table_edit_text", "7");
        app.tap("setting_table_next_button");
        assertEquals("7", ReserveRoutes.of(backend).table("r1002"));
        assertTrue(app.screen().contains("Стол указан"));
        app.tap("btnOk");
        assertTrue(app.current() instanceof ReserveDetailActivity);
        // the spinner the setup left on is dismissed by back, and the detail is usable again
        assertTrue(app.dialog() instanceof LoadingDialog);
        app.back();
        assertEquals(null, app.dialog());
        app.tap("support_mail_layout");
        assertTrue(app.current() instanceof WriteReportActivity);
    }

    /** P1: the booking page comes from the stand-in; its phone, mail and finish links work as the page hands them on. */
    @Test
    public void bookTableShowsTheBookingPageAndFinishesWithOk() throws Exception {
        mainScreen();
        // what the restaurant card's "reserve" does (the card's data are the restaurants routes')
        RestaurantApp restaurants = (RestaurantApp) RuntimeEnvironment.getApplication();
        String url = restaurants.getGraph().getSessionStore().getRestaurantStorage().getTableReservationUrl(101);
        new Navigator(restaurants.getGraph().getTracker()).openReservation(app.current(), 101, "Белый сад", url);
        app.settle();
        assertTrue(app.current() instanceof ReservationActivity);
        Activity booking = app.current();
        WebView page = (WebView) app.find("webView");
        assertEquals(System.getProperty(Backend.URL_PROPERTY) + "/mobile/v1/restaurants/101/reservation/?source_id=ANDROID_APP",
                shadowOf(page).getLastLoadedUrl());
        try (Scanner served = new Scanner(new URL(url).openStream(), "UTF-8")) {
            assertTrue(served.useDelimiter("\\A").next().contains("Бронирование: Белый сад"));
        }

        app.open("tel:+74950000101");
        assertTrue(app.screen().contains("+74950000101"));
        // back closes the number's dialog first
        app.back();
        app.open("mailto:booking@restaurants.example?subject=Белый сад");
        assertTrue(app.takeOutsideIntents().get(0).contains("act=android.intent.action.SEND"));
        // leaving before the page finished asks first
        app.back();
        assertTrue(app.screen().contains(booking.getString(R.string.restaurant_booking_dialog_message)));
        app.tap(booking.getString(android.R.string.cancel));
        app.open(url + "#finish");
        app.back();
        assertEquals(Activity.RESULT_OK, shadowOf(booking).getResultCode());
        assertTrue(app.current() instanceof TabActivity);
    }

    /** P9: the profile lists the user's saved Payture cards and removes one. */
    @Test
    public void profileListsSavedCardsAndRemovesOne() {
        mainScreen();
        app.tap("Открыть меню");
        app.tap("user_name");
        assertEquals("427600******1234", text(app, "profile_card_name"));
        app.find("546900******9876");
        app.tap("profile_card_actions");
        app.tap("Удалить");
        assertTrue(ReserveRoutes.of(backend).cardRemoved("c71"));
        assertEquals("546900******9876", text(app, "profile_card_name"));
        // the card left keeps its title
        app.find("profile_cards_title");
    }

    /** P7: a payment push while the app is open offers to pay; "pay" opens that reservation's bill. */
    @Test
    public void paymentAvailablePushOffersTheBill() {
        openReserves();
        Bundle push = new Bundle();
        push.putString("type", "PAYMENT_AVAILABLE");
        push.putString("reservation_id", "r1001");
        push.putString("title", "Белый сад");
        push.putString("message", "Счёт можно оплатить в приложении");
        Robolectric.setupService(BribeliaGcmListenerService.class).onMessageReceived("gcm", push);
        app.settle();
        assertTrue(app.current() instanceof PaymentAvailableActivity);
        assertEquals("Счёт можно оплатить в приложении", text(app, "notification_body"));
        app.tap("btn_pay");
        assertTrue(app.current() instanceof CurrentOrderActivity);
        assertTrue(app.screen().contains("Хинкали × 10"));
    }

    /** P9's error path: a card already removed elsewhere is not removed again; the app says so and keeps the row. */
    @Test
    public void removingACardAlreadyRemovedIsRefused() throws Exception {
        mainScreen();
        app.tap("Открыть меню");
        app.tap("user_name");
        // removed from another device meanwhile
        new URL(System.getProperty(Backend.URL_PROPERTY) + "/vwapi/Remove?VWID=x&DATA="
                + URLEncoder.encode("VWUserLgn=vw-anna-7;VWUserPsw=k7Qm2;CardId=c71", "UTF-8")).openStream().close();
        app.tap("profile_card_actions");
        app.tap("Удалить");
        assertEquals(app.current().getString(R.string.remove_credit_card_error), ShadowToast.getTextOfLatestToast());
        assertEquals("427600******1234", text(app, "profile_card_name"));
    }
}
