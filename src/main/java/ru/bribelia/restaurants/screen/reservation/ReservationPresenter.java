/*
 * Drives the reservation screen through ReservationView. On the first onStart it loads the booking
 * URL. On back, it tracks success and finishes if the page reports it has finished, or asks for
 * confirmation otherwise. It also builds the auth headers for each page load and hands tel and
 * mailto links to the Navigator.
 */
package ru.bribelia.restaurants.screen.reservation;

import android.app.Activity;
import android.content.Context;
import android.net.MailTo;
import android.support.v4.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.storage.common.HttpClient;

public class ReservationPresenter extends BasePresenter<ReservationView> {

    private final ReservationView view;
    private final TrackingFacade bookingTracker;
    private final Navigator linkOpener;
    private final String reservationUrl;
    private final int restaurantId;
    private final String restaurantTitle;
    private final String authKey;
    /**
     * Keeps the page from reloading on later onStart calls, for example when returning from the
     * dialer or mail app.
     */
    private boolean urlLoaded = false;

    ReservationPresenter(ReservationView view,
                         TrackingFacade bookingTracker,
                         Navigator linkOpener,
                         String reservationUrl,
                         int restaurantId,
                         String restaurantTitle,
                         String authKey) {
        this.view = view;
        this.linkOpener = linkOpener;
        this.bookingTracker = bookingTracker;
        this.reservationUrl = reservationUrl;
        this.restaurantId = restaurantId;
        this.restaurantTitle = restaurantTitle;
        this.authKey = authKey;
    }

    @Override
    public void onStart() {
        super.onStart();
        if(!urlLoaded){
            // This turns a fragment into a query parameter, for example "x?id=5#BRIBELIA=1" becomes
            // "x?id=5&BRIBELIA=1". That way the server receives it, since text after '#' is not
            // sent.
            view.loadUrl(reservationUrl.replace("#BRIBELIA", "&BRIBELIA"));
            urlLoaded = true;
        }
    }

    private void trackBooking() {
        // An id of 0 is the activity's default for a missing extra, so no success event is sent
        // for it.
        if (restaurantId != 0) {
            bookingTracker.trackSuccessReservation(restaurantId, restaurantTitle);
        }
    }

    public void handleBack() {
        // The finished check reads the WebView's current URL, so it reflects wherever the page has
        // navigated.
        if (view.hasFinished()) {
            trackBooking();
            view.finishWithResult();
        } else {
            view.showConfirmDialog();
        }
    }

    Map<String, String> buildAuthHeaders(Context context) {
        Map<String, String> extraHeaders = new HashMap<>();
        // The token below is derived from this same timestamp, so the two header values must come
        // from one reading.
        long timestamp = HttpClient.getRequestTimestamp();
        extraHeaders.put(context.getString(R.string.reservation_auth_timestamp),
                String.valueOf(timestamp));
        extraHeaders.put(context.getString(R.string.reservation_auth_token),
                HttpClient.generateAuthToken(timestamp));
        extraHeaders.put(context.getString(R.string.reservation_auth_key),
                authKey);
        return extraHeaders;
    }

    void dialPhone(FragmentActivity activity, String url){
        linkOpener.dial(activity, url);
    }

    void composeEmail(Activity activity, String url){
        // Callers pass only URLs starting with "mailto:", so the parse sees a mailto URL. The
        // recipient and subject are taken from it, and the body is left empty.
        MailTo mailTo = MailTo.parse(url);
        linkOpener.sendEmail(activity, mailTo.getTo(), mailTo.getSubject(), "");
    }
}
