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
        FragmentTransaction ft = getSupportFragmentManager().a();
        ft.b(R.id.restaurant_frg, fragment);
        if (addToBackStack) {
            ft.a((String) null);
        }
        ft.c();
    }

    public void addFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().a()
                .a(R.id.restaurant_frg, fragment, tag)
                .b();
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
        // Results go to the current fragment in place of the activity's default handling. With no
        // fragment, the default runs.
        Fragment fragment = getCurrentFragment();
        if (fragment == null) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().a(R.id.restaurant_frg);
    }
}
