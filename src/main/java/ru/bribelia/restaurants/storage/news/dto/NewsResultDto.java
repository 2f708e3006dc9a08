/*
 * Payload of the detail response, holding the single article.
 */
package ru.bribelia.restaurants.storage.news.dto;

public class NewsResultDto {

   public NewsDto news;
}
