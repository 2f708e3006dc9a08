/*
 * A ViewPager whose swiping can be locked, and whose touch interception logs an
 * IllegalArgumentException through the application graph's timer instead of letting it propagate.
 */
package ru.bribelia.restaurants.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import ru.bribelia.restaurants.RestaurantApp;

public class PhotoViewPager extends ViewPager{

    private boolean swipeLocked = false;

	public PhotoViewPager(Context context) {
		super(context);
	}

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
        // While swipeLocked is set, both handlers return false, so the pager neither intercepts
        // nor consumes touches.
        if (swipeLocked)
            return false;

        // When the ViewPager's interception throws, the exception is logged and false leaves the
        // event to the child views.
        try {
			return super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e){
			((RestaurantApp)getContext().getApplicationContext()).getGraph().getTimer().log(e);
			return false;
		}
	}

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (swipeLocked)
            return false;

        return super.onTouchEvent(event);
    }

}
