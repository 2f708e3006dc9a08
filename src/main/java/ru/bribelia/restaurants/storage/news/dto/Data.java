/*
 * One block's payload: text for text blocks, file for image blocks.
 */
package ru.bribelia.restaurants.storage.news.dto;

import com.google.gson.annotations.SerializedName;

public class Data {

   @SerializedName("file")
   public File file;

   public String text;

   public String format;
}
