/*
 * Turns one parsed news item into the domain News object. Linked restaurants are unwrapped from
 * their wrapper entries and handed to the restaurant mapper as one list. Body blocks are reduced
 * to text and image entries in their original order. A missing restaurant or block list becomes an
 * empty list here before mapping.
 */
package ru.bribelia.restaurants.storage.news;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.domain.news.News;
import ru.bribelia.restaurants.domain.news.NewsDecodedInfo;
import ru.bribelia.restaurants.storage.news.dto.Data;
import ru.bribelia.restaurants.storage.news.dto.Decoded;
import ru.bribelia.restaurants.storage.news.dto.File;
import ru.bribelia.restaurants.storage.news.dto.NewsDto;
import ru.bribelia.restaurants.storage.news.dto.NewsRestaurantDto;
import ru.bribelia.restaurants.storage.restaurant.RestaurantMapper;
import ru.bribelia.restaurants.storage.restaurant.dto.RestaurantDto;

public class NewsDataMapper {

   /**
    * Block type strings matched in getDecodedBlocks; a block of any other type is dropped.
    */
   public static final String TEXT_TYPE = "text";
   public static final String IMAGE_TYPE = "image";

   private final RestaurantMapper restaurantMapper;

   public NewsDataMapper(RestaurantMapper restaurantMapper) {
      this.restaurantMapper = restaurantMapper;
   }

   /**
    * Only the first cover variant is kept, and a missing cover gives a null cover.
    */
   public News fromDto(NewsDto newsDto) {
      return new News(newsDto.id,
              newsDto.cover == null ? null : newsDto.cover.getCover1(),
              newsDto.title,
              newsDto.date,
              newsDto.announce,
              newsDto.tags,
              newsDto.variety,
              newsDto.author,
              restaurantMapper.fromListDto(getRestaurantDtos(newsDto)),
              newsDto.url,
              getDecodedBlocks(newsDto),
              newsDto.advert
      );
   }

   /**
    * Each wrapper's details object is added as is, so a wrapper without details adds a null entry.
    */
   private List<RestaurantDto> getRestaurantDtos(NewsDto newsDto) {
      List<RestaurantDto> restDtoList = new ArrayList<>();
      if (newsDto.restaurants != null) {
         for (NewsRestaurantDto newsRest : newsDto.restaurants) {
            restDtoList.add(newsRest.restaurant);
         }
      }
      return restDtoList;
   }

   /**
    * A block with no data, an unknown type, or an image without a file produces nothing, so the
    * output can be shorter than the input. Example: text, image without file, then image with url
    * gives two entries, text then image.
    */
   private List<NewsDecodedInfo> getDecodedBlocks(NewsDto newsDto) {
      List<NewsDecodedInfo> blocks = new ArrayList<>();
      if (newsDto.decoded != null) {
         for (Decoded decoded : newsDto.decoded) {
            Data data = decoded.data;
            if (data != null) {
               NewsDecodedInfo block = null;
               switch (decoded.type) {
                  case TEXT_TYPE:
                     block = new NewsDecodedInfo(data.text, NewsDecodedInfo.Type.TEXT);
                     break;
                  case IMAGE_TYPE:
                     // image blocks without a file are skipped
                     File file = data.file;
                     if (file != null) {
                        block = new NewsDecodedInfo(file.url, NewsDecodedInfo.Type.IMAGE);
                     }
                     break;
               }
               if (block != null) {
                  blocks.add(block);
               }
            }
         }
      }
      return blocks;
   }
}
