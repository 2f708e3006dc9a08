/*
 * Drives a restaurant map screen: it shows restaurants passed in as launch arguments, or, when
 * none came, searches around the camera position whenever the camera settles and draws the results
 * as markers. Camera positions from the listener built in initCameraListener go into
 * cameraSubject, are paired with the view's search tags, get a radius from the visible map region
 * and are sent to searchStorage. Responses are sorted into the restaurants field and rendered
 * through renderRestaurants, which builds markers from that field. Marker clicks select one
 * restaurant, switch icons and set cameraEnabled to false, which pauses camera searches until the
 * selection is cleared. onStart must run with the map available before getCameraListener returns
 * anything.
 */
package ru.bribelia.restaurants.screen.nearby;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.search.SearchRestaurantResponse;
import ru.bribelia.restaurants.domain.search.SearchTag;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.storage.restaurant.RestaurantMapper;
import ru.bribelia.restaurants.storage.search.SearchStorage;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

public class NearbyPresenter extends BasePresenter<NearbyView> {

  /**
   * Created lazily in onStart from the host activity's base context; holds the mapping between map
   * markers, restaurants and their icons used by the marker methods below.
   */
  private NearbyMarkers markerMapper;

  /**
   * When non-null, these three fields take precedence over the matching launch arguments in
   * isSoldPosition, isFromRestaurantCard and getRestaurantsArg.
   */
  Boolean soldPositionFlag;
  Boolean fromRestaurantCardFlag;
  List<Restaurant> restaurantsArg;

  /**
   * Tags seen at the last start or delivered through loadSearchTags; onStart compares them with
   * the view's current tags to decide whether to reset the map.
   */
  private List<SearchTag> searchTags = Collections.emptyList();
  /**
   * Restaurant currently selected on Map, set by onMarkerClick
   */
  private Restaurant selectedRestaurant = null;
  /**
   * All restaurants that were originally loaded from search, or when map fragment is started
   */
  private List<Restaurant> restaurants = new ArrayList<>();

  /**
   * Holds the previous position.zoom seen by the camera listener. It starts at 0, so a first value of
   * 13 or more counts as crossing upward.
   */
  private float currentZoom = 0;
  /**
   * A BehaviorSubject keeps the latest camera position, so a search stream subscribed in a later
   * onStart gets that position at once and, after the one second debounce, searches again without
   * the camera moving.
   */
  private BehaviorSubject<CameraPosition> cameraSubject;
  /**
   * Read by the filter in combineWithTags for each position, so camera positions are dropped while
   * this is false.
   */
  private Boolean cameraEnabled;
  private com.google.android.gms.maps.GoogleMap.OnCameraChangeListener cameraListener;

  private final NearbyView view;

  /**
   * Sent together with sort "ords" when position.zoom is 15 or more.
   */
  static final Integer ordsSortFlag = 1;
  private final Navigator navigator;
  private final SearchStorage searchStorage;
  private final RestaurantMapper restaurantMapper;

  NearbyPresenter(NearbyView view, Navigator navigator, SearchStorage searchStorage,
                  RestaurantMapper restaurantMapper) {
    this.cameraSubject = BehaviorSubject.create();
    this.cameraEnabled = true;

    this.view = view;
    this.navigator = navigator;

    this.searchStorage = searchStorage;
    this.restaurantMapper = restaurantMapper;
  }

  void setCameraEnabled(boolean b) {
    cameraEnabled = b;
  }

  boolean isCameraEnabled() {
    return cameraEnabled;
  }

  /**
   * True once the camera listener has passed on a position.
   */
  boolean hasCameraPosition() {
    return cameraSubject.hasValue();
  }

  /**
   * A missing key or missing launch arguments gives false, because getBoolean defaults to false.
   */
  boolean isSoldPosition() {
    if (soldPositionFlag != null) {
      return soldPositionFlag;
    }
    Bundle state = view.getLaunchArguments();
    return state != null && state.getBoolean("is_sold_position");
  }

  boolean isFromRestaurantCard() {
    if (fromRestaurantCardFlag != null) {
      return fromRestaurantCardFlag;
    }
    Bundle state = view.getLaunchArguments();
    return state != null && state.getBoolean("from_restaurant_card");
  }

  /**
   * Returns null when neither the field nor a "restaurants" key exists; hasRestaurants and the
   * camera listener treat null as no argument list.
   */
  List<Restaurant> getRestaurantsArg() {
    if (restaurantsArg != null) {
      return restaurantsArg;
    }
    Bundle state = view.getLaunchArguments();
    return state != null && state.containsKey("restaurants")
        ? state.<Restaurant>getParcelableArrayList("restaurants") : null;
  }

  @Override
  public void onStart() {
    super.onStart();

    // Without the map nothing is set up, including the camera listener, so getCameraListener
    // stays null.
    if (!view.isMapAvailable()) {
      return;
    }
    if (markerMapper == null) {
      markerMapper = new NearbyMarkers(view.getHostActivity().getBaseContext());
    }
    // List.hashCode is built from the elements, so equal tag lists match; on the first start the
    // stored empty list is compared with the view's tags, and two current tags against none reset
    // the map.
    boolean replace = searchTags.hashCode() != getSearchTags().hashCode();
    if (replace) {
      view.resetMap();
      searchTags = getSearchTags();
    }
    // Keeps the searchTags field following later tag changes, so the next onStart compares against
    // the newest list.
    if (getSearchTags().size() > 0) {
      loadSearchTags();
    }
    // Restaurants that came as arguments are rendered; camera-driven search runs only when none
    // came.
    if (!reloadFromArgs()) {
      // Only a position held for one second and different from the previous one passes on to the
      // search.
      subscribeSearch(searchByCamera(cameraSubject.debounce(1, TimeUnit.SECONDS)
          .distinctUntilChanged()));
    }
    // A new listener is built on each start, while currentZoom keeps its value across starts.
    initCameraListener();
  }

  /**
   * Acts only when position.zoom crosses 13 relative to currentZoom, not on every move. Crossing up
   * shows every argument restaurant. Crossing down redraws only when there are more than 20,
   * because with 20 or fewer the limit changes nothing.
   */
  void initCameraListener() {
    cameraListener = new com.google.android.gms.maps.GoogleMap.OnCameraChangeListener() {
      @Override
      public void onCameraChange(CameraPosition position) {
        List<Restaurant> restaurantList = getRestaurantsArg();
        // Crossing upward renders the argument list with showAll true; when that list is null,
        // renderRestaurants only hides the progress shown here.
        if (position.zoom >= 13f && currentZoom < 13f) {
          view.showProgress();
          Restaurant selected = getSelectedRestaurant();
          showRestaurants(
              restaurantList,
              NearbyFragment.SortOrder.APPROACHED,
              selected, true);
          cameraEnabled = true;
        } else if (position.zoom < 13f && currentZoom >= 13f) {
          // With no argument list, only progress is shown and searches re-enabled, leaving the
          // camera search to fill the map.
          if (restaurantList == null) {
            view.showProgress();
            cameraEnabled = true;
          } else if (restaurantList.size() > 20) {
            Restaurant selected = getSelectedRestaurant();
            showRestaurants(restaurantList, NearbyFragment.SortOrder.DISTANCED, selected, false);
            cameraEnabled = true;
          }
        }
        // The zoom is stored before the position is emitted, so the next callback compares against
        // this one.
        currentZoom = position.zoom;
        cameraSubject.onNext(position);
      }
    };
  }

  com.google.android.gms.maps.GoogleMap.OnCameraChangeListener getCameraListener() {
    return cameraListener;
  }

  Observable<SearchRestaurantResponse> searchByCamera(Observable<CameraPosition> positionObservable) {
    // Order matters: tags are paired first, the radius is filled in next, and only then is the
    // request searched.
    return searchRestaurants(applyRadius(combineWithTags(positionObservable)));
  }

  void subscribeSearch(Observable<SearchRestaurantResponse> searchObservable) {
    subscribe(searchObservable, createSearchSubscriber());
  }

  Observable<SearchRestaurantResponse> searchRestaurants(Observable<CameraSearchRequest> searchObservable) {
    // Progress is shown on observeScheduler for each request; switchMap then drops the result of a
    // search still running when a newer request arrives, so only the latest camera position is
    // rendered.
    return searchObservable.observeOn(subscribeScheduler)
        .observeOn(observeScheduler)
        .doOnNext(new Consumer<CameraSearchRequest>() {
          @Override
          public void accept(CameraSearchRequest request) {
            view.showProgress();
          }
        })
        .observeOn(subscribeScheduler)
        .switchMap(new Function<CameraSearchRequest, Observable<? extends SearchRestaurantResponse>>() {
          @Override
          public Observable<? extends SearchRestaurantResponse> apply(CameraSearchRequest request) {
            String sort = null;
            Integer sortFlag = null;

            // For example, zoom 15.2 searches with sort "ords" and ordsSortFlag, while zoom 14.9
            // sends null for both.
            if (request.getPosition().zoom >= 15f) {
              sortFlag = ordsSortFlag;
              sort = "ords";
            }
            // An error in one search hides progress, is logged and becomes an empty stream, so the
            // outer camera stream stays subscribed and the next position still searches.
            return searchStorage.getNearbySingle(
                0,
                request.tags,
                null,
                request.radius,
                request.position.target,
                sortFlag,
                sort)
                .toObservable()
                .observeOn(observeScheduler)
                .doOnError(new Consumer<Throwable>() {
                  @Override
                  public void accept(Throwable e) {
                    Log.d("Rest. subscriber error", e.toString());
                    view.hideProgress();
                  }
                })
                .onErrorResumeNext(Observable.<SearchRestaurantResponse>empty());
          }
        });
  }

  Observable<CameraSearchRequest> applyRadius(Observable<CameraSearchRequest> searchObservable) {
    // The radius is read from the map projection on the main thread, and the same request object
    // is changed in place instead of copied.
    return searchObservable.observeOn(AndroidSchedulers.mainThread())
        .map(new Function<CameraSearchRequest, CameraSearchRequest>() {
          @Override
          public CameraSearchRequest apply(CameraSearchRequest request) {
            // The cast truncates, so 1500.7 m becomes 1500.
            request.radius = (int) getVisibleRadius();
            return request;
          }
        });
  }

  Observable<CameraSearchRequest> combineWithTags(Observable<CameraPosition> positionObservable) {
    // combineLatest emits nothing until a position has passed the filter and the tags have emitted
    // at least once; a later tag change is paired with the last position that passed.
    return Observable.combineLatest(positionObservable.filter(new Predicate<CameraPosition>() {
      @Override
      public boolean test(CameraPosition cameraPosition) {
        return cameraEnabled;
      }
    }),
        view.searchTags(),
        new BiFunction<CameraPosition, List<SearchTag>, CameraSearchRequest>() {
          @Override
          public CameraSearchRequest apply(CameraPosition cameraPosition,
                                           List<SearchTag> searchTags) {
            return new CameraSearchRequest(cameraPosition, searchTags);
          }
        });
  }

  void openMapWithTags() {
    // The navigator receives a new list, not the one returned by the view's stream.
    navigator.openTags(view.getHostActivity(), new ArrayList<>(getSearchTags()));
  }

  void openRestaurant(Restaurant restaurant) {
    navigator.openRestaurant(view.getHostActivity(), restaurant);
  }

  /**
   * Half the distance in metres between region.farLeft and region.farRight; for example, 3000 m apart gives
   * 1500. Returns 0 while the map is unavailable.
   */
  double getVisibleRadius() {
    com.google.android.gms.maps.Projection projection = view.getMapProjection();
    if (projection == null) {
      return 0.0;
    }
    VisibleRegion region = projection.getVisibleRegion();
    // Location.distanceTo gives metres as a float between the two far corners of the visible
    // region.
    return toLocation(region.farLeft).distanceTo(
        toLocation(region.farRight)) / 2.0;
  }


  Location toLocation(LatLng latLng) {
    // The provider string only labels the Location; only latitude and longitude are used for
    // distanceTo.
    Location location = new Location("Location");
    location.setLatitude(latLng.latitude);
    location.setLongitude(latLng.longitude);
    return location;
  }

  SubscriberCallback<SearchRestaurantResponse> createSearchSubscriber() {
    return new SubscriberCallback<SearchRestaurantResponse>(this) {
      @Override
      public void onComplete() {
        view.hideProgress();
      }

      @Override
      public void onError(Throwable e) {
        view.hideProgress();
        Log.d("Rest. subscriber error", e.toString());
      }

      @Override
      public void onNext(SearchRestaurantResponse response) {
        // The sorted copy is stored first, because buildMarkers reads the restaurants field;
        // showEmpty is true so an empty response shows the no-results state.
        List<Restaurant> list = restaurantMapper.fromListDto(response.getRestaurantList());
        updateRestaurants(list);
        // Passing no selected restaurant makes the markers subscriber clear any earlier selection.
        showRestaurantsOrEmpty(list, NearbyFragment.SortOrder.DEFAULT, null, false);
      }
    };
  }

  void setRestaurants(List<Restaurant> list) {
    // Copying keeps removeNulls and the sort in sortRestaurants from changing the caller's list,
    // such as the launch argument list.
    restaurants = new ArrayList<>(list);
  }

  public List<SearchTag> getSearchTags() {
    // Blocks the calling thread until the view's tag stream emits its first list, or returns an
    // empty list when it completes without emitting.
    return view.searchTags()
        .first(Collections.<SearchTag>emptyList())
        .blockingGet();
  }

  boolean hasRestaurants() {
    List<Restaurant> arg = getRestaurantsArg();
    return arg != null && !arg.isEmpty();
  }

  com.google.android.gms.maps.model.Marker getMarkerOptions(Restaurant restaurant) {
    return markerMapper.getMarker(restaurant);
  }

  void showRestaurants(List<Restaurant> restaurants, NearbyFragment.SortOrder sort, Restaurant restaurant,
                       boolean showAll) {
    renderRestaurants(restaurants, sort, restaurant, showAll, false);
  }

  /**
   * @param showAll all markers are shown, not only 20
   */
  void showRestaurantsOrEmpty(List<Restaurant> restaurants, NearbyFragment.SortOrder sort, Restaurant restaurant,
                              boolean showAll) {
    renderRestaurants(restaurants, sort, restaurant, showAll, true);
  }

  void renderRestaurants(List<Restaurant> restaurants, NearbyFragment.SortOrder sort, Restaurant restaurant,
                         boolean showAll, boolean showEmpty) {
    // Progress is hidden before the empty check so a spinner never stays up on empty input; the
    // view is then told whether no restaurant is selected.
    view.hideProgress();
    // nothing to show
    if (restaurants == null || restaurants.isEmpty()) {
      if (showEmpty) {
        view.showNoResults();
      }
      return;
    }
    // show restaurants on the view
    view.showRestaurants(restaurants, restaurant == null);
    // update markers
    subscribe(buildMarkers(restaurants, showAll), createMarkersSubscriber(sort, restaurant));
  }

  Observable<List<RestaurantMarker>> buildMarkers(List<Restaurant> restaurants, boolean showAll) {
    // The markers come from the stored, sorted restaurants field, while the count comes from the
    // size of the list passed in through limitCount.
    return markerMapper.loadMarkers(
        this.restaurants,
        selectedRestaurant,
        limitCount(restaurants.size(), showAll));
  }

  boolean reloadFromArgs() {
    // True only when the argument list is non-null and non-empty, in which case the camera search
    // is not subscribed.
    boolean result = false;
    if (hasRestaurants()) {
      List<Restaurant> arg = getRestaurantsArg();
      updateRestaurants(arg);
      showRestaurantsOrEmpty(arg, NearbyFragment.SortOrder.DEFAULT, null, false);
      result = true;
    }
    return result;
  }

  int limitCount(int sizeOfList, boolean showAll) {
    // For example, 35 with showAll false gives 20, 12 gives 12, and 35 with showAll true gives 35.
    return !showAll && sizeOfList >= 20 ? 20 : sizeOfList;
  }

  /**
   * Markers not known to markerMapper are ignored, and only markers the view owns get the icon. An
   * IllegalArgumentException from marker.setIcon is caught so click handling goes on.
   */
  void applyMarkerIcon(com.google.android.gms.maps.model.Marker marker) {
    RestaurantMarker markerOptions = markerMapper.toggleHighlight(marker);
    if (markerOptions == null) {
      return;
    }
    // A marker the view no longer holds, or a data item without an icon, keeps its current icon.
    if (view.isMarkerAdded(marker) && markerOptions.getIcon() != null) {
      try {
        marker.setIcon(markerOptions.getIcon());
      } catch (IllegalArgumentException e) {
        com.crashlytics.android.Crashlytics.logException(e);
      }
    }
  }


  SubscriberCallback<List<RestaurantMarker>> createMarkersSubscriber(final NearbyFragment.SortOrder sort,
                                                                   final Restaurant restaurant) {
    return new SubscriberCallback<List<RestaurantMarker>>(this) {
      @Override
      public void onComplete() {
      }

      @Override
      public void onError(Throwable e) {
        Log.d("Markers subscr. error", e.toString());
      }

      @Override
      public void onNext(List<RestaurantMarker> response) {
        // A render without a selected restaurant clears any earlier selection. The marker card is
        // also hidden when it is showing.
        if (restaurant == null) {
          deselectRestaurant(view.getCardVisibility() == 0);
        }
        if (response == null || response.isEmpty()) {
          return;
        }

        // A single marker opened from a restaurant card is shown alone through showMarker; every
        // other case shows all markers with the requested sort.
        if (!isFromRestaurantCard() || response.size() != 1) {
          view.showMarkers(response, sort);
        } else {
          view.showMarker(response.get(0));
        }
      }
    };
  }

  boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
    // Returns false in every path except a repeated click on the selected marker when opened from
    // a restaurant card, which returns true.
    boolean result = false;

    com.google.android.gms.maps.model.Marker options = null;

    if (this.selectedRestaurant != null) {
      options = getMarkerOptions(this.selectedRestaurant); // get deselected marker
      // A click on the marker already selected clears the selection and re-enables camera
      // searches, unless the screen came from a restaurant card.
      if (marker != null && marker.equals(options)) {
        if (isFromRestaurantCard()) {
          return true;
        }
        cameraEnabled = true;
        deselectRestaurant(view.getCardVisibility() == 0);
        return result;
      }
      // The previously selected marker has its icon switched back before the new one is
      // highlighted.
      applyMarkerIcon(options);
    }

    // Stops camera positions from reaching the search while a marker is selected, so camera moves
    // after a click don't replace the shown results.
    cameraEnabled = false;
    // save found restaurant and set it's icon to hi-light
    selectedRestaurant = markerMapper.getRestaurantByMarker(marker);
    applyMarkerIcon(marker);

    // if this marker is in the list, show its card
    RestaurantMarker remove = getMarkerItem(marker);
    if (remove != null) {
      view.showMarkerCard(remove);
    }

    return result;
  }

  void bindMarker(com.google.android.gms.maps.model.Marker marker, RestaurantMarker data) {
    markerMapper.putMarker(marker, data);
  }

  void clearMarkers() {
    markerMapper.clearMarkers();
  }

  RestaurantMarker getMarkerItem(com.google.android.gms.maps.model.Marker marker) {
    return markerMapper.getMarkerItem(marker);
  }

  boolean hasSearchTags() {
    return getSearchTags() != null && !getSearchTags().isEmpty();
  }

  void loadSearchTags() {
    // Each emission replaces the searchTags field; the subscription is handled by
    // BasePresenter.subscribe.
    subscribe(view.searchTags(),
        new Consumer<List<SearchTag>>() {
          @Override
          public void accept(List<SearchTag> searchTags) {
            updateSearchTags(searchTags);
          }

          public void updateSearchTags(
              List<SearchTag> searchTags) {
            NearbyPresenter.this.searchTags = searchTags;
          }
        });
  }

  Restaurant getSelectedRestaurant() {
    return selectedRestaurant;
  }

  void setSelectedRestaurant(Restaurant r) {
    selectedRestaurant = r;
  }

  void updateRestaurants(List<Restaurant> arg) {
    setRestaurants(arg);
    sortRestaurants();
  }

  void sortRestaurants() {
    // Nulls are removed first, since Collections.sort with natural ordering would throw on a null
    // element.
    removeNulls();
    Collections.sort(restaurants);
    // Sorting and then reversing leaves the restaurants in descending natural order.
    Collections.reverse(restaurants);
  }

  void removeNulls() {
    Iterator<Restaurant> iterator = restaurants.iterator();
    while (iterator.hasNext()) {
      Restaurant next = iterator.next();
      if (next == null) {
        iterator.remove();
      }
    }
  }

  void deselectRestaurant(boolean resetItem) {
    // Switches the selected marker's icon back, then clears the selection; with nothing selected
    // only the card is hidden, and only when resetItem is true.
    Restaurant restaurant = getSelectedRestaurant();
    if (restaurant != null) {
      applyMarkerIcon(getMarkerOptions(restaurant));
      setSelectedRestaurant(null);
    }

    if (resetItem) {
      view.hideMarkerCard();
    }
  }

  /**
   * One search request built from a camera position and the current tags; it is mutable because
   * applyRadius fills in radius after creation.
   */
  static class CameraSearchRequest {
    private CameraPosition position;
    private List<SearchTag> tags;
    private int radius;

    CameraSearchRequest(CameraPosition position, List<SearchTag> tags) {
      this.position = position;
      this.tags = tags;
      // Stays 0 until applyRadius sets it from the visible region.
      this.radius = 0;
    }

    CameraPosition getPosition() {
      return position;
    }
  }

}
