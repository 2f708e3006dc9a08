/*
 * Builds one row of the app list in code: a 64 dp icon on the left, a large-text title at the top
 * to its right, and a subtitle below the title. ItemHolder reads the three protected view fields
 * to fill the row from an ItemData. OtherAppsView creates these rows for items of type 0. Sizes go
 * through ItemHolder.toPixels, so they scale with screen density.
 */
package ru.rambler.common.ad.otherapps;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.rambler.common.ad.AspectFitImageView;

public class AppListItem extends RelativeLayout {
    protected ImageView icon;
    protected TextView title;
    protected TextView subtitle;

    public AppListItem(Context context) {
        super(context);
        setupViews(context);
    }

    public AppListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews(context);
    }

    /**
     * One 6 dp value sets the outer padding, the gap between icon and text, and the gap between
     * title and subtitle.
     */
    private void setupViews(Context context) {
        final Resources res = getResources();
        final DisplayMetrics displayMetrics = res.getDisplayMetrics();
        final int padding = ItemHolder.toPixels(displayMetrics, 6);
        setPadding(padding, padding, padding, padding);

        icon = new AspectFitImageView(context);
        // Ids must be set before the layout rules are built, because createTextParams and the
        // BELOW rule refer to views by id. Framework ids are used, so no id resources are needed.
        icon.setId(android.R.id.icon);
        icon.setPadding(0, 0, padding, 0);

        title = new TextView(context, null);
        title.setId(android.R.id.title);
        title.setTextAppearance(context, android.R.style.TextAppearance_Large);
        title.setPadding(0, 0, 0, padding);

        subtitle = new TextView(context, null);
        subtitle.setId(android.R.id.text1);

        /* LAYOUT */

        final int iconSize = ItemHolder.toPixels(displayMetrics, 64);
        final RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconParams.addRule(ALIGN_PARENT_TOP);
        iconParams.addRule(ALIGN_PARENT_LEFT);

        final RelativeLayout.LayoutParams titleParams = createTextParams();
        titleParams.addRule(ALIGN_PARENT_TOP);

        final RelativeLayout.LayoutParams subTitleParams = createTextParams();
        subTitleParams.addRule(BELOW, title.getId());

        icon.setLayoutParams(iconParams);
        title.setLayoutParams(titleParams);
        subtitle.setLayoutParams(subTitleParams);

        addView(icon);
        addView(title);
        addView(subtitle);
    }

    /**
     * Shared by title and subtitle so both start right of the icon and fill the remaining width;
     * it reads the icon's id, so the icon must already exist.
     */
    private RelativeLayout.LayoutParams createTextParams() {
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RIGHT_OF, icon.getId());
        return params;
    }
}
