/*
 * OrmLite row for the AddedRestaurant table that pairs a restaurant id with a super list id,
 * exposed through getters only. The restaurant id, not the _id column, is the primary key, so each
 * restaurant can appear in at most one row.
 */
package ru.bribelia.restaurants.storage.restaurant;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = AddedRestaurantDao.ADDED_RESTAURANT)
public class AddedRestaurantDao {

    public static final String ADDED_RESTAURANT = "AddedRestaurant";
    public static final String COL_ID = "_id";
    public static final String COL_RESTAURANT_ID = "restaurant_id";

    @DatabaseField(columnName = COL_ID)
    private Integer mSuperListId;

    @DatabaseField(columnName = COL_RESTAURANT_ID, id = true)
    private Integer mRestaunrantId;

    public AddedRestaurantDao() {
        // need by OrmLite
    }

    public AddedRestaurantDao(Integer superListId, Integer restaurantId) {
        mSuperListId = superListId;
        mRestaunrantId = restaurantId;
    }

    public Integer getSuperListId() {
        return mSuperListId;
    }

    public Integer getRestaunrantId() {
        return mRestaunrantId;
    }
}
