/*
 * Restaurant link inside a news item; the mapper uses only the nested details object.
 */
package ru.bribelia.restaurants.storage.news.dto;

import com.google.gson.annotations.SerializedName;

import ru.bribelia.restaurants.storage.restaurant.dto.RestaurantDto;

public class NewsRestaurantDto {

   public long rid;
   public long id;
   public String name;
   public String slug;

   @SerializedName("details")
   public RestaurantDto restaurant;
}
