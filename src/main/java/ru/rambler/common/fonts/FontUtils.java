package ru.rambler.common.fonts;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Typeface look-up for code that draws text itself (Paint), backed by {@link TypefaceProvider}.
 */
public class FontUtils {

    private FontUtils() {
    }

    public static Typeface getTypeface(Context context, String fontIdentity) {
        return TypefaceProvider.getTypeface(context, fontIdentity);
    }
}
