/*
 * Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps, served; the real map is Google Play
 * services' engine, see SupportMapFragment). The map of a plain surface: its camera (the point at the surface's middle
 * and the zoom) moves as the app asks; each marker the app adds is a picture on the surface at its place (its icon,
 * named by its title), moved or removed with the marker; a tap on a marker's picture goes to the marker click listener,
 * a long press on the surface to the long click listener with the place pressed. Only the members the app calls.
 */
package com.google.android.gms.maps;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(@NonNull Marker marker);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(@NonNull LatLng point);
    }

    private final FrameLayout surface;
    private final List<Marker> markers = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 0;
    private OnMarkerClickListener markerClickListener;
    private OnMapLongClickListener longClickListener;
    private final Point pressed = new Point();

    GoogleMap(FrameLayout surface) {
        this.surface = surface;
        surface.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> placeAll());
        surface.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                pressed.set((int) event.getX(), (int) event.getY());
            }
            return false;
        });
        surface.setOnLongClickListener(v -> {
            if (longClickListener == null) {
                return false;
            }
            longClickListener.onMapLongClick(getProjection().fromScreenLocation(pressed));
            return true;
        });
    }

    @NonNull
    public final Marker addMarker(@NonNull MarkerOptions options) {
        ImageView picture = new ImageView(surface.getContext());
        Marker marker = new Marker(picture, options, this::place, this::remove);
        picture.setOnClickListener(v -> {
            if (markerClickListener != null) {
                markerClickListener.onMarkerClick(marker);
            }
        });
        surface.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        markers.add(marker);
        place(marker);
        return marker;
    }

    public final void moveCamera(@NonNull CameraUpdate update) {
        target = update.target != null ? update.target : target;
        zoom = update.zoom != null ? update.zoom : zoom;
        placeAll();
    }

    /** No animation: the camera is where the update puts it at once. */
    public final void animateCamera(@NonNull CameraUpdate update) {
        moveCamera(update);
    }

    @NonNull
    public final Projection getProjection() {
        return new Projection(target, zoom, surface.getWidth(), surface.getHeight(), surface.getResources().getDisplayMetrics().density);
    }

    public final void setOnMarkerClickListener(@Nullable OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnMapLongClickListener(@Nullable OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    /** A marker's picture with its bottom middle at the marker's place. */
    private void place(Marker marker) {
        View picture = marker.picture();
        Point at = getProjection().toScreenLocation(marker.getPosition());
        picture.setTranslationX(at.x - picture.getMeasuredWidth() / 2f);
        picture.setTranslationY(at.y - picture.getMeasuredHeight());
    }

    private void remove(Marker marker) {
        markers.remove(marker);
        surface.removeView(marker.picture());
    }

    private void placeAll() {
        for (Marker marker : markers) {
            place(marker);
        }
    }
}
