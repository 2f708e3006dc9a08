/*
 * Hosts the two-page main pager and turns a device shake into a request for a random restaurant.
 * onCreate injects the presenter, and onCreateView builds the pager, its adapter and the shake
 * detector. onStart and onStop add and remove the page listener and start or stop detection.
 * Detection runs while page 0 is selected and the map is not suspended; a shake stops it and
 * passes the location to the presenter.
 */
package ru.bribelia.restaurants.screen.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.main.MainComponentImpl;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;
import ru.bribelia.restaurants.screen.menu.TabActivity;
import ru.bribelia.restaurants.utils.ShakeDetector;
import ru.bribelia.restaurants.widget.ViewPagerWithMap;

public class MainFragment extends BasePresenterFragment implements MainView {

    /**
     * Set by suspendLocation and cleared by resumeLocation; onStart checks it so that a restart
     * does not resume suspended detection.
     */
    private boolean mapHidden;

    MainPresenter presenter;
    @InjectView(R.id.pager)
    ViewPagerWithMap mViewPagerWithMap;
    private ShakeDetector locationProvider;

    /**
     * Attached only between onStart and onStop, so page changes drive detection only while the
     * fragment is started.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (getTabActivity() != null) getTabActivity().showToolbar();
            selectPage(position);
        }

        // Page 0 starts shake detection and any other page stops it; for example, moving to page 1
        // stops the detector and makes the presenter track that page.
        private void selectPage(int position) {
            presenter.onPageSelected(position);
            if (position == 0) {
                startLocationUpdates();
            } else {
                stopLocationUpdates();
            }
        }
    };

    @Override
    protected BasePresenter providePresenter() {
        return getPresenter();
    }

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent2 appComponent = getAppComponent();
        // presenter has no initializer and is filled through this inject call, before the menu and
        // page callbacks that use it can run.
        MainComponentImpl.builder()
                .setAppModule(appComponent)
                .setAppComponent(appComponent.getSessionStore())
                .setMainModule(this)
                .build().inject(this);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_viewpager, container, false);
        ButterKnife.inject(this, view);

        mViewPagerWithMap.setAdapter(new MainPagerAdapter(getContext(), getChildFragmentManager()));

        // startLocationUpdates does not null-check the detector, so detection can start only after
        // this line has run.
        locationProvider = new ShakeDetector(getContext());

        attachViewPager();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // On restart, detection resumes only for page 0 and only when it is not suspended.
        if (isFirstPageSelected() && !mapHidden) {
            startLocationUpdates();
        }
        mViewPagerWithMap.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onStop() {
        // The listener is removed first, so no page change can restart detection after it is
        // stopped here.
        mViewPagerWithMap.removeOnPageChangeListener(pageChangeListener);
        stopLocationUpdates();
        super.onStop();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing drops items added earlier to this menu, so only the items of selected_tags_menu
        // remain.
        menu.clear();
        inflater.inflate(R.menu.selected_tags_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.menu_item_search:
                presenter.openSearch();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    public boolean isFirstPageSelected() {
        return mViewPagerWithMap.getCurrentItem() == 0;
    }

    private TabActivity getTabActivity() {
        return (TabActivity) getActivity();
    }

    public void suspendLocation() {
        mapHidden = true;
        stopLocationUpdates();
    }

    /**
     * Starts detection whatever page is shown, unlike onStart and the page listener.
     */
    public void resumeLocation() {
        mapHidden = false;
        startLocationUpdates();
    }

    public void attachViewPager() {
        try {
            if (getTabActivity() != null) {
                getTabActivity().setupViewPager(mViewPagerWithMap);
            }
        } catch (NullPointerException err) {
            getAppComponent().getTimer().logError(this, err);
        }
    }

    private void stopLocationUpdates() {
        // Does nothing while the detector has not been created.
        if (locationProvider != null) {
            locationProvider.setListener(null);
            locationProvider.stop();
        }
    }

    private void startLocationUpdates() {
        locationProvider.setListener(new ShakeDetector.ShakeListener() {
            @Override
            public void onShake() {
                // Stopping first makes one shake give one request; detection stays off until a
                // page change, resumeLocation or onStart starts it again.
                stopLocationUpdates();
                // getActivity() is null once the fragment is detached, and the presenter needs the
                // host activity to vibrate and navigate.
                if (getActivity() != null) {
                    presenter.loadRandomRestaurant(getLocation());
                }
            }
        });
        locationProvider.start();
    }

    protected MainPresenter getPresenter() {
        return presenter;
    }
}
