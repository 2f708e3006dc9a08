package ru.bribelia.restaurants.screen.news;

import ru.bribelia.restaurants.screen.base.ViewMarker;

/**
 * Contract for the view that NewsPresenter is constructed with.
 */
public interface NewsView extends ViewMarker {
    void onCreate2();
    void onStart2();
    void hideProgress();
    void showError(String error);
    void onDestroy2();
    void openNewsDetail(String title, String coverImage, String description, String url2);
}
