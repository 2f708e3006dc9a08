/*
 * Sets out how RestaurantCardFragment gets its dependencies: a builder takes AppComponent2,
 * StorageComponent and RestaurantCardView inputs, and the built component fills the fragment
 * through inject.
 */
package ru.bribelia.restaurants.component.restaurantcard;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.restaraunt.card.RestaurantCardFragment;
import ru.bribelia.restaurants.screen.restaraunt.card.RestaurantCardView;

public interface RestaurantCardComponent {

    void inject(RestaurantCardFragment target);

    interface Builder {
        Builder appModule(AppComponent2 module);
        Builder appComponent(StorageComponent appComponent);
        Builder restaurantCardModule(RestaurantCardView module);
        RestaurantCardComponent build();
    }
}
