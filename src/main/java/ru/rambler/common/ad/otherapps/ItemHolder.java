/*
 * Keeps direct references to a row's image and text views, so a recycled row can be refilled
 * without finding its views again. OtherAppsView stores one as each row's tag. For a HeaderItem
 * the caption is held as subtitle and title stays null, so bind shows the description there and
 * skips the name.
 */
package ru.rambler.common.ad.otherapps;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemHolder {
    private final ImageView icon;
    private final TextView title;
    private final TextView subtitle;

    public ItemHolder(AppListItem listItem) {
        icon = listItem.icon;
        title = listItem.title;
        subtitle = listItem.subtitle;
    }

    public ItemHolder(HeaderItem listItem) {
        icon = listItem.icon;
        title = null;
        subtitle = listItem.title;
    }

    /**
     * Each view is filled only if the holder has it. The bitmap is wrapped with res so the
     * drawable knows the screen density.
     */
    public void bind(Resources res, ItemData data) {
        if (icon != null) {
            icon.setImageDrawable(new BitmapDrawable(res, data.bitmap));
        }
        if (title != null) {
            title.setText(data.name);
        }
        if (subtitle != null) {
            subtitle.setText(data.description);
        }
    }

    /** Converts a size in dp to pixels. */
    public static int toPixels(DisplayMetrics displayMetrics, int dp) {
        // The result is truncated: 6 dp at density 1.5 gives 9 px, and at density 1.33 gives 7.98,
        // which becomes 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }
}
