package ru.rambler.common.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads typefaces from the application assets and keeps each one, so a font file is read once per
 * process. A font identity is the asset path of the font file (for example "fonts/arimo.ttf"); a
 * bare file name is looked up under "fonts/".
 */
public class TypefaceProvider {

    private static final String TAG = TypefaceProvider.class.getSimpleName();
    private static final String FONTS_FOLDER = "fonts/";

    private static final Map<String, Typeface> cache = new HashMap<>();

    private TypefaceProvider() {
    }

    /**
     * Returns the typeface for the given identity, or {@link Typeface#DEFAULT} when the asset
     * can't be read.
     */
    public static Typeface getTypeface(Context context, String fontIdentity) {
        synchronized (cache) {
            Typeface typeface = cache.get(fontIdentity);
            if (typeface == null) {
                String path = fontIdentity.contains("/") ? fontIdentity : FONTS_FOLDER + fontIdentity;
                try {
                    typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), path);
                } catch (RuntimeException e) {
                    Log.e(TAG, "can't load font " + path, e);
                    return Typeface.DEFAULT;
                }
                cache.put(fontIdentity, typeface);
            }
            return typeface;
        }
    }
}
