package ru.bribelia.restaurants.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import ru.bribelia.restaurants.R;

/**
 * An ImageView whose image is tinted with the colour of the tintColor state list for the view's
 * current state (enabled, pressed, selected). Without tintColor it keeps the colours it is given
 * through setColorFilter.
 */
public class TintColorImageView extends AppCompatImageView {

    private ColorStateList tintColor;

    public TintColorImageView(Context context) {
        this(context, null);
    }

    public TintColorImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TintColorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TintColorImageView, defStyleAttr, 0);
        try {
            tintColor = array.getColorStateList(R.styleable.TintColorImageView_tintColor);
        } finally {
            array.recycle();
        }
        updateTint();
    }

    public void setTintColor(ColorStateList tintColor) {
        this.tintColor = tintColor;
        updateTint();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        updateTint();
    }

    private void updateTint() {
        if (tintColor != null) {
            setColorFilter(tintColor.getColorForState(getDrawableState(), tintColor.getDefaultColor()));
        }
    }
}
