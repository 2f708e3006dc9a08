/*
 * Builds a section header row: an image spanning the width at the top and a medium-text caption
 * centred beneath it. ItemHolder binds the caption as its subtitle, so a header shows the item's
 * description, not its name. OtherAppsView uses this view for items of type 1.
 */
package ru.rambler.common.ad.otherapps;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.rambler.common.ad.AspectFitImageView;

public class HeaderItem extends RelativeLayout {
    protected ImageView icon;
    protected TextView title;

    public HeaderItem(Context context) {
        super(context);
        setupViews(context);
    }

    public HeaderItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews(context);
    }

    private void setupViews(Context context) {
        final Resources res = getResources();
        final DisplayMetrics displayMetrics = res.getDisplayMetrics();
        final int padding = ItemHolder.toPixels(displayMetrics, 6);

        icon = new AspectFitImageView(context);
        icon.setId(android.R.id.icon);
        // With adjustViewBounds the image keeps its aspect ratio and the row height follows it,
        // and CENTER_INSIDE never enlarges an image beyond its own size.
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        icon.setAdjustViewBounds(true);

        title = new TextView(context, null);
        title.setId(android.R.id.text1);
        title.setTextAppearance(context, android.R.style.TextAppearance_Medium);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        // Padding on all sides keeps the caption off the image and the row edges.
        title.setPadding(padding, padding, padding, padding);

        /* LAYOUT */

        final RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        iconParams.addRule(ALIGN_PARENT_TOP);
        iconParams.addRule(CENTER_HORIZONTAL);

        final RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // The caption is placed below the icon by id, so the icon id must be set before this rule
        // is added.
        titleParams.addRule(BELOW, icon.getId());

        icon.setLayoutParams(iconParams);
        title.setLayoutParams(titleParams);

        addView(icon);
        addView(title);
    }
}
