/*
 * Converts restaurant data between three shapes: network DTOs, the OrmLite RestaurantDao, and the
 * domain Restaurant and RestaurantInfo. Incoming nulls are replaced with defaults such as empty
 * strings and lists, rating 0, id -1 and the UNDEFINED working state. RestaurantInfo mapping also
 * delegates to SuperListMapper, CampaignMapper and a NewsDataMapper built with this mapper. It
 * reuses fromDto for the basic restaurant fields and for the nearby restaurants.
 */
package ru.bribelia.restaurants.storage.restaurant;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.domain.news.News;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.restaurant.card.Cuisine;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantInfo;
import ru.bribelia.restaurants.domain.restaurant.card.WorkingInformation;
import ru.bribelia.restaurants.storage.campaign.CampaignMapper;
import ru.bribelia.restaurants.storage.news.NewsDataMapper;
import ru.bribelia.restaurants.storage.news.dto.NewsDto;
import ru.bribelia.restaurants.storage.news.dto.NewsListResultDto;
import ru.bribelia.restaurants.storage.restaurant.dto.RestaurantDto;
import ru.bribelia.restaurants.storage.restaurant.dto.RestaurantInfoDto;
import ru.bribelia.restaurants.storage.superlist.SuperListMapper;
import ru.bribelia.restaurants.utils.ListUtils;
import ru.bribelia.restaurants.utils.TextFormatter;

import static ru.bribelia.restaurants.utils.TextFormatter.nullToEmpty;

public class RestaurantMapper {

    private static final String CUISINE_LIST_FORMAT_DIVIDER = "\n";
    private static final String CUISINE_FORMAT_DIVIDER = ", ";
    private final ListUtils collectionUtils = new ListUtils();
    private final NewsDataMapper newsDataMapper = new NewsDataMapper(this);
    private SuperListMapper superListMapper;
    private CampaignMapper campaignMapper;

    /**
     * Leaves superListMapper and campaignMapper null, so a mapper built this way can map
     * restaurants but not RestaurantInfo, which calls campaignMapper on every call.
     */
    public RestaurantMapper() {
    }

    public RestaurantMapper(SuperListMapper superListMapper) {
        this.superListMapper = superListMapper;
        this.campaignMapper = superListMapper.getCampaignMapper();
    }

    /**
     * Keeps the text before the first comma, so "123, 456" gives "123"; null or empty input gives
     * an empty string.
     */
    private static String getFirstPhone(String phoneNumbers) {
        if (phoneNumbers == null || phoneNumbers.isEmpty())
            return "";
        else
        if (phoneNumbers.contains(","))
            return phoneNumbers.split(",")[0];
        else
            return phoneNumbers;
    }

    private static double getRating(Double rating) {
        return rating == null ? 0 : rating;
    }

    /**
     * Inverse of createWorkingStatefromInteger: WORKING becomes 1, NOT_WORKING becomes -1, and any
     * other state becomes 0, which reads back as UNDEFINED.
     */
    private static Integer fromWorkingState(WorkingInformation.WorkingState workingState) {
        switch (workingState) {
            case NOT_WORKING:
                return -1;
            case WORKING:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Null and any value other than 1 or -1 map to UNDEFINED.
     */
    private static WorkingInformation.WorkingState createWorkingStatefromInteger(Integer workingState) {
        if (workingState != null)
            switch (workingState) {
                case 1:
                    return WorkingInformation.WorkingState.WORKING;
                case -1:
                    return WorkingInformation.WorkingState.NOT_WORKING;
                default:
                    break;
            }
        return WorkingInformation.WorkingState.UNDEFINED;
    }

    /**
     * -1 marks a missing id in the domain object.
     */
    private static int getId(Integer id) {
        return id == null ? -1 : id;
    }

    /**
     * Wraps raw coordinates in an Android Location with a fixed provider name; only latitude and
     * longitude are set.
     */
    private static Location getLocation(double latitude, double longitude) {
        Location location = new Location("Location");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /**
     * Appends each name followed by the divider, then cuts off the last divider: [A, B] with ", "
     * gives "A, B, " and then "A, B".
     */
    private static String getCuisineString(List<Cuisine> cuisineList, String divider) {
        if (cuisineList == null || cuisineList.size() == 0)
            return "";
        StringBuilder builder = new StringBuilder();
        for (Cuisine cuisine : cuisineList) {
            builder.append(cuisine.getName());
            builder.append(divider);
        }
        String result = builder.toString();
        result = result.substring(0, result.length() - divider.length());
        return result;
    }


    /**
     * Maps a network restaurant, formatting subway names with TextFormatter and keeping only the
     * first phone; the news hasMore flag is false when the DTO has no news block.
     */
    public Restaurant fromDto(RestaurantDto restaurantDto) {
        TextFormatter textFormatter = new TextFormatter();
        return new Restaurant(
                getId(restaurantDto.id),
                nullToEmpty(restaurantDto.title),
                getRating(restaurantDto.rating),
                restaurantDto.bribeliaChoice,
                restaurantDto.price,
                textFormatter.formatSubwayNames(restaurantDto.subway),
                nullToEmpty(restaurantDto.description),
                nullToEmpty(restaurantDto.image),
                getFirstPhone(restaurantDto.phone),
                nullToEmpty(restaurantDto.verdict),
                nullToEmpty(restaurantDto.address),
                getLocation(restaurantDto.lat, restaurantDto.lng),
                restaurantDto.promoted,
                nullToEmpty(restaurantDto.priceString),
                nullToEmpty(restaurantDto.bribeliaChoiceVerdict),
                restaurantDto.bonus,
                new WorkingInformation(
                        createWorkingStatefromInteger(restaurantDto.isWorking),
                        nullToEmpty(restaurantDto.workingHoursText)),
                getNews(restaurantDto.news),
                restaurantDto.news == null ? false : restaurantDto.news.hasMore,
                restaurantDto.ownerId,
                restaurantDto.isFavourite,
                restaurantDto.transactions);
    }

    /**
     * Returns an empty list, not null, when the DTO has no news block.
     */
    private List<News> getNews(NewsListResultDto newsListResult) {
        List<News> res = new ArrayList<>();
        if (newsListResult != null)
            for (NewsDto newsDto: newsListResult.news)
                res.add(newsDataMapper.fromDto(newsDto));
        return res;
    }

    /**
     * Rebuilds a Restaurant from a stored row. Values the table lacks get fixed defaults in the
     * argument positions fromDto fills from the DTO: not promoted, an empty choice verdict, no
     * news, owner id 0, and false for the favourite and transactions flags. The subway text is
     * used as stored, without formatting.
     */
    Restaurant fromDao(RestaurantDao dao) {
        return new Restaurant(
                getId(dao.id),
                nullToEmpty(dao.title),
                getRating(dao.rating),
                dao.bribeliaChoice,
                dao.price,
                dao.subway,
                nullToEmpty(dao.description),
                nullToEmpty(dao.image),
                getFirstPhone(dao.phone),
                nullToEmpty(dao.verdict),
                nullToEmpty(dao.address),
                getLocation(dao.lat, dao.lng),
                false,
                nullToEmpty(dao.priceString),
                "",
                dao.bonus,
                new WorkingInformation(
                        createWorkingStatefromInteger(dao.isWorking),
                        nullToEmpty(dao.workingHoursText)),
                new ArrayList<News>(),
                false,
                0L,
                false,
                false);
    }

    /**
     * Returns null for a null DTO; super lists are mapped only when present and otherwise stay an
     * empty list.
     */
    public RestaurantInfo fromDto(RestaurantInfoDto dto) {
        if (dto == null)
            return null;
        List superLists = new ArrayList<>();
        if (dto.superLists != null)
            superLists = superListMapper.fromListDto(dto.superLists);
        return new RestaurantInfo(
                this.fromDto((RestaurantDto) dto),
                nullToEmpty(dto.site),
                collectionUtils.nullToEmpty(dto.services),
                collectionUtils.nullToEmpty(dto.menu),
                getCuisineString(dto.cuisine, CUISINE_FORMAT_DIVIDER),
                getCuisineString(dto.cuisine, CUISINE_LIST_FORMAT_DIVIDER),
                dto.bribeliaReview,
                nullToEmpty(dto.ownersDescription),
                dto.bribeliaChoice,
                superLists,
                collectionUtils.nullToEmpty(dto.photos),
                nullToEmpty(dto.url),
                collectionUtils.nullToEmpty(dto.video),
                collectionUtils.nullToEmpty(dto.events),
                dto.reservation,
                dto.offer,
                fromListDto(dto.nearbyRestaurantList),
                campaignMapper.getCampaign(dto.campaignHolder));
    }

    /**
     * A null list gives an empty result and null entries are skipped, so the output can be shorter
     * than the input.
     */
    public List<Restaurant> fromListDto(List<RestaurantDto> restaurantDto) {
        List<Restaurant> restaurantList = new ArrayList<>();
        for (RestaurantDto dto : collectionUtils.nullToEmpty(restaurantDto))
            if (dto != null)
                restaurantList.add(this.fromDto(dto));
        return restaurantList;
    }

    /**
     * Copies only the fields the Restaurant table can hold; promotion, news, owner and favourite
     * data are dropped and come back as defaults in fromDao. The working state is stored with
     * fromWorkingState so that fromDao can decode it.
     */
    RestaurantDao toDao(Restaurant restaurant) {
        RestaurantDao restaurantDao = new RestaurantDao();
        restaurantDao.rating = restaurant.getRating();
        restaurantDao.isWorking = fromWorkingState(restaurant.getWorkingInformation().getWorkingState());
        restaurantDao.bribeliaChoice = restaurant.getBribeliaChoice();
        restaurantDao.price = restaurant.getPrice();
        restaurantDao.subway = restaurant.getSubway();
        restaurantDao.description = restaurant.getDescription();
        restaurantDao.title = restaurant.getTitle();
        restaurantDao.image = restaurant.getImage();
        restaurantDao.phone = restaurant.getFirstPhone();
        restaurantDao.verdict = restaurant.getVerdict();
        restaurantDao.address = restaurant.getAddress();
        restaurantDao.lat = restaurant.getLocation().getLatitude();
        restaurantDao.lng = restaurant.getLocation().getLongitude();
        restaurantDao.id = restaurant.getId();
        restaurantDao.workingHoursText = restaurant.getWorkingInformation().getWorkingHours();
        restaurantDao.priceString = restaurant.getPriceString();
        restaurantDao.bonus = restaurant.isBonus();
        return restaurantDao;
    }

}
