/*
 * Creates LikedRestaurantsPresenter objects for dependency injection. get() reads one view,
 * navigator, storage and mapper from the stored providers, passes them to the package-private
 * constructor, then applies the members injector to the result. The static create method just
 * wraps the constructor, and the providers never change after construction.
 */
package ru.bribelia.restaurants.screen.restaraunt.my.liked;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.screen.restaraunt.my.base.MyRestaurantView;
import ru.bribelia.restaurants.storage.restaurant.RestaurantMapper;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;

public final class LikedRestaurantsPresenterFactory implements Factory<LikedRestaurantsPresenter> {
  private final MembersInjector<LikedRestaurantsPresenter> presenterMembersInjector;
  private final Provider<MyRestaurantView> viewProvider;
  private final Provider<Navigator> routerProvider;
  private final Provider<RestaurantStorage> storageProvider;
  private final Provider<RestaurantMapper> mapperProvider;

  public LikedRestaurantsPresenterFactory(MembersInjector<LikedRestaurantsPresenter> presenterMembersInjector,
      Provider<MyRestaurantView> viewProvider,
      Provider<Navigator> routerProvider,
      Provider<RestaurantStorage> storageProvider,
      Provider<RestaurantMapper> mapperProvider) {    
    // Only enforced when assertions are on; otherwise a null dependency is kept and fails with a
    // NullPointerException the first time get() runs.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public LikedRestaurantsPresenter get() {    
    // Every call yields a new presenter; providers are queried in the order the constructor takes
    // them, and injectMembers hands back the same instance once its members are filled.
    return MembersInjectors.injectMembers(presenterMembersInjector, new LikedRestaurantsPresenter(viewProvider.get(), routerProvider.get(), storageProvider.get(), mapperProvider.get()));
  }

  public static Factory<LikedRestaurantsPresenter> create(MembersInjector<LikedRestaurantsPresenter> presenterMembersInjector,
      Provider<MyRestaurantView> viewProvider,
      Provider<Navigator> routerProvider,
      Provider<RestaurantStorage> storageProvider,
      Provider<RestaurantMapper> mapperProvider) {    
    return new LikedRestaurantsPresenterFactory(presenterMembersInjector, viewProvider, routerProvider, storageProvider, mapperProvider);
  }
}
