package ru.rambler.common.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Compatibility helpers for views, the same as {@link ViewUtils}.
 */
public class ViewCompatUtils {

    private ViewCompatUtils() {
    }

    public static void setBackground(View view, Drawable drawable) {
        ViewUtils.setBackground(view, drawable);
    }
}
