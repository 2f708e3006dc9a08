/*
 * Retrofit declarations of the news endpoints: a paged list, a paged list for one restaurant, and
 * one article by its URL part. Each sends the given string as the Cookie header and emits the
 * parsed response once.
 */
package ru.bribelia.restaurants.storage.news;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

import io.reactivex.Single;

import ru.bribelia.restaurants.storage.news.dto.NewsListResultModel;
import ru.bribelia.restaurants.storage.news.dto.NewsResultModel;

public interface NewsApi {

   @GET("news/page/{page}")
   Single<NewsListResultModel> getNewsList(@Path("page") int page, @Header("Cookie") String cityCookie);

   @GET("news/restaurant/{restId}/page/{page}/?id=1")
   Single<NewsListResultModel> getRestaurantNewsList(@Path("restId") int restId, @Path("page") int page, @Header("Cookie") String cityCookie);

   @GET("news/view/{newsUrl}/")
   Single<NewsResultModel> getNewsDetail(@Path("newsUrl") String newsUrl, @Header("Cookie") String cityCookie);
}
