package ru.bribelia.restaurants.screen.news.detail.items;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.news.News;
import ru.bribelia.restaurants.domain.news.NewsDecodedInfo;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;

/**
 * Turns a loaded news item into the rows of the detail list: the title, the body blocks in their
 * order, then a header and one row per restaurant mentioned.
 */
public class DetailItemMapper {
    private final Activity activity;

    public DetailItemMapper(Activity activity) {
        this.activity = activity;
    }

    public List<NewsDetailItem> map(News news) {
        List<NewsDetailItem> items = new ArrayList<>();
        items.add(new TitleItem(news));
        if (news.getDecodedInfos() != null) {
            for (NewsDecodedInfo info : news.getDecodedInfos()) {
                // Blocks without content add no row.
                if (TextUtils.isEmpty(info.getContent())) {
                    continue;
                }
                if (info.getType() == NewsDecodedInfo.Type.TEXT) {
                    items.add(new TextItem(info.getContent()));
                } else if (info.getType() == NewsDecodedInfo.Type.IMAGE) {
                    items.add(new ImageItem(info.getContent()));
                }
            }
        }
        List<Restaurant> restaurants = news.getNewsRest();
        if (restaurants != null && !restaurants.isEmpty()) {
            items.add(new NewsDetailHeaderItem(activity.getString(R.string.news_detail_restaurants)));
            for (Restaurant restaurant : restaurants) {
                items.add(new RestaurantItem(restaurant));
            }
        }
        return items;
    }
}
