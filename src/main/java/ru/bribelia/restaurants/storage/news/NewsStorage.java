package ru.bribelia.restaurants.storage.news;

import io.b.w;

import ru.bribelia.restaurants.domain.PageObject;
import ru.bribelia.restaurants.domain.news.News;

/**
 * Domain-facing news source. page and restId go unchanged into the request path.
 */
public interface NewsStorage {

   w<PageObject<News>> getNewsList(int page);

   w<PageObject<News>> getRestaurantNews(int restId, int page);

   w<News> getNewsDetail(String newsUrl);
}
