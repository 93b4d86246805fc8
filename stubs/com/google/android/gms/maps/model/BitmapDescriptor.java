/*
 * Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps, served; see
 * com.google.android.gms.maps.SupportMapFragment): a marker's picture, the drawable resource it is made from.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final int resource;

    BitmapDescriptor(int resource) {
        this.resource = resource;
    }
}
