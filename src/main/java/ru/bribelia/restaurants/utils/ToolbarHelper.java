package ru.bribelia.restaurants.utils;

import android.support.v7.widget.Toolbar;

public class ToolbarHelper {


  public static void setupToolbar(android.support.v7.app.e_2 activity, Toolbar toolbar) {
    activity.a(toolbar);
    activity.c().a("");
    activity.c().a(true);
  }

}
