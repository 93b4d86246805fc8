/*
 * Stand-in for com.google.android.gms.maps.model.MarkerOptions (play-services-maps, served; see
 * com.google.android.gms.maps.SupportMapFragment): what a marker of the stand-in map is made with. Only the members
 * the app and the stand-in map call.
 */
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MarkerOptions {

    private LatLng position = new LatLng(0, 0);
    private BitmapDescriptor icon;
    private String title;

    @NonNull
    public MarkerOptions position(@NonNull LatLng latLng) {
        position = latLng;
        return this;
    }

    @NonNull
    public MarkerOptions icon(@Nullable BitmapDescriptor descriptor) {
        icon = descriptor;
        return this;
    }

    @NonNull
    public MarkerOptions title(@Nullable String text) {
        title = text;
        return this;
    }

    @NonNull
    public LatLng getPosition() {
        return position;
    }

    @Nullable
    public BitmapDescriptor getIcon() {
        return icon;
    }

    @Nullable
    public String getTitle() {
        return title;
    }
}
