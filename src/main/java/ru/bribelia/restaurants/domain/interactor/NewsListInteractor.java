/*
 * Passes paged news requests straight to NewsStorage, either for the general feed or for one
 * restaurant's id; page numbering follows whatever NewsStorage expects.
 */
package ru.bribelia.restaurants.domain.interactor;

import io.reactivex.Single;

import ru.bribelia.restaurants.domain.PageObject;
import ru.bribelia.restaurants.domain.news.News;
import ru.bribelia.restaurants.storage.news.NewsStorage;

public class NewsListInteractor {
    private final NewsStorage newsStorage;

    public NewsListInteractor(NewsStorage newsStorage) {
        this.newsStorage = newsStorage;
    }

    public Single<PageObject<News>> loadNewsPage(int page) {
        return newsStorage.getNewsList(page);
    }

    /**
     * The restaurant id selects the feed, and page picks the slice within it.
     */
    public Single<PageObject<News>> loadRestNews(int restaurantId, int page) {
        return newsStorage.getRestaurantNews(restaurantId, page);
    }
}
