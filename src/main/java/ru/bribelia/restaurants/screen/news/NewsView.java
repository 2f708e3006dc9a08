package ru.bribelia.restaurants.screen.news;

import ru.bribelia.restaurants.screen.base.ViewMarker;

/**
 * Contract for the view that NewsPresenter is constructed with.
 */
public interface NewsView extends ViewMarker {
    void close();
    void showImage();
    void hideProgress();
    void showError(String error);
    void hideTitle();
    void openNewsDetail(String title, String coverImage, String description, String newsDate);
}
