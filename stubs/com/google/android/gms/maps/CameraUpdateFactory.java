/*
 * Stand-in for com.google.android.gms.maps.CameraUpdateFactory (play-services-maps, served; the real factory needs
 * Google Play services' map engine, see SupportMapFragment): the camera moves the app asks of the stand-in map. Only
 * the members the app calls.
 */
package com.google.android.gms.maps;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    @NonNull
    public static CameraUpdate newLatLng(@NonNull LatLng latLng) {
        return new CameraUpdate(latLng, null);
    }

    @NonNull
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }
}
