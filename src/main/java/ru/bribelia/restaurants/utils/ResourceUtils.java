package ru.bribelia.restaurants.utils;

import android.content.Context;

public class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * The colour for a colour resource id, through ContextCompat where it's needed.
     */
    public static int getColorCompat(Context context, int colorResId) {
        return AnimationHelper.getColorCompat(context, colorResId);
    }
}
