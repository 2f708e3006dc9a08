/*
 * Declares the news screen's component: its builder takes the NewsView, and inject fills a
 * NewsFragment.
 */
package ru.bribelia.restaurants.di.news;

import ru.bribelia.restaurants.screen.news.NewsFragment;
import ru.bribelia.restaurants.screen.news.NewsView;

public interface NewsComponent {
    void inject(NewsFragment newsFragment);

    interface Builder {
        NewsComponent build();

        Builder newsModule(NewsView module);
    }
}
