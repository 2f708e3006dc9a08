/*
 * Declares the news list component contract. The builder needs a StorageComponent, an
 * AppComponent2 and the NewsListView before build, and one inject method fills a NewsListFragment.
 */
package ru.bribelia.restaurants.di.news;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.news.NewsListFragment;
import ru.bribelia.restaurants.screen.news.NewsListView;

public interface NewsListComponent {
    void inject(NewsListFragment newsListFragment);

    interface Builder {
        NewsListComponent build();

        Builder appComponent(StorageComponent module);

        Builder coreModule(AppComponent2 module);

        Builder newsListModule(NewsListView module);
    }
}
