/*
 * Inflates the bonus indicator layout straight into this LinearLayout from either constructor;
 * nothing else is defined.
 */
package ru.bribelia.restaurants.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ru.bribelia.restaurants.R;

public class BonusView extends LinearLayout {

    private View indicatorView;

    public BonusView(Context context) {
        super(context);

        inflateIndicator(context);
    }

    public BonusView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflateIndicator(context);
    }

    public void inflateIndicator(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a root and attachToRoot true, inflate returns the root, so indicatorView refers to
        // this BonusView rather than to the layout's own root.
        indicatorView = inflater.inflate(R.layout.bonus_indicator, this, true);
    }
}
