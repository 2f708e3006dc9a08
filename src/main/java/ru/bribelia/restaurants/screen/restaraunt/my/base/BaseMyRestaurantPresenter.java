/*
 * Drives one tab's list: onStart calls reload, which clears the view if rows were shown, starts an
 * empty accumulated list, shows progress and requests page 1. Each page result is mapped and
 * appended in onPageLoaded, which hides progress and then shows either the placeholder or the
 * whole list. The restaurants list is shared by reload, onPageLoaded and openMap, and loadPage
 * relies on reload having created it first.
 */
package ru.bribelia.restaurants.screen.restaraunt.my.base;

import android.text.TextUtils;
import android.view.View;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.restaurant.favorite.RestaurantsListModel;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.storage.restaurant.RestaurantMapper;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

/**
 * Loads a paged restaurant list for one tab. Subclasses build each page request. The view is
 * attached in the constructor, so getView is set before any load.
 */
public abstract class BaseMyRestaurantPresenter extends BasePresenter<MyRestaurantView> {
    private final Navigator router;
    protected final RestaurantStorage storage;
    protected final RestaurantMapper mapper;
    private String urlToShare;
    private List<Restaurant> restaurants;

    public BaseMyRestaurantPresenter(MyRestaurantView view,
                                     Navigator router,
                                     RestaurantStorage storage,
                                     RestaurantMapper mapper) {
        this.router = router;
        this.storage = storage;
        this.mapper = mapper;
        attachView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        reload();
    }

    void openRestaurant(Restaurant restaurant) {
        router.openRestaurant(getView().getHostActivity(), restaurant);
    }

    void openMap() {
        // Does nothing before the first load, or when the loads returned no restaurants.
        if (restaurants != null && !restaurants.isEmpty()) {
            router.openPlacesMap(getView().getHostActivity(), restaurants,false);
        }
    }

    private void setUrlToShare(String urlToShare) {
        // A page without a URL, empty or null, leaves the previously stored value in place.
        if (!TextUtils.isEmpty(urlToShare)) {
            this.urlToShare = urlToShare;
        }
    }

    void loadPage(int page) {
        // The request comes from the subclass; success goes to onPageLoaded, and failure is
        // reported and turned into the error view.
        subscribeSingle(
                createPageRequest(page),
                new SubscriberCallback<RestaurantsListModel>(this) {
                    @Override
                    public void onError(Throwable e) {
                        reportError(this, e);
                        getView().showLoadError();
                    }

                    @Override
                    public void onSuccess(RestaurantsListModel restaurantsListModel) {
                        onPageLoaded(restaurantsListModel);
                    }
                }
        );
    }

    void reload() {
        // On the first call restaurants is null, so nothing is cleared; later calls clear only
        // when rows were loaded.
        if (restaurants != null && !restaurants.isEmpty()) getView().clearRestaurants();
        restaurants = new ArrayList<>();
        getView().showLoading();
        loadPage(1);
    }

    private void onPageLoaded(RestaurantsListModel restaurantsListModel) {
        restaurants.addAll(mapper.fromListDto(restaurantsListModel.getRestaurants()));
        getView().hideLoading();
        // Emptiness is judged on the accumulated list, so an empty later page after a non-empty
        // first page still calls showRestaurants, passing the full list rather than the new page.
        if (restaurants.isEmpty()) {
            getView().setPlugVisibility(View.VISIBLE);
        } else {
            setUrlToShare(restaurantsListModel.getUrlToShare());
            getView().showRestaurants(restaurants, restaurantsListModel.getNumPages());
        }
    }

    /**
     * Builds the request for one page, numbered from 1, for every page including the first.
     */
    protected abstract Single<RestaurantsListModel> createPageRequest(int page);

}
