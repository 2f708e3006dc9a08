/*
 * Card block holding one immutable News reference, returned by getNews, under type code 25.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.models;

import ru.bribelia.restaurants.domain.news.News;

public class NewsItemBlock extends CardBlock{

    private final News news;

    public NewsItemBlock(News news) {
        super();
        this.news = news;
        setBlockType(25);
    }

    public News getNews() {
        return news;
    }
}
