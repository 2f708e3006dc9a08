package ru.bribelia.restaurants.screen.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import ru.bribelia.restaurants.R;

/**
 * Single-container activity. Every fragment goes into restaurant_frg, and the fragment currently
 * there receives activity results.
 */
public class FragmentContainerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.restaurant);
    }

    protected void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.restaurant_frg, fragment);
        if (addToBackStack) {
            ft.addToBackStack((String) null);
        }
        ft.commitAllowingStateLoss();
    }

    public void addFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.restaurant_frg, fragment, tag)
                .commit();
    }

    /**
     * Does nothing when the container already holds a fragment, such as one restored after
     * recreation.
     */
    public void addFragmentIfAbsent(Fragment fragment) {
        if (getCurrentFragment() == null) {
            replaceFragment(fragment, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of requests started by the activity go to the current fragment in place of the
        // activity's default handling. With no fragment, or for requests started by a fragment
        // (upper 16 bits set by the support library), the default runs and dispatches them.
        Fragment fragment = getCurrentFragment();
        if (fragment == null || (requestCode >> 16) != 0) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.restaurant_frg);
    }
}
