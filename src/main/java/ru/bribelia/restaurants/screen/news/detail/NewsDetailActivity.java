/*
 * Hosts the news detail fragment and decides which news it shows. For in-app starts it takes a
 * parcelled News from the extras; when the intent carries data, it builds one from the link's
 * path.
 */
package ru.bribelia.restaurants.screen.news.detail;

import android.content.Intent;
import android.os.Bundle;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.news.News;
import ru.bribelia.restaurants.screen.base.BaseActivity;

public class NewsDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        Intent intent = getIntent();
        if (intent != null) {
            News news;
            if (intent.getData() == null) {
                news = intent.getParcelableExtra("news_key");
            } else if (intent.getData().getPathSegments().size() < 2) {
                // A link without a news segment has nothing to show.
                finish();
                return;
            } else {
                // Opened by a link: the second path segment identifies the news
                String id = intent.getData().getPathSegments().get(1);
                news = new News(id);
            }

            // Uses replace rather than add, so the container holds one detail fragment even when
            // onCreate runs again after recreation.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, NewsDetailFragment.newInstance(news))
                    .commit();
        }
    }
}
