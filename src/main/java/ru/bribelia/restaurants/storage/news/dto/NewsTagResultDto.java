/*
 * Tag list payload; tags start as an empty list.
 */
package ru.bribelia.restaurants.storage.news.dto;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.domain.news.NewsTag;

public class NewsTagResultDto {

   public List<NewsTag> tags = new ArrayList<>();
}
