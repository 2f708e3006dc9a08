/*
 * Declares how a HistoryFragment gets its dependencies: the builder collects a HistoryView, an
 * AppComponent2 and a StorageComponent, and the built component's inject() fills the fragment.
 */
package ru.bribelia.restaurants.history.di;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.restaraunt.history.HistoryFragment;
import ru.bribelia.restaurants.screen.restaraunt.history.HistoryView;

public interface HistoryComponent {
    void inject(HistoryFragment fragment);

    interface Builder {
        HistoryComponent build();

        Builder fragment(HistoryView view);

        Builder appComponent(AppComponent2 appComponent);

        Builder sessionStore(StorageComponent restaurantComponent);
    }
}
