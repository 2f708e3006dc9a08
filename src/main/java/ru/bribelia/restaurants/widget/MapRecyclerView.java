/*
 * List laid over a map with a header area at its top. A scroll listener tracks the vertical scroll
 * offset. While that offset is zero, touches within headerHeight pixels of the top are refused and
 * the map container is asked not to intercept. headerHeight is 0 until setHeaderHeight is called,
 * so until then only touches at y 0 match.
 */
package ru.bribelia.restaurants.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapRecyclerView extends RecyclerView {

    private int scrollOffset = 0;
    private int headerHeight;

    private FrameLayout frameLayoutMap;

    public MapRecyclerView(Context context) {
        this(context, null);
    }

    public MapRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reads the offset from the layout after each scroll; 0 means the list is at its
                // top.
                scrollOffset = recyclerView.computeVerticalScrollOffset();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // While the list is not scrolled, touches on the header area are left to the map
        if (isTouchInHeader(e.getY())) {
            disallowMapIntercept();
            return false;
        }
        return super.dispatchTouchEvent(e);
    }

    private boolean isTouchInHeader(float y) {
        // Example: with headerHeight 400 and offset 0, a touch at y 250 is refused. After any
        // scroll the offset is non-zero, and the same touch reaches the list.
        return scrollOffset == 0 && y <= headerHeight;
    }

    private void disallowMapIntercept() {
        // Without a map container the touch is still refused; only the intercept request is
        // skipped.
        if (frameLayoutMap != null) {
            frameLayoutMap.requestDisallowInterceptTouchEvent(true);
        }
    }

    public void setFrameLayoutMap(FrameLayout mFrameLayoutMap) {
        this.frameLayoutMap = mFrameLayoutMap;
    }

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }
}
