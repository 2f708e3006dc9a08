/*
 * Abstract list screen for one my-restaurants tab, driven by its presenter through the view
 * methods: showLoading, then showRestaurants, the placeholder card via setPlugVisibility, or
 * showLoadError. onViewCreated builds the slide-in wrapped adapter; setupViews builds the layout
 * manager, endless scroll listener and progress/error controller, and must run before the
 * presenter first calls showLoading. Scrolling asks the presenter for further pages, while the
 * retry button, a connectivity change and any activity result restart from page 1. The map menu
 * item is hidden during loading, errors and the placeholder, and hideLoading shows it again.
 */
package ru.bribelia.restaurants.screen.restaraunt.my.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import java.util.List;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.ProgressErrorView;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.screen.base.ConnectivityAwareFragment;
import ru.bribelia.restaurants.screen.restaraunt.list.HeaderFooterRestaurantAdapter;
import ru.bribelia.restaurants.screen.restaraunt.list.RestaurantAdapter.OnRestaurantClickListener;
import ru.bribelia.restaurants.utils.AnimationHelper;
import ru.bribelia.restaurants.utils.SpaceItemDecoration;
import ru.bribelia.restaurants.utils.adapter.AdapterWrapper;
import ru.bribelia.restaurants.widget.scroll.EndlessScrollListener;

public abstract class BaseMyRestaurantFragment<Presenter extends BaseMyRestaurantPresenter>
        extends ConnectivityAwareFragment<Presenter> implements MyRestaurantView {

    @InjectView(R.id.order_recycler_view)
    RecyclerView mListView;
    @InjectView(R.id.cardPlugFavorite)
    View cardPlugFavorite;
    protected EndlessScrollListener scrollListener;
    protected ProgressErrorView plugController;
    private MenuItem mapMenuItem;
    /**
     * Slide-in wrapper around the restaurant adapter; data goes into the wrapped adapter, but
     * change notifications go through the wrapper.
     */
    private AdapterWrapper<HeaderFooterRestaurantAdapter> adapter;

    @Override
    public Activity getHostActivity() {
        // The presenter passes this activity to the navigator; it is null while the fragment is
        // detached.
        return super.getActivity();
    }

    @Override
    public void showLoading() {
        // Hides the placeholder card before showing progress; hideLoading later restores the map
        // item.
        hideMapMenuItem();
        cardPlugFavorite.setVisibility(View.GONE);
        plugController.showProgress();
    }

    @Override
    public void hideLoading() {
        setMapMenuVisible(true);
        plugController.hideProgress();
    }

    private void setMapMenuVisible(boolean visible) {
        if (mapMenuItem != null) mapMenuItem.setVisible(visible);
    }

    @Override
    public void showRestaurants(List<Restaurant> restaurants, int numPages) {
        // Appends to the wrapped adapter, then hands numPages to the scroll listener as its page
        // limit.
        adapter.getWrappedAdapter().addRestaurants(restaurants);
        adapter.notifyDataSetChanged();
        scrollListener.setMaxPages(numPages);
    }

    @Override
    public void clearRestaurants() {
        adapter.getWrappedAdapter().clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPlugVisibility(int visible) {
        hideMapMenuItem();
        cardPlugFavorite.setVisibility(visible);
    }

    @Override
    public void showLoadError() {
        hideMapMenuItem();
        plugController.showError();
        // Registering the network listener lets onConnectionChanged retry once connectivity
        // changes.
        registerNetworkListener();
    }

    private OnRestaurantClickListener onRestaurantClickListener = new OnRestaurantClickListener() {
        @Override
        public void onRestaurantClick(Restaurant restaurant) {
            getPresenter().openRestaurant(restaurant);
        }
    };

    @Override
    public void onConnectionChanged() {
        super.onConnectionChanged();
        // Restarts from page 1, clearing rows that were already loaded.
        getPresenter().reload();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HeaderFooterRestaurantAdapter restaurantAdapter = new HeaderFooterRestaurantAdapter(getLocation());
        restaurantAdapter.setClickListener(onRestaurantClickListener);
        adapter = AnimationHelper.wrapWithSlideIn(getContext(), restaurantAdapter);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reloads for every request and result code, and does not call super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //noinspection ConstantConditions
        getPresenter().reload();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items added by other fragments or the activity, so only this list's
        // menu remains.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.restaurant_favorite_list_menu, menu);
        mapMenuItem = menu.findItem(R.id.map);
        // If the placeholder card is already showing when the menu is built, the map item starts
        // hidden, matching what setPlugVisibility does.
        if (cardPlugFavorite.getVisibility() == View.VISIBLE) {
            mapMenuItem.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.map:
                // openMap does nothing unless restaurants are loaded; super still supplies the
                // return value.
                getPresenter().openMap();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only hides the map item; hideLoading shows it again.
     */
    private void hideMapMenuItem() {
        setMapMenuVisible(false);
    }

    /**
     * Must be called with the inflated root before loading starts, since it creates scrollListener
     * and plugController.
     */
    protected void setupViews(View root) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        mListView.setLayoutManager(layoutManager);
        mListView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.item_space)));
        // Each page the listener asks for is requested from the presenter, and its results come
        // back through showRestaurants.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                getPresenter().loadPage(page);
            }
        };
        mListView.addOnScrollListener(scrollListener);
        plugController = new ProgressErrorView(root);
        plugController.setProgressColor(getResources().getColor(R.color.red_filter));
        // plugClickListener is set by a field initializer, so it already exists here even though
        // it is declared below.
        plugController.setRetryListener(plugClickListener);
    }

    private View.OnClickListener plugClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getPresenter().reload();
        }
    };
}
