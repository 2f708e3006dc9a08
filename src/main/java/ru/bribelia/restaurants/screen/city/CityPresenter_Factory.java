/*
 * Builds CityPresenter instances for the city component. Each get reads one value from every
 * provider, passes them to the constructor and runs the members injector on the new object before
 * returning it. No instance is kept, so every get creates a new presenter.
 */
package ru.bribelia.restaurants.screen.city;

import ru.bribelia.restaurants.domain.interactor.PushInteractor;
import ru.bribelia.restaurants.storage.city.CityStorage;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.search.SearchStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;

public final class CityPresenter_Factory implements dagger.internal.Factory<CityPresenter> {
  private final dagger.MembersInjector<CityPresenter> membersInjector;

  private final javax.inject.Provider<CityView> viewProvider;

  private final javax.inject.Provider<CityStorage> cityStorageProvider;

  private final javax.inject.Provider<RestaurantStorage> restaurantStorageProvider;

  private final javax.inject.Provider<SearchStorage> searchStorageProvider;

  private final javax.inject.Provider<UserStorage> userStorageProvider;

  private final javax.inject.Provider<PushInteractor> pushInteractorProvider;

  @Override
  public CityPresenter get() {
    return createPresenter();
  }

  /**
   * Each argument is asserted non-null, and the check runs only when Java assertions are enabled.
   */
  public CityPresenter_Factory(dagger.MembersInjector<CityPresenter> membersInjector, javax.inject.Provider<CityView> viewProvider, javax.inject.Provider<CityStorage> cityStorageProvider, javax.inject.Provider<RestaurantStorage> restaurantStorageProvider, javax.inject.Provider<SearchStorage> searchStorageProvider, javax.inject.Provider<UserStorage> userStorageProvider, javax.inject.Provider<PushInteractor> pushInteractorProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert cityStorageProvider != null;
    this.cityStorageProvider = cityStorageProvider;
    assert restaurantStorageProvider != null;
    this.restaurantStorageProvider = restaurantStorageProvider;
    assert searchStorageProvider != null;
    this.searchStorageProvider = searchStorageProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
    assert pushInteractorProvider != null;
    this.pushInteractorProvider = pushInteractorProvider;
  }

  public CityPresenter createPresenter() {
    // Providers are read in constructor order: view, city storage, restaurant storage, search
    // storage, user storage, push interactor. The injector then fills any injectable members of
    // the new presenter.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new CityPresenter(viewProvider.get(), cityStorageProvider.get(), restaurantStorageProvider.get(), searchStorageProvider.get(), userStorageProvider.get(), pushInteractorProvider.get()));
  }

  /**
   * Static way to obtain the factory, the same as calling the constructor.
   */
  public static dagger.internal.Factory<CityPresenter> create(dagger.MembersInjector<CityPresenter> membersInjector, javax.inject.Provider<CityView> viewProvider, javax.inject.Provider<CityStorage> cityStorageProvider, javax.inject.Provider<RestaurantStorage> restaurantStorageProvider, javax.inject.Provider<SearchStorage> searchStorageProvider, javax.inject.Provider<UserStorage> userStorageProvider, javax.inject.Provider<PushInteractor> pushInteractorProvider) {  
    return new CityPresenter_Factory(membersInjector, viewProvider, cityStorageProvider, restaurantStorageProvider, searchStorageProvider, userStorageProvider, pushInteractorProvider);
  }
}
