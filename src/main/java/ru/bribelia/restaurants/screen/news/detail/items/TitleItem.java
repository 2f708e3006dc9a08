package ru.bribelia.restaurants.screen.news.detail.items;

import ru.bribelia.restaurants.domain.news.News;

/**
 * Title row: the news title with its variety, author and date.
 */
public class TitleItem implements NewsDetailItem {
    private final News news;

    public TitleItem(News news) {
        this.news = news;
    }

    public News getNews() {
        return news;
    }

    @Override
    public int getViewType() {
        return TYPE_TITLE;
    }
}
