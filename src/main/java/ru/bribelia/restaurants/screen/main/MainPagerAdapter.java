/*
 * Supplies the two pages of the main pager and their tab titles. getItem creates each page fresh,
 * and FragmentStatePagerAdapter keeps their saved state. instantiateItem also sets a class loader
 * on that state before it is restored.
 */
package ru.bribelia.restaurants.screen.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.RestaurantApp;
import ru.bribelia.restaurants.screen.nearby.NearbyFragment;
import ru.bribelia.restaurants.screen.superlist.SuperListFragment;

class MainPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;

    MainPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 1 is the nearby page; every other position, including 0, gets the list page.
        if (position == 1) {
            return new NearbyFragment();
        }
        return new SuperListFragment();
    }

    /**
     * Sets the fragment class loader on the saved fragment state before it is restored.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        try {
            // Reads the private saved-state field of the support Fragment by reflection. Any
            // failure, such as the field being absent, is logged, and the fragment is still
            // returned.
            Field f = Fragment.class.getDeclaredField("mSavedFragmentState");
            f.setAccessible(true);
            Bundle savedInstanceState = (Bundle) f.get(obj);
            if (savedInstanceState != null) {
                savedInstanceState.setClassLoader(Fragment.class.getClassLoader());
            }
        } catch(Exception err) {
            ((RestaurantApp)context.getApplicationContext()).getGraph().getTimer().logError(this, err);
        }
        return obj;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions other than 0 and 1 get an empty title.
        String title = "";
        switch (position) {
            case 0:
                title = context.getString(R.string.main_tabs_bribelia_choise_title);
                break;
            case 1:
                title = context.getString(R.string.main_tabs_nearby_places_title);
                break;
        }
        return title;
    }

}
