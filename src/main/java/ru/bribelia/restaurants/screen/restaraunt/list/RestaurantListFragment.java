/*
 * Shows one super list as a scrolling list of restaurant cards under either a campaign header or a
 * regular header, and passes clicks and paging to RestaurantListPresenter. onCreate builds the
 * dependency component that supplies the presenter, and onCreateView binds the views and sets up
 * the list, the progress/error view and the campaign header. onActivityCreated then gives the
 * fragment arguments to the presenter and starts loading, and the presenter answers through the
 * RestaurantListView methods. setUserLocation creates the adapter, so it must run before
 * setPaymentEnabled, setFavouriteIds, setNewRestaurantIds or showRestaurants, which all
 * dereference it.
 */
package ru.bribelia.restaurants.screen.restaraunt.list;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;
import java.util.Set;

import ru.bribelia.restaurants.ImageLoaderHelper;
import ru.bribelia.restaurants.ProgressErrorView;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.list.di.RestaurantListComponentImpl;
import ru.bribelia.restaurants.domain.campaign.Campaign;
import ru.bribelia.restaurants.domain.campaign.CampaignSuperList;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.superlist.SuperListItem;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;
import ru.bribelia.restaurants.screen.campaign.CampaignHeaderViewHolder;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.CampaignListener;
import ru.bribelia.restaurants.utils.AnimationHelper;
import ru.bribelia.restaurants.utils.SpaceItemDecoration;
import ru.bribelia.restaurants.utils.ToolbarHelper;
import ru.bribelia.restaurants.utils.adapter.AdapterWrapper;
import ru.bribelia.restaurants.widget.BadgeView;
import ru.bribelia.restaurants.widget.scroll.EndlessScrollListener;

public class RestaurantListFragment extends BasePresenterFragment implements RestaurantListView {
    /**
     * Assigned by the component's inject call in onCreate; no code in this class assigns it.
     */
    RestaurantListPresenter restaurantListPresenter;
    @InjectView(R.id.rest_list)
    RecyclerView listView;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.badge)
    BadgeView badgeView;
    @InjectView(R.id.header)
    FrameLayout header;
    @InjectView(R.id.regular_header_wrap)
    View regularHeader;
    @InjectView(R.id.title)
    TextView headerTitle;
    @InjectView(R.id.super_list_image)
    ImageView headerImage;
    /**
     * Null until setUserLocation; wraps the card adapter in a slide-in animation adapter, and
     * getWrappedAdapter reaches the cards.
     */
    private AdapterWrapper<CardRestaurantAdapter> adapter;
    private ProgressErrorView progressView;
    /**
     * Both menu items stay null until onCreateOptionsMenu runs, which is why every use of them
     * checks for null first.
     */
    private MenuItem shareMenuItem;
    private MenuItem mapMenuItem;
    private CampaignHeaderViewHolder campaignHeader;
    /**
     * Created only when the fragment has arguments, yet showRestaurants dereferences it
     * unconditionally.
     */
    private EndlessScrollListener scrollListener;
    private LinearLayoutManager layoutManager;

    @Override
    protected BasePresenter providePresenter() {
        return getPresenter();

    }

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    /**
     * The key "superlist_item" is the one RestaurantListPresenter.readArguments checks first; if
     * both factories' keys were present, the item would win over the id.
     */
    public static RestaurantListFragment createWithSuperListItem(SuperListItem superListItem) {
        RestaurantListFragment fragment = new RestaurantListFragment();
        Bundle args = new Bundle();
        args.putParcelable("superlist_item", superListItem);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With only a string id, the presenter must fetch the super list item before it can load any
     * restaurants.
     */
    public static RestaurantListFragment createWithSuperListId(String superListId) {
        RestaurantListFragment fragment = new RestaurantListFragment();
        Bundle args = new Bundle();
        args.putString("super_list_string_id", superListId);
        fragment.setArguments(args);
        return fragment;
    }

    private RestaurantAdapter.OnRestaurantClickListener restaurantClickListener = new RestaurantAdapter.OnRestaurantClickListener() {
        @Override
        public void onRestaurantClick(Restaurant restaurant) {
            restaurantListPresenter.onRestaurantClicked(restaurant);
        }
    };

    private CampaignListener campaignClickListener = new CampaignListener() {
        @Override
        public void onCampaignClick(Campaign campaign) {
            restaurantListPresenter.onCampaignClicked();
        }
    };


    /**
     * Injection must finish here, because onCreateView, onViewCreated and onActivityCreated all
     * call restaurantListPresenter. Without setHasOptionsMenu, onCreateOptionsMenu is never called.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent2 appComponent = getAppComponent();
        // The component receives this fragment as the view, and inject sets
        // restaurantListPresenter.
        RestaurantListComponentImpl.builder()
                .appComponent(appComponent)
                .sessionStore(appComponent.getSessionStore())
                .fragment(this)
                .build()
                .inject(this);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.restaurant_listview, container, false);
        // Fills the @InjectView fields through RestaurantListFragment$$ViewInjector; toolbar and
        // listView are used right after, so this call must come first.
        ButterKnife.inject(this, root);
        ToolbarHelper.setupToolbar(getListActivity(), toolbar);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);

        // getDimension returns pixels as a float, and the cast truncates it, for example 12.75 to
        // 12.
        SpaceItemDecoration decoration = new SpaceItemDecoration((int) getResources().getDimension(R.dimen.card_space));
        listView.addItemDecoration(decoration);
        progressView = new ProgressErrorView(root);
        progressView.setProgressColor(AnimationHelper.getColorCompat(getContext(), R.color.icon_red));
        // A retry on the error view rebuilds the whole fragment view through closeClickListener.
        progressView.setRetryListener(closeClickListener);
        campaignHeader = new CampaignHeaderViewHolder((ViewGroup) root.findViewById(R.id.campaign_header), campaignClickListener);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments nothing is loaded and scrollListener stays null.
        if (args != null) {
            restaurantListPresenter.readArguments(args);
            // The listener reports page numbers as the user nears the end of the list; the
            // presenter only loads a page that is not above its pagesNum.
            scrollListener = new EndlessScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int pageNumber) {
                    restaurantListPresenter.loadPage(pageNumber);
                }
            };
            listView.addOnScrollListener(scrollListener);
            // showSuperListHeader only draws something when the item came in the arguments; with a
            // string id, the header arrives later through FeatureListCallback.
            restaurantListPresenter.loadData();
            restaurantListPresenter.showSuperListHeader();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs before onActivityCreated, and the answer goes to setPaymentEnabled,
        // which needs the adapter already created by setUserLocation.
        restaurantListPresenter.checkPaymentFeature();
    }

    @Override
    public void setUserLocation(Location lastLocation) {
        // Each call builds a fresh adapter, so any cards already shown are dropped; the location
        // is handed to the card adapter as given.
        CardRestaurantAdapter cardRestaurantAdapter = new CardRestaurantAdapter(lastLocation);
        cardRestaurantAdapter.setClickListener(restaurantClickListener);
        adapter = AnimationHelper.wrapWithSlideIn(getContext(), cardRestaurantAdapter);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the share item that onOptionsItemSelected disables after a tap, so a second
        // share is only possible once the fragment resumes.
        if (shareMenuItem != null)
            shareMenuItem.setEnabled(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.restaurant_list_menu, menu);
        // Menu.findItem returns null if the menu resource lacks the id.
        shareMenuItem = menu.findItem(R.id.action_share);
        mapMenuItem = menu.findItem(R.id.map);
        // Menu items start hidden and become visible through setMenuItemsVisible(true) in
        // hideProgress.
        setMenuItemsVisible(false);
    }

    private void setMenuItemsVisible(boolean visible) {
        // The null checks let showProgress and hideProgress run before the options menu exists.
        if (shareMenuItem != null) {
            shareMenuItem.setVisible(visible);
        }
        if (mapMenuItem != null) {
            mapMenuItem.setVisible(visible);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The map item calls shareRestaurants, which opens the places map with the restaurants
            // loaded so far.
            case R.id.map:
                restaurantListPresenter.shareRestaurants();
                break;
            case R.id.action_share:
                restaurantListPresenter.shareSuperList();
                shareMenuItem.setEnabled(false);
                break;
            default:
                break;
        }
        // The selection is always passed on to the superclass's result rather than reported as
        // handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private RestaurantListActivity getListActivity() {
        // The cast fails if the fragment is hosted by any other activity type.
        return (RestaurantListActivity) getActivity();
    }

    @Override
    public void showSuperListItem(SuperListItem superListItem) {
        // Called from asynchronous callbacks, so nothing is drawn once the fragment is no longer
        // attached to an activity.
        if (getActivity() != null) {
            CampaignSuperList campaign = superListItem.getCampaign();
            // A campaign gets its own header, whose changing height is tracked by layoutListener;
            // otherwise the regular header uses the fixed restaurant_list_header_height margin.
            if (campaign != null) {
                setRegularHeaderVisible(false);
                campaignHeader.setVisible(true);
                campaignHeader.bind(campaign);
                // The listener is added on each call that takes this branch.
                campaignHeader.addLayoutListener(layoutListener);
            } else {
                setHeaderTopMargin((int) getResources().getDimension(R.dimen.restaurant_list_header_height));
                setRegularHeaderVisible(true);
                restaurantListPresenter.updateAddedCount();
                ImageLoaderHelper.display(badgeView.getIconView(), superListItem.getIcon());
                headerTitle.setText(superListItem.getTitle());
                ImageLoaderHelper.display(headerImage, superListItem.getImage());
                campaignHeader.setVisible(false);
            }
        }
    }

    private void setRegularHeaderVisible(boolean regularHeaderVisible) {
        // GONE rather than INVISIBLE, so the hidden regular header takes no space.
        regularHeader.setVisibility(regularHeaderVisible ? View.VISIBLE : View.GONE);
        headerImage.setVisibility(regularHeaderVisible ? View.VISIBLE : View.GONE);
    }


    @Override
    public void showAddedCount(int count) {
        // The counter is made visible before the number is set, so a count shown after
        // hideAddedCount appears again.
        badgeView.setCounterVisible(View.VISIBLE);
        badgeView.setCounter(count);
    }

    @Override
    public void hideAddedCount() {
        badgeView.setCounterVisible(View.GONE);
    }

    @Override
    public void setPaymentEnabled(Boolean paymentEnabled) {
        adapter.getWrappedAdapter().setPaymentEnabled(paymentEnabled);
    }

    @Override
    public void setFavouriteIds(Set<Integer> favouriteIds) {
        adapter.getWrappedAdapter().setFavouriteIds(favouriteIds);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {
        setMenuItemsVisible(false);
        progressView.showProgress();
    }

    @Override
    public void hideProgress() {
        // Shows the share and map items only after loading ends, so they cannot be used while
        // there are no results.
        setMenuItemsVisible(true);
        progressView.hideProgress();
    }

    @Override
    public void setNewRestaurantIds(Set<Integer> newRestaurantIds) {
        adapter.getWrappedAdapter().setNewRestaurantIds(newRestaurantIds);
    }

    @Override
    public void showRestaurants(List<Restaurant> list, int pagesNum) {
        // Cards are appended, not replaced, which is what lets each new page add to the list.
        adapter.getWrappedAdapter().addRestaurants(list);
        adapter.notifyDataSetChanged();
        // Updates the page limit from every page response, and hideProgress then shows the menu
        // items.
        scrollListener.setMaxPages(pagesNum);
        hideProgress();
    }

    @Override
    public void showError() {
        progressView.showError();
    }

    private int getHeaderTopMargin() {
        // The progress container sits in a CoordinatorLayout, and its top margin keeps it below
        // whichever header is showing; the cast fails under any other parent.
        return ((CoordinatorLayout.LayoutParams) progressView.getProgressContainer().getLayoutParams()).topMargin;
    }

    private void setHeaderTopMargin(int headerTopMargin) {
        ((CoordinatorLayout.LayoutParams) progressView.getProgressContainer().getLayoutParams()).setMargins(0, headerTopMargin, 0, 0);
    }

    protected RestaurantListPresenter getPresenter() {
        return restaurantListPresenter;
    }

    // Detaches and re-attaches the fragment so that its view is rebuilt
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Detaching and re-attaching recreates the view and runs onActivityCreated again, so
            // loading restarts from the arguments.
            getFragmentManager().beginTransaction()
                    .detach(RestaurantListFragment.this)
                    .attach(RestaurantListFragment.this)
                    .commit();
        }
    };

    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Runs on every layout pass, but only changes the margin when it differs from the
            // campaign header's height, for example from 0 to a header height of 240 pixels.
            if (getHeaderTopMargin() != campaignHeader.root.getHeight()) {
                setHeaderTopMargin(campaignHeader.root.getHeight());
            }
            // When the campaign header is at its minimum height, its text is centered.
            if (campaignHeader.isMinimumHeight()) {
                campaignHeader.centerInformation();
            }
        }
    };
}
