/*
 * Builds the application's object graph by wiring Dagger providers by hand. The Builder makes sure
 * a Context was supplied and fills in the four modules, then the private constructor passes it to
 * initialize, which assigns every provider in dependency order so each one can capture the
 * providers it needs. Most providers are wrapped in DoubleCheck: the first get() builds the
 * object, and later calls from any thread return that same instance for the life of this
 * component. The getters, inject and the StorageProvider view only read these fields, so a cache
 * or API handed to several storages is one shared object.
 */
package ru.bribelia.restaurants.di;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import ru.bribelia.restaurants.RestaurantApp;
import ru.bribelia.restaurants.RestaurantAppMembersInjector;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.location.LocationProvider;
import ru.bribelia.restaurants.storage.bonus.BonusApi;
import ru.bribelia.restaurants.storage.bonus.BonusCache;
import ru.bribelia.restaurants.storage.bonus.BonusMapper_Factory;
import ru.bribelia.restaurants.storage.bonus.BonusStorage;
import ru.bribelia.restaurants.storage.campaign.CampaignMapper_Factory;
import ru.bribelia.restaurants.storage.city.CityApi;
import ru.bribelia.restaurants.storage.city.CityCache;
import ru.bribelia.restaurants.storage.city.CityStorage;
import ru.bribelia.restaurants.storage.common.DatabaseHelper;
import ru.bribelia.restaurants.storage.common.RetrofitBuilder;
import ru.bribelia.restaurants.storage.endpoints.EndpointsConfigurationFactory;
import ru.bribelia.restaurants.storage.endpoints.EndpointsConfigurationManager;
import ru.bribelia.restaurants.storage.feature_toggle.FeatureStorage;
import ru.bribelia.restaurants.storage.feature_toggle.impl.FeatureToggleCache;
import ru.bribelia.restaurants.storage.feature_toggle.impl.RemoteControlApi;
import ru.bribelia.restaurants.storage.gcm.GCMCache;
import ru.bribelia.restaurants.storage.gcm.GCMStorage;
import ru.bribelia.restaurants.storage.gcm.PushwooshManager;
import ru.bribelia.restaurants.storage.gcm.PushwooshManager_Factory;
import ru.bribelia.restaurants.storage.gift_certificates.CertificateMapper_Factory;
import ru.bribelia.restaurants.storage.gift_certificates.GiftCertificateApi;
import ru.bribelia.restaurants.storage.gift_certificates.GiftCertificateStorage;
import ru.bribelia.restaurants.storage.news.NewsApi;
import ru.bribelia.restaurants.storage.news.NewsDataMapper;
import ru.bribelia.restaurants.storage.news.NewsDataMapper_Factory;
import ru.bribelia.restaurants.storage.news.NewsListDataMapper;
import ru.bribelia.restaurants.storage.news.NewsListDataMapper_Factory;
import ru.bribelia.restaurants.storage.news.NewsStorage;
import ru.bribelia.restaurants.storage.payture.PaytureApi;
import ru.bribelia.restaurants.storage.payture.PaytureCache;
import ru.bribelia.restaurants.storage.payture.PaytureStorage;
import ru.bribelia.restaurants.storage.profile.ProfileApi;
import ru.bribelia.restaurants.storage.profile.ProfileStorage;
import ru.bribelia.restaurants.storage.promo_certificates.PromoCertificatesApi;
import ru.bribelia.restaurants.storage.promo_certificates.PromoCertificatesMapper;
import ru.bribelia.restaurants.storage.promo_certificates.PromoCertificatesMapper_Factory;
import ru.bribelia.restaurants.storage.promo_certificates.PromoCertificatesStorage;
import ru.bribelia.restaurants.storage.reserves.ReserveApi;
import ru.bribelia.restaurants.storage.reserves.ReserveCache;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;
import ru.bribelia.restaurants.storage.restaurant.RestaurantApi;
import ru.bribelia.restaurants.storage.restaurant.RestaurantCache;
import ru.bribelia.restaurants.storage.restaurant.RestaurantMapper;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.review.ReviewApi;
import ru.bribelia.restaurants.storage.review.ReviewMapper;
import ru.bribelia.restaurants.storage.review.ReviewStorage;
import ru.bribelia.restaurants.storage.search.SearchApi;
import ru.bribelia.restaurants.storage.search.SearchCache;
import ru.bribelia.restaurants.storage.search.SearchStorage;
import ru.bribelia.restaurants.storage.search.SuggestionFactory_Factory;
import ru.bribelia.restaurants.storage.search.TagFactory;
import ru.bribelia.restaurants.storage.search.TagFactory_Factory;
import ru.bribelia.restaurants.storage.superlist.AddedRestaurantCache;
import ru.bribelia.restaurants.storage.superlist.SuperListApi;
import ru.bribelia.restaurants.storage.superlist.SuperListMapper;
import ru.bribelia.restaurants.storage.superlist.SuperListStorage;
import ru.bribelia.restaurants.storage.taxi.TaxiApi;
import ru.bribelia.restaurants.storage.taxi.TaxiStorage;
import ru.bribelia.restaurants.storage.user.SocialAuthApi;
import ru.bribelia.restaurants.storage.user.UserApi;
import ru.bribelia.restaurants.storage.user.UserCache;
import ru.bribelia.restaurants.storage.user.UserStorage;
import ru.bribelia.restaurants.utils.CrashlyticsWrapperFactory;
import ru.bribelia.restaurants.utils.DateUtilsFactory;
import ru.bribelia.restaurants.utils.SafeRunner;
import ru.bribelia.restaurants.utils.SessionManager;
import ru.bribelia.restaurants.utils.logging.ErrorLogger;

/**
 * Контейнер зависимостей всего приложения.
 */
public final class AppComponent implements AppComponent2 {

    /**
     * Memoized ErrorLogger from the app module. getTimer returns it, and DelayerFactory takes this
     * provider to build the SafeRunner, so both work from the same provider.
     */
    private Provider<ErrorLogger> timerProvider;
    /**
     * Fixed-instance provider around the Context passed to the Builder. Every get() returns that
     * same object, and it is the root input of most caches, the Retrofit builder and several
     * mappers.
     */
    private Provider<Context> contextProvider;
    private Provider<TrackingFacade> trackingFacadeProvider;
    private Provider<CityCache> cityCacheProvider;
    private Provider<LocationProvider> locationProvider;
    private Provider<SessionManager> sessionManagerProvider;
    /**
     * Memoized, so the counter injected into RestaurantApp and the one returned by getCounter are
     * the same AtomicInteger. Increments made through either reference are visible through the
     * other.
     */
    private Provider<AtomicInteger> atomicCounterProvider;
    /**
     * Member injector for RestaurantApp. It holds the four providers passed to it in initialize
     * rather than resolved objects, so each inject call reads the current memoized instances from
     * them.
     */
    private MembersInjector<RestaurantApp> appInjector;
    /**
     * Memoized String built from the API module and the Context. It is fed to the Retrofit
     * builder, UserStorage and ReserveStorage, and getAppName returns the same reference.
     */
    private Provider<String> baseUrlProvider;
    private Provider<RetrofitBuilder> retrofitBuilderProvider;
    private Provider<UserApi> userApiProvider;
    private Provider<SocialAuthApi> socialAuthApiProvider;
    private Provider<UserCache> userCacheProvider;
    private Provider<UserStorage> userStorageProvider;
    private Provider<SearchApi> searchApiProvider;
    /**
     * One memoized DatabaseHelper shared by the search, restaurant and added-restaurant caches, so
     * all three work through the same helper object.
     */
    private Provider<DatabaseHelper> databaseHelperProvider;
    private Provider<SearchCache> searchCacheProvider;
    /**
     * Not wrapped in DoubleCheck: the component keeps no TagFactory instance of its own, and each
     * get() goes straight to the generated factory.
     */
    private Provider<TagFactory> tagFactoryProvider;
    private Provider<SearchStorage> searchStorageProvider;
    private Provider<BonusApi> bonusApiProvider;
    private Provider<BonusCache> bonusCacheProvider;
    private Provider<BonusStorage> bonusStorageProvider;
    private Provider<GiftCertificateApi> giftCertificateApiProvider;
    private Provider<GiftCertificateStorage> giftCertificateStorageProvider;
    private Provider<PromoCertificatesApi> promoCertificatesApiProvider;
    private Provider<PromoCertificatesMapper> promoCertificatesMapperProvider;
    private Provider<PromoCertificatesStorage> promoCertificatesStorageProvider;
    private Provider<RemoteControlApi> remoteControlApiProvider;
    private Provider<FeatureToggleCache> featureToggleCacheProvider;
    private Provider<FeatureStorage> featureStorageProvider;
    private Provider<RestaurantApi> restaurantApiProvider;
    private Provider<RestaurantCache> restaurantCacheProvider;
    private Provider<SuperListMapper> superListMapperProvider;
    private Provider<RestaurantMapper> restaurantMapperProvider;
    private Provider<EndpointsConfigurationFactory> endpointsConfigurationFactoryProvider;
    private Provider<EndpointsConfigurationManager> endpointsConfigurationManagerProvider;
    private Provider<ReviewMapper> reviewMapperProvider;
    private Provider<RestaurantStorage> restaurantStorageProvider;
    private Provider<CityApi> cityApiProvider;
    private Provider<SafeRunner> safeRunnerProvider;
    private Provider<PushwooshManager> pushwooshManagerProvider;
    private Provider<CityStorage> cityStorageProvider;
    private Provider<ReserveApi> reserveApiProvider;
    private Provider<ReserveCache> reserveCacheProvider;
    private Provider<ReserveStorage> reserveStorageProvider;
    private Provider<SuperListApi> superListApiProvider;
    private Provider<AddedRestaurantCache> addedRestaurantCacheProvider;
    private Provider<SuperListStorage> superListStorageProvider;
    private Provider<NewsApi> newsApiProvider;
    private Provider<NewsDataMapper> newsDataMapperProvider;
    private Provider<NewsListDataMapper> newsListDataMapperProvider;
    private Provider<NewsStorage> newsStorageProvider;
    private Provider<PaytureApi> paytureApiProvider;
    private Provider<PaytureCache> paytureCacheProvider;
    private Provider<PaytureStorage> paytureStorageProvider;
    private Provider<ProfileApi> profileApiProvider;
    private Provider<ProfileStorage> profileStorageProvider;
    private Provider<ReviewApi> reviewApiProvider;
    private Provider<ReviewStorage> reviewStorageProvider;
    private Provider<GCMCache> gcmCacheProvider;
    private Provider<GCMStorage> gcmStorageProvider;
    private Provider<TaxiApi> taxiApiProvider;
    private Provider<TaxiStorage> taxiStorageProvider;

    /**
     * Private and reached only from Builder.build, which has already made the Context and all four
     * modules non-null before initialize reads them.
     */
    private AppComponent(Builder builder) {
        // This check runs only when JVM assertions are enabled. With them off, a null builder
        // instead fails with a NullPointerException at the first builder field read in initialize.
        assert builder != null;
        initialize(builder);
    }

    /**
     * Each call returns a fresh Builder. Each build yields a separate component with its own
     * memoized providers, so instances cached by one component are not seen by another.
     */
    public static AppComponent2.Builder builder() {
        return new Builder();
    }

    /**
     * Assigns every provider field in dependency order. Each factory receives the field values as
     * they stand at that moment, so a provider must be assigned before any later line passes it
     * along; otherwise the dependent factory would capture null. Wrapping a factory in DoubleCheck
     * does not call it; the object is created on the first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // The ErrorLogger needs only the app module and no other provider, which is why it can be
        // created first.
        this.timerProvider = DoubleCheck.provider(TimerFactory.create(builder.appModule));

        // InstanceFactory wraps the already existing Context, so no caching wrapper is needed.
        // Every provider below that takes contextProvider receives this one object.
        this.contextProvider = InstanceFactory.create(builder.context);

        this.trackingFacadeProvider = DoubleCheck.provider(CoreConfigFactory.create(builder.appModule, contextProvider));

        // CityCache is created before the LocationProvider because the location factory takes
        // cityCacheProvider. The same cache later reaches the search, restaurant, city, super list
        // and news storages, as well as getCityCache.
        this.cityCacheProvider = DoubleCheck.provider(CityCacheFactory.create(builder.cacheModule, contextProvider));

        this.locationProvider =
                DoubleCheck.provider(
                        CityRepositoryFactory.create(
                                builder.appModule, contextProvider, cityCacheProvider));

        this.sessionManagerProvider =
                DoubleCheck.provider(UtilsFactory.create(builder.appModule, contextProvider));

        this.atomicCounterProvider = DoubleCheck.provider(AtomicIntegerFactory.create(builder.appModule));

        // Depends on the location, session manager, tracker and counter providers assigned above.
        // RestaurantApp therefore receives the same memoized objects that getTracker, getCounter
        // and getSettings return.
        this.appInjector =
                RestaurantAppMembersInjector.create(locationProvider, sessionManagerProvider,
                        trackingFacadeProvider, atomicCounterProvider);

        // Because this String is memoized, the Retrofit builder, UserStorage, ReserveStorage and
        // getAppName all receive the identical reference.
        this.baseUrlProvider = DoubleCheck.provider(AppStringFactory.create(builder.apiModule, contextProvider));

        // Every API provider below is built from this one memoized RetrofitBuilder, so it must
        // exist before any of them. Its inputs are the String above and the Context.
        this.retrofitBuilderProvider =
                DoubleCheck.provider(RetrofitBuilderFactory.create(builder.apiModule, baseUrlProvider, contextProvider));

        this.userApiProvider = DoubleCheck.provider(UserApiFactory.create(builder.apiModule, retrofitBuilderProvider));

        this.socialAuthApiProvider = DoubleCheck.provider(SocialAuthApiFactory.create(builder.apiModule, retrofitBuilderProvider));

        this.userCacheProvider = DoubleCheck.provider(UserCacheFactory.create(builder.cacheModule, contextProvider));

        // UserStorage combines the user API, the social auth API, the user cache and the memoized
        // String. The UserCache here is the same one later handed to PaytureStorage,
        // ProfileStorage and GCMStorage.
        this.userStorageProvider =
                DoubleCheck.provider(UserStorageFactory.create(
                        builder.storageModule,
                        userApiProvider,
                        socialAuthApiProvider,
                        userCacheProvider,
                        baseUrlProvider));

        this.searchApiProvider = DoubleCheck.provider(SearchApiFactory.create(builder.apiModule, retrofitBuilderProvider));

        this.databaseHelperProvider = DoubleCheck.provider(DatabaseHelperFactory.create(builder.cacheModule, contextProvider));

        this.searchCacheProvider = DoubleCheck.provider(SearchCacheFactory.create(builder.cacheModule, databaseHelperProvider));

        // This is the raw generated factory. A consumer that calls get() more than once receives
        // whatever the factory yields each time, with no caching at this level.
        this.tagFactoryProvider = TagFactory_Factory.create(contextProvider);

        // SuggestionFactory_Factory.create() is passed inline and not memoized, so no field holds
        // it and no other storage shares it.
        this.searchStorageProvider =
                DoubleCheck.provider(SearchStorageFactory.create(
                        builder.storageModule,
                        searchApiProvider,
                        searchCacheProvider,
                        cityCacheProvider,
                        tagFactoryProvider,
                        SuggestionFactory_Factory.create()));

        this.bonusApiProvider = DoubleCheck.provider(BonusApiFactory.create(builder.apiModule, retrofitBuilderProvider));

        this.bonusCacheProvider = DoubleCheck.provider(BonusCacheFactory.create(builder.cacheModule, contextProvider));

        // BonusMapper_Factory.create() is also inlined without DoubleCheck; only the storage that
        // holds it is memoized.
        this.bonusStorageProvider =
                DoubleCheck.provider(BonusStorageFactory.create(
                        builder.storageModule,
                        bonusApiProvider,
                        bonusCacheProvider,
                        BonusMapper_Factory.create()));

        this.giftCertificateApiProvider =
                DoubleCheck.provider(GiftCertificateApiFactory.create(builder.apiModule, retrofitBuilderProvider));

        this.giftCertificateStorageProvider =
                DoubleCheck.provider(GiftCertificateStorageFactory.create(
                        builder.storageModule,
                        giftCertificateApiProvider,
                        CertificateMapper_Factory.create()));

        this.promoCertificatesApiProvider =
                DoubleCheck.provider(PromoCertificatesApiFactory.create(builder.apiModule, retrofitBuilderProvider));

        // DateUtilsFactory.create() is called here and again for ReviewMapper, so each mapper gets
        // its own factory object. The promo mapper provider itself is not memoized, while
        // PromoCertificatesStorage, which receives it, is.
        this.promoCertificatesMapperProvider = PromoCertificatesMapper_Factory.create(DateUtilsFactory.create());

        this.promoCertificatesStorageProvider =
                DoubleCheck.provider(PromoCertificatesStorageFactory.create(
                        builder.storageModule,
                        promoCertificatesApiProvider,
                        promoCertificatesMapperProvider));

        this.remoteControlApiProvider =
                DoubleCheck.provider(RemoteControlApiFactory.create(builder.apiModule, retrofitBuilderProvider));

        // FeatureToggleCache is built from the cache module alone and takes no Context.
        this.featureToggleCacheProvider = DoubleCheck.provider(FeatureToggleCacheFactory.create(builder.cacheModule));

        // Unlike the other storages, FeatureStorage is not wrapped in DoubleCheck.
        // getFeatureStorage and the GCMStorage factory each read the raw factory, and the
        // component keeps no single FeatureStorage instance.
        this.featureStorageProvider =
                FeatureStorageFactory.create(
                        builder.storageModule,
                        remoteControlApiProvider,
                        featureToggleCacheProvider);

        this.restaurantApiProvider = DoubleCheck.provider(RestaurantApiFactory.create(builder.apiModule, retrofitBuilderProvider));

        // RestaurantCache takes both the Context and the shared DatabaseHelper, which is why
        // databaseHelperProvider had to be assigned earlier, in the search section.
        this.restaurantCacheProvider =
                DoubleCheck.provider(RestaurantCacheFactory.create(builder.cacheModule,
                        contextProvider,
                        databaseHelperProvider));

        // The super list mapper is memoized and shared. RestaurantMapper is built on it, and
        // SuperListStorage receives both, so they work with one SuperListMapper.
        this.superListMapperProvider =
                DoubleCheck.provider(SuperListMapperFactory.create(builder.storageModule, CampaignMapper_Factory.create()));

        this.restaurantMapperProvider =
                DoubleCheck.provider(RestaurantMapperFactory.create(
                        builder.storageModule,
                        superListMapperProvider));

        this.endpointsConfigurationFactoryProvider =
                DoubleCheck.provider(
                        EndpointsConfigurationFactoryProvider.create(builder.apiModule));

        // The configuration factory above exists only to feed this manager. The manager is
        // memoized and shared by RestaurantStorage, PushwooshManager, PaytureStorage and
        // getEndpointsConfigurationManager.
        this.endpointsConfigurationManagerProvider =
                DoubleCheck.provider(
                        EndpointsConfigurationManagerFactory.create(builder.apiModule,
                                contextProvider,
                                endpointsConfigurationFactoryProvider));

        // Memoized, so RestaurantStorage and ReviewStorage share one ReviewMapper.
        this.reviewMapperProvider = DoubleCheck.provider(ReviewMapperFactory.create(
                builder.storageModule,
                DateUtilsFactory.create(),
                contextProvider));

        // RestaurantStorage takes six providers, all assigned above. The two mappers, the
        // CityCache and the endpoints manager it receives are the shared memoized instances.
        this.restaurantStorageProvider =
                DoubleCheck.provider(
                        RestaurantStorageFactory.create(
                                builder.storageModule,
                                restaurantApiProvider,
                                cityCacheProvider,
                                restaurantCacheProvider,
                                restaurantMapperProvider,
                                endpointsConfigurationManagerProvider,
                                reviewMapperProvider));

        this.cityApiProvider = DoubleCheck.provider(CityApiFactory.create(builder.apiModule, retrofitBuilderProvider));

        // SafeRunner is built from the app module and the memoized ErrorLogger provider. It is
        // then shared by PushwooshManager and GCMStorage.
        this.safeRunnerProvider = DoubleCheck.provider(DelayerFactory.create(builder.appModule, timerProvider));

        // PushwooshManager is not memoized here. Its factory holds the Context, endpoints manager
        // and SafeRunner providers, and CityStorage is its only consumer in this component.
        this.pushwooshManagerProvider =
                PushwooshManager_Factory.create(contextProvider,
                        endpointsConfigurationManagerProvider, safeRunnerProvider);

        // CityStorage pulls together the city API, the shared CityCache, the LocationProvider and
        // the PushwooshManager provider. All four must be assigned before this line.
        this.cityStorageProvider =
                DoubleCheck.provider(CityStorageFactory.create(
                        builder.storageModule,
                        cityApiProvider,
                        cityCacheProvider,
                        locationProvider,
                        pushwooshManagerProvider));

        this.reserveApiProvider = DoubleCheck.provider(ReserveApiFactory.create(builder.apiModule, retrofitBuilderProvider));

        // ReserveCache is the only cache provider field not wrapped in DoubleCheck, so the
        // component itself keeps no ReserveCache instance.
        this.reserveCacheProvider =
                ReserveCacheFactory.create(builder.cacheModule, contextProvider);

        this.reserveStorageProvider =
                DoubleCheck.provider(
                        ReserveStorageFactory.create(
                                builder.storageModule,
                                reserveApiProvider,
                                reserveCacheProvider,
                                baseUrlProvider));

        this.superListApiProvider = DoubleCheck.provider(SuperListApiFactory.create(builder.apiModule, retrofitBuilderProvider));

        // AddedRestaurantCache shares the DatabaseHelper with the search and restaurant caches.
        this.addedRestaurantCacheProvider =
                DoubleCheck.provider(AddedRestaurantCacheFactory.create(builder.cacheModule, databaseHelperProvider));

        // SuperListStorage receives both the SuperListMapper and the RestaurantMapper, which was
        // itself built on that same SuperListMapper.
        this.superListStorageProvider =
                DoubleCheck.provider(
                        SuperListStorageFactory.create(builder.storageModule,
                                superListApiProvider,
                                cityCacheProvider,
                                addedRestaurantCacheProvider,
                                superListMapperProvider,
                                restaurantMapperProvider));

        this.newsApiProvider = DoubleCheck.provider(NewsApiFactory.create(builder.apiModule, retrofitBuilderProvider));

        // NewsDataMapper is built on the shared RestaurantMapper, and NewsListDataMapper on
        // NewsDataMapper, so the three must be created in this order. NewsStorage receives both
        // news mappers.
        this.newsDataMapperProvider =
                DoubleCheck.provider(NewsDataMapper_Factory.create(restaurantMapperProvider));

        this.newsListDataMapperProvider =
                DoubleCheck.provider(NewsListDataMapper_Factory.create(newsDataMapperProvider));

        this.newsStorageProvider =
                DoubleCheck.provider(
                        NewsStorageFactory.create(
                                builder.storageModule,
                                newsApiProvider,
                                cityCacheProvider,
                                newsDataMapperProvider,
                                newsListDataMapperProvider));

        this.paytureApiProvider = DoubleCheck.provider(PaytureApiFactory.create(builder.apiModule, retrofitBuilderProvider));

        this.paytureCacheProvider = DoubleCheck.provider(PaytureCacheFactory.create(builder.cacheModule, contextProvider));

        // PaytureStorage reaches beyond its own API and cache. It also takes the shared UserCache,
        // the endpoints manager and the same UserApi provider that UserStorage uses.
        this.paytureStorageProvider =
                DoubleCheck.provider(PaytureStorageFactory.create(
                        builder.storageModule,
                        paytureApiProvider,
                        paytureCacheProvider,
                        userCacheProvider,
                        endpointsConfigurationManagerProvider,
                        userApiProvider));

        this.profileApiProvider = DoubleCheck.provider(ProfileApiFactory.create(builder.apiModule, retrofitBuilderProvider));

        // ProfileStorage shares the UserCache with UserStorage, PaytureStorage and GCMStorage.
        this.profileStorageProvider =
                DoubleCheck.provider(
                        ProfileStorageFactory.create(builder.storageModule, profileApiProvider, userCacheProvider));

        this.reviewApiProvider = DoubleCheck.provider(ReviewApiFactory.create(builder.apiModule, retrofitBuilderProvider));

        // ReviewStorage and RestaurantStorage receive the same memoized ReviewMapper.
        this.reviewStorageProvider =
                DoubleCheck.provider(ReviewStorageFactory.create(
                        builder.storageModule,
                        reviewApiProvider,
                        reviewMapperProvider));

        this.gcmCacheProvider = DoubleCheck.provider(GCMCacheFactory.create(builder.cacheModule, contextProvider));

        // GCMStorage has the widest set of inputs, including the unmemoized FeatureStorage
        // provider and an inline CrashlyticsWrapperFactory. featureStorageProvider and
        // safeRunnerProvider must both be assigned before this line.
        this.gcmStorageProvider =
                DoubleCheck.provider(GcmStorageFactory.create(
                        builder.storageModule,
                        userCacheProvider,
                        gcmCacheProvider,
                        contextProvider,
                        safeRunnerProvider,
                        featureStorageProvider,
                        CrashlyticsWrapperFactory.create()));

        this.taxiApiProvider = DoubleCheck.provider(TaxiApiFactory.create(builder.apiModule, retrofitBuilderProvider));

        // TaxiStorage depends only on its API and is the last field assigned. Nothing reads it
        // except getTaxiStorage.
        this.taxiStorageProvider =
                DoubleCheck.provider(TaxiStorageFactory.create(builder.storageModule, taxiApiProvider));
    }

    @Override
    public ErrorLogger getTimer() {
        // Repeated calls return the same memoized ErrorLogger, from the same provider that the
        // SafeRunner was built from.
        return timerProvider.get();
    }

    @Override
    public TrackingFacade getTracker() {
        return trackingFacadeProvider.get();
    }

    @Override
    public void inject(RestaurantApp app) {
        // Sets the injectable members of the given RestaurantApp from the location, session,
        // tracker and counter providers. Calling it again assigns the same memoized objects.
        appInjector.injectMembers(app);
    }

    @Override
    public Context getContext() {
        // Returns the Context given to the Builder; it is non-null because build refuses to run
        // without it.
        return contextProvider.get();
    }

    @Override
    public AtomicInteger getCounter() {
        return atomicCounterProvider.get();
    }

    @Override
    public String getAppName() {
        // Returns the memoized String from baseUrlProvider, the same value that the
        // RetrofitBuilder, UserStorage and ReserveStorage receive.
        return baseUrlProvider.get();
    }

    @Override
    public StorageComponent getSessionStore() {
        // A new StorageProvider is created on every call, but it holds no state of its own. It
        // reads this component's provider fields, so any storage wrapped in DoubleCheck is the
        // same object whichever StorageProvider returns it.
        return new StorageProvider();
    }

    /**
     * A non-static inner class, so its getters can reach the enclosing component's provider
     * fields. Each getter is a plain get() and adds no caching of its own.
     */
    private final class StorageProvider implements StorageComponent {
        @Override
        public UserStorage getUserStorage() {
            return userStorageProvider.get();
        }

        @Override
        public SearchStorage getSearchStorage() {
            return searchStorageProvider.get();
        }

        @Override
        public BonusStorage getBonusStorage() {
            return bonusStorageProvider.get();
        }

        @Override
        public GiftCertificateStorage getGiftCertificateStorage() {
            return giftCertificateStorageProvider.get();
        }

        @Override
        public PromoCertificatesStorage getPromoCertificatesStorage() {
            return promoCertificatesStorageProvider.get();
        }

        @Override
        public FeatureStorage getFeatureStorage() {
            // featureStorageProvider is not memoized, so this component does not keep one
            // FeatureStorage across calls.
            return featureStorageProvider.get();
        }

        @Override
        public RestaurantStorage getRestaurantStorage() {
            return restaurantStorageProvider.get();
        }

        @Override
        public CityStorage getCityStorage() {
            return cityStorageProvider.get();
        }

        @Override
        public ReserveStorage getReserveStorage() {
            // The storage is memoized even though the ReserveCache provider it was built from is
            // not.
            return reserveStorageProvider.get();
        }

        @Override
        public SuperListStorage getSuperListStorage() {
            return superListStorageProvider.get();
        }

        @Override
        public NewsStorage getNewsStorage() {
            return newsStorageProvider.get();
        }

        @Override
        public PaytureStorage getPaytureStorage() {
            return paytureStorageProvider.get();
        }

        @Override
        public ProfileStorage getProfileStorage() {
            return profileStorageProvider.get();
        }

        @Override
        public ReviewStorage getReviewStorage() {
            return reviewStorageProvider.get();
        }

        @Override
        public GCMStorage getGcmStorage() {
            return gcmStorageProvider.get();
        }

        @Override
        public LocationProvider getSettings() {
            // Returns the LocationProvider, the same memoized object injected into RestaurantApp
            // and handed to CityStorage.
            return locationProvider.get();
        }

        @Override
        public TaxiStorage getTaxiStorage() {
            return taxiStorageProvider.get();
        }

        @Override
        public CityCache getCityCache() {
            // Exposes the shared CityCache directly. It is the same instance that the location
            // provider and the city-dependent storages use.
            return cityCacheProvider.get();
        }

        @Override
        public EndpointsConfigurationManager getEndpointsConfigurationManager() {
            // Returns the memoized endpoints manager, the one also used by RestaurantStorage,
            // PaytureStorage and PushwooshManager.
            return endpointsConfigurationManagerProvider.get();
        }

    }

    /**
     * Collects the Context and the four modules. The modules have no setters here, so build always
     * creates them fresh, while the Context must be supplied through setContext or storeContext
     * before build.
     */
    private static final class Builder implements AppComponent2.Builder {
        private AppModule appModule;
        private CacheModule cacheModule;
        private ApiModule apiModule;
        private StorageModule storageModule;
        private Context context;

        @Override
        public AppComponent2.Builder setContext(Context context) {
            // Delegates to storeContext, so a null argument is rejected at once rather than when
            // build runs.
            return storeContext(context);
        }

        @Override
        public AppComponent2 build() {
            // Modules left null are replaced by new default instances, so initialize never reads a
            // null module. This happens before the Context check, so a failed build still leaves
            // them set on this Builder.
            if (appModule == null) {
                this.appModule = new AppModule();
            }
            if (cacheModule == null) {
                this.cacheModule = new CacheModule();
            }
            if (apiModule == null) {
                this.apiModule = new ApiModule();
            }
            if (storageModule == null) {
                this.storageModule = new StorageModule();
            }
            // A missing Context is the only failure build reports. It throws IllegalStateException
            // with the canonical class name followed by "must be set" instead of constructing a
            // component.
            if (context == null) {
                throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
            }
            // Each successful build constructs a new component, so calling build twice on one
            // Builder yields two independent graphs sharing only the Context and the module
            // objects.
            return new AppComponent(this);
        }

        public AppComponent.Builder storeContext(Context context) {
            // Preconditions.checkNotNull throws NullPointerException on null, so the field is
            // never assigned null. A second call replaces the earlier Context.
            this.context = Preconditions.checkNotNull(context);
            // Returns this same Builder for chaining, typed as the concrete AppComponent.Builder.
            return this;
        }
    }
}
