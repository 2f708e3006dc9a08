// Stand-in for Google Maps (not served by any registry): a marker image.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Not in the real API: lets the stand-in map draw the image. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
