/*
 * Shows a NearbyFragment map for restaurants passed in the "restaurants" extra, finishing at once
 * when that extra is missing. Two boolean extras are read along with the list and passed into
 * NearbyFragment.newInstance. The action bar title is the only restaurant's title when the list
 * has exactly one item, otherwise the restaurant_list string.
 */
package ru.bribelia.restaurants.screen.nearby;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.screen.base.BaseActivity;
import ru.bribelia.restaurants.utils.ToolbarHelper;

public class PlacesMapActivity extends BaseActivity {

  @InjectView(R.id.toolbar)
  Toolbar toolbar;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_map_fragment_container);
    ButterKnife.inject(this);
    if (getIntent() == null || !getIntent().hasExtra("restaurants")) {
      finish();
      return;
    }
    // get data from arguments
    ArrayList<Restaurant> restaurants = getIntent()
        .getParcelableArrayListExtra("restaurants");
    // These extras default to false when absent and use the same key names that NearbyPresenter
    // reads from its launch arguments.
    boolean soldPosition = getIntent()
        .getBooleanExtra("is_sold_position", false);
    boolean fromRestaurantCard = getIntent()
        .getBooleanExtra("from_restaurant_card", false);
    // create fragment
    NearbyFragment fragment = NearbyFragment.newInstance(restaurants, soldPosition,
        fromRestaurantCard);
    ToolbarHelper.setupToolbar(this, toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(restaurants.size() == 1
          ? restaurants.get(0).getTitle()
          : getString(R.string.restaurant_list));
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    // The fragment replaces whatever is in R.id.container.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.container, fragment)
        .commit();
  }
}
