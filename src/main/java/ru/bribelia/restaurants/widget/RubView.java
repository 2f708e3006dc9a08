/*
 * A LinearView whose children each hold a rub text view colored active or inactive. readAttributes
 * loads both colors from RubViewStyle, falling back to the rub_color resource. createChildView
 * starts each child inactive, and setChildEnabled switches a child between the two colors.
 */
package ru.bribelia.restaurants.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ru.bribelia.restaurants.R;

public class RubView extends LinearView {

    private int activeColor;
    private int inactiveColor;

    public RubView(Context context) {
        this(context, null);
    }

    public RubView(Context context, AttributeSet attrs) {
        super(context, attrs, 4);
        readAttributes(context, attrs);
    }

    @Override
    public View createChildView(LayoutInflater inflater) {
        View c = inflater.inflate(R.layout.expensive_view, null);
        ((TextView) c.findViewById(R.id.rub)).setTextColor(inactiveColor);
        return c;
    }

    @Override
    protected void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.RubViewStyle);

        // Index 0 is read as the active color and index 1 as the inactive one. Both default to the
        // same rub_color resource.
        activeColor = array.getColor(0,
                getResources().getColor(R.color.rub_color));
        inactiveColor = array.getColor(1,
                getResources().getColor(R.color.rub_color));

        array.recycle();
    }

    @Override
    protected void setChildEnabled(View child, boolean enabled) {
        ((TextView) child).setTextColor(enabled ? activeColor : inactiveColor);
    }
}
