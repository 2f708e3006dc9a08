/*
 * Paged list of news, either general or for one restaurant. The fragment owns the adapter and an
 * endless scroll listener, and forwards scroll, retry and item-click events to its
 * NewsListPresenter. The presenter answers through the NewsListView methods, which toggle the
 * progress panel, append pages, show the load error or cap the page count. A non-zero rest_id
 * argument is handed to the presenter when the view is created.
 */
package ru.bribelia.restaurants.screen.news;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.List;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.news.DaggerNewsListComponent;
import ru.bribelia.restaurants.domain.news.News;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BaseTabFragment;
import ru.bribelia.restaurants.widget.scroll.EndlessScrollListener;

public class NewsListFragment extends BaseTabFragment<NewsListPresenter> implements NewsListView {

    NewsListPresenter presenter;
    private final NewsAdapter adapter;
    /**
     * Created in onViewCreated; setMaxPages relies on it existing by then.
     */
    EndlessScrollListener scrollListener;

    private final View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.reload();
        }
    };

    private final NewsAdapter.OnNewsClickListener newsClickListener = new NewsAdapter.OnNewsClickListener() {
        @Override
        public void onNewsClick(News news) {
            presenter.onNewsClick(news);
        }
    };

    public NewsListFragment() {
        // Field initializers run before the constructor body, so newsClickListener is already set
        // when the adapter receives it.
        adapter = new NewsAdapter(newsClickListener);
    }

    @Override
    protected NewsListPresenter providePresenter() {
        // Returns null until onCreate has run the Dagger injection.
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
        // The component is given the app component, its session store and this fragment as the
        // view; inject sets presenter.
        DaggerNewsListComponent.builder()
            .coreModule(appComponent)
            .appComponent(appComponent.getSessionStore())
            .newsListModule(this)
            .build()
            .inject(this);
    }

    public static NewsListFragment newInstance(int resId) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putInt("rest_id", resId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected View.OnClickListener getRetryClickListener() {
        return retryClickListener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setAdapter(adapter);
        scrollListener = new EndlessScrollListener((LinearLayoutManager) recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int page) {
                // Each page the scroll listener requests goes straight to the presenter, which
                // uses its restId to choose between general and restaurant news.
                presenter.loadPage(page);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        Bundle args = getArguments();
        if (args != null) {
            int restId = args.getInt("rest_id");
            // 0 is what getInt returns for a missing key, so a missing or zero id leaves the
            // presenter on general news.
            if (restId != 0) {
                presenter.setRestId(restId);
            }
        }
    }

    /**
     * true shows the progress panel and false hides it.
     */
    @Override
    public void setLoading(boolean value) {
        if (value) {
            showProgressPanel();
        } else {
            hideProgressPanel();
        }
    }

    @Override
    public void showNews(List<News> newsList) {
        adapter.addItems(newsList);
    }

    @Override
    public void showError() {
        showLoadError();
    }

    @Override
    public void setMaxPages(int totalPages) {
        scrollListener.setMaxPages(totalPages);
    }

    protected NewsListPresenter getPresenter() {
        return presenter;
    }

}
