/*
 * Maps one page of the list response into a PageObject, passing each item through NewsDataMapper
 * in order and carrying the server's page count alongside.
 */
package ru.bribelia.restaurants.storage.news;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.domain.PageObject;
import ru.bribelia.restaurants.domain.news.News;
import ru.bribelia.restaurants.storage.news.dto.NewsDto;
import ru.bribelia.restaurants.storage.news.dto.NewsListResultDto;

public class NewsListDataMapper {

   private final NewsDataMapper newsDataMapper;

   public NewsListDataMapper(NewsDataMapper newsDataMapper) {
      this.newsDataMapper = newsDataMapper;
   }

   public PageObject<News> fromDto(NewsListResultDto resultDto) {
      List<NewsDto> newsDtos = resultDto.news;
      List<News> news = new ArrayList<>();
      // A null news array gives an empty list, while the page count is still passed on.
      if (newsDtos != null) {
         for (NewsDto newsDto : newsDtos) {
            news.add(newsDataMapper.fromDto(newsDto));
         }
      }
      return new PageObject<>(news, resultDto.numPages);
   }
}
