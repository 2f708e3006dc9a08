/*
 * Defines the search screen's dependency graph. Its builder takes an app component, a storage
 * component and a search view, and the built component injects a SearchFragment.
 */
package ru.bribelia.restaurants.di.search;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.search.SearchFragment;
import ru.bribelia.restaurants.screen.search.SearchView;

public interface SearchComponent {
    void inject(SearchFragment fragment);

    interface Builder {
        Builder withStorageComponent(StorageComponent storageComponent);

        Builder withView(SearchView view);

        Builder withAppComponent(AppComponent2 appComponent);

        SearchComponent build();
    }
}
