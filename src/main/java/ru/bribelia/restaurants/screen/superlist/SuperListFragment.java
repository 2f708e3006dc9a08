/*
 * Tab fragment that shows the paged super list with native ads mixed in. onCreate injects the
 * presenter, onCreateView attaches an endless-scroll listener that asks the presenter for more
 * pages, and onViewCreated installs the list adapter wrapped in a MoPubRecyclerAdapter. The
 * presenter fills the list through showGroupedItems for the first page and appendItems for later
 * pages; both pass the page count to the scroll listener. Item clicks go to the presenter, and the
 * ad adapter is destroyed when it is rebuilt and in onDestroy.
 */
package ru.bribelia.restaurants.screen.superlist;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.ViewBinder;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.superlist.DaggerSuperListComponent;
import ru.bribelia.restaurants.domain.superlist.SuperListItem;
import ru.bribelia.restaurants.screen.base.BaseTabFragment;
import ru.bribelia.restaurants.widget.scroll.EndlessScrollListener;

public class SuperListFragment extends BaseTabFragment<SuperListPresenter>
        implements SuperListView {

    private SuperListReAdapter adapter;

    /**
     * Holds the EndlessScrollListener created in onCreateView. showGroupedItems and appendItems
     * call setMaxPages on it, so they need the view to exist first.
     */
    EndlessScrollListener headerDecoration;

    /**
     * Kept so the wrapper can be destroyed before it is replaced and in onDestroy.
     */
    MoPubRecyclerAdapter adRecyclerAdapter;

    @Inject
    SuperListPresenter presenter;

    @Override
    protected SuperListPresenter providePresenter() {
        return presenter;
    }

    @Override
    public Activity getScreenActivity() {
        return super.getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is injected here, before onCreateView creates the scroll listener that
        // calls it.
        AppComponent2 component = getAppComponent();
        DaggerSuperListComponent.builder()
                .appComponent(component)
                .coreComponent(component.getSessionStore())
                .superListModule(this)
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // layoutManager and recyclerView come from the base class and are used only after
        // super.onCreateView has run.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        headerDecoration = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                // Each page number reported by the listener goes unchanged to presenter.loadPage.
                presenter.loadPage(page);
            }
        };
        recyclerView.addOnScrollListener(headerDecoration);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupAdapter();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected View.OnClickListener getRetryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry rebuilds the whole first page, featured item included, using the location
                // known at the moment of the click.
                presenter.loadFirstPage(presenter.getCurrentLocation());
            }
        };
    }

    /**
     * Builds a new SuperListReAdapter and wraps it. Any earlier ad adapter is destroyed first, so
     * only one MoPubRecyclerAdapter is attached at a time. Ad positions come from server
     * positioning, and ads are drawn with the binder from createViewBinder.
     */
    void setupAdapter() {
        adapter = new SuperListReAdapter(getActivity());
        adapter.setOnItemClickListener(itemClickListener);
        MoPubStaticNativeAdRenderer myRenderer = new MoPubStaticNativeAdRenderer(createViewBinder());

        MoPubNativeAdPositioning.MoPubServerPositioning myAdPositioning = MoPubNativeAdPositioning.serverPositioning();

        // the list adapter is wrapped so that native ads are placed between its items
        if (adRecyclerAdapter != null) {
            adRecyclerAdapter.destroy();
        }
        adRecyclerAdapter = new MoPubRecyclerAdapter(getActivity(), adapter, myAdPositioning);
        adRecyclerAdapter.registerAdRenderer(myRenderer);

        // The wrapper, not adapter, is set on the RecyclerView, yet showGroupedItems and
        // appendItems still notify adapter itself. loadAds starts ad requests only after the
        // wrapper is attached.
        recyclerView.setAdapter(adRecyclerAdapter);
        adRecyclerAdapter.loadAds("YOUR_MOPUB_AD_UNIT_ID");
    }

    @Override
    public void showGroupedItems(List<SuperListItem> value, Map<Integer, Set<Integer>> addedRestaurants, int pagesNum) {
        // Order matters here: setItems replaces the list first, so updateAddedRestaurants marks
        // the new items rather than the old ones before the full notify.
        headerDecoration.setMaxPages(pagesNum);
        adapter.setItems(value);
        adapter.updateAddedRestaurants(addedRestaurants);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendItems(List<SuperListItem> value, int pagesNum) {
        // The adapter re-applies its stored added-restaurants map on append, so the new items get
        // counts from the maps received earlier.
        adapter.appendItems(value);
        adapter.notifyDataSetChanged();
        headerDecoration.setMaxPages(pagesNum);
    }

    private SuperListReAdapter.OnItemClickListener itemClickListener = new SuperListReAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(SuperListItem superListItem) {
            presenter.onItemClicked(superListItem);
        }
    };



    /**
     * Only the main image id is bound; no other ad asset is mapped into min_list_native_ad_layout.
     */
    private ViewBinder createViewBinder() {
        return new ViewBinder.Builder(R.layout.min_list_native_ad_layout)
                .mainImageId(R.id.native_ad_main_image)
                .build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (adRecyclerAdapter != null) {
            adRecyclerAdapter.destroy();
        }
    }
}
