/*
 * Declares the accessors through which callers obtain each storage object, plus a
 * LocationProvider, the CityCache and the EndpointsConfigurationManager. It holds no state or
 * logic: what each call returns, and whether repeated calls give the same instance, is settled by
 * whatever implements it.
 */
package ru.bribelia.restaurants.di;

import ru.bribelia.restaurants.location.LocationProvider;
import ru.bribelia.restaurants.storage.bonus.BonusStorage;
import ru.bribelia.restaurants.storage.city.CityCache;
import ru.bribelia.restaurants.storage.city.CityStorage;
import ru.bribelia.restaurants.storage.endpoints.EndpointsConfigurationManager;
import ru.bribelia.restaurants.storage.feature_toggle.FeatureStorage;
import ru.bribelia.restaurants.storage.gcm.GCMStorage;
import ru.bribelia.restaurants.storage.gift_certificates.GiftCertificateStorage;
import ru.bribelia.restaurants.storage.news.NewsStorage;
import ru.bribelia.restaurants.storage.payture.PaytureStorage;
import ru.bribelia.restaurants.storage.profile.ProfileStorage;
import ru.bribelia.restaurants.storage.promo_certificates.PromoCertificatesStorage;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.review.ReviewStorage;
import ru.bribelia.restaurants.storage.search.SearchStorage;
import ru.bribelia.restaurants.storage.superlist.SuperListStorage;
import ru.bribelia.restaurants.storage.taxi.TaxiStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;

public interface StorageComponent {
    UserStorage getUserStorage();
    SearchStorage getSearchStorage();
    BonusStorage getBonusStorage();
    GiftCertificateStorage getGiftCertificateStorage();
    PromoCertificatesStorage getPromoCertificatesStorage();
    FeatureStorage getFeatureStorage();
    RestaurantStorage getRestaurantStorage();
    CityStorage getCityStorage();
    ReserveStorage getReserveStorage();
    SuperListStorage getSuperListStorage();
    NewsStorage getNewsStorage();
    PaytureStorage getPaytureStorage();
    ProfileStorage getProfileStorage();
    ReviewStorage getReviewStorage();
    GCMStorage getGcmStorage();
    /**
     * Callers wanting the LocationProvider use this accessor; its return type, not its name, fixes
     * what they get.
     */
    LocationProvider getSettings();
    TaxiStorage getTaxiStorage();
    /**
     * CityCache and EndpointsConfigurationManager are exposed here as well as fed into storage
     * factories such as RestaurantStorageFactory, so callers can reach them without going through
     * a storage.
     */
    CityCache getCityCache();
    EndpointsConfigurationManager getEndpointsConfigurationManager();
}
