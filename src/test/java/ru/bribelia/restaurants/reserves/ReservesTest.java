package ru.bribelia.restaurants.reserves;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.ReserveRoutes;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import ru.bribelia.restaurants.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** P2: the reservations tab of a signed-in user, from the side menu. */
@RunWith(RobolectricTestRunner.class)
public class ReservesTest {

    private Backend backend;
    private final AppDriver app = new AppDriver();

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        SignIn.user(backend, 7);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Signed in, from the launcher through the side menu to "Мои брони". */
    static void openReserves(AppDriver app) {
        app.launch().settle();
        app.tap("skip_button");
        app.tap("btnOk");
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
        openReserves(app);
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
}
