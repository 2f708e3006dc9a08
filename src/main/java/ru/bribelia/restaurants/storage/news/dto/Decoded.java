/*
 * One body block; type selects which field of data is read.
 */
package ru.bribelia.restaurants.storage.news.dto;

import com.google.gson.annotations.SerializedName;

public class Decoded {

   @SerializedName("type")
   public String type;

   @SerializedName("data")
   public Data data;
}
