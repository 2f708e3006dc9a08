/*
 * Top-level detail response; NewsStorageImpl reads result.news only.
 */
package ru.bribelia.restaurants.storage.news.dto;

public class NewsResultModel {

   public String status;
   public NewsResultDto result;
}
