/*
 * Declares the wiring contract for a RestaurantListFragment: the builder takes a
 * RestaurantListView, an AppComponent2 and a StorageComponent, and build() returns a component
 * whose inject() supplies the fragment's dependencies.
 */
package ru.bribelia.restaurants.list.di;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.restaraunt.list.RestaurantListFragment;
import ru.bribelia.restaurants.screen.restaraunt.list.RestaurantListView;

public interface RestaurantListComponent {
    void inject(RestaurantListFragment fragment);

    interface Builder {
        RestaurantListComponent build();

        Builder fragment(RestaurantListView view);

        Builder appComponent(AppComponent2 appComponent);

        Builder sessionStore(StorageComponent restaurantComponent);
    }
}
