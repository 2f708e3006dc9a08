/*
 * Supplies the greeting pager's two fragments. Position 0 gets the content chosen by true and
 * position 1 the content chosen by false; any other position falls back to the first page's
 * content.
 */
package ru.bribelia.restaurants.screen.reserves.greeting;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import ru.bribelia.restaurants.widget.FragmentPagerAdapterBase;

public class ReservationPaymentPagerAdapter extends FragmentPagerAdapterBase {

    public ReservationPaymentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        // Must match the two pages that the greeting activity sets on its pager and handles in
        // onPageSelected.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = ReservationPaymentGreetingFragment.newInstance(true);
                break;
            case 1:
                fragment = ReservationPaymentGreetingFragment.newInstance(false);
                break;
            default:
                fragment = ReservationPaymentGreetingFragment.newInstance(true);
                break;
        }
        return fragment;
    }
}
