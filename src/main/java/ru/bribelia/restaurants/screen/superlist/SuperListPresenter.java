/*
 * Loads and pages the super list for SuperListFragment. onStart tracks the screen and, while
 * firstLoad is set, calls loadFirstPage. That method zips page 1, a location-based featured item
 * and the added-restaurants map into a SuperListPage and sends it to showGroupedItems. loadPage
 * fetches later pages as the list scrolls and sends them to appendItems. An item click opens the
 * restaurant list and records two analytics events.
 */
package ru.bribelia.restaurants.screen.superlist;

import android.location.Location;
import android.widget.Toast;

import io.reactivex.Single;
import io.reactivex.functions.Function3;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.domain.PageObject;
import ru.bribelia.restaurants.domain.superlist.SuperListItem;
import ru.bribelia.restaurants.location.LocationProvider;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.storage.superlist.SuperListStorage;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

class SuperListPresenter extends BasePresenter<SuperListView> {

    private final SuperListView view;

    private final SuperListStorage superListStorage;
    private final Navigator settings;
    private final LocationProvider locationProvider;
    private final TrackingFacade analytics;

    private List<SuperListItem> items;

    /**
     * Makes the first page load once per presenter instead of on every onStart. It is cleared when
     * the first page has come back, so a load that onStop dropped runs again on the next start.
     */
    boolean firstLoad = true;

    SuperListPresenter(SuperListView view,
                       SuperListStorage superListStorage,
                       Navigator settings,
                       LocationProvider locationProvider,
                       TrackingFacade analytics) {
        this.view = view;
        this.superListStorage = superListStorage;
        this.settings = settings;
        this.locationProvider = locationProvider;
        this.analytics = analytics;
    }

    @Override
    public void onStart() {
        super.onStart();
        analytics.trackMainScreen();
        if (firstLoad) {
            loadFirstPage(getCurrentLocation());
        }
    }


    /**
     * Asked at each call, so onStart and retry loads use whatever location is known at that
     * moment.
     */
    public Location getCurrentLocation() {
        return locationProvider.getLastLocation();
    }

    /**
     * Opens the restaurant list first, then sends a campaign event with the LIST screen type and a
     * browsing event, both keyed by the item's id and title.
     */
    void onItemClicked(SuperListItem item) {
        settings.openRestaurantList(view.getScreenActivity(), item);
        analytics.trackNativeCampaign(item.getId(), item.getTitle(), item.getCampaign(), TrackingFacade.ScreenType.LIST);
        analytics.trackListBrowsing(item.getId(), item.getTitle());
    }

    /**
     * Single.zip fails as a whole when any source fails. For example, an error from
     * getAllModifiedRestaurant alone turns the whole first page into showLoadError.
     */
    private Single<SuperListPage> buildPageState(Location lastLocation) {
        return Single.zip(
                superListStorage.getSuperList(1),
                superListStorage.getRestaurantsFeaturedItem(lastLocation),
                superListStorage.getAllModifiedRestaurant(),
                new Function3<PageObject<SuperListItem>, SuperListItem, Map<Integer, Set<Integer>>, SuperListPage>() {
                    @Override
                    public SuperListPage apply(PageObject<SuperListItem> sPageObject,
                                               SuperListItem restaurantsFeaturedItem,
                                               Map<Integer, Set<Integer>> addedRestaurants) throws Exception {
                        // Example: a featured item plus a page of 10 items with pagesNum 4 gives
                        // 11 items and 4. A featured item alone gives one item and keeps the
                        // default pagesNum of 1, which also stays when the page's list is null.
                        List<SuperListItem> list = new ArrayList<>();
                        int pagesNum = 1;
                        // the featured item, if any, goes first
                        if (restaurantsFeaturedItem != null) {
                            list.add(restaurantsFeaturedItem);
                        } else if (sPageObject == null) {
                            return null;
                        }
                        if (sPageObject != null && sPageObject.getList() != null) {
                            list.addAll(sPageObject.getList());
                            pagesNum = sPageObject.getPagesNum();
                        }
                        return new SuperListPage(list, addedRestaurants, pagesNum);
                    }
                });
    }


    void loadFirstPage(final Location lastLocation) {
        // The progress panel is hidden in both callbacks. firstLoad is cleared on error as well as
        // on success, so onStart does not retry a failed first load; only the retry listener
        // reloads it.
        view.showProgressPanel();
        final Single<SuperListPage> pageSingle = buildPageState(lastLocation);

        SubscriberCallback<SuperListPage> callback = new SubscriberCallback<SuperListPage>(this) {

            @Override
            public void onError(Throwable e) {
                firstLoad = false;
                super.onError(e);
                view.hideProgressPanel();
                view.showLoadError();
            }

            @Override
            public void onSuccess(SuperListPage s) {
                firstLoad = false;
                // items keeps the first page's list; the adapter gets the same reference and
                // copies it in setItems.
                items = s.getItems();
                view.showGroupedItems(s.getItems(), s.getAddedRestaurants(), s.getPagesNum());
                view.hideProgressPanel();
            }
        };

        subscribeSingle(pageSingle, callback);
    }

    void loadPage(int page) {
        // Used only for later pages, since page 1 comes from buildPageState. The result is
        // appended as is, with no featured item, and its pagesNum is passed to the scroll
        // listener.
        Single<PageObject<SuperListItem>> pageSingle = superListStorage.getSuperList(page);
        SubscriberCallback<PageObject<SuperListItem>> callback = new SubscriberCallback<PageObject<SuperListItem>>(this) {

            @Override
            public void onError(Throwable e) {
                view.hideProgressPanel();
                // Reports the failure with a short Toast on the application context instead of the
                // full error view, leaving the items already loaded on screen.
                Toast.makeText(view.getScreenActivity().getApplicationContext(), R.string.loading_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(PageObject<SuperListItem> data) {
                view.hideProgressPanel();
                view.appendItems(data.getList(), data.getPagesNum());
                view.hideProgressPanel();
            }
        };
        subscribeSingle(pageSingle, callback);
    }
}
