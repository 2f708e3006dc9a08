/*
 * Immutable url of one body image. TYPE_IMAGE routes it to the image row.
 */
package ru.bribelia.restaurants.screen.news.detail.items;

/**
 * Image block of the news body.
 */
public class ImageItem implements NewsDetailItem {
    private final String url;

    public ImageItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int getViewType() {
        return TYPE_IMAGE;
    }
}
