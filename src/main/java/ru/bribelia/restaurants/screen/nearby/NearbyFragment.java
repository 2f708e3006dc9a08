/*
 * Fragment that shows nearby restaurants as map markers, together with a list that scrolls over
 * the map. A NearbyPresenter, injected in onCreate, drives the NearbyView methods below to show
 * restaurants, markers, the marker card and progress. If inflating the map layout throws,
 * onCreateView falls back to a placeholder layout and onViewCreated skips binding, so every view
 * field stays null. attachView binds the views, starts async map loading and builds the adapter
 * with a transparent header spacer, so the map shows through the top of the list. Map-dependent
 * methods check map for null because it is set only in onMapReady.
 */
package ru.bribelia.restaurants.screen.nearby;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.bribelia.restaurants.PlayServicesUtils;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.RestaurantApp;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.nearby.NearbyComponentImpl;
import ru.bribelia.restaurants.domain.nearby.NearbyEmptyMessage;
import ru.bribelia.restaurants.domain.nearby.NearbyRecyclerViewType;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.search.SearchTag;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;
import ru.bribelia.restaurants.screen.menu.TabActivity;
import ru.bribelia.restaurants.screen.nearby.animation.HideViewListener;
import ru.bribelia.restaurants.screen.nearby.animation.ShowViewListener;
import ru.bribelia.restaurants.screen.restaraunt.list.HeaderFooterRestaurantAdapter;
import ru.bribelia.restaurants.screen.restaraunt.list.RestaurantAdapter;
import ru.bribelia.restaurants.utils.LocationUtils;
import ru.bribelia.restaurants.utils.NavigationHelper;
import ru.bribelia.restaurants.utils.SpaceItemDecoration;
import ru.bribelia.restaurants.widget.CardBackingRelativeLayout;
import ru.bribelia.restaurants.widget.MapRecyclerView;
import ru.bribelia.restaurants.widget.RubView;
import ru.bribelia.restaurants.widget.scroll.ToolbarAlphaScrollListener;
import ru.bribelia.restaurants.widget.scroll.ToolbarProgressScrollListener;

public class NearbyFragment extends BasePresenterFragment implements NearbyView {
    /**
     * These fields are bound by ButterKnife in attachView and stay null when the placeholder
     * layout was inflated.
     */
    @InjectView(R.id.rv_restaurant)
    MapRecyclerView rvRestaurants;

    @InjectView(R.id.map)
    FrameLayout frameLayoutMap;

    @InjectView(R.id.marker_card)
    CardBackingRelativeLayout rlMarkerCard;

    @InjectView(R.id.card_container)
    View markerCardContainer;

    @InjectView(R.id.button_my_location)
    View buttonMyLocation;

    @InjectView(R.id.fab_tags)
    FloatingActionButton fabTags;

    @InjectView(R.id.play_services_error_container)
    View playServicesErrorContainer;

    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Package-private and never assigned in this class, so it has to come from the component's
     * inject(this) in onCreate; providePresenter hands it to the base class.
     */
    NearbyPresenter presenter;

    /**
     * Stays null until onMapReady runs while the map fragment is added, and stays null when Play
     * Services are unavailable.
     */
    private GoogleMap map;
    private SupportMapFragment mapFragment;

    /**
     * Created in attachView, so it is null when the map layout failed to inflate.
     */
    private HeaderFooterRestaurantAdapter restaurantAdapter;
    private final RestaurantAdapter.OnRestaurantClickListener restaurantClickListener = restaurant -> presenter.openRestaurant(restaurant);

    /**
     * Attached to the transparent top spacer: tapping the area above the first row scrolls the
     * list back to position 0.
     */
    private final View.OnClickListener scrollToTopListener = view -> rvRestaurants.smoothScrollToPosition(0);

    /**
     * Reused buffer. showRestaurants and showNoResults clear and refill it before handing it to the
     * adapter.
     */
    private List<NearbyRecyclerViewType> restaurantItems = new ArrayList<>();

    /**
     * True until showMarkers zooms to items for DEFAULT order. resetMap sets it back to true.
     */
    private boolean mapExpanded = true;

    /**
     * False only when inflating the map layout threw. isMapAvailable returns this value.
     */
    private boolean mapAvailable = true;

    /**
     * Starts as a single empty list, so searchTags has a value before setTags is ever called.
     */
    private Observable<List<SearchTag>> tagsObservable = Observable.just(Collections.<SearchTag>emptyList());

    /**
     * Package-private so that showMarker can invoke it directly on a freshly added marker, as if
     * the user had tapped it.
     */
    GoogleMap.OnMarkerClickListener markerClickListener = marker -> presenter.onMarkerClick(marker);

    /**
     * Markers currently on the map. clearMap empties it together with map.clear, and isMarkerAdded
     * checks membership here.
     */
    private List<Marker> markers = new ArrayList<>();

    /**
     * restaurantsArg must be an ArrayList or null, or the cast throws ClassCastException.
     * isFromSearch is stored under "is_sold_position". getLaunchArguments returns this bundle.
     */
    public static NearbyFragment newInstance(List<Restaurant> restaurantsArg, boolean isFromSearch, boolean fromRestaurantCard) {
        NearbyFragment fragment = new NearbyFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("restaurants", (ArrayList) restaurantsArg);
        arguments.putBoolean("is_sold_position", isFromSearch);
        arguments.putBoolean("from_restaurant_card", fromRestaurantCard);
        fragment.setArguments(arguments);
        return fragment;
    }

    @OnClick(R.id.button_my_location)
    void onClickMyLocation() {
        moveToMyLocation();
    }

    @OnClick(R.id.fab_tags)
    void onClickFabTags() {
        presenter.openMapWithTags();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The component is built from the app component, its session store and this view, then
        // injects this fragment; this has to run before any presenter call.
        super.onCreate(savedInstanceState);
        AppComponent2 appComponent = getAppComponent();
        NearbyComponentImpl.builder()
                .withCoreComponent(appComponent)
                .withAppComponent(appComponent.getSessionStore())
                .withNearbyView(this)
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // An InflateException is taken to mean the map cannot be created: it is reported through
        // the app component's timer and the placeholder layout is used instead.
        try {
            view = inflater.inflate(R.layout.fragment_nearby, container, false);
        } catch (InflateException e) {
            // Read by onViewCreated to skip binding, and returned by isMapAvailable.
            mapAvailable = false;
            getAppComponent()
                    .getTimer()
                    .report(NearbyFragment.class.getSimpleName(), e);
            // карта недоступна, возвращаем вьюшку-заглушку
            view = inflater.inflate(R.layout.plug_map_not_available, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs only for the full layout; with the placeholder every @InjectView field and
        // the adapter stay null.
        if (mapAvailable) {
            attachView(view);
        }
    }

    /**
     * The order is required: views must be injected before setupMap touches
     * playServicesErrorContainer and rvRestaurants, and the adapter must exist before
     * setupRecyclerView attaches it.
     */
    private void attachView(View view) {
        ButterKnife.inject(this, view);

        // прозрачный заголовок списка, через который видна карта
        View topSpacer = createTopSpacer(getListTopOffset());

        setupMap();

        int footerHeight = (int) getResources().getDimension(R.dimen.nearby_footer_height);
        restaurantAdapter = new HeaderFooterRestaurantAdapter(getFineLocation());
        restaurantAdapter.setHeaderView(topSpacer);
        restaurantAdapter.setFooterView(createBottomSpacer(footerHeight));
        rvRestaurants.addOnScrollListener(new ToolbarAlphaScrollListener(topSpacer));

        restaurantAdapter.setClickListener(restaurantClickListener);

        setupRecyclerView(topSpacer);
        bindMapViews();
    }

    @Override
    public void resetMap() {
        if (map != null) {
            clearMap();
            rvRestaurants.setVisibility(View.GONE);
            moveToMyLocation();
            mapExpanded = true;
        }
    }

    private void setupMap() {
        // Without Play Services getMapAsync is never called, so map stays null and the error
        // container replaces the list.
        if (PlayServicesUtils.isPlayServicesAvailable(getContext())) {
            mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(mapReadyCallback);
        } else {
            playServicesErrorContainer.setVisibility(View.VISIBLE);
            rvRestaurants.setVisibility(View.GONE);
        }
    }

    /**
     * The map is ignored if the map fragment is no longer added. Otherwise it stores the map, sets
     * padding, UI settings and listeners, requests location permission if needed, and recentres on
     * the user only when the presenter holds no camera position.
     */
    private final OnMapReadyCallback mapReadyCallback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap googleMap) {
            if (mapFragment.isAdded()) {
                map = googleMap;
                map.setOnMapClickListener(mapClickListener);
                setMapPadding();
                setMapSettings();
                // Setup a permission for the map. If a permission does not
                // exist, a permission request will be triggered.
                checkLocationPermission();

                if (!presenter.hasCameraPosition()) moveToMyLocation();

                map.setOnCameraChangeListener(presenter.getCameraListener());
            }
        }

        // Turns off the built-in map controls, including the my-location button, since the layout
        // has its own button_my_location; marker taps go to markerClickListener.
        private void setMapSettings() {
            map.getUiSettings().setZoomControlsEnabled(false);
            map.getUiSettings().setMyLocationButtonEnabled(false);
            map.getUiSettings().setCompassEnabled(false);
            map.getUiSettings().setIndoorLevelPickerEnabled(false);
            map.getUiSettings().setMapToolbarEnabled(false);
            map.getUiSettings().setTiltGesturesEnabled(false);
            map.setOnMarkerClickListener(markerClickListener);
        }

        private void setMapPadding() {
            // Top padding is two toolbar heights plus the status bar, then the good_place
            // drawable's intrinsic height; bottom padding is the expanded-list height. For
            // example, toolbar 56, status bar 24 and drawable 40 give 56*2+24 = 136, then 176 px.
            int toolbarPadding = (int) (getResources().getDimension(R.dimen.toolbar_height) * 2
                    + getResources().getDimension(R.dimen.statusBarHeight));
            Drawable drawable = getResources().getDrawable(R.drawable.good_place);
            if (drawable != null)
                toolbarPadding += drawable.getIntrinsicHeight();
            int listHeight = (int) getResources().getDimension(R.dimen.list_height_when_map_expanded);
            map.setPadding(0, toolbarPadding, 0, listHeight);
        }
    };

    private void moveToMyLocation() {
        // Does nothing before the map is ready. Zoom is 9, a wider view, when the presenter has
        // search tags, and 15 otherwise.
        if (map != null) {
            Location location = getFineLocation();
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                    new LatLng(location.getLatitude(), location.getLongitude()),
                    presenter.hasSearchTags() ? 9.0f : 15.0f);
            map.moveCamera(cameraUpdate);
        }
    }

    /**
     * Request code 1 links this request to onRequestPermissionsResult. Called from onMapReady and
     * from every fillCard, so each card bind checks the permission again.
     */
    private void checkLocationPermission() {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            boolean fineLocationGranted = ActivityCompat.checkSelfPermission(getContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            boolean coarseLocationGranted = ActivityCompat.checkSelfPermission(getContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            if (fineLocationGranted && coarseLocationGranted) {
                map.setMyLocationEnabled(true);
                ((RestaurantApp) getActivity().getApplication()).startSession();
            } else {
                buttonMyLocation.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The header height passed here comes from getListTopOffset, the same value used for the top
     * spacer, so the list and the spacer agree on where the rows start.
     */
    private void bindMapViews() {
        rvRestaurants.setFrameLayoutMap(frameLayoutMap);
        rvRestaurants.setHeaderHeight(getListTopOffset());
        rlMarkerCard.setFrameLayoutMap(frameLayoutMap);
        rlMarkerCard.setCardView(markerCardContainer);
    }

    @Override
    public com.google.android.gms.maps.Projection getMapProjection() {
        return map != null ? map.getProjection() : null;
    }

    /**
     * Returns (0,0) when the fragment has no activity; getListTopOffset then yields minus the
     * expanded-list height.
     */
    public Point getScreenSize() {
        Point screenSize = new Point();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);
        }
        return screenSize;
    }

    @Override
    public void showRestaurants(List<Restaurant> restaurants, boolean fromStart) {
        restaurantItems.clear();
        restaurantItems.addAll(restaurants);
        if (rvRestaurants.getVisibility() != View.VISIBLE && fromStart) {
            rvRestaurants.setVisibility(View.VISIBLE);
        }
        // With exactly one restaurant in the launch arguments the adapter is left untouched. For
        // example, restaurantsArg of size 1 skips updateAdapter, while size 0, size 3 or null
        // updates it.
        boolean isSoldArgument = presenter.getRestaurantsArg() != null && presenter.getRestaurantsArg().size() == 1;

        if (!isSoldArgument) {
            updateAdapter(restaurantItems);
        }
        // The tags FAB is hidden once the presenter has restaurants, and showFab refuses to bring
        // it back in that state.
        if (presenter.hasRestaurants()) fabTags.setVisibility(View.GONE);
    }

    @Override
    public void showNoResults() {
        restaurantItems.clear();
        clearMap();
        restaurantItems.add(new NearbyEmptyMessage());
        if (rvRestaurants.getVisibility() != View.VISIBLE) {
            rvRestaurants.setVisibility(View.VISIBLE);
        }
        updateAdapter(restaurantItems);
    }

    /**
     * The local list is cleared even when map is null, so isMarkerAdded never reports stale
     * markers.
     */
    private void clearMap() {
        if (map != null) map.clear();
        markers.clear();
    }

    @Override
    public void showMarkers(List<RestaurantMarker> markers, SortOrder sortOrder) {
        if (map != null) {
            clearMap();
            presenter.clearMarkers();
            for (RestaurantMarker restaurantMarker : markers) {
                addMarker(restaurantMarker);
            }
            boolean withTags = presenter.hasSearchTags() && mapExpanded;
            if (presenter.hasRestaurants() || withTags) {
                if (sortOrder == SortOrder.DEFAULT) {
                    mapExpanded = false;
                    // withTags doubles as the animate flag: a tag-driven zoom animates, while a
                    // restaurant-driven zoom jumps.
                    zoomToItems(markers, withTags);
                }
            }
        }
    }

    @Override
    public void showMarker(RestaurantMarker marker) {
        if (map == null) return;
        markerClickListener.onMarkerClick(addMarker(marker));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 15.0f));
    }

    /**
     * The bounds include only non-promoted restaurants, unless the presenter is in sold-position
     * mode, in which case every marker counts. The camera is chosen by markers.size(), the total
     * count: 1 centres at zoom 15, 2 to 9 fit the bounds with 200 px padding, and 10 or more use
     * 50 px. For example, 3 markers with one promoted fit the bounds of the 2 others with 200 px.
     */
    private void zoomToItems(List<RestaurantMarker> markers, boolean zoomed) {
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        boolean hasPoints = false;
        for (RestaurantMarker restaurantMarker : markers) {
            if (!restaurantMarker.getRestaurant().isPromoted() || presenter.isSoldPosition()) {
                boundsBuilder.include(restaurantMarker.getPosition());
                hasPoints = true;
            }
        }
        // LatLngBounds.Builder.build throws when no point was included, so the method returns
        // early. This happens, for example, when every marker is promoted outside sold-position
        // mode.
        if (!hasPoints) return;

        CameraUpdate cameraUpdate;
        if (markers.size() == 1) {
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(boundsBuilder.build().getCenter(), 15.0f);
        } else if (markers.size() < 10) {
            cameraUpdate = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 200);
        } else {
            cameraUpdate = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 50);
        }
        if (zoomed) {
            map.animateCamera(cameraUpdate);
        } else {
            map.moveCamera(cameraUpdate);
        }
    }

    /**
     * Records the map marker for isMarkerAdded, tells the presenter the restaurant is selected
     * when the marker is highlighted, and binds the map marker to its model. Callers ensure map is
     * non-null.
     */
    private Marker addMarker(RestaurantMarker marker) {
        Marker markerOnMap = map.addMarker(new MarkerOptions()
                .position(marker.getPosition())
                .icon(marker.getIcon()));
        this.markers.add(markerOnMap);
        if (marker.isHighlighted()) presenter.setSelectedRestaurant(marker.getRestaurant());
        presenter.bindMarker(markerOnMap, marker);
        return markerOnMap;
    }

    /**
     * notifyDataSetChanged rebinds the whole list. The FAB is reshown when not visible, and
     * showFab still blocks that while the presenter has restaurants.
     */
    private void updateAdapter(List<NearbyRecyclerViewType> restaurants) {
        restaurantAdapter.setRestaurants(restaurants);
        restaurantAdapter.notifyDataSetChanged();
        if (fabTags.getVisibility() != View.VISIBLE) {
            showFab();
        }
    }

    /**
     * Screen height minus the expanded-list height. For example, 1920 - 600 = 1320 px of
     * transparent header, so the first rows appear over the bottom 600 px of the map.
     */
    private int getListTopOffset() {
        return getScreenSize().y - (int) getResources().getDimension(R.dimen.list_height_when_map_expanded);
    }

    /**
     * The progress scroll listener is added only when the host is TabActivity, because it needs
     * that activity's toolbar container.
     */
    private void setupRecyclerView(View tempScrollView) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRestaurants.setHasFixedSize(true);
        rvRestaurants.setLayoutManager(manager);
        rvRestaurants.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.item_space)));
        rvRestaurants.setAdapter(restaurantAdapter);
        if (getActivity() instanceof TabActivity) {
            ViewGroup searchContainer = ((TabActivity) getActivity()).getToolbarContainer();
            rvRestaurants.addOnScrollListener(
                    new ToolbarProgressScrollListener(searchContainer, tempScrollView, progressBar)
            );
        }
    }

    /**
     * The spacer is transparent so the map behind it stays visible, and tapping it scrolls the
     * list back to the top.
     */
    private View createTopSpacer(int height) {
        View view = new View(getContext());
        view.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
        view.setOnClickListener(scrollToTopListener);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    private View createBottomSpacer(int height) {
        View view = new View(getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    /**
     * If the card is already visible, it is rebound and the up animation replays on it. Otherwise
     * the card is bound, the list slides down, the card slides up and the FAB hides.
     */
    @Override
    public void showMarkerCard(RestaurantMarker marker) {
        if (rlMarkerCard.getVisibility() == View.VISIBLE)
            hideRestaurantCard(marker.getRestaurant());
        else
            showRestaurantCard(marker.getRestaurant());
    }

    @Override
    public int getCardVisibility() {
        return rlMarkerCard.getVisibility();
    }

    private void showRestaurantCard(Restaurant restaurant) {
        bindCard(restaurant);
        showListMode();
    }

    private void hideRestaurantCard(Restaurant restaurant) {
        bindCard(restaurant);
        animateUp(rlMarkerCard);
    }

    /**
     * Swaps the list for the marker card: the list animates down and the card up.
     */
    private void showListMode() {
        animateDown(rvRestaurants);
        animateUp(rlMarkerCard);
        if (fabTags != null) {
            hideFab();
        }
    }

    @Override
    public void hideMarkerCard() {
        animateDown(rlMarkerCard);
        animateUp(rvRestaurants);
        showFab();
    }

    private void animateUp(View view) {
        // Skipped when the fragment is detached or the view is null, for example after the
        // placeholder layout was used.
        if (getActivity() != null && view != null) {
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_up);
            anim.setAnimationListener(new ShowViewListener(view));
            anim.setFillBefore(true);
            view.startAnimation(anim);
        }
    }

    private void animateDown(View view) {
        if (getActivity() != null && view != null) {
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_down);
            anim.setAnimationListener(new HideViewListener(view));
            anim.setFillBefore(true);
            view.startAnimation(anim);
        }
    }

    private void bindCard(Restaurant restaurant) {
        // The route button opens a navigation chooser towards the restaurant's coordinates, and
        // tapping the card opens the restaurant through the presenter.
        fillCard(rlMarkerCard, restaurant, view -> openDirections(new LatLng(restaurant.getLocation().getLatitude(), restaurant.getLocation().getLongitude())), view -> presenter.openRestaurant(restaurant));
    }

    /**
     * Child views are looked up by id on every bind. The distance runs from the restaurant's
     * coordinates to getFineLocation, and the closing checkLocationPermission may raise a
     * permission request on each bind.
     */
    private void fillCard(View view,
                          final Restaurant restaurant,
                          View.OnClickListener routeListener,
                          View.OnClickListener cardListener) {
        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        tvTitle.setText(restaurant.getTitle());
        TextView tvUnderground = (TextView) view.findViewById(R.id.underground);
        tvUnderground.setText(restaurant.getSubway());
        ((RubView) view.findViewById(R.id.rub)).setEnableCount(restaurant.getPrice());
        TextView tvDistance = (TextView) view.findViewById(R.id.distance);
        tvDistance.setText(
                LocationUtils.distanceToText(restaurant.getLocation().getLatitude(), restaurant.getLocation().getLongitude(), getFineLocation()));
        view.findViewById(R.id.route).setOnClickListener(routeListener);
        view.setOnClickListener(cardListener);
        checkLocationPermission();
    }

    private GoogleMap.OnMapClickListener mapClickListener = new GoogleMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            // A map tap acts only while the presenter reports the camera as disabled. It then
            // enables the camera and deselects the restaurant, passing whether the marker card is
            // showing.
            if (!presenter.isCameraEnabled()) {
                presenter.setCameraEnabled(true);
                presenter.deselectRestaurant(rlMarkerCard.getVisibility() == View.VISIBLE);
            }
        }
    };

    private void openDirections(LatLng latLng) {
        NavigationHelper.showNavigationChooser(getActivity(), latLng, getFineLocation());
    }

    public void showFab() {
        // Does nothing when the presenter has restaurants, so the FAB reappears only when there
        // are no restaurants. It does not check the current visibility itself; callers do that
        // where needed.
        if (fabTags != null && getActivity() != null && !presenter.hasRestaurants()) {
            Animation scale = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_fab_show_nearby);
            scale.setAnimationListener(new ShowViewListener(fabTags));
            fabTags.startAnimation(scale);
        }
    }

    private void hideFab() {
        if (fabTags != null && getActivity() != null) {
            Animation scale = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_fab_hide_nearby);
            scale.setAnimationListener(new HideViewListener(fabTags));
            fabTags.startAnimation(scale);
        }
    }

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    protected BasePresenter providePresenter() {
        return createPresenterInstance();
    }

    @Override
    public Bundle getLaunchArguments() {
        return getArguments();
    }

    @Override
    public Observable<List<SearchTag>> searchTags() {
        return tagsObservable;
    }

    /**
     * Replaces the observable that searchTags returns; callers that read searchTags earlier keep
     * the old one.
     */
    public void setTags(Observable<List<SearchTag>> tags) {
        this.tagsObservable = tags;
    }

    @Override
    public boolean isMapAvailable() {
        return mapAvailable;
    }

    @Override
    public boolean isMarkerAdded(Marker marker) {
        // A null marker yields false; membership uses Marker's equals.
        return marker != null && markers.contains(marker);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    protected NearbyPresenter createPresenterInstance() {
        return presenter;
    }

    /**
     * Changes the existing layout params in place without calling setLayoutParams, so the margin
     * applies on the next layout pass. The progress bar's parent has to use RelativeLayout params,
     * or the cast throws.
     */
    public void setProgressTopMargin(int margin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
        layoutParams.topMargin = margin;
    }

    /**
     * Only DEFAULT triggers auto-zoom in showMarkers; APPROACHED and DISTANCED redraw markers
     * without moving the camera.
     */
    enum SortOrder {
        APPROACHED,
        DISTANCED,
        DEFAULT
    }
}
