// Stand-in for Google Maps (not served by any registry): builds camera moves (Web Mercator maths, 256 dp tiles).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate(map -> {
            CameraPosition c = map.getCameraPosition();
            return new CameraPosition(latLng, c.zoom, c.tilt, c.bearing);
        });
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate(map -> new CameraPosition(latLng, Projection.clampZoom(zoom), 0f, 0f));
    }

    /** Fits the bounds into the map view less its padding and the given padding in pixels. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate(map -> {
            double[] sw = Projection.worldPoint(bounds.southwest, 0);
            double[] ne = Projection.worldPoint(bounds.northeast, 0);
            double dx = ne[0] - sw[0];
            if (dx < 0) dx += Projection.TILE;
            double dy = sw[1] - ne[1];
            double cx = sw[0] + dx / 2.0;
            double cy = ne[1] + dy / 2.0;
            LatLng center = Projection.fromWorldPoint(cx, cy, 0);
            float zoom = map.getCameraPosition().zoom;
            float density = map.density();
            int[] pad = map.padding();
            double width = (map.width() - pad[0] - pad[2] - 2.0 * padding) / density;
            double height = (map.height() - pad[1] - pad[3] - 2.0 * padding) / density;
            // With an unsized view, or padding that takes all of it, this stub keeps the zoom and
            // only centres. The real map throws IllegalStateException for a map not yet laid out.
            if (width > 0 && height > 0) {
                if (dx == 0 && dy == 0) {
                    zoom = Projection.MAX_ZOOM;
                } else {
                    double scale = Math.min(dx == 0 ? Double.MAX_VALUE : width / dx, dy == 0 ? Double.MAX_VALUE : height / dy);
                    zoom = (float) (Math.log(scale) / Math.log(2));
                }
            }
            return new CameraPosition(center, Projection.clampZoom(zoom), 0f, 0f);
        });
    }
}
