/*
 * A LinearLayoutManager whose smooth scrolls run at an adjustable speed and bring the target item
 * to its start, shifted by a configurable offset. A listener is notified once the scroll is
 * expected to have settled. Each smoothScrollToPosition call builds a LinearSmoothScroller that
 * reads speedFactor, scrollOffset and finishListener from this manager. The finish notice is a
 * delayed post on the RecyclerView, rescheduled every time the scroller asks for a scroll time.
 */
package ru.bribelia.restaurants.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;
import android.view.View;

public class SpeedyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Speed is in milliseconds per inch, because calculateSpeedPerPixel divides it by densityDpi.
     * At 480 dpi, 50 gives about 0.104 ms per pixel, and a larger factor scrolls more slowly.
     */
    private final float defaultSpeed = 50.f;
    private float speedFactor = defaultSpeed;
    private Runnable settleRunnable;
    private int scrollOffset;
    private OnFinishListener finishListener;

    public interface OnFinishListener {
        void onFinished();
    }

    public SpeedyLinearLayoutManager(Context context) {
        super(context);
    }

    public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, RecyclerView.State state, final int position) {

        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            protected int calculateTimeForScrolling(int dx) {
                int ms = super.calculateTimeForScrolling(dx);

                // Only the latest notice stays pending. Each call cancels the previous runnable
                // before posting a new one, so the listener fires once after the last estimate.
                if (settleRunnable != null)
                    recyclerView.removeCallbacks(settleRunnable);

                // notify the listener after the scroll is expected to settle
                settleRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (finishListener != null)
                            finishListener.onFinished();
                    }
                };
                // The delay is ms plus ms / 0.3356 rounded up. For example, 100 ms gives 100 + 298
                // = 398 ms.
                recyclerView.postDelayed(settleRunnable, ms + (int) Math.ceil(ms / 0.3356));

                return ms;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The direction comes from this manager's own computeScrollVectorForPosition.
                return SpeedyLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return speedFactor / displayMetrics.densityDpi;
            }

            @Override
            public int calculateDyToMakeVisible(View view, int snapPreference) {
                // The caller's snapPreference is ignored. -1 always snaps the item to the start,
                // and adding scrollOffset shifts where it comes to rest.
                return super.calculateDyToMakeVisible(view, -1) + scrollOffset;
            }

        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    /**
     * The value is divided by screen density in calculateSpeedPerPixel, so higher values mean
     * slower scrolls.
     */
    public void setSpeedFactor(float speedFactor) {
        this.speedFactor = speedFactor;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.finishListener = onFinishListener;
    }
}
