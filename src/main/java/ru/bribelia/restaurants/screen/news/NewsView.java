/*
 * Operations a single-news screen offers its presenter: close, load and show an image, whiten body
 * text, hide the title, fill texts.
 */
package ru.bribelia.restaurants.screen.news;

import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface NewsView extends ViewMarker {
    void close();
    void showImage();
    void setBodyTextWhite();
    void loadImage(String url);
    void hideTitle();
    void showNewsTexts(String sectionName, String title, String text, String newsDate);
}
