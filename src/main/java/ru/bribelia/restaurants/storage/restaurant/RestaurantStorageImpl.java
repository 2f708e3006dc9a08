/*
 * Implements RestaurantStorage by sending server calls to RestaurantApi and keeping local state in
 * RestaurantCache. RestaurantMapper and ReviewMapper turn transfer objects into domain models.
 * Most API calls carry the city cookie from CityCache. The restaurant card zips three requests,
 * and two of them fall back to empty values so that only the info request can fail it. Random
 * restaurants come from cached ids first; a fresh server batch supplies one id and leaves the rest
 * in the cache.
 */
package ru.bribelia.restaurants.storage.restaurant;

import android.annotation.SuppressLint;

import okhttp3.HttpUrl;
import ru.bribelia.restaurants.storage.common.RetrofitBuilder;
import android.location.Location;
import android.net.Uri;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.campaign.Campaign;
import ru.bribelia.restaurants.domain.restaurant.HistoryRest;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantCardBindData;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantInfo;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantUserData;
import ru.bribelia.restaurants.domain.restaurant.card.Video;
import ru.bribelia.restaurants.domain.restaurant.card.VideoStream;
import ru.bribelia.restaurants.domain.restaurant.favorite.RestaurantsListModel;
import ru.bribelia.restaurants.domain.search.SearchRestaurantResponse;
import ru.bribelia.restaurants.storage.city.CityCache;
import ru.bribelia.restaurants.storage.endpoints.EndpointsConfigurationManager;
import ru.bribelia.restaurants.storage.restaurant.dto.RestaurantDto;
import ru.bribelia.restaurants.storage.restaurant.dto.RestaurantRequestModel;
import ru.bribelia.restaurants.storage.review.ReviewMapper;
import ru.bribelia.restaurants.storage.review.ReviewsModelDto;

public class RestaurantStorageImpl implements RestaurantStorage {

    /**
     * Value of the source_id query parameter that getTableReservationUrl appends to the
     * reservation URL.
     */
    private static final String RESERVATION_SOURCE = "ANDROID_APP";
    private final RestaurantApi restaurantApi;
    private final CityCache cityCache;
    private final RestaurantCache restaurantCache;
    private final RestaurantMapper restaurantMapper;
    private final EndpointsConfigurationManager endpointsConfigurationManager;
    /**
     * Not final, unlike the other collaborators, because setReviewMapper can replace it; the zip
     * combiner in getRestaurantInfo reads the field when it runs, not when the Single is built.
     */
    private ReviewMapper reviewMapper;

    public RestaurantStorageImpl(RestaurantApi restaurantApi, CityCache cityCache,
            RestaurantCache restaurantCache, RestaurantMapper restaurantMapper,
            EndpointsConfigurationManager endpointsConfigurationManager, ReviewMapper reviewMapper) {

        this.restaurantApi = restaurantApi;
        this.cityCache = cityCache;
        this.restaurantCache = restaurantCache;
        this.restaurantMapper = restaurantMapper;
        this.endpointsConfigurationManager = endpointsConfigurationManager;
        this.reviewMapper = reviewMapper;
    }

    private static final String SOURCE_ID = "source_id";

    /**
     * Page number sent with the top-reviews request, so the card only ever gets the first page of
     * reviews.
     */
    private static final int LOAD_FIRST_PAGE = 1;
    /**
     * Fallback for getRestaurantUserData: a failed user-data request turns into an empty
     * RestaurantUserData, so the card can still load.
     */
    private final Function<Throwable, RestaurantUserData> returnIfUserDataError =
            new Function<Throwable, RestaurantUserData>() {
                @Override
                public RestaurantUserData apply(Throwable throwable) {
                    return new RestaurantUserData();
                }
            };

    /**
     * Fallback for the top-reviews request: any error becomes an empty review list, so the card
     * shows no reviews instead of failing.
     */
    private final Function<Throwable, ReviewsModelDto> funcReturnIfErrorTopReview =
        new Function<Throwable, ReviewsModelDto>() {
            @Override
            public ReviewsModelDto apply(Throwable throwable){
                return new ReviewsModelDto(new ArrayList<>());
            }
        };

    @Override
    public Single<RestaurantCardBindData> getRestaurantInfo(UserInfoModel userInfo, int restId) {
        return getRestaurantInfo(userInfo, restId, null);
    }

    @Override
    public Single<RestaurantCardBindData> getRestaurantInfo(UserInfoModel userInfo, int restId, Campaign campaign) {
        // A null campaign gives a null campaign id, which is passed to the API unchanged.
        Integer campaignId = campaign == null ? null : campaign.getId();
        // zip emits once all three sources have a value; reviews and user data have fallbacks, so
        // only a failed info request fails the whole Single. The city cookie is read here, when
        // the method runs, not on subscription.
        return Single.zip(
            restaurantApi.getRestaurantTopReviews(restId, LOAD_FIRST_PAGE, cityCache.getCityCookie()).onErrorReturn(funcReturnIfErrorTopReview),
            restaurantApi.getRestaurantInfoById(restId, campaignId, cityCache.getCityCookie()),
            getRestaurantUserData(restId, userInfo),
            new Function3<ReviewsModelDto, RestaurantRequestModel, RestaurantUserData, RestaurantCardBindData>() {
                @Override
                public RestaurantCardBindData apply(ReviewsModelDto reviewsModelDto, RestaurantRequestModel restaurantModel,
                        RestaurantUserData restaurantUserData) {
                    // The review card model is built from the reviews plus the liked reviews taken
                    // from the user data; for a guest that user data is an empty
                    // RestaurantUserData.
                    return new RestaurantCardBindData(reviewMapper.createRestCardModel(
                            reviewsModelDto, restaurantUserData.getLikedReviews()),
                            restaurantMapper.fromDto(restaurantModel.restaurant), restaurantUserData);
                }
            }
        );
    }

    @Override
    public Completable addRestaurantRating(int restId, int reviewId) {
        return restaurantApi.addRestaurantRating(cityCache.getCityCookie(), restId, reviewId);
    }

    @Override
    public Completable removeRestaurantRating(int restId) {
        return restaurantApi.removeRestaurantRating(cityCache.getCityCookie(), restId);
    }

    /**
     * The lint check is suppressed; %d is formatted with Locale.US, so the id keeps ASCII digits.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public String getTableReservationUrl(int restaurantId) {
        // Reads the endpoint holder that is current at call time, so the URL follows whichever
        // endpoints are active then.
        String restApiUrl = endpointsConfigurationManager.getCurrentEndpointsHolder().getRestApiUrl();
        Uri.Builder builder = new Uri.Builder();
        // The whole API base URL is set as the path, the reservation segment is appended after it,
        // and then the query is added. For id 42 this gives the base URL, then
        // restaurants/42/reservation/, then ?source_id=ANDROID_APP.
        builder.encodedPath(restApiUrl);
        builder.appendEncodedPath(String.format(Locale.US, "restaurants/%d/reservation/", restaurantId));
        builder.appendQueryParameter(SOURCE_ID, RESERVATION_SOURCE);
        // the page comes from the backend the requests go to (backend.url, see RetrofitBuilder)
        return RetrofitBuilder.backendUrl(HttpUrl.parse(builder.toString())).toString();
    }

    @Override
    public Completable saveRestaurantHistory(final Restaurant restaurant) {
        // The time stamp is taken when this method is called, not when the returned Completable is
        // subscribed.
        return restaurantCache.saveRestaurantHistory(
                new RestaurantHistoryDao(restaurantMapper.toDao(restaurant), new Date()));
    }

    @Override
    public Completable addRestaurantToFavorite(int restaurantId) {
        return restaurantApi.addRestaurantToFavorite(restaurantId);
    }

    @Override
    public Completable removeRestaurantFromFavorite(int restaurantId) {
        return restaurantApi.removeRestaurantFromFavorite(restaurantId);
    }

    @Override
    public Completable clearRandomRestaurantSet() {
        // fromAction delays the clearing until subscription. The Completable does nothing if it is
        // never subscribed, and it clears again on each subscription.
        return Completable.fromAction(new Action() {
            @Override
            public void run() {
                restaurantCache.clearRandomRestaurantIds();
            }
        });
    }

    @Override
    public Single<Restaurant> getLastRandomRestaurant(final Location location) {
        // A cached id is used first; otherwise a fresh batch is loaded, its first id is returned
        // and the remaining ids are cached for this location.
        return restaurantCache.getLatestRandomRestaurantId(location)
                .switchIfEmpty(restaurantApi.getRandomRestaurant(location.getLatitude(), location.getLongitude(),
                        cityCache.getCityCookie())
                        .toMaybe()
                        .flatMap(new Function<List<Integer>, MaybeSource<List<Integer>>>() {
                            @Override
                            public MaybeSource<List<Integer>> apply(List<Integer> integers) {
                                // An empty batch becomes an empty Maybe, so get(0) below never
                                // runs on an empty list.
                                return integers.isEmpty() ? Maybe.<List<Integer>>empty() : Maybe.just(integers);
                            }
                        })
                        .map(new Function<List<Integer>, Integer>() {
                            @Override
                            public Integer apply(List<Integer> restaurantIds) {
                                // Example: a batch of [5, 9, 9, 3] returns 5 and saves {9, 3} with
                                // the location. The set drops duplicates and order. A batch of one
                                // id saves nothing.
                                int restaurantId = restaurantIds.get(0);

                                int restaurantIdsSize = restaurantIds.size();
                                if (restaurantIdsSize > 1) {
                                    Set<Integer> cachedIds = new HashSet<>();
                                    cachedIds.addAll(restaurantIds.subList(1, restaurantIdsSize));
                                    restaurantCache.saveRandomRestaurantIds(cachedIds, location);
                                }

                                return restaurantId;
                            }
                        }))
                .map(new Function<Integer, Restaurant>() {
                    @Override
                    public Restaurant apply(Integer restaurantId) {
                        return new Restaurant(restaurantId);
                    }
                })
                .toSingle();
    }

    @Override
    public Single<RestaurantsListModel> getLikedRestaurants(int userId) {
        return restaurantApi.getLikedRestaurants(userId);
    }

    @Override
    public Single<RestaurantsListModel> getFavoritesRestaurants(int userId) {
        return restaurantApi.getFavoritesRestaurants(userId);
    }

    @Override
    public Single<Uri> getVideo(Video video) {
        return restaurantApi.getVideo(video.getPlatformId())
                .map(new Function<VideoStream, Uri>() {
                    @Override
                    public Uri apply(VideoStream videoStream) {
                        // The link starts at the first "http" in the body and ends before the next
                        // newline, or at the end of the body. For a body made of an intro line and
                        // then a URL line, the result is the URL line. A body without "http" makes
                        // indexOf return -1, substring throws, and map turns that into an error of
                        // the Single.
                        String body = videoStream.getBody();
                        String linkString = body.substring(body.indexOf("http"));
                        int endCharIndex = linkString.indexOf("\n");
                        if (endCharIndex == -1) {
                            return Uri.parse(linkString);
                        } else {
                            return Uri.parse(linkString.substring(0, endCharIndex));
                        }
                    }
                });
    }

    @Override
    public Single<List<HistoryRest>> getRestaurantHistory() {
        // Flattens the cached list into single entries, maps each one, and collects them again.
        // Order is kept, and an empty history yields an empty list.
        return restaurantCache.getRestaurantHistory()
                .flattenAsFlowable(new Function<List<RestaurantHistoryDao>, Iterable<RestaurantHistoryDao>>() {
                    @Override
                    public Iterable<RestaurantHistoryDao> apply(List<RestaurantHistoryDao> restaurantHistoryDaos) {
                        return restaurantHistoryDaos;
                    }
                })
                .map(new Function<RestaurantHistoryDao, HistoryRest>() {
                    @Override
                    public HistoryRest apply(RestaurantHistoryDao restaurantHistoryDao) {
                        // The cached restaurant is mapped back to the domain model, and the
                        // entry's stored last review is paired with it.
                        Restaurant restaurant = restaurantMapper.fromDao(restaurantHistoryDao.getRestaurant());
                        return new HistoryRest(restaurant, restaurantHistoryDao.getLastReview());
                    }
                })
                .toList();
    }

    @Override
    public Single<RestaurantUserData> getRestaurantUserData(int restId, UserInfoModel userInfo) {
        // Guests skip the request. For logged-in users, any request error becomes an empty
        // RestaurantUserData, so this Single does not fail on a request error.
        return userInfo.isUserInfoExist()
                ? restaurantApi.getRestaurantUserDataById(restId).onErrorReturn(returnIfUserDataError)
                : Single.just(new RestaurantUserData());
    }

    @Override
    public Single<RestaurantInfo> getRestaurantInfoById(int restId,
            Integer campaignId) {

        // Unlike getRestaurantInfo, this fetches neither reviews nor user data, and a request
        // error reaches the subscriber.
        return restaurantApi
                .getRestaurantInfoById(restId, campaignId, cityCache.getCityCookie())
                .map(new Function<RestaurantRequestModel, RestaurantInfo>() {
                    @Override
                    public RestaurantInfo apply(RestaurantRequestModel restaurantModel) {
                        return restaurantMapper.fromDto(restaurantModel.restaurant);
                    }
                });
    }

    @Override
    public Single<List<Restaurant>> getGiftCertRestaurantList() {
        // Every restaurant in the response is mapped on its own, and the results are collected in
        // response order.
        return restaurantApi.getGiftCertRestaurantList()
                .flattenAsFlowable(new Function<SearchRestaurantResponse, Iterable<RestaurantDto>>() {
                    @Override
                    public Iterable<RestaurantDto> apply(SearchRestaurantResponse searchRestaurantResponse) {
                        return searchRestaurantResponse.getRestaurantList();
                    }
                })
                .map(new Function<RestaurantDto, Restaurant>() {
                    @Override
                    public Restaurant apply(RestaurantDto restaurantDto) {
                        return restaurantMapper.fromDto(restaurantDto);
                    }
                })
                .toList();
    }

    public CityCache getCityCache() {
        return cityCache;
    }

    RestaurantCache getRestaurantCache() {
        return restaurantCache;
    }

    public RestaurantMapper getRestaurantMapper() {
        return restaurantMapper;
    }

    EndpointsConfigurationManager getEndpointsConfigurationManager() {
        return endpointsConfigurationManager;
    }

    /**
     * Replaces the mapper used by later getRestaurantInfo combiners, including those of Singles
     * already built but not yet run.
     */
    void setReviewMapper(ReviewMapper reviewMapper) {
        this.reviewMapper = reviewMapper;
    }
}
