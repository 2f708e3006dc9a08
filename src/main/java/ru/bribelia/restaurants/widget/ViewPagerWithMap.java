package ru.bribelia.restaurants.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

/**
 * ViewPager whose pages may hold a map. A horizontal drag that starts on the map's drawing
 * surface pans the map instead of switching pages.
 */
public class ViewPagerWithMap extends ViewPager {

    public ViewPagerWithMap(Context context) {
        super(context);
    }

    public ViewPagerWithMap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof SurfaceView || v instanceof TextureView) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
