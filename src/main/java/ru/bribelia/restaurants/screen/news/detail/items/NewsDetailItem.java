package ru.bribelia.restaurants.screen.news.detail.items;

/**
 * One row of the news detail list. The view type picks the holder in NewsDetailAdapter.
 */
public interface NewsDetailItem {
    int TYPE_HEADER = 0;
    int TYPE_RESTAURANT = 1;
    int TYPE_TEXT = 2;
    int TYPE_IMAGE = 3;
    int TYPE_TITLE = 4;
    int TYPE_BUTTON = 5;

    int getViewType();
}
