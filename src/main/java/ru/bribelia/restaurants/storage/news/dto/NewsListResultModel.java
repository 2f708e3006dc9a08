/*
 * Top-level list response: a status string and the page payload that NewsStorageImpl maps.
 */
package ru.bribelia.restaurants.storage.news.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsListResultModel {

   @Expose
   @SerializedName("status")
   public String status;

   @Expose
   @SerializedName("result")
   public NewsListResultDto result;
}
