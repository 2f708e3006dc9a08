/*
 * Relative layout that holds a card pinned to its bottom over a map. Touches in the area above the
 * card are not dispatched to its children, and the map container is asked not to intercept them.
 * Both setCardView and setFrameLayoutMap must be called before the first touch, since the touch
 * path reads both without null checks.
 */
package ru.bribelia.restaurants.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class CardBackingRelativeLayout extends RelativeLayout {

    private View cardView;
    private FrameLayout frameLayoutMap;

    public CardBackingRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touches above the card are left to the map underneath
        if (isTouchOutsideCard(event.getY())) {
            disallowMapIntercept();
            // For a down event, returning false tells the parent this layout does not take the
            // gesture, so the rest of that gesture is not sent here.
            return false;
        }

        return super.dispatchTouchEvent(event);
    }

    private boolean isTouchOutsideCard(float y) {
        // Assumes the card sits at the bottom. Example: with height 1000 and card height 300, any
        // y up to 700 counts as outside the card.
        return y <= getHeight() - cardView.getHeight();
    }

    private void disallowMapIntercept() {
        frameLayoutMap.requestDisallowInterceptTouchEvent(true);
    }

    public void setCardView(View view) {
        this.cardView = view;
    }

    public void setFrameLayoutMap(FrameLayout frameLayoutMap) {
        this.frameLayoutMap = frameLayoutMap;
    }
}
