/*
 * Builds super list data by calling SuperListApi with the current time in seconds and the city
 * cookie from CityCache, then mapping DTOs through SuperListMapper and RestaurantMapper. The
 * featured path and the first-request path zip several sources together and merge in restaurant
 * ids held by AddedRestaurantCache. They also write newly seen ids back to that cache as a side
 * effect. Favorites requests fall back to empty sets on error instead of failing the combined
 * result. Deletions only touch the local cache and are skipped when an argument is null.
 */
package ru.bribelia.restaurants.storage.superlist;

import android.location.Location;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.bribelia.restaurants.domain.PageObject;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.superlist.FeatureRestaurantList;
import ru.bribelia.restaurants.domain.superlist.FeaturedModel;
import ru.bribelia.restaurants.domain.superlist.FeaturedUserDataModel;
import ru.bribelia.restaurants.domain.superlist.NewRestaurantListModel;
import ru.bribelia.restaurants.domain.superlist.NewRestaurantModel;
import ru.bribelia.restaurants.domain.superlist.RestaurantList;
import ru.bribelia.restaurants.domain.superlist.RestaurantSuperList;
import ru.bribelia.restaurants.domain.superlist.SuperListItem;
import ru.bribelia.restaurants.storage.city.CityCache;
import ru.bribelia.restaurants.storage.restaurant.RestaurantMapper;
import ru.bribelia.restaurants.storage.restaurant.dto.RestaurantDto;

public class SuperListStorageImpl implements SuperListStorage {
    private final SuperListApi superListApi;

    private final CityCache cityCache;

    private final AddedRestaurantCache addedRestaurantCache;

    private SuperListMapper superListMapper;

    private RestaurantMapper restaurantMapper;

    /**
     * Used in getFirstRequestRestaurantList so that a failed favorites request yields a model with
     * an empty favorites set instead of failing the whole zip.
     */
    private Function<Throwable, FeaturedUserDataModel> featuredUserDataOnError = new Function<Throwable, FeaturedUserDataModel>() {
        @Override
        public FeaturedUserDataModel apply(Throwable throwable) {
            return new FeaturedUserDataModel(Collections.<Integer>emptySet());
        }
    };

    /**
     * Same fallback for calls that map favorites to a set: any error becomes an empty set.
     */
    private Function<Throwable, Set<Integer>> featuredUserDataSetOnError = new Function<Throwable, Set<Integer>>() {
        @Override
        public Set<Integer> apply(Throwable throwable) {
            return Collections.emptySet();
        }
    };

    public SuperListStorageImpl(SuperListApi superListApi, CityCache cityCache, AddedRestaurantCache addedRestaurantCache,
                                SuperListMapper superListMapper, RestaurantMapper restaurantMapper) {
        this.superListApi = superListApi;
        this.cityCache = cityCache;
        this.addedRestaurantCache = addedRestaurantCache;
        this.superListMapper = superListMapper;
        this.restaurantMapper = restaurantMapper;
    }

    @Override
    public Single<PageObject<SuperListItem>> getSuperList(final int page) {
        // fromListDto skips null entries in response.lists and maps each remaining item with no
        // local ids and category 0; pagesNum becomes the page count.
        return superListApi.getSuperList(getCurrentTimeStamp(), page, cityCache.getCityCookie())
                .map(new Function<SuperListResponse, PageObject<SuperListItem>>() {
                    @Override
                    public PageObject<SuperListItem> apply(SuperListResponse response) {
                        List<SuperListItem> superListItems = superListMapper.fromListDto(response.lists);
                        return new PageObject<>(superListItems, response.pagesNum);
                    }
                });
    }

    @Override
    public Single<SuperListItem> getRestaurantsFeaturedItem(final Location location) {
        // The location is read while the request is built, so a null location throws at call time
        // rather than through the Single.
        return superListApi.getRestaurantsFeatured(location.getLatitude(), location.getLongitude(), getCurrentTimeStamp(), cityCache.getCityCookie())
                .map(new Function<SuperListItemDto, SuperListItem>() {
                    @Override
                    public SuperListItem apply(SuperListItemDto itemDto) {
                        return superListMapper.fromDto(itemDto);
                    }
                });
    }

    @Override
    public Single<Map<Integer, Set<Integer>>> getAllModifiedRestaurant() {
        // Zips the server's modified lists with all locally cached ids and updates the cache
        // inside the zip function. Example: local {5: {10}}, server list 5 with {10, 11} and list
        // 7 with {12}. This saves 11 under 5 and 12 under 7, and returns {5: {10}, 7: {12}}, since
        // a known list keeps its local set in the map. An error from either source fails the
        // result.
        return Single.zip(
                superListApi.getAllModifiedRestaurant(getCurrentTimeStamp(), cityCache.getCityCookie()),
                addedRestaurantCache.getAllAddedRestaurant(),
                new BiFunction<NewRestaurantListModel, Map<Integer, Set<Integer>>, Map<Integer, Set<Integer>>>() {
                    @Override
                    public Map<Integer, Set<Integer>> apply(NewRestaurantListModel newRestaurantListModel,
                                                            Map<Integer, Set<Integer>> integerSetMap) {
                        for (NewRestaurantModel newRestaurant : newRestaurantListModel.getLists()) {
                            if (integerSetMap.containsKey(newRestaurant.getId())) {
                                Set<Integer> addedRestaunrants = integerSetMap.get(newRestaurant.getId());
                                Set<Integer> restaurants = newRestaurant.getRestaurants();
                                // removeAll changes the server model's set in place, leaving only
                                // the ids not yet cached for this list.
                                restaurants.removeAll(addedRestaunrants);
                                addedRestaurantCache.saveSet(newRestaurant.getId(), restaurants);
                            } else {
                                integerSetMap.put(newRestaurant.getId(), newRestaurant.getRestaurants());
                                addedRestaurantCache.saveSet(newRestaurant.getId(), newRestaurant.getRestaurants());
                            }
                        }
                        return integerSetMap;
                    }
                }
        );
    }

    @Override
    public Single<FeatureRestaurantList> getFeatureRestaurantList(final int page, final Location location) {
        // Requests the featured list with rlist 1 and, on the io scheduler, the feature favorites,
        // which already fall back to an empty set. The location must be non-null.
        return Single.zip(
                superListApi.getFeatured(page, getCurrentTimeStamp(), location.getLatitude(), location.getLongitude(), 1, cityCache.getCityCookie()),
                getFeatureFavoriteRestaurant().subscribeOn(Schedulers.io()),
                new BiFunction<FeaturedModel, Set<Integer>, FeatureRestaurantList>() {
                    @Override
                    public FeatureRestaurantList apply(FeaturedModel featuredModel, Set<Integer> userData) {
                        FeatureRestaurantList result;
                        // This cache read runs synchronously on whichever thread invokes the zip
                        // function.
                        Set<Integer> localNewRestaunrans = addedRestaurantCache.getLocalNewRestaunransId(featuredModel.id);
                        // FeaturedModel is accepted as a SuperListItemDto; the mapper adds the
                        // local ids into the model's own set, so the item lists both server and
                        // local ids.
                        SuperListItem superListItem = superListMapper.fromDto(featuredModel, localNewRestaunrans, 0);
                        // Writes the merged set back, so ids first seen from the server are stored
                        // locally for later calls.
                        addedRestaurantCache.saveSet(featuredModel.id, new HashSet<>(superListItem.getAddedRestaurants()));
                        PageObject<Restaurant> restaurantPageObject = new PageObject<>(restaurantMapper.fromListDto(featuredModel.getRestaurants()),
                                featuredModel.getPagesNum());
                        result = new FeatureRestaurantList(superListItem, restaurantPageObject, userData);
                        return result;
                    }
                }
        );
    }

    @Override
    public Single<FeatureRestaurantList> getFirstRequestRestaurantList(final int page,
                                                                  final Integer superListItemId,
                                                                  final Location location) {

        // Zips three sources: the merged modified-id map, which also updates the cache; this
        // list's favorites, with errors turned into an empty model; and the requested page of the
        // list. A null location sends null lat and lng. The result is emitted only after all three
        // succeed.
        return Single.zip(
                getAllModifiedRestaurant(),
                superListApi.getFavoriteRestaurantBySuperListId(superListItemId).onErrorReturn(featuredUserDataOnError).subscribeOn(Schedulers.io()),
                superListApi.getSuperListById(superListItemId, page, location != null ? location.getLatitude() : null,
                        location != null ? location.getLongitude() : null,
                        getCurrentTimeStamp(), cityCache.getCityCookie()).subscribeOn(Schedulers.io()),
                new Function3<Map<Integer, Set<Integer>>, FeaturedUserDataModel, RestaurantSuperList, FeatureRestaurantList>() {
                    @Override
                    public FeatureRestaurantList apply(Map<Integer, Set<Integer>> favoriteSuperlists,
                                                       FeaturedUserDataModel userData,
                                                       RestaurantSuperList superList) {
                        // The map holds both cached ids and the ids of lists that were new on the
                        // server, so a list can have an entry without any earlier local save.
                        Set<Integer> addedRestaurants = favoriteSuperlists.get(superListItemId);
                        if (addedRestaurants != null) {
                            // Local ids are added to the DTO before mapping, so the item lists
                            // both server-added and locally stored restaurants. A null set from
                            // the server counts as empty.
                            if (superList.getRestaurantList().addedRestaurants == null) {
                                superList.getRestaurantList().addedRestaurants = new HashSet<>();
                            }
                            superList.getRestaurantList().addedRestaurants.addAll(addedRestaurants);
                        }
                        // Mapped with no further local ids and category 0, since the ids were
                        // already merged into the DTO above.
                        SuperListItem superListItem = superListMapper.fromDto(superList.getRestaurantList());
                        PageObject<Restaurant> restaurantPageObject = new PageObject<>(restaurantMapper
                                .fromListDto(superList.getRestaurantList().getRestaurants()),
                                superList.getNumPages());
                        // This constructor also carries the list's sold-positions flag.
                        return new FeatureRestaurantList(superListItem, restaurantPageObject,
                                userData.getFavorites(), superList.isSoldPositions());
                    }
                }
        );
    }

    @Override
    public Single<PageObject<Restaurant>> getSuperListById(Integer superListId, final int page, Location location) {
        // A null location gives null coordinates. Null restaurants are removed from the response
        // list in place before mapping.
        return superListApi.getSuperListById(superListId, page, location != null ? location.getLatitude() : null,
                location != null ? location.getLongitude() : null, getCurrentTimeStamp(), cityCache.getCityCookie()).map(new Function<RestaurantSuperList, PageObject<Restaurant>>() {
            @Override
            public PageObject<Restaurant> apply(RestaurantSuperList restaurantList) {
                clearNullElements(restaurantList.getRestaurantList().getRestaurants());
                return new PageObject<>(
                        restaurantMapper.fromListDto(restaurantList.getRestaurantList().getRestaurants()),
                        restaurantList.getNumPages());
            }
        });
    }

    /**
     * Removes null entries through the list's own iterator, which changes the caller's list, so
     * the list must support removal.
     */
    private void clearNullElements(List<RestaurantDto> restaurantList) {
        Iterator it = restaurantList.iterator();
        while (it.hasNext()) {
            if (it.next() == null) {
                it.remove();
            }
        }
    }

    @Override
    public Single<Set<Integer>> getFeatureFavoriteRestaurant() {
        // An error from the request or the mapping yields an empty set, so subscribers get an
        // empty set instead of an error.
        return superListApi.getFeatureUserData(cityCache.getCityCookie())
                .map(new Function<FeaturedUserDataModel, Set<Integer>>() {
                    @Override
                    public Set<Integer> apply(FeaturedUserDataModel featuredUserDataModel) {
                        return featuredUserDataModel.getFavorites();
                    }
                }).onErrorReturn(featuredUserDataSetOnError);
    }

    @Override
    public Single<Set<Integer>> getFavoriteRestaunratBySuperListId(Integer superListId) {
        // Same error fallback, applied to one super list's favorites.
        return superListApi.getFavoriteRestaurantBySuperListId(superListId).
                map(new Function<FeaturedUserDataModel, Set<Integer>>() {
                    @Override
                    public Set<Integer> apply(FeaturedUserDataModel featuredUserDataModel) {
                        return featuredUserDataModel.getFavorites();
                    }
                }).onErrorReturn(featuredUserDataSetOnError);
    }

    @Override
    public Completable deleteAddedRestaurant(SuperListItem superListItem, Restaurant restaurant) {
        if(superListItem != null && restaurant != null) {
            return addedRestaurantCache.deleteRestaurantItem(superListItem.getId(), restaurant.getId());
        } else {
            return Completable.complete();
        }
    }

    @Override
    public Completable deleteAddedRestaurantsById(SuperListItem superListItem) {
        // A null item gives an already completed Completable.
        if(superListItem == null) {
            return Completable.complete();
        }
        return addedRestaurantCache.deleteAddedRestaurantsById(superListItem.getId());
    }

    @Override
    public Single<SuperListItem> getSuperListItem(Integer superListId, int page, Location location) {
        // Unlike getSuperListById, this method needs a non-null location. The list's restaurant
        // count is passed to the mapper as the category, and no local ids are merged.
        return superListApi.getSuperListById(superListId, page, location.getLatitude(),
                location.getLongitude(), getCurrentTimeStamp(), cityCache.getCityCookie())
                .map(new Function<RestaurantSuperList, SuperListItem>() {
                    @Override
                    public SuperListItem apply(RestaurantSuperList restaurantSuperList) {
                        RestaurantList restaurantList = restaurantSuperList.getRestaurantList();
                        return superListMapper.fromDto(restaurantList, restaurantList.getRestaurantsCount());
                    }
                });
    }


    /**
     * Unix time in whole seconds, truncated: 12,345,678 ms gives 12,345. Used as the since value
     * of every timed request.
     */
    long getCurrentTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    SuperListApi getSuperListApi() {
        return superListApi;
    }

    public CityCache getCityCache() {
        return cityCache;
    }

    AddedRestaurantCache getAddedRestaurantCache() {
        return addedRestaurantCache;
    }

    public SuperListMapper getSuperListMapper() {
        return superListMapper;
    }

    /**
     * The mappers are non-final so these setters can replace them after construction.
     */
    void setSuperListMapper(SuperListMapper superListMapper) {
        this.superListMapper = superListMapper;
    }

    public RestaurantMapper getRestaurantMapper() {
        return restaurantMapper;
    }

    public void setRestaurantMapper(RestaurantMapper restaurantMapper) {
        this.restaurantMapper = restaurantMapper;
    }

    @Override
    public Single<SuperListItem> getSuperListByStringId(String Id) {
        // Always requests page 1 through the slug endpoint and maps without local ids, so the item
        // holds only the restaurant ids added on the server.
        return superListApi.getSuperListById(Id, 1, cityCache.getCityCookie()).map(new Function<RestaurantSuperList, SuperListItem>() {
            @Override
            public SuperListItem apply(RestaurantSuperList restaurantSuperList) {
                return superListMapper.fromDto(restaurantSuperList.getRestaurantList());
            }
        });
    }
}
