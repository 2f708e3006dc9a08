/*
 * Holds one banner's data: the request URI, the image URIs, the click and control URIs, the
 * timing, colours and list placement, and the bitmaps decoded for it. Only requestUri and the
 * imageUris list reference are final; every other field is public and is filled in after
 * construction.
 */
package ru.rambler.common.ad;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/// описание рекламных данных
public class AdData {
    public final URI requestUri;
    public final List<URI> imageUris;
    public URI expandedImageUri;
    public URI clickUri; // adfox click URI
    public URI loadControlUri;
    public URI expandControlUri;
    public URI closeControlUri;
    /**
     * Stays -1 until a loaded response supplies a value.
     */
    public int timeOut = -1;
    public int textColor = Color.WHITE;
    public int backgroundColor = Color.TRANSPARENT;
    public String timerText = null;
    public Object extra;
    public List<Bitmap> bitmaps;
    /**
     * Read as seconds when the next allowed request time is saved: 60 becomes now plus 60000 ms.
     */
    public int showInterval;
    public boolean internal = true;

    public AdData(URI requestUri) {
        this.requestUri = requestUri;
        imageUris = new ArrayList<URI>();
    }

    /**
     * Throws NullPointerException while bitmaps is unset, and IndexOutOfBoundsException when
     * flipPosition is outside the list.
     */
    public Bitmap getBitmap(int flipPosition) {
        return bitmaps.get(flipPosition);
    }

    @Override
    public String toString() {
        // Omits requestUri, extra, bitmaps, showInterval, sectionName and extraUris.
        return "AdData{" +
                "imagesUri=" + imageUris +
                ", expandedImageUri=" + expandedImageUri +
                ", clickUri=" + clickUri +
                ", loadControlUri=" + loadControlUri +
                ", expandControlUri=" + expandControlUri +
                ", closeControlUri=" + closeControlUri +
                ", timeOut=" + timeOut +
                ", textColor=" + textColor +
                ", backgroundColor=" + backgroundColor +
                ", timerText='" + timerText + '\'' +
                ", listOffset='" + listOffset + '\'' +
                ", listRepeatInterval='" + listRepeatInterval + '\'' +
                ", isInternal='" + internal + '\'' +
                '}';
    }

    /// поведение в списке
    public int listOffset = 0;
    /**
     * The default of 10 is also the fallback the loader callback uses when a response gives no
     * positive value.
     */
    public int listRepeatInterval = 10;

    public String sectionName;
    public List<URI> extraUris;
}
