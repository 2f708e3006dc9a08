/*
 * Base row that fills itself with a fixed number of children made by a subclass and marks a
 * leading run of them enabled. The constructor stores the count, lets the subclass read
 * attributes, then creates and adds the children in order. Subclasses decide in setChildEnabled
 * what enabled looks like.
 */
package ru.bribelia.restaurants.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

abstract public class LinearView extends LinearLayout {

    private int childCount;

    public LinearView(Context context) {
        this(context, null);
    }

    public LinearView(Context context, AttributeSet attrs) {
        // Five children unless a subclass passes another count; here the third argument is the
        // child count, not a style.
        this(context, attrs, 5);
    }

    public LinearView(Context context, AttributeSet attrs, int childCount) {
        super(context, attrs);
        this.childCount = childCount;
        // readAttributes and createChildView run inside this constructor, before a subclass's own
        // field initialisers, so overrides cannot rely on those fields yet.
        readAttributes(context, attrs);
        addChildren(context);
    }

    private void addChildren(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < childCount; i++) {
            View ratingView = createChildView(inflater);
            addView(ratingView);
        }
    }

    abstract public View createChildView(LayoutInflater inflater);

    protected void readAttributes(Context context, AttributeSet attrs) {

    }

    /**
     * Example with 5 children and enableCount 3: all five are disabled, then the first three
     * enabled. A count above the child count changes nothing, and a negative count leaves every
     * child disabled.
     */
    public void setEnableCount(int enableCount) {
        int childCount = getChildCount();
        if (enableCount <= childCount) {
            disableChildren(childCount);
            enableChildren(enableCount);
        }
    }

    public void enableChildren(int count) {
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            setChildEnabled(child, true);
        }
    }

    public void disableChildren(int equalOrLessThanChildCount) {
        for (int i = 0; i < equalOrLessThanChildCount; i++) {
            View child = getChildAt(i);
            setChildEnabled(child, false);
        }
    }

    abstract protected void setChildEnabled(View child, boolean enabled);
}
