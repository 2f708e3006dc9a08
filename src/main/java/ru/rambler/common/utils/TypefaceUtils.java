package ru.rambler.common.utils;

import android.content.Context;
import android.graphics.Typeface;

import ru.rambler.common.fonts.TypefaceProvider;

/**
 * Typeface look-up by font identity (the asset path of a font file).
 */
public class TypefaceUtils {

    private TypefaceUtils() {
    }

    public static Typeface getTypeface(Context context, String fontIdentity) {
        return TypefaceProvider.getTypeface(context, fontIdentity);
    }
}
