/*
 * Keeps random restaurant ids in the default SharedPreferences and restaurant history in OrmLite
 * tables reached through DatabaseHelper. Random ids are stored as a string set next to the
 * latitude and longitude saved with them. getLatestRandomRestaurantId takes one id per
 * subscription, writes the rest back, and discards the whole set once the caller is over 1 km from
 * the saved point. History calls are wrapped in Rx sources whose body runs on each subscription,
 * so nothing touches the database until the caller subscribes.
 */
package ru.bribelia.restaurants.storage.restaurant;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;

import com.j256.ormlite.dao.Dao;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ru.bribelia.restaurants.storage.common.DatabaseHelper;

public class RestaurantCacheImpl implements RestaurantCache {

    /**
     * Preference keys; all three values live in the same default preference file, and
     * clearRandomRestaurantIds removes only the id set.
     */
    private static final String PREF_SET_RESTAURANT_ID = "set.restaurant.id";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private final Context mContext;
    private final DatabaseHelper databaseHelper;

    public RestaurantCacheImpl(Context context, DatabaseHelper databaseHelper) {
        mContext = context;
        this.databaseHelper = databaseHelper;
    }

    @Override
    public void saveRandomRestaurantIds(Set<Integer> restaurantIds, Location location) {
        // Ids are converted to strings because a SharedPreferences set holds only strings; the
        // location is then written in a separate edit after the ids.
        Set<String> idsToSave = getRestaurantIdSet(restaurantIds);
        saveRestaurantIdList(idsToSave);
        saveRandomRestaurantLocation(location);
    }

    private void saveRestaurantIdList(Set<String> idsToSave) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        editor.putStringSet(PREF_SET_RESTAURANT_ID, idsToSave);
        editor.apply();
    }


    /**
     * Reads the saved id set, or an empty set when the key is absent; getLatestRandomRestaurantId
     * copies it before changing anything.
     */
    Set<String> getRestaurantIdSet() {
        return PreferenceManager.getDefaultSharedPreferences(mContext)
                .getStringSet(PREF_SET_RESTAURANT_ID, Collections.<String>emptySet());
    }

    void saveRandomRestaurantLocation(Location location) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        // SharedPreferences has no double type, so each coordinate is stored as its exact bit
        // pattern in a long and restored with longBitsToDouble.
        editor.putLong(LATITUDE, Double.doubleToLongBits(location.getLatitude()));
        editor.putLong(LONGITUDE, Double.doubleToLongBits(location.getLongitude()));
        editor.apply();
    }

    Location getRandomRestaurantLocation() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // With no saved location the default 0 bits read back as 0.0, so the point becomes
        // latitude 0, longitude 0.
        double latitude = Double.longBitsToDouble(sharedPreferences.getLong(LATITUDE, 0));
        double longitude = Double.longBitsToDouble(sharedPreferences.getLong(LONGITUDE, 0));
        Location location = new Location("Location");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Override
    public Single<List<RestaurantHistoryDao>> getRestaurantHistory() {
        return Single.create(new SingleOnSubscribe<List<RestaurantHistoryDao>>() {
            @Override
            public void subscribe(SingleEmitter<List<RestaurantHistoryDao>> t) {
                try {
                    // The false flag sorts in descending order, so the latest last review date
                    // comes first; a SQLException ends the Single with that error.
                    List<RestaurantHistoryDao> restaurantHistoryDaos = getRestaurantsHistoryDao().query(
                            getRestaurantsHistoryDao().queryBuilder()
                                    .orderBy(RestaurantHistoryDao.COL_LAST_REVIEW_DATE, false).prepare());
                    t.onSuccess(restaurantHistoryDaos);
                } catch (SQLException e) {
                    t.onError(e);
                }
            }
        });
    }

    /**
     * Copies the new restaurant and last review onto the existing history row for the same
     * restaurant and updates that row; if no such row exists, nothing is written.
     */
    private void updateRestaurantHistory(RestaurantHistoryDao restaurantHistoryDao) throws SQLException {
        RestaurantHistoryDao localHistory = getLocalRestaurantHistory(restaurantHistoryDao.getRestaurant());
        if (localHistory == null) {
            return;
        }
        localHistory.setRestaurant(restaurantHistoryDao.getRestaurant());
        localHistory.setLastReview(restaurantHistoryDao.getLastReview());
        getRestaurantsHistoryDao().update(localHistory);
    }

    private RestaurantHistoryDao getLocalRestaurantHistory(RestaurantDao restaurantDao) throws SQLException {
        List<RestaurantHistoryDao> query = getRestaurantsHistoryDao().query(
                getRestaurantsHistoryDao()
                        .queryBuilder()
                        .where()
                        .eq(RestaurantHistoryDao.COL_RESTAURANT, restaurantDao)
                        .prepare());
        // Only the first matching row is used; null means the restaurant has no history yet.
        return query.size() > 0 ? query.get(0) : null;
    }

    private Dao<RestaurantDao, Integer> getRestaurantsDao() throws SQLException {
        return databaseHelper.getRestaurantDao();
    }

    private Dao<RestaurantHistoryDao, Integer> getRestaurantsHistoryDao() throws SQLException {
        return databaseHelper.getRestaurantHistoryDao();
    }

    @Override
    public Maybe<Integer> getLatestRandomRestaurantId(final Location location) {
        return Maybe.create(new MaybeOnSubscribe<Integer>() {
            @Override
            public void subscribe(MaybeEmitter<Integer> t) {
                // a copy, since the set returned by the preferences must not be modified
                Set<String> ids = new LinkedHashSet<>(getRestaurantIdSet());
                if (ids.isEmpty())
                    t.onComplete();
                // stored ids are dropped once the user is more than 1 km away from where they were saved
                else if (getRandomRestaurantLocation().distanceTo(location) > 1000) {
                    clearRandomRestaurantIds();
                    t.onComplete();
                } else {
                    String id = null;
                    // Takes the first id in the copy's iteration order and removes it from the
                    // copy.
                    Iterator<String> iterator = ids.iterator();
                    if (iterator.hasNext()) {
                        id = iterator.next();
                        ids.remove(id);
                    }
                    if (id == null)
                        t.onComplete();
                    else {
                        // The shortened set is written back before the value is emitted, so each
                        // subscription gets a different id; after the last id the set is empty and
                        // the next call completes without a value.
                        saveRestaurantIdList(ids);
                        // The ids were stored with String.valueOf on ints, so parseInt restores
                        // them.
                        t.onSuccess(Integer.parseInt(id));
                    }
                }
            }
        });
    }

    @Override
    public void clearRandomRestaurantIds() {
        // Skips the write when there is nothing to remove; the saved latitude and longitude are
        // kept either way.
        if (!getRestaurantIdSet().isEmpty())
            PreferenceManager.getDefaultSharedPreferences(mContext).edit().remove(PREF_SET_RESTAURANT_ID).apply();
    }

    @Override
    public Completable saveRestaurantHistory(final RestaurantHistoryDao restaurantHistoryDao) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter e) {
                try {
                    // createOrUpdate inserts or refreshes the restaurant row by id. isCreated is
                    // true only for a newly inserted restaurant, which then gets a new history
                    // row, while a known restaurant has its existing history row updated.
                    if (getRestaurantsDao().createOrUpdate(restaurantHistoryDao.getRestaurant()).isCreated())
                        getRestaurantsHistoryDao().create(restaurantHistoryDao);
                    else
                        updateRestaurantHistory(restaurantHistoryDao);

                } catch (SQLException exception) {
                    e.onError(exception);
                }
                e.onComplete();
            }
        });
    }

    private Set<String> getRestaurantIdSet(Set<Integer> restaurantIds) {
        // Null input gives an empty set and null elements are skipped, so {5, null, 12} becomes
        // {"5", "12"}; LinkedHashSet keeps the input's iteration order.
        Set<String> idsToSave = new LinkedHashSet<>();
        if (restaurantIds != null)
            for (Integer restaurantId : restaurantIds)
                if (restaurantId != null)
                    idsToSave.add(String.valueOf((int) restaurantId));
        return idsToSave;
    }
}
