/*
 * Shows a list of restaurants supplied by GiftCertificateRestaurantListPresenter in a card-style
 * RecyclerView and forwards clicks and retries back to it. onCreate first injects the presenter
 * through a component built from the app component and its session store, then calls
 * super.onCreate, then lays out the screen. The presenter calls back through
 * GiftCertificateRestaurantListView to show the list, toggle progress or show an error. A
 * ProgressErrorView built on the content root handles those states.
 */
package ru.bribelia.restaurants.screen.bonus.info;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import ru.bribelia.restaurants.ProgressErrorView;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.giftrestaurants.DaggerGiftRestaurantListComponent;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.PresenterActivity;
import ru.bribelia.restaurants.screen.bonus.info.gift_restaurants.GiftCertificateRestaurantListPresenter;
import ru.bribelia.restaurants.screen.bonus.info.gift_restaurants.GiftCertificateRestaurantListView;
import ru.bribelia.restaurants.screen.restaraunt.list.CardRestaurantAdapter;
import ru.bribelia.restaurants.screen.restaraunt.list.RestaurantAdapter;
import ru.bribelia.restaurants.utils.SpaceItemDecoration;

public class GiftCertificateRestaurantListActivity extends PresenterActivity implements GiftCertificateRestaurantListView , RestaurantAdapter.OnRestaurantClickListener {

    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Assigned by the component's inject call at the start of onCreate and null before it.
     */
    GiftCertificateRestaurantListPresenter presenter;

    private ProgressErrorView statusView;

    @Override
    protected BasePresenter createPresenter() {
        return getGiftCertificateRestaurantListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppComponent2 appComponent = getAppComponent();
        // Injection runs before super.onCreate so that presenter is already set if the base class
        // asks createPresenter for it there; in the opposite order createPresenter would return
        // null.
        DaggerGiftRestaurantListComponent.builder()
                .apiComponent(appComponent)
                .listModule(this)
                .storageComponent(appComponent.getSessionStore())
                .build()
                .inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_rv_fragment_container);
        // Binding needs the layout set on the line above, or the required views are not found.
        ButterKnife.inject(this);
        statusView = new ProgressErrorView(findViewById(android.R.id.content));
        setSupportActionBar(toolbar);
        // getSupportActionBar returns a bar here because the toolbar was installed on the line
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The int cast truncates the card_space dimension to whole pixels.
        recyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.card_space)));
        statusView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.retry();
            }
        });
    }

    protected GiftCertificateRestaurantListPresenter getGiftCertificateRestaurantListPresenter() {
        return presenter;
    }

    @Override
    public void showRestaurants(List<Restaurant> restaurants, Location location) {
        // Every call builds a new adapter, replacing the earlier one along with its click
        // listener. The listener is set after the adapter is attached.
        CardRestaurantAdapter adapter = new CardRestaurantAdapter(location);
        adapter.setRestaurants(restaurants);
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(this);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            statusView.showProgress();
        } else {
            statusView.hideProgress();
        }
    }

    @Override
    public void showError() {
        statusView.showError();
    }

    @Override
    public Activity getActivity() {
        // Satisfies the view contract by returning this activity itself.
        return this;
    }

    @Override
    public void onRestaurantClick(Restaurant restaurant) {
        presenter.onRestaurantClick(restaurant);
    }
}
