/*
 * Supplies the two pages of the my-restaurants pager: position 0 is the favorites list and
 * position 1 the liked list, each created fresh when the FragmentPagerAdapter asks for a page it
 * has not yet added.
 */
package ru.bribelia.restaurants.screen.restaraunt.my;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import ru.bribelia.restaurants.screen.restaraunt.my.base.BaseMyRestaurantFragment;
import ru.bribelia.restaurants.screen.restaraunt.my.favorite.FavoriteRestaurantFragment;
import ru.bribelia.restaurants.screen.restaraunt.my.liked.LikedRestaurantsFragment;

public class MyRestaurantPagerAdapter extends FragmentPagerAdapter {

    public MyRestaurantPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        BaseMyRestaurantFragment fragment;
        switch (position) {
            case 0:
                fragment = new FavoriteRestaurantFragment();
                break;
            // Any position other than 0 lands here; getCount limits positions to 0 and 1.
            default:
                fragment = new LikedRestaurantsFragment();
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

}
