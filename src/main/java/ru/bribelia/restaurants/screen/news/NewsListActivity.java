/*
 * Hosts the news list in the base list activity. The intent's rest_id, 0 when absent, is forwarded
 * to NewsListFragment, and the title comes from news_about_rest.
 */
package ru.bribelia.restaurants.screen.news;

import android.content.Intent;
import android.support.v4.app.Fragment;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.base.BaseListActivity;

public class NewsListActivity extends BaseListActivity {
    @Override
    protected Fragment createFragment(Intent intent) {
        int restId = intent.getIntExtra("rest_id", 0);
        return NewsListFragment.newInstance(restId);
    }

    @Override
    protected String getScreenTitle() {
        return getString(R.string.news_about_rest);
    }
}
