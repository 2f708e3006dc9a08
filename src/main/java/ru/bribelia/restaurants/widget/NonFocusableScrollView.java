/*
 * A ScrollView that lists no focusable views and reports focus requests for its descendants as
 * handled, so focus searches find nothing inside it to move to.
 */
package ru.bribelia.restaurants.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;

public class NonFocusableScrollView extends ScrollView {

    public NonFocusableScrollView(Context context) {
        super(context);
    }

    public NonFocusableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonFocusableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning an empty list gives focus searches in every direction no target inside this view.
     */
    @Override
    public ArrayList<View> getFocusables(int direction) {
        // отключить изменение фокуса в элементах
        return new ArrayList<View>(24);
    }

    /**
     * Returning true reports focus as taken without passing the request on to any child.
     */
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return true;
    }

}
