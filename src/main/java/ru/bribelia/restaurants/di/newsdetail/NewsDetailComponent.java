/*
 * Declares the news detail component contract. The builder needs an AppComponent2, a
 * StorageComponent and the NewsDetailView before build, and an inject method fills a
 * NewsDetailFragment.
 */
package ru.bribelia.restaurants.di.newsdetail;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.news.detail.NewsDetailFragment;
import ru.bribelia.restaurants.screen.news.detail.NewsDetailView;

public interface NewsDetailComponent {
    void inject(NewsDetailFragment fragment);

    public interface Builder {
        NewsDetailComponent build();

        Builder coreModule(AppComponent2 coreModule);

        Builder appComponent(StorageComponent appComponent);

        Builder newsDetailModule(NewsDetailView newsDetailModule);
    }
}
