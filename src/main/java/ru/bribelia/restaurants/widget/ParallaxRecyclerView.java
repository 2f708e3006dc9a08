/*
 * A MapRecyclerView that moves an attached view in parallax with its own scrolling. A scroll
 * listener adds up the vertical scroll distance, divides it by 1.5, and shifts the attached view
 * by that amount through a ParallaxOffsetView helper. The helper is built in onFinishInflate if a
 * view is already set, otherwise on the first scroll after setParallaxView. Once built, it keeps
 * the view it was built with.
 */
package ru.bribelia.restaurants.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class ParallaxRecyclerView extends MapRecyclerView {
    private ParallaxHelper parallaxHelper;
    private View parallaxView;

    public ParallaxRecyclerView(Context context) {
        this(context, null);
    }

    public ParallaxRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParallaxRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(scrollListener);
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        private float ratio = 1.5f;
        private int totalDy = 0;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // totalDy counts from the moment the listener is added, even before a parallax view
            // exists. The first applied offset therefore covers the whole scroll so far.
            totalDy += dy;

            if (parallaxHelper == null) {
                if (parallaxView == null) return;
                disallowMapIntercept();

            }

            // The offset is applied only while the list has at least one child.
            View v = getChildAt(0);
            if (v != null) {

                // For example, a totalDy of 300 gives p = 200, and the view is offset by -200.
                // Once p exceeds the list height, updates stop and the view keeps its last offset.
                int p = (int) (totalDy / ratio);

                if (p <= getHeight()) {
                    parallaxHelper.setOffset(-p);
                    parallaxHelper.applyOffset();
                }
            }
        }
    };

    public void setParallaxView(View parallaxView) {
        this.parallaxView = parallaxView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (parallaxView != null) {
            disallowMapIntercept();
        }
    }

    private void disallowMapIntercept() {
        parallaxHelper = new ParallaxOffsetView(parallaxView);
    }

    protected class ParallaxOffsetView extends ParallaxHelper {

        public ParallaxOffsetView(View v) {
            super(v);
        }

        @Override
        protected void translateView(View v, float delta) {
            int p = (int) delta;
            // offsetTopAndBottom moves the view relative to where it is now, so only the change
            // since lastOffset is applied. Going from -100 to -150 moves it by -50.
            v.offsetTopAndBottom(p - lastOffset);
            lastOffset = p;
        }
    }
}
