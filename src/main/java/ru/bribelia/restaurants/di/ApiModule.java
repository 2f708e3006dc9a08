/*
 * Builds the network service interfaces the app talks to. createRetrofitBuilder makes a
 * RetrofitBuilder from a base URL and an endpoints configuration manager, and that manager is
 * built from the production endpoints factory. Each provide method takes the builder, picks one of
 * its Retrofit instances and has it generate the interface's implementation. Twelve interfaces go
 * through the bribelia Retrofit, while social auth, reserves, Payture and taxi each use a separate
 * one. getDeviceId stands apart and only reads or invents a device identifier.
 */
package ru.bribelia.restaurants.di;

import android.content.Context;

import java.util.UUID;

import ru.bribelia.restaurants.storage.bonus.BonusApi;
import ru.bribelia.restaurants.storage.city.CityApi;
import ru.bribelia.restaurants.storage.common.RetrofitBuilder;
import ru.bribelia.restaurants.storage.endpoints.EndpointsConfigurationFactory;
import ru.bribelia.restaurants.storage.endpoints.EndpointsConfigurationManager;
import ru.bribelia.restaurants.storage.endpoints.EndpointsConfigurationManagerImpl;
import ru.bribelia.restaurants.storage.endpoints.factory.EndpointsConfigurationFactoryProd;
import ru.bribelia.restaurants.storage.feature_toggle.impl.RemoteControlApi;
import ru.bribelia.restaurants.storage.gift_certificates.GiftCertificateApi;
import ru.bribelia.restaurants.storage.news.NewsApi;
import ru.bribelia.restaurants.storage.payture.PaytureApi;
import ru.bribelia.restaurants.storage.profile.ProfileApi;
import ru.bribelia.restaurants.storage.promo_certificates.PromoCertificatesApi;
import ru.bribelia.restaurants.storage.reserves.ReserveApi;
import ru.bribelia.restaurants.storage.restaurant.RestaurantApi;
import ru.bribelia.restaurants.storage.review.ReviewApi;
import ru.bribelia.restaurants.storage.search.SearchApi;
import ru.bribelia.restaurants.storage.superlist.SuperListApi;
import ru.bribelia.restaurants.storage.taxi.TaxiApi;
import ru.bribelia.restaurants.storage.user.SocialAuthApi;
import ru.bribelia.restaurants.storage.user.UserApi;
import ru.rambler.common.device.DeviceUtils;

public class ApiModule {
  /**
   * The endpoints factory and manager come from this module's own overridable methods, so a
   * subclass that overrides createEndpointsConfigurationFactory changes which endpoint set the
   * builder receives.
   */
  public RetrofitBuilder createRetrofitBuilder(String baseUrl, Context context) {
    return new RetrofitBuilder(baseUrl, createEndpointsConfigurationManager(context, createEndpointsConfigurationFactory()));
  }

  /**
   * Retrofit's create returns a dynamic proxy for the interface, so calling its methods issues
   * HTTP requests through the chosen Retrofit's base URL and converters.
   */
  public SearchApi provideSearchApi(RetrofitBuilder retrofitBuilder) {
    return retrofitBuilder.getBribeliaRetrofit().create(SearchApi.class);
  }

  public RestaurantApi provideRestaurantApi(RetrofitBuilder retrofitBuilder) {
    return retrofitBuilder.getBribeliaRetrofit().create(RestaurantApi.class);
  }

  public ReviewApi provideReviewApi(RetrofitBuilder retrofitBuilder) {
    return retrofitBuilder.getBribeliaRetrofit().create(ReviewApi.class);
  }

  public UserApi provideUserApi(RetrofitBuilder retrofitBuilder) {
    return retrofitBuilder.getBribeliaRetrofit().create(UserApi.class);
  }

  public SocialAuthApi provideSocialAuthApi(RetrofitBuilder retrofitBuilder) {
    // Bound to the auth Retrofit, not to the bribelia one that most interfaces in this class use.
    return retrofitBuilder.getAuthRetrofit().create(SocialAuthApi.class);
  }

  public CityApi provideCityApi(RetrofitBuilder retrofitBuilder) {
    return retrofitBuilder.getBribeliaRetrofit().create(CityApi.class);
  }

  public ReserveApi provideReserveApi(RetrofitBuilder retrofitBuilder) {
    // Reservations go through the smart-reserve Retrofit, so their base URL and settings come from
    // that instance rather than the bribelia one.
    return retrofitBuilder.getSmartReserveRetrofit().create(ReserveApi.class);
  }

  public SuperListApi provideSuperListApi(RetrofitBuilder retrofitBuilder) {
    return retrofitBuilder.getBribeliaRetrofit().create(SuperListApi.class);
  }

  public ProfileApi provideProfileApi(RetrofitBuilder retrofitBuilder) {
    return retrofitBuilder.getBribeliaRetrofit().create(ProfileApi.class);
  }

  public BonusApi provideBonusApi(RetrofitBuilder retrofitBuilder) {
    return retrofitBuilder.getBribeliaRetrofit().create(BonusApi.class);
  }

  /**
   * Package-private, unlike most of its neighbours, so only code in this package can call it
   * directly; requests go through the Payture Retrofit.
   */
  PaytureApi providePaytureApi(RetrofitBuilder retrofitBuilder) {
    return retrofitBuilder.getPaytureRetrofit().create(PaytureApi.class);
  }

  public NewsApi provideNewsApi(RetrofitBuilder retrofitBuilder) {
    return retrofitBuilder.getBribeliaRetrofit().create(NewsApi.class);
  }

  public RemoteControlApi provideRemoteControlApi(RetrofitBuilder retrofitBuilder) {
    return retrofitBuilder.getBribeliaRetrofit().create(RemoteControlApi.class);
  }

  /**
   * Always returns the production endpoint factory, and createRetrofitBuilder takes its endpoint
   * set from here.
   */
  public EndpointsConfigurationFactory createEndpointsConfigurationFactory(){
    return new EndpointsConfigurationFactoryProd();
  }

  /**
   * A new manager is built on every call, so the one held by a RetrofitBuilder is not shared with
   * other callers of this method.
   */
  public EndpointsConfigurationManager createEndpointsConfigurationManager(Context context, EndpointsConfigurationFactory endpointsConfigurationFactory) {
    return new EndpointsConfigurationManagerImpl(context, endpointsConfigurationFactory);
  }

  /**
   * Any exception from DeviceUtils triggers the fallback, whatever its cause.
   */
  public String getDeviceId(Context context) {
    String deviceId;
    try {
      deviceId = DeviceUtils.getDeviceId(context);
    } catch (Exception e) {
      // fall back to a random id when the device id can't be read
      deviceId = UUID.randomUUID().toString();
    }
    // The fallback id is not stored, so two failing calls return two different random UUIDs. A
    // caller that needs a stable id must keep the first result.
    return deviceId;
  }

  public GiftCertificateApi provideGiftCertificateApi(RetrofitBuilder retrofitBuilder) {
    return retrofitBuilder.getBribeliaRetrofit().create(GiftCertificateApi.class);
  }

  public PromoCertificatesApi providePromoCertificatesApi(RetrofitBuilder retrofitBuilder) {
    return retrofitBuilder.getBribeliaRetrofit().create(PromoCertificatesApi.class);
  }

  public TaxiApi provideTaxiApi(RetrofitBuilder retrofitBuilder) {
    // Taxi requests use their own Retrofit instance from the builder.
    return retrofitBuilder.getTaxiRetrofit().create(TaxiApi.class);
  }
}
