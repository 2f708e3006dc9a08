/*
 * Keeps the parent from intercepting a gesture from press to release, so the touched view gets the
 * whole gesture. Each event is also passed to the view itself and reported as consumed.
 */
package ru.bribelia.restaurants.widget.scroll;

import android.view.MotionEvent;
import android.view.View;

public class ParentTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        v.onTouchEvent(event);
        return true;
    }
}
