/*
 * Installs a Toolbar as the activity's action bar, with an empty title and the up arrow shown.
 */
package ru.bribelia.restaurants.utils;

import android.support.v7.widget.Toolbar;

public class ToolbarHelper {


  public static void setupToolbar(android.support.v7.app.AppCompatActivity activity, Toolbar toolbar) {
    activity.setSupportActionBar(toolbar);
    activity.getSupportActionBar().setTitle("");
    activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

}
