/*
 * Drives the reservation detail screen: it holds one reservation and a paid flag, draws them on
 * the view, and turns the view's actions into storage requests, interactor calls and navigation.
 * Asynchronous work goes through the base presenter's subscribeSingle and subscribeCompletable,
 * whose callbacks toggle the view's loading state and pass errors to the base handling. A taxi
 * helper built in the constructor shares the view's loading and error display and is cancelled in
 * onStop. The reservation is saved into and restored from the state bundle under "reserve". A
 * successful return from the payment screen marks it paid and redraws it.
 */
package ru.bribelia.restaurants.screen.reserves.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.interactor.ReservesCurrentInteractor;
import ru.bribelia.restaurants.domain.interactor.TaxiInteractor;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantCardBindData;
import ru.bribelia.restaurants.screen.application.reporting.ReportData;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.reserves.payment.CurrentOrderActivity;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;
import ru.bribelia.restaurants.utils.rx.CompletableCallback;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;
import ru.bribelia.restaurants.utils.taxi.TaxiOrderHelper;

public class ReserveDetailPresenter extends BasePresenter<ReserveDetailView> {

    private final Context appContext;
    private final ReserveStorage reserveStorage;
    private final RestaurantStorage restaurantStorage;
    private final UserStorage userStorage;
    private final TaxiOrderHelper taxiRequestHandler;
    private final ReservesCurrentInteractor reservesInteractor;
    private final Navigator navigator;


    /**
     * Replaced when saved state is restored, and marked paid in place after a successful payment
     * result.
     */
    private RestaurantReservation reservation;
    /**
     * Lets onStart draw the reservation only on the first start, not each time the screen returns
     * to the foreground.
     */
    private boolean isInitialized = false;
    /**
     * Stays false until setPaymentAvailable is called, and is passed unchanged with every redraw.
     */
    private boolean isPaid;

    ReserveDetailPresenter(
            Context context,
            ReserveDetailView view,
            ReserveStorage reserveStorage,
            RestaurantStorage restaurantStorage,
            UserStorage userStorage,
            Navigator navigator,
            TaxiInteractor taxiInteractor,
            ReservesCurrentInteractor reservesInteractor,
            RestaurantReservation reservation
    ) {
        this.appContext = context;
        // The view is attached before the taxi helper is set up, so getView() returns it in every
        // callback created below.
        attachView(view);
        this.reserveStorage = reserveStorage;
        this.restaurantStorage = restaurantStorage;
        this.userStorage = userStorage;
        this.navigator = navigator;
        this.reservesInteractor = reservesInteractor;

        this.reservation = reservation;

        // The helper's progress drives the view's loading indicator. A failure shows error type 2
        // and reports the throwable against this presenter, not against the anonymous callback.
        taxiRequestHandler = new TaxiOrderHelper(taxiInteractor, new TaxiOrderHelper.TaxiOrderCallback() {
            @Override
            public void onRequestStarted() {
                getView().setLoading(true);
            }

            @Override
            public void onRequestFinished() {
                getView().setLoading(false);
            }

            @Override
            public void onRequestFailed(Throwable throwable) {
                getView().showError(2);
                reportError(ReserveDetailPresenter.this, throwable);
            }

        }, view.getActivity(), navigator);
    }

    @Override
    public void onStart() {
        if (!isInitialized) {
            isInitialized = true;
            getView().showReservationWithPaidState(reservation, isPaid);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs after the base class's stop handling and cancels any taxi request still in flight
        // when the screen leaves the foreground.
        taxiRequestHandler.cancel();
    }



    /**
     * Shows loading, then asks storage to cancel the given reservation id. On success the view
     * finishes with RESULT_OK, so loading is never cleared on that path. On failure the base
     * callback handles the error first, then loading is cleared and error type 0 is shown.
     */
    void cancelReservation(String reserveId) {
        getView().setLoading(true);
        subscribeCompletable(reserveStorage.cancelReserve(reserveId), new CompletableCallback(this) {
            @Override
            public void onComplete() {
                getView().finishWithResult(Activity.RESULT_OK);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                getView().setLoading(false);
                getView().showError(0);
            }
        });
    }

    /**
     * User info is loaded first because the restaurant card request needs it together with the
     * reservation's Bribelia id. The loaded card opens the restaurant screen.
     */
    void loadRestaurantInfo() {
        subscribeSingle(
                userStorage.getUserInfo().flatMap(new Function<UserInfoModel, SingleSource<RestaurantCardBindData>>() {
                    @Override
                    public SingleSource<RestaurantCardBindData> apply(UserInfoModel userInfoModel) {
                        return restaurantStorage.getRestaurantInfo(userInfoModel, reservation.getBribeliaId());
                    }
                }), new Consumer<RestaurantCardBindData>() {
                    @Override
                    public void accept(RestaurantCardBindData item) {
                        onRestaurantLoaded(item);
                    }

                    @SuppressWarnings("ConstantConditions")
                    private void onRestaurantLoaded(RestaurantCardBindData item) {
                        // The restaurant info is cast to Restaurant before it is handed to the
                        // navigator together with the view's activity.
                        navigator.openRestaurant(getView().getActivity(), (Restaurant) item.getRestaurantInfo());
                    }
                });
    }

    /**
     * Puts the reservation into the "reservation" extra and starts the current order screen for a
     * result under request code 8143, which onActivityResult checks.
     */
    void openPayment() {
        Intent intent = new Intent(getView().getActivity(), CurrentOrderActivity.class);
        intent.putExtra("reservation", reservation);
        getView().startActivityForResult(intent, 8143);
    }

    void openPaymentInfo() {
        navigator.openHowToPay(getView().getActivity());
    }

    void openLink(String link) {
        navigator.dial(getView().getActivity(), link);
    }

    /**
     * Uses the reservation passed in, not the field, and tags the report with
     * "REPORT_FROM_RESERVATION". The report intent is built from the application context but
     * started through the view.
     */
    void reportProblem(RestaurantReservation restaurantReservation) {
        ReportData data = ReportData.newBuilder()
                .setDetails("REPORT_FROM_RESERVATION")
                .setReservation(restaurantReservation)
                .build();

        getView().startActivity(navigator.createReportIntent(appContext, data));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 8143 is the request code used when opening the current order screen
        if (requestCode == 8143
                && resultCode == Activity.RESULT_OK) {
            // The reservation object is changed in place and then redrawn, so the view picks up
            // its new paid state.
            reservation.setPaid();
            getView().showReservationWithPaidState(reservation, isPaid);
        }
    }

    /**
     * The payment flag the list or the card drew the reservation with (the intent's
     * "enableHostessMistakeAvoidance"); it decides the action button as it does on the list's card.
     */
    void setPaymentAvailable(boolean paymentAvailable) {
        isPaid = paymentAvailable;
    }

    void requestCancellation() {
        getView().showCancelConfirmation(reservation);
    }

    void stopTaxiRequest() {
        onDestroy();
        taxiRequestHandler.cancel();
    }

    /**
     * Shows loading and asks the interactor to activate the reservation for table selection. Only
     * a true result opens the setup-payment screen, for the same id, started from the view's
     * activity.
     */
    void configurePayment() {
        getView().setLoading(true);
        // Read once before the request and kept final, so the anonymous callback uses the id from
        // the moment of the call.
        final String reservationId = reservation.getReservationId();
        subscribeSingle(reservesInteractor.activateReservationForTableSelection(reservationId),
                new SubscriberCallback<Boolean>(this) {
                    @Override
                    public void onSuccess(Boolean success) {
                        boolean isActivateSuccess = success.booleanValue();
                        if (isActivateSuccess) {
                            Activity activity = getView().getActivity();
                            Intent setupPaymentIntent = navigator.createSetupPaymentIntentById((Context) activity, reservationId);
                            activity.startActivity(setupPaymentIntent);
                        }
                    }
                });
    }

    void requestTaxi() {
        // Loading and failure for this request reach the view through the callbacks passed to the
        // helper in the constructor.
        taxiRequestHandler.requestTaxi(reservation.getBribeliaId());
    }

    @Override
    public void onSaveState(Bundle bundle) {
        // This key must match the one onRestoreState reads back.
        bundle.putParcelable("reserve", reservation);
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        // A null bundle keeps the reservation passed to the constructor. Otherwise the saved
        // reservation replaces it and is drawn right away, independently of the onStart draw.
        if (bundle != null) {
            reservation = (RestaurantReservation) bundle.get("reserve");
            getView().showReservationWithPaidState(reservation, isPaid);
        }
    }

}
