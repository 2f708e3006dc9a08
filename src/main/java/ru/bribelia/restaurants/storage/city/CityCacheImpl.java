/*
 * Stores one city as separate preference keys and rebuilds a City from them on every read, so
 * nothing is held in memory here. The stored id acts as the presence flag, where -1 means nothing
 * is saved. Latitude and longitude are stored as the raw bits of a double inside a long, because
 * SharedPreferences has no double type. setNearestCity measures a great-circle distance from each
 * candidate to the given location, sorts the candidates in ascending order and saves the closest
 * one through setCity.
 */
package ru.bribelia.restaurants.storage.city;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ru.bribelia.restaurants.domain.city.City;
import ru.bribelia.restaurants.domain.city.CityModel;

import static java.lang.Math.asin;
import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toRadians;

/**
 * Keeps the chosen city in a private SharedPreferences file named package name + .BribeliaCity.
 * Moscow is the fallback whenever nothing is stored.
 */
public class CityCacheImpl implements CityCache {
    /**
     * Preference keys; if any of them is renamed, values saved under the old name are no longer
     * found.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";
    public static final String KEY_SEARCH_STRING = "search_string";
    public static final String KEY_LAT = "lat";
    public static final String KEY_LNG = "lng";
    public static final String HAS_NEWS = "has_news";
    public static final String BRIBELIA_CITY = ".BribeliaCity";
    /**
     * Coordinates of the fallback Moscow location.
     */
    private static final double DEFAULT_LAT = 55.750615;
    private static final double DEFAULT_LNG = 37.617686;
    private static final float DEFAULT_ACCURACY = 100f;
    private static final String DEFAULT_PROVIDER = "fused";
    /**
     * Earth's equatorial radius in meters (WGS84); distance treats the Earth as a sphere of this
     * radius.
     */
    private static final int EARTH_RADIUS = 6378137;
    static final String MOSCOW = "Москва";
    static final String MOSCOW_SEARCH_STRING = "По всей Москве";
    /**
     * Built once at class load. The same Location instance is placed inside every fallback City,
     * so callers must not modify it.
     */
    static final Location DEFAULT_LOCATION = createLocation(DEFAULT_PROVIDER, DEFAULT_LAT, DEFAULT_LNG, DEFAULT_ACCURACY);

    private final Context context;

    private static Location createLocation(String provider, double lat, double lng, float accuracy) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(accuracy);
        return location;
    }

    public CityCacheImpl(Context context) {
        this.context = context;
    }

    /**
     * Writes all fields with one editor and returns true if no city was stored or the stored id
     * differs. For example, with stored id 5 and model id 5 it returns false, even though the name
     * or coordinates may still be overwritten.
     */
    @Override
    public boolean setCity(CityModel cityModel) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        // Must run before apply, because afterwards the preferences already hold the new id and
        // the check would always give false.
        boolean isNewCity = isNewCity(cityModel);

        editor.putInt(KEY_ID, cityModel.getId());
        editor.putString(KEY_NAME, cityModel.getName());
        editor.putString(KEY_SEARCH_STRING, cityModel.getSearchString());
        putDouble(editor, KEY_LAT, cityModel.getLocation().getLatitude());
        putDouble(editor, KEY_LNG, cityModel.getLocation().getLongitude());
        editor.putBoolean(HAS_NEWS, cityModel.hasNews());
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getCity already sees the new values.
        editor.apply();
        return isNewCity;
    }

    /**
     * A city counts as new when none is stored. getCity is consulted only when one exists, so the
     * Moscow fallback never enters the comparison.
     */
    private boolean isNewCity(CityModel cityModel) {
        return !isCityInPreferencesExist() || getCity().getId() != cityModel.getId();
    }

    @Override
    public boolean isCityInPreferencesExist() {
        // A city saved with id -1 cannot be told apart from nothing being saved.
        return getSharedPreferences().getInt(KEY_ID, -1) != -1;
    }

    @Override
    public City getCity() {
        if (!isCityInPreferencesExist()) {
            return getMoscow();
        } else {
            Location location = new Location("City Location");
            SharedPreferences sharedPreferences = getSharedPreferences();
            // setCity writes every key together, so these 0 defaults matter only if the file holds
            // an id without coordinates.
            location.setLatitude(getDouble(sharedPreferences, KEY_LAT, 0));
            location.setLongitude(getDouble(sharedPreferences, KEY_LNG, 0));
            return new City(sharedPreferences.getInt(KEY_ID, 0),
                    location,
                    sharedPreferences.getString(KEY_SEARCH_STRING, ""),
                    sharedPreferences.getString(KEY_NAME, ""),
                    sharedPreferences.getBoolean(HAS_NEWS, false)
            );
        }
    }

    @Override
    public String getCityCookie() {
        City city = getCity();
        // For example, a stored city with id 7 gives city_id=7, and with nothing stored the
        // fallback gives city_id=2.
        return "city_id=" + city.getId();
    }

    // Haversine distance in meters; coordinates are converted from degrees to radians
    private double distance(Location start, Location end) {
        final double deltaLat = toRadians(end.getLatitude() - start.getLatitude());
        final double deltaLong = toRadians(end.getLongitude() - start.getLongitude());
        final double m =
                2.0 * asin(
                        sqrt(pow(sin(deltaLat / 2), 2) +
                                cos(toRadians(start.getLatitude())) * cos(toRadians(end.getLatitude())) * pow(
                                        sin(deltaLong / 2), 2)));
        // For two points one degree of latitude apart on one meridian, m equals the angle in
        // radians, about 0.017453, and the result is about 111319 meters.
        return m * EARTH_RADIUS;
    }

    @Override
    public void setNearestCity(List<CityModel> cityModels, final Location location) {
        // Holds each candidate's distance in meters. An empty list leaves the map empty, and then
        // nothing is saved.
        Map<CityModel, Double> distances = new LinkedHashMap<>(cityModels.size());
        for (CityModel city : cityModels) {
            double distance = distance(city.getLocation(), location);
            distances.put(city, distance);
        }
        //noinspection unchecked
        distances = (LinkedHashMap<CityModel, Double>) sortByValue(distances);
        // Skips saving when there were no candidates. For equal distances the earlier city in the
        // input wins, because Collections.sort is stable.
        if (distances.keySet().iterator().hasNext()) {
            setCity(distances.keySet().iterator().next());
        }
    }

    City getMoscow() {
        // Fallback City with fixed id 2 and news flag true; a new City is built on each call, but
        // all of them share DEFAULT_LOCATION.
        return new City(2, DEFAULT_LOCATION, MOSCOW_SEARCH_STRING, MOSCOW, true);
    }

    SharedPreferences.Editor putDouble(SharedPreferences.Editor editor, String key, double value) {
        // Stores the raw IEEE 754 bits so the double round-trips exactly; getDouble reverses this
        // with longBitsToDouble.
        return editor.putLong(key, Double.doubleToRawLongBits(value));
    }

    double getDouble(SharedPreferences pref, String key, double defaultValue) {
        // The default is encoded the same way, so a missing key decodes back to defaultValue; for
        // example, 0.0 encodes as 0L and decodes to 0.0.
        return Double.longBitsToDouble(pref.getLong(key, Double.doubleToLongBits(defaultValue)));
    }

    private SharedPreferences getSharedPreferences() {
        // Looked up on each call; Android returns the same instance for the same file name, so all
        // calls share one state.
        return context.getSharedPreferences(context.getPackageName() + BRIBELIA_CITY, Context.MODE_PRIVATE);
    }

    /**
     * Copies the entries into a list, sorts them by value in ascending order and rebuilds an
     * insertion-ordered map; the input map is not modified.
     */
    private <K, V extends Comparable<? super V>> Map<K, V> sortByValue(Map<K, V> map) {
        List<Map.Entry<K, V>> list = new LinkedList<>(map.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<K, V>>() {
            @Override
            public int compare(Map.Entry<K, V> o1, Map.Entry<K, V> o2) {
                return (o1.getValue()).compareTo(o2.getValue());
            }
        });

        Map<K, V> result = new LinkedHashMap<>();
        for (Map.Entry<K, V> entry : list) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }
}
