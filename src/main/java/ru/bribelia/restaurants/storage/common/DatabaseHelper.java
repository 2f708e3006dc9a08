/*
 * Opens the app's SQLite file through OrmLite and manages its four tables. onCreate makes the
 * tables. onUpgrade drops them and runs onCreate again, so any schema version change wipes the
 * stored rows. Each DAO is created once on first request, cached under the helper's lock, and
 * dropped on close so the next request asks OrmLite again.
 */
package ru.bribelia.restaurants.storage.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import ru.bribelia.restaurants.storage.restaurant.AddedRestaurantDao;
import ru.bribelia.restaurants.storage.restaurant.RestaurantDao;
import ru.bribelia.restaurants.storage.restaurant.RestaurantHistoryDao;
import ru.bribelia.restaurants.storage.search.SuggestionDao;

/**
 * The app's local database: cached restaurants, the restaurant history, search history and the
 * restaurants added to lists. Obtained through OpenHelperManager.getHelper.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "restaurants.db";
    /**
     * Raising this number makes the open helper call onUpgrade on the next open, which empties all
     * four tables.
     */
    private static final int DATABASE_VERSION = 1;

    private Dao<RestaurantDao, Integer> restaurantDao;
    private Dao<RestaurantHistoryDao, Integer> restaurantHistoryDao;
    private Dao<SuggestionDao, Integer> searchSuggestionDao;
    private Dao<AddedRestaurantDao, Integer> addedRestaurantDao;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // createTableIfNotExists lets this run again from onUpgrade without failing on a table
            // that is still there.
            TableUtils.createTableIfNotExists(connectionSource, RestaurantDao.class);
            TableUtils.createTableIfNotExists(connectionSource, RestaurantHistoryDao.class);
            TableUtils.createTableIfNotExists(connectionSource, SuggestionDao.class);
            TableUtils.createTableIfNotExists(connectionSource, AddedRestaurantDao.class);
        } catch (SQLException e) {
            // The overridden method cannot throw SQLException, so a failure becomes an unchecked
            // exception and stops the open.
            throw new IllegalStateException("Can't create the database", e);
        }
    }

    /**
     * The tables hold only cached data, so an upgrade drops and recreates them.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag ignores errors, so a table that is already missing does not stop the
            // others from being dropped.
            TableUtils.dropTable(connectionSource, RestaurantHistoryDao.class, true);
            TableUtils.dropTable(connectionSource, RestaurantDao.class, true);
            TableUtils.dropTable(connectionSource, SuggestionDao.class, true);
            TableUtils.dropTable(connectionSource, AddedRestaurantDao.class, true);
        } catch (SQLException e) {
            throw new IllegalStateException("Can't drop the tables", e);
        }
        // Recreates the tables in the same call; without it the database would be left with no
        // tables after an upgrade.
        onCreate(database, connectionSource);
    }

    /**
     * synchronized so two threads asking at once get the same cached DAO rather than each creating
     * one.
     */
    public synchronized Dao<RestaurantDao, Integer> getRestaurantDao() throws SQLException {
        if (restaurantDao == null) {
            restaurantDao = getDao(RestaurantDao.class);
        }
        return restaurantDao;
    }

    /**
     * Same lazy caching as getRestaurantDao, for the history table.
     */
    public synchronized Dao<RestaurantHistoryDao, Integer> getRestaurantHistoryDao() throws SQLException {
        if (restaurantHistoryDao == null) {
            restaurantHistoryDao = getDao(RestaurantHistoryDao.class);
        }
        return restaurantHistoryDao;
    }

    /**
     * Same lazy caching, for the search suggestion table.
     */
    public synchronized Dao<SuggestionDao, Integer> getSearchSuggestionDao() throws SQLException {
        if (searchSuggestionDao == null) {
            searchSuggestionDao = getDao(SuggestionDao.class);
        }
        return searchSuggestionDao;
    }

    /**
     * Same lazy caching, for the added restaurants table.
     */
    public synchronized Dao<AddedRestaurantDao, Integer> getAddedRestaurantDao() throws SQLException {
        if (addedRestaurantDao == null) {
            addedRestaurantDao = getDao(AddedRestaurantDao.class);
        }
        return addedRestaurantDao;
    }

    @Override
    public void close() {
        // The cached DAOs are cleared after the connection closes, so no caller gets one tied to
        // the closed source from this helper.
        super.close();
        restaurantDao = null;
        restaurantHistoryDao = null;
        searchSuggestionDao = null;
        addedRestaurantDao = null;
    }
}
