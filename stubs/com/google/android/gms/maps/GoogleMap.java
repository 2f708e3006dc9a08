// Stand-in for Google Maps (not served by any registry): keeps camera, markers and listeners locally and draws the markers on a plain View.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final Surface view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final int[] padding = new int[4];
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), Projection.MIN_ZOOM, 0f, 0f);
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private boolean myLocationEnabled;
    private int nextMarkerId;

    GoogleMap(Context context) {
        this.view = new Surface(context, this);
    }

    View getView() {
        return view;
    }

    int width() {
        return view.getWidth();
    }

    int height() {
        return view.getHeight();
    }

    float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    int[] padding() {
        return padding.clone();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.move.apply(this);
        view.invalidate();
        // As with the real map, the change is reported after the call returns, on the main thread.
        final CameraPosition position = camera;
        handler.post(() -> {
            if (cameraChangeListener != null) cameraChangeListener.onCameraChange(position);
        });
    }

    /** No animation here: the camera moves at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker[] holder = new Marker[1];
        Marker marker = new Marker("m" + nextMarkerId++, options, view::invalidate, () -> {
            markers.remove(holder[0]);
            view.invalidate();
        });
        holder[0] = marker;
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        view.invalidate();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(camera, width(), height(), density(), padding);
    }

    public void setMyLocationEnabled(boolean enabled) {
        // The flag is only stored. No location layer is drawn and no location permission is
        // checked, where the real map shows the user's location and needs that permission.
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** A tap at a view pixel: the topmost marker under it gets the click, else the map does. */
    void onTap(int x, int y) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.isVisible() && markerFrame(projection, marker).contains(x, y)) {
                // When the listener is absent or returns false, the real map also opens the
                // marker's info window; this stub only centres the camera.
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    // The default behaviour: centre the camera on the marker.
                    animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
        }
    }

    /** Where a marker's image lies: anchored at its bottom centre. */
    private android.graphics.Rect markerFrame(Projection projection, Marker marker) {
        Point p = projection.toScreenLocation(marker.getPosition());
        Bitmap bitmap = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
        int w = bitmap != null ? bitmap.getWidth() : (int) (20 * density());
        int h = bitmap != null ? bitmap.getHeight() : (int) (34 * density());
        return new android.graphics.Rect(p.x - w / 2, p.y - h, p.x - w / 2 + w, p.y);
    }

    void draw(Canvas canvas) {
        // A plain fill stands in for the map: no tiles are drawn, only markers, with a red dot for
        // a marker without an icon.
        canvas.drawColor(Color.rgb(0xE8, 0xE4, 0xD8));
        Projection projection = getProjection();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (Marker marker : markers) {
            if (!marker.isVisible()) continue;
            android.graphics.Rect frame = markerFrame(projection, marker);
            Bitmap bitmap = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, frame.left, frame.top, paint);
            } else {
                paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
                canvas.drawCircle(frame.exactCenterX(), frame.top + frame.width() / 2f, frame.width() / 2f, paint);
            }
        }
    }

    /** The plain view the map shows in; a FrameLayout, as the real MapView is. */
    static final class Surface extends FrameLayout {
        private final GoogleMap map;
        private int tapX = -1;
        private int tapY = -1;

        Surface(Context context, GoogleMap map) {
            super(context);
            this.map = map;
            setClickable(true);
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            map.draw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only taps are handled here. Dragging and pinching never move the camera, unlike the
            // real map's gestures.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                tapX = (int) event.getX();
                tapY = (int) event.getY();
            }
            return super.onTouchEvent(event);
        }

        @Override
        public boolean performClick() {
            boolean handled = super.performClick();
            // A click without a touch (e.g. from accessibility) taps the centre.
            int x = tapX >= 0 ? tapX : getWidth() / 2;
            int y = tapY >= 0 ? tapY : getHeight() / 2;
            tapX = -1;
            tapY = -1;
            map.onTap(x, y);
            return handled;
        }
    }
}
