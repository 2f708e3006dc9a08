/*
 * Loads news pages for the list screen and feeds them to its NewsListView. onStart triggers only
 * the first load, later pages come from loadPage on scroll, and reload repeats the last page that
 * loaded. Each request goes to the interactor: general news when restId is 0, restaurant news
 * otherwise. One callback per page number then updates the view, the max page count, the current
 * page and the tracker.
 */
package ru.bribelia.restaurants.screen.news;

import java.util.List;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.domain.PageObject;
import ru.bribelia.restaurants.domain.interactor.NewsListInteractor;
import ru.bribelia.restaurants.domain.news.News;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

class NewsListPresenter extends BasePresenter<NewsListView> {

    private final Navigator dataSource;
    private final NewsListInteractor interactor;
    private final NewsListView view;
    private TrackingFacade tracker;

    /**
     * The last page that loaded; only a successful result changes it.
     */
    int page = 1;
    int restId;
    /**
     * Set to false on the first onStart; this class never sets it back, so later onStart calls do
     * nothing.
     */
    boolean canLoadMore = true;

    NewsListPresenter(NewsListView view, Navigator dataSource,
                      NewsListInteractor interactor, TrackingFacade tracker) {
        this.view = view;
        this.dataSource = dataSource;
        this.interactor = interactor;
        this.tracker = tracker;
    }

    @Override
    public void onStart() {
        if (canLoadMore) {
            canLoadMore = false;
            view.setLoading(true);
            if (restId == 0) {
                loadPage(1);
            } else {
                loadRestPage(restId, page);
            }
        }
    }

    void loadPage(final int pageNumber) {
        if (restId == 0) {
            subscribeSingle(interactor.loadNewsPage(pageNumber), createPageCallback(pageNumber));
        } else {
            subscribeSingle(interactor.loadRestNews(restId, pageNumber), createPageCallback(pageNumber));
        }
    }

    void loadRestPage(final int restId, final int pageNumber) {
        subscribeSingle(interactor.loadRestNews(restId, pageNumber), createPageCallback(pageNumber));
    }

    private SubscriberCallback<PageObject<News>> createPageCallback(final int pageNumber) {
        return new SubscriberCallback<PageObject<News>>(this) {

            @Override
            public void handleError(Throwable e) {
                NewsListPresenter.this.view.setLoading(false);
                NewsListPresenter.this.view.showError();
            }

            @Override
            public void handleResult(PageObject<News> newsListPage) {
                // Example: after page 3 succeeds, page becomes 3 and a reload requests page 3
                // again; a failed page 4 leaves it at 3.
                page = pageNumber;
                NewsListPresenter.this.view.setLoading(false);
                NewsListPresenter.this.view.showNews(newsListPage.getList());
                NewsListPresenter.this.view.setMaxPages(newsListPage.getPagesNum());
                trackNews(newsListPage.getList());
            }
        };
    }

    private void trackNews(final List<News> newsListPage) {
        tracker.trackNewsList(newsListPage);
    }

    void onNewsClick(News news) {
        dataSource.openNewsDetail(view.getHostActivity(), news);
    }

    void reload() {
        view.setLoading(true);
        loadPage(page);
    }

    public void setRestId(int restId) {
        this.restId = restId;
    }

}
