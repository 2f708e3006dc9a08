/*
 * Declares how a BribeliaGcmListenerService receives its dependencies: the builder takes the
 * storage and app components, and build() returns a component whose inject fills the service.
 */
package ru.bribelia.restaurants.di.gcm;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.storage.gcm.BribeliaGcmListenerService;

public interface GcmComponent {
    void inject(BribeliaGcmListenerService service);

    /**
     * Both setters must be called before build().
     */
    interface GcmComponentBuilder {
        GcmComponent build();

        GcmComponentBuilder storageComponent(StorageComponent storageComponent);

        GcmComponentBuilder appComponent(AppComponent2 appComponent);
    }
}
