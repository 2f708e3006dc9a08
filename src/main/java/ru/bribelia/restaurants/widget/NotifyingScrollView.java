package ru.bribelia.restaurants.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * ScrollView that stretches a header image when pulled down at the top by touch, shrinks it back
 * on release, and reports scroll offsets and completed pulls. Without an image it scrolls as a
 * plain ScrollView; every image method requires image and its drawable to be set.
 */
public class NotifyingScrollView extends ScrollView {
    
    private ImageView image;
    /**
     * -1 marks a height not yet computed.
     */
    private int minImageHeight = -1;
    private int maxImageHeight = -1;
    private int initialHeight = 0;
    private int imageWidth;
    private int downScrollThreshold;
    private int startOffset = 0;
    
    // for enabling downscroll
    private boolean enableDownScroll = false;
    private DownScrollListener downScrollListener;

    // for enabling onScrollChanged
    private ScrollChangedListener scrollListener;
    private AbsListView.OnScrollListener listScrollListener = null;
    
    /**
     * Called once per enabled pull; setEnableDownScroll(true) must be called again for the next
     * one.
     */
    public interface DownScrollListener {
        public void onPullComplete();
    }

    public interface ScrollChangedListener {
        public void onScrolled(int scrollY);
    }

    public NotifyingScrollView(Context context) {
        super(context);
    }        
    
    public NotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public NotifyingScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public void setOnDownScollListener(DownScrollListener listener) {
        downScrollListener = listener;
    }
    
    public void setOnScrollChangedListener(ScrollChangedListener listener) {
        scrollListener = listener;
    }
    
    public void setEnableDownScroll(boolean enableDownScroll) {
        this.enableDownScroll = enableDownScroll;
    }

    /**
     * Update image metrics when a drawable was set as the scrollview's content.
     */
    public void updateImageMetrics() {
        imageWidth = image.getDrawable().getIntrinsicWidth();
        // Only fills minImageHeight while it still holds -1, so a computed minimum is kept across
        // recomputes.
        if (minImageHeight == -1 && minImageHeight <= 0) {
            initialHeight = image.getHeight();
            minImageHeight = initialHeight;
        }
        maxImageHeight = getImageMaxHeight();
    }
    
    /**
     * Get the maximum height of the image: twice its intrinsic height
     * scaled to the current width of the image view.
     */
    private int getImageMaxHeight() {
        // Example: drawable 400x300 in a 200-wide view gives scale 2.0 and a maximum of 300/2.0*2
        // = 300. A view width of 0 gives an infinite scale and a maximum of 0.
        double scaleWidth = (double) image.getDrawable().getIntrinsicWidth()
                / (double) image.getWidth();
        return (int) (image.getDrawable().getIntrinsicHeight() / scaleWidth * 2);
    }
    
    @SuppressWarnings("deprecation")
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, 
            int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

        // recompute the metrics once the image allows a larger stretch
        if (image != null && getImageMaxHeight() > maxImageHeight) 
            updateImageMetrics();
        
        // Returning true consumes the delta, so the ScrollView neither scrolls nor calls
        // onScrollChanged.
        if (handleOverscroll(deltaY, isTouchEvent))
            return true;
        else 
            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, 
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
    }
    
    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        // Falls through to default on purpose so the ScrollView still handles the release.
        case MotionEvent.ACTION_UP: // when the finger is released, we collapse the image
            collapseImage();
        default:
            return super.onTouchEvent(ev);
        }
    }

    /**
     * Animates the image back to its original height.
     */
    private void collapseImage() {
        // True whenever the image is at least minImageHeight tall.
        if (image != null && (minImageHeight - 1) < image.getHeight()) {
            HeightAnimation anim = new HeightAnimation(image, minImageHeight);
            anim.setDuration(300L);
            image.startAnimation(anim);
        }
    }
    
    /**
     * Handle the stretching of the image when the list is over-scrolled.
     */
    private boolean handleOverscroll(int deltaY, boolean isTouchEvent) {
        // Stretching only starts with an image, when enabled and scrolled fully to the top.
        if (image == null || !enableDownScroll || getScrollY() > 0)
            return false;

        // first, see if we can overscroll at all
        if (!canStretchImage(isTouchEvent))
            return false;

        // we need to overscroll -- calculate how much
        int delta = deltaY / 2;
        // deltaY is negative when pulling down, so halving gives resistance: a 40 px drag grows
        // the image by 20 px.
        int height = image.getHeight() - delta;
        
        //try to trigger something in the activity..
        if (isPullingDown(deltaY, height)) {
            if (canTriggerDownScroll()) {
                // pulled image more-than visible & downScroll activated.
                // trigger something and collapse image
                collapseImage();
                // Cleared before notifying so one pull fires the listener only once; returning
                // false lets the ScrollView handle the event.
                enableDownScroll = false;
                downScrollListener.onPullComplete();
                return false;
            } else {
                // pulled more-than min image height
                height = height >= maxImageHeight ? maxImageHeight : height;
                image.getLayoutParams().height = height;
                image.requestLayout();
            }
        } else {
            // scrolling up: shrink the stretched image back towards its minimum height
            height = image.getHeight() - deltaY;
            if (image.getHeight() > minImageHeight) {
                // the image can be smaller in that case we do not call the super method
                // that would call onScrollChanged, which is unwanted in that case.
                height = (height <= minImageHeight) ? minImageHeight : height;
                image.getLayoutParams().height = height;
                image.requestLayout();
                return true;
            }
        }
        return false;
    }

    // allow to trigger something when the image gets bigger (and collapse it)    
    private boolean canTriggerDownScroll() {
        // Compares the requested layout height, which can lead the measured height until layout
        // runs.
        return image.getLayoutParams().height >= downScrollThreshold && downScrollListener != null;
    }

    // allow to distinguish pulling down from pulling up.
    private boolean isPullingDown(int deltaY, int height) {
        return deltaY < 0 && height >= minImageHeight; // negative delta means we're pulling the list down, not up
    }
    
    /**
     * @param isTouchEvent Whether the event is caused by a touch
     * @return True if we can do the stretching, false otherwise. 
     */
    private boolean canStretchImage(boolean isTouchEvent) {
        // Flings never stretch; only touch-driven overscroll does, while the image is not above
        // its maximum.
        if (image.getHeight() <= maxImageHeight && isTouchEvent) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null)
            scrollListener.onScrolled(t);
    }

    /**
     * delta is fixed from the height at construction. Example: 500 to 300 gives delta -200, so
     * halfway the height is 300 + 200*0.5 = 400.
     */
    public class HeightAnimation extends Animation {

        int targetHeight;
        int delta;
        View imageView;

        protected HeightAnimation(View imageView, int targetHeight) {
            this.imageView = imageView;
            this.targetHeight = targetHeight;
            delta = targetHeight - imageView.getHeight();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            imageView.getLayoutParams().height = (int) (targetHeight - delta * (1 - interpolatedTime));
            imageView.requestLayout();
            
        }
    }
}
