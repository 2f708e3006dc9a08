/*
 * Declares how a FavoriteRestaurantFragment gets its dependencies: the builder takes a
 * MyRestaurantView, an AppComponent2 and a StorageComponent, build() returns the component, and
 * inject() fills the fragment.
 */
package ru.bribelia.restaurants.favorite.di;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.restaraunt.my.base.MyRestaurantView;
import ru.bribelia.restaurants.screen.restaraunt.my.favorite.FavoriteRestaurantFragment;

public interface FavoriteComponent {
    void inject(FavoriteRestaurantFragment fragment);

    interface Builder {
        FavoriteComponent build();

        Builder fragment(MyRestaurantView view);

        Builder appComponent(AppComponent2 appComponent);

        Builder sessionStore(StorageComponent restaurantComponent);
    }
}
