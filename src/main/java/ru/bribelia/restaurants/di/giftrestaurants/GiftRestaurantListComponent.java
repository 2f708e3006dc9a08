/*
 * Declares the component that injects a GiftCertificateRestaurantListActivity and the builder that
 * collects AppComponent2, StorageComponent and the list view. A caller sets all three, calls
 * build, then inject; the implementation's build throws an IllegalStateException if any is unset.
 */
package ru.bribelia.restaurants.di.giftrestaurants;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.bonus.info.GiftCertificateRestaurantListActivity;
import ru.bribelia.restaurants.screen.bonus.info.gift_restaurants.GiftCertificateRestaurantListView;

public interface GiftRestaurantListComponent {
    void inject(GiftCertificateRestaurantListActivity activity);

    interface GiftRestaurantListComponentBuilder {
        GiftRestaurantListComponentBuilder apiComponent(AppComponent2 apiComponent);
        GiftRestaurantListComponentBuilder storageComponent(StorageComponent storageComponent);
        GiftRestaurantListComponentBuilder listModule(GiftCertificateRestaurantListView view);
        GiftRestaurantListComponent build();
    }
}
