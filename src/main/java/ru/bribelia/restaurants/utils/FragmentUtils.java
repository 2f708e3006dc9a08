/*
 * Fragment and unit helpers. replaceFragment swaps whatever fragment occupies the container in one
 * committed transaction. dpToPx scales dp by screen density and rounds, so 3 dp at density 1.5
 * gives 4.5 + 0.5 = 5 px.
 */
package ru.bribelia.restaurants.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentUtils {

    public static void replaceFragment(FragmentManager fm, Fragment fragment,
                                       int id, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(id, fragment, tag);
        ft.commit();
    }

    public static int dpToPx(int dp, Context context) {
        return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

}
