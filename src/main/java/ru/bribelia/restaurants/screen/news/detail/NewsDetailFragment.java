/*
 * Detail screen for one news item, linking the base detail fragment to its presenter. The News
 * passed in the arguments supplies the id used for loading, and the header image until loading
 * finishes. The presenter then calls showNews, which maps the loaded news into rows for the
 * adapter and swaps in the loaded item. Restaurant taps and the retry button route back into the
 * presenter.
 */
package ru.bribelia.restaurants.screen.news.detail;

import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import javax.inject.Inject;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.newsdetail.DaggerNewsDetailComponent;
import ru.bribelia.restaurants.domain.news.News;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.screen.base.BaseDetailFragment;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.news.detail.items.NewsDetailItem;
import ru.bribelia.restaurants.screen.news.detail.items.DetailItemMapper;

/**
 * Detail screen for one news item. Dependencies are injected in onCreate, the mapper is built in
 * onActivityCreated, and the adapter is built in createAdapter.
 */
public class NewsDetailFragment extends BaseDetailFragment implements NewsDetailView {
    @Inject NewsDetailPresenter presenter;
    NewsDetailAdapter adapter;
    News news;
    private DetailItemMapper mapper;

    /**
     * Stores the news under the same key the activity uses for its extra, and onViewCreated reads
     * it back from the arguments.
     */
    public static NewsDetailFragment newInstance(News news) {
        NewsDetailFragment fragment = new NewsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("news_key", news);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent2 appComponent = getAppComponent();
        // Builds the screen's component from the app component and this fragment, then fills
        // presenter; presenter stays null until this runs.
        DaggerNewsDetailComponent.builder()
                .coreModule(appComponent)
                .appComponent(appComponent.getSessionStore())
                .newsDetailModule(this)
                .build()
                .inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // news is assigned before super.onViewCreated, so getImageUrl already has it if the base
        // class asks for it during setup.
        news = getArguments().getParcelable("news_key");
        super.onViewCreated(view, savedInstanceState);
        // The news URL is the id the presenter passes to storage, and it must be set before
        // loadNews runs.
        presenter.setNewsId(news.getUrl());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mapper = new DetailItemMapper(getActivity());

    }

    @Override
    protected BasePresenter providePresenter() {
        return getPresenter();
    }

    @Override
    protected View.OnClickListener createRetryListener() {
        // Clicking calls reloadNews, which reloads the news.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadNews();
            }
        };
    }

    @Override
    protected String getImageUrl() {
        return news.getCoverImage();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        adapter = new NewsDetailAdapter(new NewsDetailAdapter.OnRestaurantClickListener() {
            @Override
            public void onRestaurantClick(Restaurant restaurant) {
                presenter.openRestaurant(restaurant);
            }
        });
        return adapter;
    }

    void reloadNews() {
        presenter.loadNews();
    }

    @Override
    public void showNews(News news, Location location) {
        List<NewsDetailItem> items = mapper.map(news);
        adapter.setItems(items, location);
        this.news = news;
        showHeaderImage();
    }
    protected NewsDetailPresenter getPresenter() {
        return presenter;
    }
}
