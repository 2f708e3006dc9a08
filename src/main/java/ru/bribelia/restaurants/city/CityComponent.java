/*
 * Declares the city screen's injector: its Builder collects the storage component, app component
 * and city view, and build() yields a component whose inject fills a CityFragment.
 */
package ru.bribelia.restaurants.city;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.city.CityFragment;
import ru.bribelia.restaurants.screen.city.CityView;

public interface CityComponent {
    void inject(CityFragment fragment);

    interface Builder {
        Builder storageComponent(StorageComponent storageComponent);
        Builder appComponent(AppComponent2 appComponent);
        Builder view(CityView view);
        CityComponent build();
    }
}
