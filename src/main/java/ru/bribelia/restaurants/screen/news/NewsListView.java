package ru.bribelia.restaurants.screen.news;

import java.util.List;

import ru.bribelia.restaurants.domain.news.News;
import ru.bribelia.restaurants.screen.base.ScreenView;

/**
 * Contract for the news list; the page count (setMaxPages) is passed apart from the list.
 */
public interface NewsListView extends ScreenView {
	void showNews(List<News> news);
	void setMaxPages(int totalPages);
}
