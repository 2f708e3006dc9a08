/*
 * Gson shape of one news item as the server sends it. Only some fields reach the domain News: id,
 * cover, title, date, announce, tags, variety, author, restaurants, url, decoded and advert.
 */
package ru.bribelia.restaurants.storage.news.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.domain.city.City;
import ru.bribelia.restaurants.domain.news.NewsAuthor;
import ru.bribelia.restaurants.domain.news.NewsCover;
import ru.bribelia.restaurants.domain.news.NewsTag;
import ru.bribelia.restaurants.domain.news.Variety;

public class NewsDto {

   /**
    * Boxed types let an absent or null JSON value stay null instead of becoming zero or false.
    */
   @SerializedName("id")
   public Integer id;

   @SerializedName("created_on")
   public String createdOn;

   @SerializedName("created_by")
   public Object createdBy;

   @SerializedName("last_modified_on")
   public String lastModifiedOn;

   @SerializedName("last_modified_by")
   public Object lastModifiedBy;

   @SerializedName("title")
   public String title;

   @SerializedName("text")
   public String text;

   @SerializedName("hide_author")
   public Boolean hideAuthor;

   @SerializedName("url")
   public String url;

   @SerializedName("announce")
   public String announce;

   @SerializedName("weight")
   public Integer weight;

   @SerializedName("published")
   public Boolean published;

   @SerializedName("advert")
   public Boolean advert;

   @SerializedName("variety")
   public Variety variety;

   @SerializedName("seo")
   public Seo seo;

   /**
    * List fields start empty, and Gson keeps that value when the key is absent. A JSON null
    * replaces it with null, so the mapper's null checks on restaurants and decoded still matter.
    */
   @SerializedName("redirects")
   public List<Object> redirects = new ArrayList<>();

   @SerializedName("decoded")
   public List<Decoded> decoded = new ArrayList<>();

   @SerializedName("cover")
   public NewsCover cover;

   @SerializedName("author")
   public NewsAuthor author;

   @SerializedName("cities")
   public List<City> cities = new ArrayList<>();

   @SerializedName("tags")
   public List<NewsTag> tags = new ArrayList<>();

   @SerializedName("restaurants")
   public List<NewsRestaurantDto> restaurants = new ArrayList<>();

   /**
    * Date is kept as the raw string and passed to News unparsed.
    */
   @SerializedName("date")
   public String date;
}
