/*
 * Base activity for the app's screens. On create it starts AppsFlyer tracking with the dev key
 * from resources and tints the status and navigation bars. onStart and onStop open and close a
 * Flurry session around each visible period. The toolbar's home item finishes the activity through
 * navigateUp, which subclasses can override, and getAppComponent returns the dependency graph held
 * by the application object.
 */
package ru.bribelia.restaurants.screen.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.RestaurantApp;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.utils.AnimationHelper;
import ru.bribelia.restaurants.utils.StatusBarTinter;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Static, so any Activity, not only a subclass, can take the same transparent status bar and
     * navigation bar tints.
     */
    @SuppressLint("ResourceAsColor")
    public static void applyStatusBarColors(Activity activity) {
        StatusBarTinter.create(activity)
                .setTintColors(R.color.bribeliaTransparentStatusBar, R.color.bribeliaNavBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.appsflyer.AppsFlyerLib.getInstance().startTracking(getApplication(), getResources().getString(R.string.apps_flyer_dev_key));
        applyStatusBarColors(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A session is started here only when none is active; onStop ends the active one.
        if (!com.flurry.android.FlurryAgent.isSessionActive()) {
            com.flurry.android.FlurryAgent.onStartSession(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends a session only if one is active, matching the guard in onStart.
        if (com.flurry.android.FlurryAgent.isSessionActive()) {
            com.flurry.android.FlurryAgent.onEndSession(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handeled;
        // Only the home (up) item is consumed here. Any other item goes to the superclass, and its
        // result is returned as is.
        if (item.getItemId() == android.R.id.home) {
            navigateUp();
            handeled = true;
        } else {
            handeled = super.onOptionsItemSelected(item);
        }

        return handeled;
    }

    protected void navigateUp() {
        finish();
    }

    /**
     * Casts the application context, so the app must run with RestaurantApp as its Application
     * class or this throws ClassCastException.
     */
    protected AppComponent2 getAppComponent() {
        return ((RestaurantApp) getApplicationContext()).getGraph();
    }

    /**
     * Takes a color resource id, which AnimationHelper.getColorCompat resolves to a color. The
     * flag is added before the color so that the window draws the system bar background itself.
     */
    public void setStatusBarColor(int statusBar) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(AnimationHelper.getColorCompat(this, statusBar));
    }
}
