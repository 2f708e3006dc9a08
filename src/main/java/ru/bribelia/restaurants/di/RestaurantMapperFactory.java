/*
 * Produces a RestaurantMapper for Dagger by passing the SuperListMapper from its provider to
 * StorageModule.createRestaurantMapper, so a super-list mapper is always obtained before the
 * restaurant mapper is built.
 */
package ru.bribelia.restaurants.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.bribelia.restaurants.storage.restaurant.RestaurantMapper;
import ru.bribelia.restaurants.storage.superlist.SuperListMapper;

public final class RestaurantMapperFactory implements Factory<RestaurantMapper> {
  private final StorageModule module;
  private final Provider<SuperListMapper> superListMapperProvider;

  public RestaurantMapperFactory(
      StorageModule module,
      Provider<SuperListMapper> superListMapperProvider) {  
    assert module != null;
    this.module = module;
    assert superListMapperProvider != null;
    this.superListMapperProvider = superListMapperProvider;
  }

  @Override
  public RestaurantMapper get() {  
    // Each get() calls the module again and throws NullPointerException with this message if the
    // module returns null.
    return Preconditions.checkNotNull(
        module.createRestaurantMapper(superListMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<RestaurantMapper> create(
      StorageModule module,
      Provider<SuperListMapper> superListMapperProvider) {  
    return new RestaurantMapperFactory(module, superListMapperProvider);
  }
}
