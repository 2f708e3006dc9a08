/*
 * Response wrapper for a tag list: a status and the tags payload.
 */
package ru.bribelia.restaurants.storage.news.dto;

public class NewsTagListResultModel {

   public String status;
   public NewsTagResultDto result;
}
