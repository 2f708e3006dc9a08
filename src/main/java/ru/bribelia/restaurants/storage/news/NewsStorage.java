/*
 * Read side for news: pages of all news, pages for one restaurant, and a single article, each as a
 * Single.
 */
package ru.bribelia.restaurants.storage.news;

import io.reactivex.Single;

import ru.bribelia.restaurants.domain.PageObject;
import ru.bribelia.restaurants.domain.news.News;

public interface NewsStorage {

   Single<PageObject<News>> getNewsList(int page);

   Single<PageObject<News>> getRestaurantNews(int restId, int page);

   Single<News> getNewsDetail(String newsUrl);
}
