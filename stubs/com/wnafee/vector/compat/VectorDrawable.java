// Stand-in for vector-compat (not served by any registry): loads the drawable resource through the framework and wraps it.
package com.wnafee.vector.compat;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public class VectorDrawable extends DrawableWrapper {

    VectorDrawable(Drawable drawable) {
        super(drawable);
    }

    /** Null when the resource cannot be loaded, as the library's create returns null on a parse failure. */
    public static VectorDrawable create(Resources res, int resId) {
        try {
            Drawable drawable = res.getDrawable(resId, null);
            return drawable != null ? new VectorDrawable(drawable.mutate()) : null;
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
