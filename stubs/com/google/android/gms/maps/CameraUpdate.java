/*
 * Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps, served; see SupportMapFragment): where a
 * camera move puts the stand-in map's camera, its point or its zoom (null: kept).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
