// Stand-in for Google Maps (not served by any registry): a snapshot of screen <-> lat/lng for the camera (Web Mercator).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Converts between screen pixels and lat/lng as on a flat, north-up map. Unlike the Google Maps
 * Projection, it ignores the camera's tilt and bearing, so the four corners of the visible region
 * form an upright rectangle.
 */
public final class Projection {
    static final double TILE = 256.0;
    static final float MIN_ZOOM = 2.0f;
    static final float MAX_ZOOM = 21.0f;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final float density;
    private final int[] padding;

    Projection(CameraPosition camera, int width, int height, float density, int[] padding) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
        this.padding = padding.clone();
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** Pixel position (in dp) of a point on the world map at the zoom. */
    static double[] worldPoint(LatLng latLng, float zoom) {
        double size = TILE * Math.pow(2, zoom);
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        double x = (latLng.longitude + 180.0) / 360.0 * size;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
        return new double[]{x, y};
    }

    static LatLng fromWorldPoint(double x, double y, float zoom) {
        double size = TILE * Math.pow(2, zoom);
        double lng = x / size * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * y / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    /** Screen pixel where the camera target sits: the centre of the padded area. */
    private double[] anchor() {
        return new double[]{padding[0] + (width - padding[0] - padding[2]) / 2.0,
                padding[1] + (height - padding[1] - padding[3]) / 2.0};
    }

    public Point toScreenLocation(LatLng location) {
        double[] target = worldPoint(camera.target, camera.zoom);
        double[] point = worldPoint(location, camera.zoom);
        double[] anchor = anchor();
        return new Point((int) Math.round(anchor[0] + (point[0] - target[0]) * density),
                (int) Math.round(anchor[1] + (point[1] - target[1]) * density));
    }

    public LatLng fromScreenLocation(Point point) {
        double[] target = worldPoint(camera.target, camera.zoom);
        double[] anchor = anchor();
        return fromWorldPoint(target[0] + (point.x - anchor[0]) / density,
                target[1] + (point.y - anchor[1]) / density, camera.zoom);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLngBounds bounds = new LatLngBounds(nearLeft, farRight);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }
}
