/*
 * OrmLite entity for the Restaurant table that holds a flat copy of a domain restaurant, with one
 * column per field. RestaurantMapper.toDao fills it and fromDao reads it back, and any domain data
 * beyond these columns is not stored.
 */
package ru.bribelia.restaurants.storage.restaurant;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = RestaurantDao.RESTAURANT_TABLE)
public class RestaurantDao {
    public static final String RESTAURANT_TABLE = "Restaurant";
    public static final String COL_SUBWAY_LIST = "subway_list";
    private static final String COL_ID = "_id";
    private static final String COL_TITLE = "title";
    private static final String COL_RATING = "rating";
    private static final String COL_WORKING_STATE = "working_state";
    private static final String COL_BRIBELIA_CHOICE = "bribelia_choice";
    private static final String COL_PRICE = "price";
    private static final String COL_SUBWAY = "subway";
    private static final String COL_DESCRIPTION = "description";
    private static final String COL_IMAGE_URL = "image_url";
    private static final String COL_PHONE = "phone";
    private static final String COL_VERDICT = "verdict";
    private static final String COL_ADDRESS = "address";
    private static final String COL_WORKING_HOURS_TEXT = "working_hours_text";
    private static final String COL_LATITUDE = "latitude";
    private static final String COL_LONGITUDE = "longitude";
    private static final String COL_PRICE_STRING = "price_string";
    private static final String COL_BONUS_PROGRAM = "bonus_program";

    /**
     * Primary key; the createOrUpdate call in RestaurantCacheImpl matches existing rows on this
     * id.
     */
    @DatabaseField(columnName = COL_ID, id = true)
    public Integer id;
    @DatabaseField(columnName = COL_TITLE)
    public String title;
    @DatabaseField(columnName = COL_RATING)
    public Double rating;
    /**
     * Stores the working state as 1 for working, -1 for not working and 0 otherwise, as encoded by
     * RestaurantMapper.
     */
    @DatabaseField(columnName = COL_WORKING_STATE)
    public int isWorking;
    @DatabaseField(columnName = COL_BRIBELIA_CHOICE)
    public boolean bribeliaChoice;
    @DatabaseField(columnName = COL_PRICE)
    public int price;
    /**
     * Package-private, unlike the other fields; RestaurantMapper in the same package reads and
     * writes it directly.
     */
    @DatabaseField(columnName = COL_SUBWAY)
    String subway;
    @DatabaseField(columnName = COL_DESCRIPTION)
    public String description;
    @DatabaseField(columnName = COL_IMAGE_URL)
    public String image;
    /**
     * Holds only the first number, because toDao stores Restaurant.getFirstPhone.
     */
    @DatabaseField(columnName = COL_PHONE)
    public String phone;
    @DatabaseField(columnName = COL_VERDICT)
    public String verdict;
    @DatabaseField(columnName = COL_ADDRESS)
    public String address;
    @DatabaseField(columnName = COL_WORKING_HOURS_TEXT)
    public String workingHoursText;
    @DatabaseField(columnName = COL_PRICE_STRING)
    public String priceString;
    /**
     * Coordinates are kept as two plain columns and rebuilt into a Location by
     * RestaurantMapper.getLocation.
     */
    @DatabaseField(columnName = COL_LATITUDE)
    public double lat;
    @DatabaseField(columnName = COL_LONGITUDE)
    public double lng;
    @DatabaseField(columnName = COL_BONUS_PROGRAM)
    public boolean bonus;

    /**
     * OrmLite creates rows through this no-argument constructor before it sets the fields.
     */
    public RestaurantDao() {

    }
}
