/*
 * Drives the current-reservations screen. It loads the first page together with a payment flag,
 * pushes that list into the view, appends further pages on request, and turns row actions into
 * navigation, phone calls, taxi requests and analytics events. Loads run through subscribeSingle
 * from BasePresenter, and the SubscriberCallback handlers report failures with showError. The
 * paymentAvailable field links loadReserves to openReserveDetail. The TaxiOrderHelper built in the
 * constructor reports taxi request progress back to the view, and onStop stops any pending
 * request.
 */
package ru.bribelia.restaurants.screen.reserves.current;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.domain.interactor.ReservesCurrentInteractor;
import ru.bribelia.restaurants.domain.interactor.TaxiInteractor;
import ru.bribelia.restaurants.domain.reserves.ReservesModel;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantCardBindData;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantInfo;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.reserves.payment.CurrentOrderActivity;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;
import ru.bribelia.restaurants.utils.taxi.TaxiOrderHelper;

public class ReservesCurrentPresenter extends BasePresenter<ReservesCurrentView> {
    private final Navigator navigator;
    private final ReservesCurrentInteractor reservesInteractor;
    private final TrackingFacade analytics;

    private final TaxiOrderHelper taxiOrderHelper;

    /**
     * Payment flag from the last successful loadReserves. It is false until then, and openReserveDetail
     * passes whatever is stored at the time.
     */
    private boolean paymentAvailable;

    /**
     * attachView runs first so that getView() already works in the taxi callbacks. The helper
     * receives view.getHostActivity() as it is at construction time, not as it is later.
     */
    ReservesCurrentPresenter(
            ReservesCurrentView view, Navigator navigator, ReservesCurrentInteractor reservesInteractor,
            TrackingFacade analytics, TaxiInteractor taxiInteractor) {

        attachView(view);
        this.navigator = navigator;
        this.reservesInteractor = reservesInteractor;
        this.analytics = analytics;

        taxiOrderHelper = new TaxiOrderHelper(taxiInteractor,
                                              new TaxiOrderHelper.TaxiOrderCallback() {
                                                  @Override
                                                  public void onRequestStarted() {
                                                      // Refreshing the list when a taxi request starts
                                                      // lets rows redraw for the new request state.
                                                      getView().refreshList();
                                                  }

                                                  @Override
                                                  public void onRequestFinished() {
                                                      getView().onTaxiRequestStopped();
                                                  }

                                                  @Override
                                                  public void onRequestFailed(Throwable error) {
                                                      getView().showError();
                                                  }
                                              },
                                              view.getHostActivity(),
                                              navigator
                                             );
    }

    void openReserveDetail(RestaurantReservation restaurantReservation) {
        navigator.openReserveDetail(getView().getHostActivity(), restaurantReservation,
                paymentAvailable);
    }

    void loadReserves() {
        subscribeSingle(
                reservesInteractor.getReservesFirstPageAndPaymentAvailability(),
                new SubscriberCallback<ReservesCurrentInteractor.LoadedData>(this) {

                    @Override
                    public void onError(Throwable throwable) {
                        getView().showError();
                    }

                    @Override
                    public void onSuccess(ReservesCurrentInteractor.LoadedData loadedData) {
                        // Stored before showReserves so that a later openReserveDetail uses the same
                        // flag the list was drawn with.
                        paymentAvailable = loadedData.isPaymentAvailable();
                        showReserves(loadedData.getReservesModel(), paymentAvailable);
                    }
                }
        );
    }

    /**
     * The page count goes to replaceReservations. The loaded list is cleared and then refilled, so
     * after this call it holds exactly the first page, and loadPage later appends to it.
     */
    void showReserves(ReservesModel reservesModel, boolean paymentAvailability) {
        getView().hideProgress();
        List<RestaurantReservation> reservations = reservesModel.getReservations();
        getView().showReservations(reservations);
        getView().replaceReservations(reservations, reservesModel.getPagesCount());
        // Clearing before the add keeps a repeated loadReserves from adding the first page twice.
        getView().clearLoadedReservations();
        getView().addLoadedReservations(reservations);
        // isEmpty is read after showReservations so it reflects the new list. The plug is VISIBLE
        // when the view reports empty and GONE otherwise.
        getView().setPlugVisibility(getView().isEmpty() ? View.VISIBLE : View.GONE);
        // Drawing the payment flag last means it applies to rows that are already in the view.
        getView().setPaymentAvailable(paymentAvailability);
    }

    void openReservationActions(RestaurantReservation restaurantReservation) {
        getView().showReservationActions(restaurantReservation);
        // The analytics event fires on each opening of the actions, with the reservation's
        // bribeliaId and restaurant name.
        analytics.trackReserve(restaurantReservation.getBribeliaId(),
                               restaurantReservation.getRestaurantName());
    }

    void callRestaurant(RestaurantReservation restaurantReservation) {
        // The restaurant's phone is taken from the reservation itself, and no load is needed.
        navigator.dial(getView().getHostActivity(), restaurantReservation.getPhone());
    }

    void openOrderDetails(RestaurantReservation reservation) {
        // The reservation travels as the "reservation" extra, and the result returns under request
        // code 229.
        Intent intent = new Intent(getView().getContext(), CurrentOrderActivity.class);
        intent.putExtra("reservation", reservation);
        // the result of the order screen comes back with this request code
        getView().startActivityForResult(intent, 229);
    }

    void showRestaurantCard(RestaurantReservation reservation) {
        // The restaurant info is loaded by bribeliaId. On success a map opens with a one-element
        // list holding that restaurant.
        subscribeSingle(reservesInteractor.loadRestaurantInfo(reservation.getBribeliaId()),
                new Consumer<RestaurantCardBindData>() {
                    @Override
                    public void accept(RestaurantCardBindData bindData) {
                        // The result can arrive after the view has lost its host activity. In that
                        // case nothing is opened.
                        if (getView().getHostActivity() != null) {
                            RestaurantInfo restaurant = bindData.getRestaurantInfo();
                            navigator.openPlacesMapFull(getView().getHostActivity(),
                                    Arrays.<Restaurant>asList(restaurant),
                                    false,
                                    true);
                        }
                    }
                });
    }

    void showRestaurantOnMap(RestaurantReservation reservation) {
        subscribeSingle(reservesInteractor.loadRestaurantInfo(reservation.getBribeliaId()),
                new Consumer<RestaurantCardBindData>() {
                    @Override
                    public void accept(RestaurantCardBindData bindData) {
                        // The restaurant's latitude and longitude are copied into a LatLng, and
                        // the user's location from the view is passed next to it.
                        navigator.openMapWithLocation(getView().getHostActivity(), new LatLng(
                                bindData.getRestaurantInfo().getLocation().getLatitude(),
                                bindData.getRestaurantInfo().getLocation()
                                        .getLongitude()), getView().getLocation()
                        );
                    }
                });
    }

    /**
     * For example, a request for screen page 2 asks the interactor for page 1.
     */
    void loadPage(int page) {
        // pages are numbered from 1 on screen and from 0 in the interactor
        subscribeSingle(reservesInteractor.loadPage(page - 1),
                new SubscriberCallback<ReservesModel>(this) {
                    @Override
                    public void onError(Throwable throwable) {
                        getView().showError();
                    }

                    @Override
                    public void onSuccess(ReservesModel reservesModel) {
                        // The new page is only appended. The list is not cleared, and the plug and
                        // page count are left unchanged.
                        List<RestaurantReservation> reservations = reservesModel.getReservations();
                        getView().showReservations(reservations);
                        getView().addLoadedReservations(reservations);
                    }
                }
        );
    }

    void orderTaxi(RestaurantReservation reservation) {
        // TaxiOrderHelper does the request by the reservation's bribeliaId and reports back
        // through the callbacks set up in the constructor.
        taxiOrderHelper.requestTaxi(reservation.getBribeliaId());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any pending taxi request stops when the screen stops, after the base class has run its
        // own onStop.
        taxiOrderHelper.stopTaxiRequest();
    }

    void activateTableSelection(RestaurantReservation reservation) {
        // The id is held in a final local so the callback can use it to build the order intent.
        final String reservationId = reservation.getReservationId();
        subscribeSingle(reservesInteractor.activateReservationForTableSelection(reservationId),
                new SubscriberCallback<Boolean>(this) {
                    @Override
                    public void onSuccess(Boolean success) {
                        // Only a true result opens the order screen. False leaves the screen as it
                        // is.
                        if (success) {
                            final Intent intent = navigator
                                    .createCurrentOrderIntent(getView().getContext(), reservationId);

                            // This screen is started with startActivity, so no result comes back,
                            // unlike openOrderDetails, which uses request code 229.
                            getView().getHostActivity().startActivity(intent);
                        }
                    }
                }
        );
    }

}
