/*
 * Creates the local storage objects used by the data layer. The city, user, bonus, Payture, GCM
 * and reserve caches are built directly from a Context. The added-restaurant, restaurant and
 * search caches need a DatabaseHelper, which provideDatabaseHelper obtains through ORMLite, and
 * the feature-toggle cache needs neither. Every method constructs a new object per call, so any
 * sharing depends on how callers hold the results.
 */
package ru.bribelia.restaurants.di;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import ru.bribelia.restaurants.storage.bonus.BonusCache;
import ru.bribelia.restaurants.storage.bonus.BonusCacheImpl;
import ru.bribelia.restaurants.storage.city.CityCache;
import ru.bribelia.restaurants.storage.city.CityCacheImpl;
import ru.bribelia.restaurants.storage.common.DatabaseHelper;
import ru.bribelia.restaurants.storage.feature_toggle.impl.FeatureToggleCache;
import ru.bribelia.restaurants.storage.feature_toggle.impl.FeatureToggleCacheImpl;
import ru.bribelia.restaurants.storage.gcm.GCMCache;
import ru.bribelia.restaurants.storage.gcm.GCMCacheImpl;
import ru.bribelia.restaurants.storage.payture.PaytureCache;
import ru.bribelia.restaurants.storage.payture.PaytureCacheImpl;
import ru.bribelia.restaurants.storage.reserves.ReserveCache;
import ru.bribelia.restaurants.storage.reserves.ReserveCacheImpl;
import ru.bribelia.restaurants.storage.restaurant.RestaurantCache;
import ru.bribelia.restaurants.storage.restaurant.RestaurantCacheImpl;
import ru.bribelia.restaurants.storage.search.SearchCache;
import ru.bribelia.restaurants.storage.search.SearchCacheImpl;
import ru.bribelia.restaurants.storage.superlist.AddedRestaurantCache;
import ru.bribelia.restaurants.storage.superlist.AddedRestaurantCacheImpl;
import ru.bribelia.restaurants.storage.user.UserCache;
import ru.bribelia.restaurants.storage.user.UserCacheImpl;

public class CacheModule {
  public CityCache provideCityCache(Context context) {
    return new CityCacheImpl(context);
  }

  public UserCache provideUserCache(Context context) {
    return new UserCacheImpl(context);
  }

  /**
   * ORMLite's OpenHelperManager hands back a shared helper and raises its usage count on every
   * call, so repeated calls reuse one helper rather than opening the database again.
   */
  public DatabaseHelper provideDatabaseHelper(Context context) {
    return OpenHelperManager.getHelper(context, DatabaseHelper.class);
  }

  /**
   * The cache works on the helper it is given and does not obtain one itself.
   */
  public AddedRestaurantCache provideAddedRestaurantCache(DatabaseHelper helper) {
    return new AddedRestaurantCacheImpl(helper);
  }

  /**
   * The only method here with two dependencies: it needs both a Context and the database helper.
   */
  public RestaurantCache provideRestaurantCache(Context context, DatabaseHelper helper) {
    return new RestaurantCacheImpl(context, helper);
  }

  public SearchCache provideSearchCache(DatabaseHelper helper) {
    return new SearchCacheImpl(helper);
  }

  public BonusCache provideBonusCache(Context context) {
    return new BonusCacheImpl(context);
  }

  public PaytureCache providePaytureCache(Context context) {
    return new PaytureCacheImpl(context);
  }

  public GCMCache provideGcmCache(Context context) {
    return new GCMCacheImpl(context);
  }

  /**
   * Takes no arguments. Like provideReserveCache below, it is package-private, so only code in
   * this package can call it.
   */
  FeatureToggleCache provideFeatureToggleCache(){
    return new FeatureToggleCacheImpl();
  }

  ReserveCache provideReserveCache(Context context) {
    return new ReserveCacheImpl(context);
  }

}
