/*
 * Shows one gallery image on a matrix-drawn ImageView and turns touches into zoom, pan, tap and
 * vertical-swipe gestures. The drawn transform is baseMatrix (the drawable fitted and centred in
 * the view) followed by suppMatrix (the user's zoom and pan). applyMatrix combines them and clamps
 * suppMatrix so the image is centred or covers the view. onTouchEvent feeds each event to a scale
 * detector and a gesture detector, whose listeners change suppMatrix or, when unzoomed, the swipe
 * offset; on release finishSwipe asks the callback or animates back. Without an attacher the view
 * moves itself, and without a callback taps do nothing and swipes always snap back.
 */
package ru.bribelia.restaurants.widget.photoview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import ru.bribelia.restaurants.screen.gallery.GalleryActivity;

/**
 * A gallery image: pinch or double tap to zoom, drag to pan a zoomed image, single tap to toggle
 * the controls. While the image is not zoomed, a vertical drag moves the page (the attacher) and
 * fades its background; the viewer callbacks decide on release whether that closes the gallery.
 */
public class PhotoView extends AppCompatImageView {

    /**
     * Limits are relative to the fitted image: a suppMatrix scale of 1 is the fit, 3 is three
     * times it.
     */
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * Fit-centre transform from drawable to view, rebuilt only by resetMatrix.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan, applied after baseMatrix; every scale applied to it is uniform, so its
     * MSCALE_X is the zoom.
     */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Drawable bounds in view coordinates under drawMatrix, reused by each clamp.
     */
    private final RectF displayRect = new RectF();

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    private View attacher;
    private View hideableView;
    private GalleryActivity.ViewerCallbacks callback;

    /**
     * True from onScaleBegin to onScaleEnd; it blocks panning and swiping meanwhile.
     */
    private boolean scaling;
    private boolean swiping;
    /**
     * Vertical offset in pixels of the current swipe, used as the moved view's translationY.
     */
    private float swipeDy;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The MATRIX scale type makes ImageView draw with setImageMatrix; other types would ignore
        // drawMatrix.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                scaling = true;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Lets a pinch shrink only at the maximum and grow only at the fit. Example: scale
                // 2.5, factor 1.4 gives 3.5, clamped to 3, so suppMatrix is scaled by 3 / 2.5 =
                // 1.2 about the pinch focus.
                if ((scale < MAX_SCALE || factor < 1f) && (scale > 1f || factor > 1f)) {
                    float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                    suppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                    applyMatrix();
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                scaling = false;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down lets GestureDetector go on to report scrolls, taps and double
                // taps.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                toggleControls();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Zoomed goes back to the fit, fitted goes to 2x about the tap; from 1.5 the ratio
                // 1 / 1.5 returns to 1, and applyMatrix then recentres.
                float target = scale > 1f ? 1f : DOUBLE_TAP_SCALE;
                suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaling) {
                    return false;
                }
                if (getScale() > 1f) {
                    // GestureDetector's distance is previous minus current position, so it is
                    // negated to follow the finger.
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                    return true;
                }
                // A swipe starts only on a mostly vertical move but then goes on whatever the
                // direction; horizontal drags return false and are not claimed.
                if (swiping || Math.abs(distanceY) > Math.abs(distanceX)) {
                    swiping = true;
                    // A downward finger gives a negative distanceY, so swipeDy grows positive and
                    // the page moves down.
                    swipeDy -= distanceY;
                    moveAttacher();
                    return true;
                }
                return false;
            }
        });
    }

    public void setAttacher(View attacher) {
        this.attacher = attacher;
    }

    public void setCallback(GalleryActivity.ViewerCallbacks callback) {
        this.callback = callback;
    }

    public void setHideableView(View hideableView) {
        this.hideableView = hideableView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees each event first, so scaling is already set when the gesture
        // listener checks it.
        scaleDetector.onTouchEvent(event);
        boolean handled = gestureDetector.onTouchEvent(event);
        if (getScale() > 1f || swiping || scaling) {
            // Keep the pager from taking a pan, zoom or swipe gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        int action = event.getActionMasked();
        // Checked after the detectors, so the final move is already in swipeDy when the swipe is
        // finished.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (swiping) {
                finishSwipe();
            }
        }
        return handled || super.onTouchEvent(event);
    }

    private float swipeProgress() {
        int height = getHeight();
        // 1 at rest, falling linearly to 0 once the drag equals the view height; height 1000 and
        // swipeDy -250 give 0.75. A zero height reports 1 so nothing divides by zero.
        return height == 0 ? 1f : Math.max(0f, 1f - Math.abs(swipeDy) / height);
    }

    private void moveAttacher() {
        View target = attacher != null ? attacher : this;
        target.setTranslationY(swipeDy);
        if (target.getBackground() != null) {
            // Progress 0.75 gives alpha 191, fading the background as the page moves away.
            target.getBackground().setAlpha((int) (255 * swipeProgress()));
        }
    }

    private void finishSwipe() {
        swiping = false;
        // The callback gets the remaining progress and whether a pinch is running; when it returns
        // true nothing snaps back.
        boolean dismissed = callback != null && callback.onSwipeDismiss(swipeProgress(), scaling);
        if (!dismissed) {
            // Animates the offset from where the finger left it back to 0; each frame goes through
            // moveAttacher, so translation and alpha return together.
            ValueAnimator animator = ValueAnimator.ofFloat(swipeDy, 0f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    swipeDy = (Float) animation.getAnimatedValue();
                    moveAttacher();
                }
            });
            animator.start();
        }
    }

    private void toggleControls() {
        if (callback == null || hideableView == null) {
            return;
        }
        // The viewer's showControls fades the views out (to alpha 0) and hideControls brings them
        // back, so visible controls go through showControls.
        if (callback.isControlsVisible()) {
            callback.showControls(hideableView);
        } else {
            callback.hideControls(hideableView);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image is refitted and loses any zoom from the previous one.
        resetMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Layout gives the first real size here; a size or position change refits the image.
        if (changed) {
            resetMatrix();
        }
        return changed;
    }

    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Fits the drawable in the centre of the view and drops any zoom.
     */
    private void resetMatrix() {
        if (baseMatrix == null) {
            // Called from the ImageView constructor (android:src) before the fields are set.
            return;
        }
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        suppMatrix.reset();
        // A zero-sized view or a drawable with no intrinsic size keeps an identity base matrix.
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            // CENTER scales uniformly to fit inside and centres: 2000x1000 in a 1000x1000 view
            // becomes 1000x500 with 250 above and below.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * Keeps a zoomed image over the view: no empty gap at an edge that the image could cover.
     */
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(displayRect);
            float dx = 0;
            float dy = 0;
            // Narrower than the view: centre it, e.g. view 1000, width 600, left 50 gives dx = 200
            // - 50 = 150. Wider: close a gap at the left or right edge.
            if (displayRect.width() <= getWidth()) {
                dx = (getWidth() - displayRect.width()) / 2 - displayRect.left;
            } else if (displayRect.left > 0) {
                dx = -displayRect.left;
            } else if (displayRect.right < getWidth()) {
                dx = getWidth() - displayRect.right;
            }
            if (displayRect.height() <= getHeight()) {
                dy = (getHeight() - displayRect.height()) / 2 - displayRect.top;
            } else if (displayRect.top > 0) {
                dy = -displayRect.top;
            } else if (displayRect.bottom < getHeight()) {
                dy = getHeight() - displayRect.bottom;
            }
            // The correction goes into suppMatrix so the next gesture starts from the clamped
            // place, then drawMatrix is rebuilt from it.
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
        }
        setImageMatrix(drawMatrix);
    }
}
