/*
 * Hosts a restaurant list fragment and picks its source from the launching intent. A data URI with
 * more than two path segments supplies a super list id from its third segment; otherwise a
 * SuperListItem extra is read and passed to a push handling call first. On the home button or the
 * back key, the fragment's presenter is told to delete added restaurants before the default
 * handling runs.
 */
package ru.bribelia.restaurants.screen.restaraunt.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.superlist.SuperListItem;
import ru.bribelia.restaurants.screen.base.BaseActivity;

public class RestaurantListActivity extends BaseActivity {

    private RestaurantListFragment fragment;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.restaurant);

        Intent intent = getIntent();
        // With no intent, no fragment is created or attached.
        if (intent != null) {
            if (intent.getData() != null && intent.getData().getPathSegments().size() > 2) {
                // The URI needs at least three path segments. With fewer, the extra is used.
                String superListId = intent.getData().getPathSegments().get(2);
                fragment = RestaurantListFragment.createWithSuperListId(superListId);
            } else {
                SuperListItem superListItem = intent.getParcelableExtra("superlist_item");
                com.pushwoosh.internal.PushManagerImpl.preHandlePush(this, intent);
                fragment = RestaurantListFragment.createWithSuperListItem(superListItem);
            }

            // replace leaves exactly one fragment in the restaurant_frg container.
            getSupportFragmentManager().beginTransaction()
                                       .replace(R.id.restaurant_frg, fragment)
                                       .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                ((RestaurantListPresenter) fragment.getPresenter()).deleteAddedRestaurants();
                break;
        }

        // The cleanup runs first and does not consume the event, so the default home handling
        // still happens.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Only the back key triggers cleanup; every other key goes straight to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((RestaurantListPresenter) fragment.getPresenter()).deleteAddedRestaurants();
        }
        return super.onKeyDown(keyCode, event);
    }

}
