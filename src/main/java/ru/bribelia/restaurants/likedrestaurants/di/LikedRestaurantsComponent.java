/*
 * Declares a component that injects a LikedRestaurantsFragment, with a builder taking a
 * StorageComponent, an AppComponent2 and a MyRestaurantView; the implementation's build() requires
 * all three before returning a component.
 */
package ru.bribelia.restaurants.likedrestaurants.di;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.restaraunt.my.base.MyRestaurantView;
import ru.bribelia.restaurants.screen.restaraunt.my.liked.LikedRestaurantsFragment;

public interface LikedRestaurantsComponent {
  void inject(LikedRestaurantsFragment fragment);

  public interface Builder {
    Builder sessionStore(StorageComponent appComponent);

    Builder appComponent(AppComponent2 cacheComponent);

    Builder fragment(MyRestaurantView screen);

    LikedRestaurantsComponent build();
  }
}
