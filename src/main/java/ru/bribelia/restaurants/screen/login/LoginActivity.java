/*
 * Hosts the login screen. On creation it reads an active flag from private preferences and
 * finishes if the flag is set, then inflates the layout and adds a LoginFragment to its container
 * unless one is already there. Activity results go either to the support library's own dispatch or
 * straight to the stored fragment. Leaving by back or by the home button sets RESULT_OK first.
 */
package ru.bribelia.restaurants.screen.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.base.BaseActivity;

public class LoginActivity extends BaseActivity {

    Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish() only schedules the close, so the layout and fragment below are still set up in
        // that case.
        if (isActiveSession()) {
            finish();
        }

        setContentView(R.layout.activity_login);

        FragmentManager fm = getSupportFragmentManager();
        fragment = fm.findFragmentById(R.id.auth_container);

        if (fragment == null) {
            fragment = new LoginFragment();
            fm.beginTransaction().add(R.id.auth_container, fragment).commit();
        }
    }

    private boolean isActiveSession() {
        SharedPreferences sharedPrefs = getSharedPreferences("login_activity_prfs", MODE_PRIVATE);
        return sharedPrefs.getBoolean("active_key", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results must reach the fragment, which turns them into social sign-in. Requests the
        // fragment started itself carry the support library's index in the upper 16 bits; super
        // decodes them and hands them to it.
        if ((requestCode >> 16) != 0) {
            // For example, 0x10005 shifted right by 16 gives 1, so it goes through super; 5 gives
            // 0 and is passed to the fragment directly.
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
