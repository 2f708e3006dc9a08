/*
 * Hosts the two-tab my-restaurants screen: onCreateView inflates the layout, binds the tab strip
 * and pager, attaches a pager adapter of nested page fragments and derives the tabs from it before
 * setting their icons. The presenter it supplies only reports the screen to the tracker.
 */
package ru.bribelia.restaurants.screen.restaraunt.my;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;

public class MyRestaurantFragment extends BasePresenterFragment implements MyRestaurantView {

    @InjectView(R.id.tabs)
    TabLayout tabLayout;
    @InjectView(R.id.pager)
    ViewPager pager;

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This container adds no menu items of its own.
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.favorite_fragment, container, false);
        ButterKnife.inject(this, view);

        // The child fragment manager nests the page fragments inside this one, so they live and
        // die with it.
        MyRestaurantPagerAdapter mAdapter = new MyRestaurantPagerAdapter(getChildFragmentManager());
        // With only two pages, this limit keeps both pages alive while either one is shown.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(pager);
        // setupWithViewPager creates the tabs from the adapter's pages, so each icon call is
        // guarded in case that tab is absent.
        if (tabLayout.getTabAt(0) != null) {
            tabLayout.getTabAt(0).setIcon(R.drawable.ic_fave_active);
        }
        if (tabLayout.getTabAt(1) != null) {
            tabLayout.getTabAt(1).setIcon(R.drawable.like);
        }

        return view;
    }

    protected MyRestaurantPresenter createPresenter() {
        return new MyRestaurantPresenter(
                getAppComponent().getTracker()
        );
    }
}
