/*
 * Image file of a block; only url is read by the mapper.
 */
package ru.bribelia.restaurants.storage.news.dto;

import com.google.gson.annotations.SerializedName;

public class File {

   @SerializedName("url")
   public String url;
}
