/*
 * Builds the app's storage layer: each method takes already-built APIs, caches, mappers and
 * helpers and returns either a fresh implementation behind a storage interface or a mapper for
 * other builders to use. The methods keep no state and never reuse an earlier result, so any
 * sharing of one storage between callers must be arranged by the callers, such as the generated
 * factories in this package. Callers supply dependencies in the order each method declares. Two
 * methods change them before they reach the constructor: the news builder reorders them and the
 * GCM builder drops all but one.
 */
package ru.bribelia.restaurants.di;

import android.content.Context;

import ru.bribelia.restaurants.storage.bonus.BonusApi;
import ru.bribelia.restaurants.storage.bonus.BonusCache;
import ru.bribelia.restaurants.storage.bonus.BonusMapper;
import ru.bribelia.restaurants.storage.bonus.BonusStorage;
import ru.bribelia.restaurants.storage.bonus.BonusStorageImpl;
import ru.bribelia.restaurants.storage.campaign.CampaignMapper;
import ru.bribelia.restaurants.storage.city.CityApi;
import ru.bribelia.restaurants.storage.city.CityCache;
import ru.bribelia.restaurants.storage.city.CityStorage;
import ru.bribelia.restaurants.storage.city.CityStorageImpl;
import ru.bribelia.restaurants.storage.endpoints.EndpointsConfigurationManager;
import ru.bribelia.restaurants.storage.feature_toggle.FeatureStorage;
import ru.bribelia.restaurants.storage.feature_toggle.impl.FeatureStorageImpl;
import ru.bribelia.restaurants.storage.feature_toggle.impl.FeatureToggleCache;
import ru.bribelia.restaurants.storage.feature_toggle.impl.RemoteControlApi;
import ru.bribelia.restaurants.storage.gcm.GCMCache;
import ru.bribelia.restaurants.storage.gcm.GCMStorage;
import ru.bribelia.restaurants.storage.gcm.GCMStorageImpl;
import ru.bribelia.restaurants.storage.gcm.PushwooshManager;
import ru.bribelia.restaurants.storage.gift_certificates.CertificateMapper;
import ru.bribelia.restaurants.storage.gift_certificates.GiftCertificateApi;
import ru.bribelia.restaurants.storage.gift_certificates.GiftCertificateStorage;
import ru.bribelia.restaurants.storage.gift_certificates.GiftCertificateStorageImpl;
import ru.bribelia.restaurants.storage.news.NewsApi;
import ru.bribelia.restaurants.storage.news.NewsDataMapper;
import ru.bribelia.restaurants.storage.news.NewsListDataMapper;
import ru.bribelia.restaurants.storage.news.NewsStorage;
import ru.bribelia.restaurants.storage.news.NewsStorageImpl;
import ru.bribelia.restaurants.storage.payture.PaytureApi;
import ru.bribelia.restaurants.storage.payture.PaytureCache;
import ru.bribelia.restaurants.storage.payture.PaytureStorage;
import ru.bribelia.restaurants.storage.payture.PaytureStorageImpl;
import ru.bribelia.restaurants.storage.profile.ProfileApi;
import ru.bribelia.restaurants.storage.profile.ProfileStorage;
import ru.bribelia.restaurants.storage.profile.ProfileStorageImpl;
import ru.bribelia.restaurants.storage.promo_certificates.PromoCertificatesApi;
import ru.bribelia.restaurants.storage.promo_certificates.PromoCertificatesMapper;
import ru.bribelia.restaurants.storage.promo_certificates.PromoCertificatesStorage;
import ru.bribelia.restaurants.storage.promo_certificates.PromoCertificatesStorageImpl;
import ru.bribelia.restaurants.storage.reserves.ReserveApi;
import ru.bribelia.restaurants.storage.reserves.ReserveCache;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;
import ru.bribelia.restaurants.storage.reserves.ReserveStorageImpl;
import ru.bribelia.restaurants.storage.restaurant.RestaurantApi;
import ru.bribelia.restaurants.storage.restaurant.RestaurantCache;
import ru.bribelia.restaurants.storage.restaurant.RestaurantMapper;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorageImpl;
import ru.bribelia.restaurants.storage.review.ReviewApi;
import ru.bribelia.restaurants.storage.review.ReviewMapper;
import ru.bribelia.restaurants.storage.review.ReviewStorage;
import ru.bribelia.restaurants.storage.review.ReviewStorageImpl;
import ru.bribelia.restaurants.storage.search.SearchApi;
import ru.bribelia.restaurants.storage.search.SearchCache;
import ru.bribelia.restaurants.storage.search.SearchStorage;
import ru.bribelia.restaurants.storage.search.SearchStorageImpl;
import ru.bribelia.restaurants.storage.search.SuggestionFactory;
import ru.bribelia.restaurants.storage.search.TagFactory;
import ru.bribelia.restaurants.storage.superlist.AddedRestaurantCache;
import ru.bribelia.restaurants.storage.superlist.SuperListApi;
import ru.bribelia.restaurants.storage.superlist.SuperListMapper;
import ru.bribelia.restaurants.storage.superlist.SuperListStorage;
import ru.bribelia.restaurants.storage.superlist.SuperListStorageImpl;
import ru.bribelia.restaurants.storage.taxi.TaxiApi;
import ru.bribelia.restaurants.storage.taxi.TaxiStorage;
import ru.bribelia.restaurants.storage.taxi.TaxiStorageImpl;
import ru.bribelia.restaurants.storage.user.SocialAuthApi;
import ru.bribelia.restaurants.storage.user.UserApi;
import ru.bribelia.restaurants.storage.user.UserCache;
import ru.bribelia.restaurants.storage.user.UserStorage;
import ru.bribelia.restaurants.storage.user.UserStorageImpl;
import ru.bribelia.restaurants.utils.CrashlyticsWrapper;
import ru.bribelia.restaurants.utils.DateUtils;
import ru.bribelia.restaurants.utils.SafeRunner;
import ru.bribelia.restaurants.location.LocationProvider;

/**
 * Has no fields, so a single StorageModule instance can serve every factory; the factories hold a
 * reference to it only to call these methods.
 */
public class StorageModule {
    /**
     * defaultCityName is passed through to UserStorageImpl as plain text; nothing here checks it
     * for null or empty, so that handling rests with the implementation.
     */
    public UserStorage createUserStorage(UserApi userApi, SocialAuthApi socialAuthApi, UserCache userCache,
                                  String defaultCityName) {
        return new UserStorageImpl(userApi, socialAuthApi, userCache, defaultCityName);
    }

    /**
     * Only builder here that receives a LocationProvider or a PushwooshManager; both go straight
     * to CityStorageImpl after the city API and cache.
     */
    public CityStorage createCityStorage(CityApi cityApi, CityCache cityCache,
                                  LocationProvider locationProvider, PushwooshManager pushwooshManager) {
        return new CityStorageImpl(cityApi, cityCache, locationProvider, pushwooshManager);
    }

    /**
     * Needs a RestaurantMapper, which the mapper chain below builds from a SuperListMapper. The
     * SuperListMapper passed here and the one inside the RestaurantMapper may be the same instance
     * or different ones, depending on the caller.
     */
    public SuperListStorage createSuperListStorage(SuperListApi superListApi, CityCache cityCache,
                                            AddedRestaurantCache addedRestaurantCache,
                                            SuperListMapper superListMapper, RestaurantMapper restaurantMapper) {
        return new SuperListStorageImpl(superListApi, cityCache, addedRestaurantCache,
                superListMapper, restaurantMapper);
    }

    /**
     * Search combines its own SearchCache with the shared CityCache type and the tag and
     * suggestion factories, passed in the same order SearchStorageImpl receives them.
     */
    public SearchStorage createSearchStorage(SearchApi searchApi, SearchCache searchCache, CityCache cityCache,
                                      TagFactory tagFactory, SuggestionFactory suggestionFactory) {
        return new SearchStorageImpl(searchApi, searchCache, cityCache, tagFactory, suggestionFactory);
    }

    /**
     * baseUrl arrives as a raw String, so any String value fits this parameter; the type cannot
     * tell it apart from defaultCityName above, and the caller must supply the intended URL.
     */
    public ReserveStorage createReserveStorage(ReserveApi reserveApi, ReserveCache reserveCache,
                                        String baseUrl) {
        return new ReserveStorageImpl(reserveApi, reserveCache, baseUrl);
    }

    /**
     * The only builder that needs both a RestaurantMapper and a ReviewMapper; together with the
     * endpoints configuration manager, they reach RestaurantStorageImpl in exactly the parameter
     * order.
     */
    public RestaurantStorage createRestaurantStorage(RestaurantApi restaurantApi,
                                              CityCache cityCache, RestaurantCache restaurantCache,
                                              RestaurantMapper restaurantMapper,
                                              EndpointsConfigurationManager endpointsConfigurationManager,
                                              ReviewMapper reviewMapper) {
        return new RestaurantStorageImpl(restaurantApi, cityCache, restaurantCache, restaurantMapper,
                endpointsConfigurationManager, reviewMapper);
    }

    /**
     * Takes a ReviewMapper, which createReviewMapper below builds from DateUtils and a Context.
     */
    public ReviewStorage createReviewStorage(ReviewApi reviewApi, ReviewMapper reviewMapper) {
        return new ReviewStorageImpl(reviewApi, reviewMapper);
    }

    public ProfileStorage createProfileStorage(ProfileApi profileApi, UserCache userCache) {
        return new ProfileStorageImpl(profileApi, userCache);
    }

    public BonusStorage createBonusStorage(BonusApi bonusApi, BonusCache bonusCache, BonusMapper mapper) {
        return new BonusStorageImpl(bonusApi, bonusCache, mapper);
    }

    /**
     * Like createUserStorage, this builder takes both UserApi and UserCache, and it shares
     * EndpointsConfigurationManager with createRestaurantStorage; all five values go to
     * PaytureStorageImpl in arrival order.
     */
    public PaytureStorage createPaytureStorage(PaytureApi paytureApi, PaytureCache paytureCache,
                                        UserCache userCache,
                                        EndpointsConfigurationManager endpointsConfigurationManager,
                                        UserApi userApi) {
        return new PaytureStorageImpl(paytureApi, paytureCache, userCache,
                endpointsConfigurationManager, userApi);
    }

    /**
     * Callers still have to produce all six arguments, so building a GCMStorage through its
     * factory requires every one of those bindings to resolve.
     */
    public GCMStorage createGcmStorage(UserCache userCache, GCMCache gcmCache, Context context,
                                SafeRunner preferences, FeatureStorage featureStorage, CrashlyticsWrapper tracker) {
        // Only the GCM cache is passed on; the other dependencies are accepted but unused.
        return new GCMStorageImpl(gcmCache);
    }

    /**
     * The parameter order here (API, city cache, data mapper, list mapper) differs from the order
     * NewsStorageImpl receives them (list mapper, data mapper, API, city cache); keep this call in
     * step with the constructor when either changes.
     */
    public NewsStorage createNewsStorage(NewsApi newsApi, CityCache cityCache, NewsDataMapper newsDataMapper,
                                  NewsListDataMapper newsListMapper) {
        return new NewsStorageImpl(newsListMapper, newsDataMapper, newsApi, cityCache);
    }

    /**
     * The package-private methods below can be called only from inside ru.bribelia.restaurants.di.
     * Mapper chain: CampaignMapper feeds SuperListMapper, which feeds RestaurantMapper, so a
     * restaurant mapper cannot be built without both of the others.
     */
    RestaurantMapper createRestaurantMapper(SuperListMapper superListMapper) {
        return new RestaurantMapper(superListMapper);
    }

    /**
     * CampaignMapper starts the chain; it is not built in this class and must come from the
     * caller.
     */
    SuperListMapper createSuperListMapper(CampaignMapper campaignMapper) {
        return new SuperListMapper(campaignMapper);
    }

    /**
     * Needs an Android Context alongside DateUtils, so a context must be available whenever the
     * review mapper is built.
     */
    ReviewMapper createReviewMapper(DateUtils dateUtils, Context context) {
        return new ReviewMapper(dateUtils, context);
    }

    /**
     * Reached through FeatureStorageFactory in this package; the resulting FeatureStorage is in
     * turn one of the inputs that createGcmStorage accepts.
     */
    FeatureStorage createFeatureStorage(RemoteControlApi api, FeatureToggleCache cache) {
        return new FeatureStorageImpl(api, cache);
    }

    GiftCertificateStorage createGiftCertificateStorage(GiftCertificateApi api, CertificateMapper mapper) {
        return new GiftCertificateStorageImpl(api, mapper);
    }

    /**
     * Takes only the taxi API; no cache or mapper is involved in building taxi storage.
     */
    TaxiStorage createTaxiStorage(TaxiApi api) {
        return new TaxiStorageImpl(api);
    }

    /**
     * Reached through PromoCertificatesStorageFactory; the API and the mapper keep their order
     * into PromoCertificatesStorageImpl.
     */
    PromoCertificatesStorage createPromoCertificatesStorage(PromoCertificatesApi promoCertificatesApi,
                                                            PromoCertificatesMapper promoCertificatesMapper) {
        return new PromoCertificatesStorageImpl(promoCertificatesApi, promoCertificatesMapper);
    }
}
