/*
 * Holds one navigation-menu entry: a numeric id, a title given as a resource id and/or a string,
 * and an optional subtitle, icon and extra resource. It also carries a mutable position and
 * intent. Integer.MIN_VALUE marks an absent icon or badge. Equality depends only on the id and the
 * string title.
 */
package ru.bribelia.restaurants.screen.menu;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wnafee.vector.compat.VectorDrawable;

public class MenuItemData {
    private String title;
    private int titleResId;
    private String subtitle;
    /**
     * Integer.MIN_VALUE means no icon. Only the two constructors that take an iconResId set it, so
     * hasIcon is false for items built any other way.
     */
    private int iconResId = Integer.MIN_VALUE;
    private int badgeCount = Integer.MIN_VALUE;
    private int id;
    private int extraResId;
    private int position;
    private boolean selected = false;
    Intent intent;

    public MenuItemData(int id, int titleResId) {
        this.id = id;
        this.titleResId = titleResId;
    }

    public MenuItemData(int id, int titleResId, int extraResId) {
        this.id = id;
        this.extraResId = extraResId;
        this.titleResId = titleResId;
    }

    public MenuItemData(int id, int titleResId, int extraResId, int iconResId) {
        this.id = id;
        this.extraResId = extraResId;
        this.iconResId = iconResId;
        this.titleResId = titleResId;
    }

    public MenuItemData(int id, int titleResId, String title, int iconResId) {
        this.title = title;
        this.id = id;
        this.iconResId = iconResId;
        this.titleResId = titleResId;
    }

    public MenuItemData(int id, int titleResId, String title, String subtitle) {
        this.title = title;
        this.id = id;
        this.subtitle = subtitle;
        this.titleResId = titleResId;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public boolean hasBadge() {
        return badgeCount != Integer.MIN_VALUE;
    }

    public boolean hasIcon() {
        return iconResId != Integer.MIN_VALUE;
    }

    public int getId() {
        return id;
    }

    public int getExtraResId() {
        return extraResId;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as no subtitle.
     */
    public boolean hasSubtitle() {
        return !TextUtils.isEmpty(subtitle);
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns null when no icon was given, so callers must check before drawing.
     */
    public VectorDrawable loadIcon(Context context) {
        if (hasIcon()) {
            return VectorDrawable.create(context.getResources(), iconResId);
        }
        return null;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MenuItemData menuItemData = (MenuItemData) obj;
        if (id != menuItemData.id) {
            return false;
        }
        if (title != null) {
            if (title.equals(menuItemData.title)) {
                return true;
            }
        } else if (menuItemData.title == null) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal items hash alike; id 2 with a null title
        // gives 62.
        return ((id * 31) + (title != null ? title.hashCode() : 0));
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
