/*
 * Serves NewsStorage by calling NewsApi with the current city cookie from CityCache and converting
 * each response with the mappers. List responses go through NewsListDataMapper, and a single
 * article goes through NewsDataMapper. Only the result part of each wrapper is mapped; the status
 * field is not read.
 */
package ru.bribelia.restaurants.storage.news;

import io.reactivex.functions.Function;
import io.reactivex.Single;

import ru.bribelia.restaurants.domain.PageObject;
import ru.bribelia.restaurants.domain.news.News;
import ru.bribelia.restaurants.storage.city.CityCache;
import ru.bribelia.restaurants.storage.news.dto.NewsListResultModel;
import ru.bribelia.restaurants.storage.news.dto.NewsResultModel;

public class NewsStorageImpl implements NewsStorage {

   private final NewsListDataMapper listDataMapper;
   private final NewsDataMapper newsMapper;
   private final NewsApi api;
   private final CityCache cityCache;

   public NewsStorageImpl(NewsListDataMapper listDataMapper, NewsDataMapper newsMapper, NewsApi api, CityCache cityCache) {
      this.listDataMapper = listDataMapper;
      this.newsMapper = newsMapper;
      this.api = api;
      this.cityCache = cityCache;
   }

   @Override
   public Single<PageObject<News>> getNewsList(int page) {
      // The cookie is read when this method is called, not when the returned Single is used. A city
      // change in between is therefore not seen by that request.
      return api.getNewsList(page, cityCache.getCityCookie())
              .map(new Function<NewsListResultModel, PageObject<News>>() {
                 // An exception thrown inside this mapping reaches subscribers as an error instead
                 // of being thrown to the caller.
                 @Override
                 public PageObject<News> apply(NewsListResultModel resultModel) {
                    return listDataMapper.fromDto(resultModel.result);
                 }
              });
   }

   @Override
   public Single<PageObject<News>> getRestaurantNews(int restId, int page) {
      // Same cookie timing as getNewsList; only the endpoint and the restaurant id differ.
      return api.getRestaurantNewsList(restId, page, cityCache.getCityCookie())
              .map(new Function<NewsListResultModel, PageObject<News>>() {
                 @Override
                 public PageObject<News> apply(NewsListResultModel resultModel) {
                    return listDataMapper.fromDto(resultModel.result);
                 }
              });
   }

   @Override
   public Single<News> getNewsDetail(String newsUrl) {
      // The article sits one level deeper than list items, under result.news, so it goes straight
      // to the item mapper and skips the list mapper.
      return api.getNewsDetail(newsUrl, cityCache.getCityCookie())
              .map(new Function<NewsResultModel, News>() {
                 @Override
                 public News apply(NewsResultModel resultModel) {
                    return newsMapper.fromDto(resultModel.result.news);
                 }
              });
   }
}
