package ru.bribelia.restaurants.widget;

import android.view.View;

/**
 * Holds a parallax offset for one view and applies it on request. Subclasses choose how the view
 * is moved; by default it is translated vertically.
 */
public class ParallaxHelper {

    private final View view;
    private int offset;
    /**
     * The offset applied last, for subclasses that move the view relatively.
     */
    protected int lastOffset;

    public ParallaxHelper(View view) {
        this.view = view;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void applyOffset() {
        translateView(view, offset);
    }

    protected void translateView(View v, float delta) {
        v.setTranslationY(delta);
        lastOffset = (int) delta;
    }
}
