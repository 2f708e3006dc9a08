/*
 * Gson shape of one page of the news list; the mapper reads only news and num_pages.
 */
package ru.bribelia.restaurants.storage.news.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.domain.news.NewsAuthor;
import ru.bribelia.restaurants.domain.news.NewsTag;
import ru.bribelia.restaurants.domain.news.Variety;

public class NewsListResultDto {

   @Expose
   @SerializedName("news")
   public List<NewsDto> news = new ArrayList<>();

   @Expose
   @SerializedName("page")
   public Integer page;

   @Expose
   @SerializedName("num_pages")
   public Integer numPages;

   @Expose
   @SerializedName("has_more")
   public Boolean hasMore;

   @Expose
   @SerializedName("tag")
   public NewsTag tag;

   @Expose
   @SerializedName("variety")
   public Variety variety;

   @Expose
   @SerializedName("author")
   public NewsAuthor author;

   @Expose
   @SerializedName("restaurant")
   public Object restaurant;
}
