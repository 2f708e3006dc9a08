/*
 * Loads one news item for the detail view and handles actions on it. onStart triggers loadNews
 * until one load succeeds. A success shows the item with the current location, clears loading,
 * marks the presenter loaded and records an analytics event; a failure logs and shows the error
 * state. setNewsId must be called before loading, and openRestaurant reports the last loaded news.
 */
package ru.bribelia.restaurants.screen.news.detail;

import android.util.Log;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.domain.news.News;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.location.LocationProvider;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.storage.news.NewsStorage;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

public class NewsDetailPresenter extends BasePresenter<NewsDetailView> {
    private static final String TAG = NewsDetailPresenter.class.getSimpleName();
    private final NewsDetailView view;
    private final Navigator navigator;
    private NewsStorage storage;
    /**
     * Set only by a successful load; openRestaurant reads its id and title for tracking.
     */
    private News news;
    private LocationProvider locationProvider;
    /**
     * Set only on success, so every onStart retries until a load succeeds.
     */
    boolean loaded;
    private String newsId;
    private TrackingFacade analytics;

    NewsDetailPresenter(NewsDetailView view, NewsStorage storage, Navigator navigator,
                        LocationProvider locationProvider,
                        TrackingFacade analytics) {
        this.view = view;
        this.storage = storage;
        this.navigator = navigator;
        this.locationProvider = locationProvider;
        this.analytics = analytics;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!loaded) {
            loadNews();
        }
    }

    /**
     * The fragment's retry button also calls this directly, which reloads even after an earlier
     * success.
     */
    void loadNews() {
        view.setLoading(true);
        subscribeSingle(storage.getNewsDetail(newsId), new SubscriberCallback<News>(this) {
            @Override
            public void onSuccess(News loadedNews) {
                // The view receives the item first. The news field and the loaded flag are set
                // next, and tracking runs last, after the loading indicator is cleared.
                view.showNews(loadedNews, locationProvider.getLocation());
                news = loadedNews;
                view.setLoading(false);
                loaded = true;
                analytics.trackNewsDetail(news.getId(), news.getTitle());
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                Log.e(TAG, "", t);
                view.showError();
            }
        });
    }

    /**
     * Navigation happens first; the tracking call then needs news from an earlier successful load.
     */
    void openRestaurant(Restaurant restaurant) {
        navigator.openRestaurant(view.getHostActivity(), restaurant);
        analytics.trackNewsOpenRestaurant(news.getId(), news.getTitle(),
                                          restaurant.getId(), restaurant.getTitle());
    }

    void setNewsId(String newsId) {
        this.newsId = newsId;
    }
}
