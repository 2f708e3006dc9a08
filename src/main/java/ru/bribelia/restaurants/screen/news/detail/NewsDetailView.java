/*
 * Contract the detail presenter drives; showNews gets the loaded news and the location for
 * restaurant rows.
 */
package ru.bribelia.restaurants.screen.news.detail;

import android.location.Location;

import ru.bribelia.restaurants.domain.news.News;
import ru.bribelia.restaurants.screen.base.ScreenView;

public interface NewsDetailView extends ScreenView {
    void showNews(News news, Location location);
}
