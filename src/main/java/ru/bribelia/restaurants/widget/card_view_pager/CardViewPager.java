/*
 * ViewPager whose card scaling can be switched off by a layout attribute or a constructor
 * argument, and is on by default. setCardViewPagerAdapter builds the transformer with the flag's
 * current value, so the flag must be set before that call.
 */
package ru.bribelia.restaurants.widget.card_view_pager;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import ru.bribelia.restaurants.R;

public class CardViewPager extends ViewPager {

    boolean scaleEnabled = true;

    public CardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.CardViewPagerAttr);
        try {
            // Index 0 is the styleable's first attribute; when absent, true is kept.
            scaleEnabled = styledAttrs.getBoolean(0, true);
        } finally {
            if(styledAttrs != null) styledAttrs.recycle();
        }
    }

    public CardViewPager(Context context, boolean scaleEnabled) {
        super(context);
        this.scaleEnabled = scaleEnabled;
    }

    public void setCardViewPagerAdapter(CardPagerAdapter adapter) {
        // трансформер сам подписывается на пейджер в конструкторе
        new CardPageTransformer(this, adapter, scaleEnabled);
        setAdapter(adapter);
    }
}
