/*
 * Compound badge that inflates the badge layout and keeps references to its counter text and its
 * icon. Callers set the counter value and its visibility, and get the icon view to put images on
 * it.
 */
package ru.bribelia.restaurants.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.bribelia.restaurants.R;

public class BadgeView extends LinearLayout {

    private TextView counterView;
    private ImageView iconView;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false, so the returned view is the layout root itself. The
        // child lookups work on it before it is attached, and addView below makes it the single
        // child.
        View view = inflater.inflate(R.layout.badge, this, false);
        counterView = (TextView) view.findViewById(R.id.counter);
        iconView = (ImageView) view.findViewById(R.id.icon);

        addView(view);
    }

    public void setCounter(int value) {
        counterView.setText(String.valueOf(value));
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE, not a boolean.
     */
    public void setCounterVisible(int visible) {
        counterView.setVisibility(visible);
    }

    public ImageView getIconView() {
        return iconView;
    }
}
