/*
 * Passes a child count of 5 to LinearView and builds each child in createChildView as a star
 * image; setChildEnabled overrides LinearView's hook to switch one star on or off.
 */
package ru.bribelia.restaurants.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import ru.bribelia.restaurants.R;

/**
 * A row of five stars; setEnableCount lights the first N.
 */
public class StarView extends LinearView {

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs, 5);
    }

    @Override
    public View createChildView(LayoutInflater inflater) {
        ImageView star = new ImageView(getContext());
        star.setImageResource(R.drawable.ic_star);
        // Every new star starts inactive, so only stars switched on later get the active colour.
        setChildEnabled(star, false);
        return star;
    }

    @Override
    protected void setChildEnabled(View child, boolean enabled) {
        // The enabled flag and the tint change together, so a star's colour always matches its
        // state.
        child.setEnabled(enabled);
        ((ImageView) child).setColorFilter(ContextCompat.getColor(getContext(),
                enabled ? R.color.star_active : R.color.star_inactive));
    }
}
