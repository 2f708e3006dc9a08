/*
 * Hosts a restaurant card screen and keeps its own back stack of earlier cards. onCreate opens a
 * card from a link whose third path segment is the restaurant id. Otherwise it uses a restaurant
 * passed in the extras, with an optional campaign and repeat-reserve flag. pushCard saves card
 * data, and onBackPressed pops and re-shows saved cards before falling back to normal back
 * handling.
 */
package ru.bribelia.restaurants.screen.restaraunt.card;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;
import java.util.Stack;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.campaign.Campaign;
import ru.bribelia.restaurants.domain.campaign.CampaignSuperList;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantCardBindData;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantInfo;
import ru.bribelia.restaurants.screen.base.FragmentContainerActivity;

public class RestaurantActivity extends FragmentContainerActivity {
    /**
     * Last-in-first-out history of card data; entries are only added by pushCard and only removed
     * by onBackPressed.
     */
    private Stack<RestaurantCardBindData> restaurantStack = new Stack<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.restaurant);

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getData() != null && intent.getData().getPathSegments().size() > 2) {
                List<String> pathSegments = intent.getData().getPathSegments();
                // The third path segment must be an integer id, e.g. a/b/42 gives 42. A
                // non-numeric value throws; with fewer segments the extras are used.
                int id = Integer.valueOf(pathSegments.get(2));
                showRestaurant(new Restaurant(id), null, false);
            } else if (intent.hasExtra("restaurant")) {
                Restaurant restaurant = (Restaurant) intent.getParcelableExtra("restaurant");
                // Passes the launch intent to the Pushwoosh push manager, on the extras path only.
                com.pushwoosh.internal.PushManagerImpl.preHandlePush(this, intent);
                // The repeat flag is honoured only on a fresh start; after recreation
                // savedInstanceState is non-null, so the flag becomes false.
                boolean isRepeatOrder = savedInstanceState == null ?
                    intent.getBooleanExtra("repeat_reserve", false) : false;
                CampaignSuperList campaign = (CampaignSuperList) intent.getParcelableExtra("CAMPAIGN");
                showRestaurant(restaurant, campaign, isRepeatOrder);
            }
        }
    }

    public void showRestaurant(Restaurant restaurant, Campaign campaign, boolean isRepeatOrder) {
        RestaurantCardFragment f = RestaurantCardFragment.newInstance(restaurant, campaign, isRepeatOrder);
        replaceFragment(f, false);
    }


    /**
     * Rebuilds a card from saved bind data, using the restaurant info and its campaign, and hands
     * the data to the fragment before it is shown.
     */
    public void showCard(RestaurantCardBindData data) {
        RestaurantInfo restaurant = data.getRestaurantInfo();
        RestaurantCardFragment f = RestaurantCardFragment.newInstance(restaurant, restaurant.getCampaign(), false);
        f.updateCardData(data);
        replaceFragment(f, false);
    }

    @Override
    public void onBackPressed() {
        // With nothing saved the activity's default back handling runs; otherwise the most
        // recently pushed card replaces the current one.
        if (restaurantStack.empty()) {
            super.onBackPressed();
        } else {
            showCard(restaurantStack.pop());
        }
    }

    public void pushCard(RestaurantCardBindData data) {
        restaurantStack.add(data);
    }
}
