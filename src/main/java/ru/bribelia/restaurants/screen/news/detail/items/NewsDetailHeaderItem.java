package ru.bribelia.restaurants.screen.news.detail.items;

/**
 * Block header row, shown above the restaurants mentioned in the news.
 */
public class NewsDetailHeaderItem implements NewsDetailItem {
    private final String title;

    public NewsDetailHeaderItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getViewType() {
        return TYPE_HEADER;
    }
}
