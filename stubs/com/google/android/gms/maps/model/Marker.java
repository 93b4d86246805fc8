/*
 * Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps, served; see
 * com.google.android.gms.maps.SupportMapFragment): a marker of the stand-in map, shown as a picture (its icon, named by
 * its title) on the map's surface at its place, which moves, turns, changes its icon and goes with the marker. Only
 * the members the app calls.
 */
package com.google.android.gms.maps.model;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.function.Consumer;

public final class Marker {

    private final ImageView picture;
    private final Consumer<Marker> moved;
    private final Consumer<Marker> removed;
    private LatLng position;

    /** The map's own (GoogleMap.addMarker): it places the picture where the marker moves and takes it off when removed. */
    public Marker(ImageView picture, MarkerOptions options, Consumer<Marker> moved, Consumer<Marker> removed) {
        this.picture = picture;
        this.moved = moved;
        this.removed = removed;
        this.position = options.getPosition();
        picture.setContentDescription(options.getTitle());
        setIcon(options.getIcon());
    }

    @NonNull
    public LatLng getPosition() {
        return position;
    }

    public void setPosition(@NonNull LatLng latLng) {
        position = latLng;
        moved.accept(this);
    }

    /** The title names the picture, as the options' title does. */
    public void setTitle(@Nullable String title) {
        picture.setContentDescription(title);
    }

    public void setRotation(float rotation) {
        picture.setRotation(rotation);
    }

    /** No icon: the map's default marker picture. */
    public void setIcon(@Nullable BitmapDescriptor icon) {
        picture.setImageResource(icon != null ? icon.resource : android.R.drawable.ic_dialog_map);
    }

    public void remove() {
        removed.accept(this);
    }

    /** The marker's picture on the map's surface. */
    public ImageView picture() {
        return picture;
    }
}
