/*
 * Defines the tag screen's dependency graph. Its builder takes an app component, a storage
 * component and a tags view, and the built component injects a TagsFragment.
 */
package ru.bribelia.restaurants.di.search.tags;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.search.tags.TagsFragment;
import ru.bribelia.restaurants.screen.search.tags.TagsView;

public interface TagsComponent {
    void inject(TagsFragment fragment);

    interface Builder {
        Builder withStorageComponent(StorageComponent storageComponent);

        Builder withView(TagsView view);

        Builder withAppComponent(AppComponent2 appComponent);

        TagsComponent build();
    }
}
