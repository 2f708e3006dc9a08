/*
 * Keeps pairs of super list id and restaurant id as ORMLite rows, reached through the DAO that
 * DatabaseHelper supplies. Reading one list and saving run at once on the caller's thread, and
 * they report SQL errors only by printing the stack trace. Reading all rows and the two deletions
 * are wrapped in Single or Completable and touch the database only when subscribed. Reading all
 * rows groups them into a map from super list id to that list's restaurant ids.
 */
package ru.bribelia.restaurants.storage.superlist;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.bribelia.restaurants.storage.common.DatabaseHelper;
import ru.bribelia.restaurants.storage.restaurant.AddedRestaurantDao;

public class AddedRestaurantCacheImpl implements AddedRestaurantCache {

    private final DatabaseHelper databaseHelper;

    public AddedRestaurantCacheImpl(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    @Override
    public Single<Map<Integer, Set<Integer>>> getAllAddedRestaurant() {
        // Runs the query anew on each subscription, so the map reflects the rows present at that
        // moment; an SQL failure becomes the Single's error and no partial map is emitted.
        return Single.create(new SingleOnSubscribe<Map<Integer, Set<Integer>>>() {
            @Override
            public void subscribe(SingleEmitter<Map<Integer, Set<Integer>>> e) {
                Map<Integer, Set<Integer>> result = new HashMap<>();
                List<AddedRestaurantDao> addedRestaurants;
                try {
                    addedRestaurants = getAddedRestaurantsDao().queryForAll();
                    for (AddedRestaurantDao addedRestaurant : addedRestaurants) {
                        addAddedRestaurant(result, addedRestaurant);
                    }
                    e.onSuccess(result);
                } catch (SQLException ex) {
                    e.onError(ex);
                }
            }
        });
    }

    @Override
    public Set<Integer> getLocalNewRestaunransId(Integer superListId) {
        Set<Integer> localNewRestaunrans = new HashSet<>();
        try {
            Dao<AddedRestaurantDao, Integer> addedRestaurantDao = getAddedRestaurantsDao();
            PreparedQuery<AddedRestaurantDao> partidsPreparedQuery = addedRestaurantDao.queryBuilder().where().eq("_id", superListId)
                    .prepare();
            List<AddedRestaurantDao> addedRestaurantDaos = addedRestaurantDao.query(partidsPreparedQuery);
            for (AddedRestaurantDao addedRestaurant : addedRestaurantDaos) {
                localNewRestaunrans.add(addedRestaurant.getRestaunrantId());
            }
        } catch (SQLException ignore) {
            ignore.printStackTrace();
        }
        return localNewRestaunrans;
    }

    /**
     * Groups one row into the map: rows (5,10), (5,11), (7,10) give {5: {10, 11}, 7: {10}}. A
     * list's set is created as a synchronized set on that list's first row, and repeated
     * restaurant ids collapse because it is a set.
     */
    private void addAddedRestaurant(Map<Integer, Set<Integer>> result, AddedRestaurantDao addedRestaurant) {
        Integer superListId = addedRestaurant.getSuperListId();
        Integer restaunrantId = addedRestaurant.getRestaunrantId();
        Set<Integer> restaurants = result.get(superListId);
        if (restaurants == null) {
            synchronized (result) {
                restaurants = Collections.synchronizedSet(new HashSet<Integer>());
                result.put(superListId, restaurants);
            }
        }
        restaurants.add(restaunrantId);
    }

    @Override
    public Completable deleteAddedRestaurantsById(final Integer superListId) {
        // When subscribed, deletes every row whose "_id" equals the given super list id.
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter e) {
                try {
                    Dao<AddedRestaurantDao, Integer> addedRestaurantsDao = getAddedRestaurantsDao();
                    DeleteBuilder<AddedRestaurantDao, Integer> builder = addedRestaurantsDao.deleteBuilder();
                    builder.where().eq("_id", superListId);
                    builder.delete();
                } catch (SQLException ex) {
                    e.onError(ex);
                }
                e.onComplete();
            }
        });
    }

    @Override
    public Completable deleteRestaurantItem(final Integer superListId, final Integer restaurantId) {
        // Deletes only rows that match both the super list id on "_id" and the restaurant id on
        // "restaurant_id", so the list's other restaurants stay stored.
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter e) {
                try {
                    Dao<AddedRestaurantDao, Integer> addedRestaurantsDao = getAddedRestaurantsDao();
                    DeleteBuilder<AddedRestaurantDao, Integer> builder = addedRestaurantsDao.deleteBuilder();
                    builder.where().eq("_id", superListId).and().eq("restaurant_id", restaurantId);
                    builder.delete();
                } catch (SQLException ex) {
                    e.onError(ex);
                }
                e.onComplete();
            }
        });
    }

    @Override
    public void saveSet(Integer superListId, Set<Integer> restaurantIds) {
        if (restaurantIds != null) {
            for (int restaurantId : restaurantIds) {
                save(superListId, restaurantId);
            }
        }
    }

    /**
     * createIfNotExists inserts only when no row with the same ORMLite id exists; SQL errors are
     * printed and swallowed, so callers get no failure signal.
     */
    private void save(int superListId, int restaurantId) {
        try {
            getAddedRestaurantsDao().createIfNotExists(new AddedRestaurantDao(superListId, restaurantId));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the helper for the DAO on every use rather than keeping it in a field.
     */
    private Dao<AddedRestaurantDao, Integer> getAddedRestaurantsDao() throws SQLException {
        return databaseHelper.getAddedRestaurantDao();
    }
}
