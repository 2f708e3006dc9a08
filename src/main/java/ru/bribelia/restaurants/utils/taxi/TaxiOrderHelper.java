package ru.bribelia.restaurants.utils.taxi;

import android.app.Activity;
import android.location.Location;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.domain.interactor.TaxiInteractor;
import ru.bribelia.restaurants.domain.taxi.YandexTaxiParams;
import ru.bribelia.restaurants.storage.taxi.TaxiInfo;

/**
 * Orders a taxi to a restaurant: builds the taxi parameters (current location to the restaurant)
 * and hands them to the taxi app through the navigator. One request runs at a time; the callback
 * hears when it starts, finishes or fails.
 */
public class TaxiOrderHelper {

    /**
     * Hooks for the request's progress; override the ones you need.
     */
    public abstract static class TaxiOrderCallback {
        public void onRequestStarted() {
        }

        public void onRequestFinished() {
        }

        public void onRequestFailed(Throwable throwable) {
        }
    }

    private final TaxiInteractor taxiInteractor;
    private final TaxiOrderCallback callback;
    private final Activity activity;
    private final Navigator navigator;

    private Disposable request;

    public TaxiOrderHelper(TaxiInteractor taxiInteractor, TaxiOrderCallback callback,
                           Activity activity, Navigator navigator) {
        this.taxiInteractor = taxiInteractor;
        this.callback = callback;
        this.activity = activity;
        this.navigator = navigator;
    }

    /**
     * Orders a taxi to the restaurant with the given id.
     */
    public void requestTaxi(int restaurantId) {
        orderTaxi(taxiInteractor.getYandexTaxiParams(restaurantId));
    }

    /**
     * Orders a taxi to the given restaurant location.
     */
    public void loadTaxiInfo(Location restaurantLocation) {
        orderTaxi(taxiInteractor.getYandexTaxiParams(restaurantLocation));
    }

    /**
     * Taxi info (price, waiting time) for a ride to the given location.
     */
    public Single<TaxiInfo> getTaxiInfo(Location restaurantLocation) {
        return taxiInteractor.getTaxiInfo(restaurantLocation);
    }

    private void orderTaxi(Single<YandexTaxiParams> params) {
        dispose();
        callback.onRequestStarted();
        request = params
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<YandexTaxiParams>() {
                    @Override
                    public void accept(YandexTaxiParams yandexTaxiParams) {
                        request = null;
                        callback.onRequestFinished();
                        navigator.openTaxi(activity, yandexTaxiParams);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        request = null;
                        callback.onRequestFailed(throwable);
                    }
                });
    }

    /**
     * Stops the running request, if any.
     */
    public void stopTaxiRequest() {
        dispose();
    }

    /**
     * Drops the running request without telling the callback.
     */
    public void cancel() {
        dispose();
    }

    public void dispose() {
        if (request != null) {
            request.dispose();
            request = null;
        }
    }
}
