/*
 * Contract for assembling the current-reserves screen: the builder takes the view, a
 * StorageComponent and an AppComponent2, and the built component injects a
 * ReservesCurrentFragment.
 */
package ru.bribelia.restaurants.di.reserves;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.reserves.current.ReservesCurrentFragment;
import ru.bribelia.restaurants.screen.reserves.current.ReservesCurrentView;

public interface ReservesCurrentComponent {
    interface Builder {
        Builder setView(ReservesCurrentView view);

        Builder setAppComponent(StorageComponent component);

        Builder setAppModule(AppComponent2 component);

        ReservesCurrentComponent build();
    }

    void inject(ReservesCurrentFragment fragment);
}
