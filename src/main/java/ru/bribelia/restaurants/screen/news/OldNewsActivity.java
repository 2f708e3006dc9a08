package ru.bribelia.restaurants.screen.news;

import android.os.Bundle;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.base.BaseActivity;
import ru.bribelia.restaurants.screen.restaraunt.card.models.NewsBlock;

/**
 * Hosts NewsFragment for a news block of a restaurant card, passed as the "news_extra" extra.
 */
public class OldNewsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            NewsBlock newsBlock = getIntent().getParcelableExtra("news_extra");
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, NewsFragment.newInstance(newsBlock))
                    .commit();
        }
    }
}
