/*
 * Loads the user's reservation history page by page and handles taps on it, reporting back through
 * ReservesHistoryView. Each request first fetches user info and chains the history or restaurant
 * request onto it with flatMap, then hands the result to subscribeSingle. The presenter keeps its
 * own list of loaded reservations so that adapter positions reported by the view can be turned
 * back into RestaurantReservation objects. loadReserves replaces that list and loadMoreReserves
 * appends to it, matching what the view's adapter receives.
 */
package ru.bribelia.restaurants.screen.reserves.history;

import android.view.View;
import android.widget.ImageView;

import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.reserves.ReservesModel;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantCardBindData;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

public class ReservesHistoryPresenter extends BasePresenter<ReservesHistoryView> {

    private final ReservesHistoryView reservesView;

    private final ReserveStorage reserveStorage;
    private final RestaurantStorage restaurantStorage;
    private final UserStorage userStorage;
    private final Navigator navigator;

    /**
     * Holds the adapter's items in the same order; openReserveMenu and openReserveCard index into
     * it, and ArrayList.get throws for a position outside it.
     */
    private final List<RestaurantReservation> reserves = new ArrayList<>();

    ReservesHistoryPresenter(ReservesHistoryView reservesView, Navigator navigator,
                             ReserveStorage reserveStorage,
                             UserStorage userStorage,
                             RestaurantStorage restaurantStorage) {
        this.reservesView = reservesView;

        this.reserveStorage = reserveStorage;
        this.userStorage = userStorage;
        this.navigator = navigator;
        this.restaurantStorage = restaurantStorage;
    }

    /**
     * Always requests page index 0. On success the whole list is replaced, and on error the view
     * shows its error state.
     */
    void loadReserves() {
        subscribeSingle(
                userStorage
                        .getUserInfo()
                        .flatMap(new Function<UserInfoModel, SingleSource<ReservesModel>>() {
                            @Override
                            public SingleSource<ReservesModel> apply(UserInfoModel userInfoModel) throws Exception {
                                return reserveStorage.getHistoryReserve(userInfoModel, 0);
                            }
                        }),
                new SubscriberCallback<ReservesModel>() {
                    @Override
                    public void onError(Throwable e) {
                        reservesView.showError();
                    }

                    @Override
                    public void onSuccess(ReservesModel reserves) {
                        applyReserves(reserves);
                    }
                }
        );
    }

    /**
     * The presenter's copy is refreshed before the view is updated, so a tap after
     * replaceReservations finds the same items. The empty plug is shown when the first page is
     * empty and hidden otherwise.
     */
    private void applyReserves(ReservesModel reservesModel) {
        reserves.clear();
        reserves.addAll(reservesModel.getReservations());

        reservesView.replaceReservations(reservesModel.getReservations(), reservesModel.getPagesCount());

        if (reserves.isEmpty()) {
            reservesView.setPlugVisibility(View.VISIBLE);
        } else {
            reservesView.setPlugVisibility(View.GONE);
        }

    }

    void openReserveMenu(int position, ImageView menu) {
        reservesView.showReserveMenu(reserves.get(position), menu);
    }

    void openReserveCard(int position) {
        reservesView.openRestaurantCard(reserves.get(position));
    }

    /**
     * Fetches full restaurant data for the reservation's id before navigating. repeat goes
     * straight to openRestaurantRepeat, and the fragment passes true for reserve again and false
     * for about and card taps. Only a success consumer is given here.
     */
    void openRestaurant(final RestaurantReservation reserve, final boolean repeat) {
        subscribeSingle(
                userStorage
                        .getUserInfo()
                        .flatMap(new Function<UserInfoModel, SingleSource<RestaurantCardBindData>>() {
                            @Override
                            public SingleSource<RestaurantCardBindData> apply(UserInfoModel userInfoModel) throws Exception {
                                return restaurantStorage.getRestaurantInfo(userInfoModel, reserve.getBribeliaId());
                            }
                        }),
                new Consumer<RestaurantCardBindData>() {
                    @Override
                    public void accept(RestaurantCardBindData restaurantCardBindData) {
                        navigator.openRestaurantRepeat(reservesView.getHostActivity(), restaurantCardBindData.getRestaurantInfo(), repeat);
                    }
                }
        );
    }

    /**
     * Dials the reservation's first phone number through the navigator, which also receives the
     * restaurant id and name.
     */
    void callRestaurant(RestaurantReservation reserve) {
        navigator.trackAndDial(
                reservesView.getHostActivity(),
                reserve.getBribeliaId(),
                reserve.getRestaurantName(),
                reserve.getFirstPhone()
        );
    }

    /**
     * page comes from the scroll listener and is shifted down by one for the request, so page 2
     * asks storage for index 1. New items are appended both here and in the view's adapter, which
     * keeps positions aligned.
     */
    void loadMoreReserves(final int page) {
        subscribeSingle(
                userStorage
                        .getUserInfo()
                        .flatMap(new Function<UserInfoModel, SingleSource<ReservesModel>>() {
                            @Override
                            public SingleSource<ReservesModel> apply(UserInfoModel userInfoModel) throws Exception {
                                return reserveStorage.getHistoryReserve(userInfoModel, page - 1);
                            }
                        }),
                new SubscriberCallback<ReservesModel>() {
                    @Override
                    public void onError(Throwable e) {
                        reservesView.showError();
                    }

                    @Override
                    public void onSuccess(ReservesModel reserves) {
                        // The outer class is named because the callback parameter called reserves
                        // shadows the field.
                        ReservesHistoryPresenter.this.reserves.addAll(reserves.getReservations());
                        reservesView.showReservations(reserves.getReservations());
                    }
                }
        );
    }
}
