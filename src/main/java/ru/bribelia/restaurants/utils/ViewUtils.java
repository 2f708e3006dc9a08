/*
 * View helpers. One removes a layout listener with the method name that fits the API level, since
 * the newer name exists only from JELLY_BEAN. The other sets bottom padding from a float truncated
 * toward zero, so 12.9 gives 12.
 */
package ru.bribelia.restaurants.utils;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

public class ViewUtils {

    @SuppressWarnings("deprecation")
    public static void removeGlobalLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener ol) {
        if (AppUtils.getSdkVersion() < Build.VERSION_CODES.JELLY_BEAN) {
            observer.removeGlobalOnLayoutListener(ol);
        } else {
            observer.removeOnGlobalLayoutListener(ol);
        }
    }

    public void setBottomPadding(View v, float y) {
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), Float.valueOf(y).intValue());
    }

}
