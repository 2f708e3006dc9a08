package ru.bribelia.restaurants.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.util.DisplayMetrics;

public class BitmapUtils {

    /**
     * Big-picture notifications show at most about 256dp of height; a 2:1 picture fits.
     */
    private static final int BIG_PICTURE_HEIGHT_DP = 256;

    private BitmapUtils() {
    }

    /**
     * A copy of the bitmap with the colour laid over it (the colour's alpha sets the strength).
     * A null bitmap gives null.
     */
    public static Bitmap tint(Bitmap source, int color) {
        if (source == null) {
            return null;
        }
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(color, PorterDuff.Mode.SRC_ATOP);
        return result;
    }

    /**
     * The bitmap scaled and centre-cropped to a 2:1 picture that fits a big-picture notification
     * on this screen.
     */
    public static Bitmap createBigPicture(Context context, Bitmap source) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = Math.min(metrics.widthPixels, (int) (BIG_PICTURE_HEIGHT_DP * 2 * metrics.density));
        int height = width / 2;
        if (width <= 0 || source.getWidth() <= 0 || source.getHeight() <= 0) {
            return source;
        }
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        int scaledWidth = Math.round(source.getWidth() * scale);
        int scaledHeight = Math.round(source.getHeight() * scale);
        Bitmap scaled = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true);
        return Bitmap.createBitmap(scaled, (scaledWidth - width) / 2, (scaledHeight - height) / 2,
                width, height);
    }
}
