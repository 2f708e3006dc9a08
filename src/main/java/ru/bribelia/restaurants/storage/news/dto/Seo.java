/*
 * Search metadata of a news item: a title and a description.
 */
package ru.bribelia.restaurants.storage.news.dto;

import com.google.gson.annotations.SerializedName;

public class Seo {

   @SerializedName("title")
   public String title;

   @SerializedName("description")
   public String description;
}
