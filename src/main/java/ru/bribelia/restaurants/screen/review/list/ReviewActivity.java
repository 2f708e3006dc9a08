/*
 * Hosts a ReviewListFragment, passing the restaurant, the user's data for it and its rating from
 * the launching intent into the fragment under the same keys ReviewListPresenter reads back.
 */
package ru.bribelia.restaurants.screen.review.list;

import android.os.Bundle;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantUserData;
import ru.bribelia.restaurants.screen.base.FragmentContainerActivity;

public class ReviewActivity extends FragmentContainerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.restaurant);

        // Without an intent no fragment is added; a missing rating extra becomes 0.
        if (getIntent() != null) {
            ReviewListFragment reviewListFragment = ReviewListFragment.newInstance(
                    (Restaurant) getIntent().getParcelableExtra("restaurant"),
                    (RestaurantUserData) getIntent().getSerializableExtra("liked_review"),
                    getIntent().getDoubleExtra("restaurant_rating", 0));
            replaceFragment(reviewListFragment, false);
        }
    }
}
