/*
 * Contract for the promo certificate list injector. Its Builder takes a position, the storage and
 * app components and the list view, and build() yields a component that injects
 * PromoCertificateListFragment.
 */
package ru.bribelia.restaurants.promolist;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.bonus.promo.list.PromoCertificateListFragment;
import ru.bribelia.restaurants.screen.bonus.promo.list.PromoCertificateListView;

public interface PromoCertificateListComponent {
    void inject(PromoCertificateListFragment fragment);

    interface Builder {
        /**
         * Takes a primitive int, so null can never be passed here.
         */
        Builder position(int position);
        Builder storageComponent(StorageComponent storageComponent);
        Builder appComponent(AppComponent2 appComponent);
        Builder view(PromoCertificateListView view);
        PromoCertificateListComponent build();
    }
}
