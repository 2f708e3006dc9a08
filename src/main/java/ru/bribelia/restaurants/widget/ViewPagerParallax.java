/*
 * Draws a bitmap behind the pages that moves by only part of the scroll, so it lags behind them.
 * setBackgroundAsset decodes the raw resource and turns on drawing, set_max_pages sets how many
 * page widths of scroll the image's spare width is spread over, and onDraw maps scrollX to a
 * bitmap shift.
 */
package ru.bribelia.restaurants.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * A ViewPager with a background image that scrolls slower than the pages. The image (a raw
 * resource) is scaled to the pager height; its extra width is spread over the max_pages pages.
 */
public class ViewPagerParallax extends ViewPager {

    private static final String TAG = ViewPagerParallax.class.getSimpleName();

    private int backgroundId = -1;
    private Bitmap background;
    private int maxPages = 3;
    private final Rect src = new Rect();
    private final Rect dst = new Rect();

    public ViewPagerParallax(Context context) {
        super(context);
    }

    public ViewPagerParallax(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param rawResId raw resource holding the background image
     */
    public void setBackgroundAsset(int rawResId) {
        backgroundId = rawResId;
        background = null;
        InputStream is = null;
        try {
            is = getResources().openRawResource(rawResId);
            background = BitmapFactory.decodeStream(is);
        } catch (RuntimeException e) {
            Log.e(TAG, "can't load background " + rawResId, e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        // ViewGroups skip onDraw by default, so drawing is switched on only once a bitmap has
        // actually been decoded.
        if (background != null) {
            setWillNotDraw(false);
        }
        invalidate();
    }

    /**
     * @param maxPages number of pages the background is spread over
     */
    public void set_max_pages(int maxPages) {
        // Clamped to at least 1; with 1 the scroll range is zero and the image never shifts.
        this.maxPages = Math.max(1, maxPages);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (background != null && getWidth() > 0 && getHeight() > 0) {
            float scale = (float) getHeight() / background.getHeight();
            int scaledWidth = (int) (background.getWidth() * scale);
            int spare = Math.max(0, scaledWidth - getWidth());
            int totalScroll = getWidth() * (maxPages - 1);
            // Example: a 1000x500 pager and a 1600x400 bitmap give scale 1.25, scaledWidth 2000
            // and spare 1000; with 3 pages totalScroll is 2000, so scrollX 1000 gives a shift of
            // 500. The long cast keeps spare times scroll from overflowing int, and scroll past
            // the last page is capped.
            int shift = totalScroll > 0 ? (int) ((long) spare * Math.min(getScrollX(), totalScroll) / totalScroll) : 0;
            src.set(0, 0, background.getWidth(), background.getHeight());
            // Anchoring at scrollX makes the image follow the pages; subtracting shift pulls it
            // back, and the drawn width is never less than the pager's.
            int left = getScrollX() - shift;
            dst.set(left, 0, left + Math.max(scaledWidth, getWidth()), getHeight());
            canvas.drawBitmap(background, src, dst, null);
        }
        super.onDraw(canvas);
    }
}
