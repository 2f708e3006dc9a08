/*
 * Dagger factory that builds a new RestaurantListPresenter on each get call. It holds one provider
 * per constructor argument plus a members injector. When get runs, it asks each provider for a
 * value, passes the values to the presenter constructor, and then lets the members injector fill
 * any injected fields of the new presenter.
 */
package ru.bribelia.restaurants.screen.restaraunt.list;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.location.LocationProvider;
import ru.bribelia.restaurants.storage.feature_toggle.FeatureStorage;
import ru.bribelia.restaurants.storage.superlist.SuperListStorage;

public final class RestaurantListPresenterFactory implements Factory<RestaurantListPresenter> {
  private final MembersInjector<RestaurantListPresenter> membersInjector;
  private final Provider<RestaurantListView> viewProvider;
  /**
   * interactorProvider supplies the Navigator, cacheProvider the TrackingFacade and dataProvider
   * the LocationProvider, as their types show.
   */
  private final Provider<Navigator> interactorProvider;
  private final Provider<SuperListStorage> storageProvider;
  private final Provider<TrackingFacade> cacheProvider;
  private final Provider<FeatureStorage> featureStorageProvider;
  private final Provider<LocationProvider> dataProvider;
  
  public RestaurantListPresenterFactory(
      MembersInjector<RestaurantListPresenter> membersInjector, 
      Provider<RestaurantListView> viewProvider, 
      Provider<Navigator> interactorProvider, 
      Provider<SuperListStorage> storageProvider, 
      Provider<TrackingFacade> cacheProvider, 
      Provider<FeatureStorage> featureStorageProvider, 
      Provider<LocationProvider> dataProvider) {
    // Each assert checks its argument only when Java assertions are enabled. Otherwise a null
    // provider is stored and fails later, when get calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert featureStorageProvider != null;
    this.featureStorageProvider = featureStorageProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override
  public RestaurantListPresenter get() {  
    // Provider values are taken in constructor-argument order, which must match the presenter's
    // constructor. No instance is cached, so every call returns a new presenter.
    return MembersInjectors.injectMembers(membersInjector, new RestaurantListPresenter(viewProvider.get(), interactorProvider.get(), storageProvider.get(), cacheProvider.get(), featureStorageProvider.get(), dataProvider.get()));
  }

  public static Factory<RestaurantListPresenter> create(
      MembersInjector<RestaurantListPresenter> membersInjector, 
      Provider<RestaurantListView> viewProvider, 
      Provider<Navigator> interactorProvider, 
      Provider<SuperListStorage> storageProvider, 
      Provider<TrackingFacade> cacheProvider, 
      Provider<FeatureStorage> featureStorageProvider, 
      Provider<LocationProvider> dataProvider) {  
      // Static entry point that only forwards to the constructor.
      return new RestaurantListPresenterFactory(membersInjector, viewProvider, interactorProvider, storageProvider, cacheProvider, featureStorageProvider, dataProvider);
  }
}
