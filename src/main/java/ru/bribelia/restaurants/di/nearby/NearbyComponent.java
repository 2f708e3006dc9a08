/*
 * Declares the graph that fills a NearbyFragment, with a builder that needs a NearbyView, an
 * AppComponent2 and a StorageComponent before build() returns the component.
 */
package ru.bribelia.restaurants.di.nearby;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.nearby.NearbyFragment;
import ru.bribelia.restaurants.screen.nearby.NearbyView;

public interface NearbyComponent {
    void inject(NearbyFragment fragment);

    interface NearbyComponentBuilder {
        NearbyComponentBuilder withNearbyView(NearbyView nearbyView);
        NearbyComponentBuilder withCoreComponent(AppComponent2 core);
        NearbyComponentBuilder withAppComponent(StorageComponent appComponent);

        NearbyComponent build();
    }
}
