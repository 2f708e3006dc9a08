/*
 * Defines the suggest-search screen's dependency graph. Its builder takes an app component, a
 * storage component and a suggest view, and the built component injects a SuggestSearchFragment.
 */
package ru.bribelia.restaurants.di.search;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.search.SuggestSearchFragment;
import ru.bribelia.restaurants.screen.search.SuggestSearchView;

public interface SuggestSearchComponent {
    void inject(SuggestSearchFragment fragment);

    interface Builder {
        Builder withStorageComponent(StorageComponent storageComponent);

        Builder withView(SuggestSearchView view);

        Builder withAppComponent(AppComponent2 appComponent);

        SuggestSearchComponent build();
    }
}
