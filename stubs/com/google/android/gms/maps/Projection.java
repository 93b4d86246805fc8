/*
 * Stand-in for com.google.android.gms.maps.Projection (play-services-maps, served; see SupportMapFragment): screen
 * points of the stand-in map's surface and places on the earth, by the Web Mercator projection of the map's camera
 * (256 dp for the world at zoom 0, doubled at each zoom level, the camera's point at the surface's middle).
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

public final class Projection {

    private final double worldSize;
    private final double[] middle;
    private final int width;
    private final int height;

    Projection(LatLng target, float zoom, int width, int height, float density) {
        this.worldSize = 256 * density * Math.pow(2, zoom);
        this.middle = world(target);
        this.width = width;
        this.height = height;
    }

    @NonNull
    public Point toScreenLocation(@NonNull LatLng location) {
        double[] at = world(location);
        return new Point((int) Math.round(at[0] - middle[0] + width / 2.0), (int) Math.round(at[1] - middle[1] + height / 2.0));
    }

    @NonNull
    public LatLng fromScreenLocation(@NonNull Point point) {
        double x = point.x - width / 2.0 + middle[0];
        double y = point.y - height / 2.0 + middle[1];
        double longitude = x / worldSize * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
        return new LatLng(latitude, longitude);
    }

    private double[] world(LatLng location) {
        double latitude = Math.toRadians(location.latitude);
        return new double[] {(location.longitude + 180) / 360 * worldSize,
                (1 - Math.log(Math.tan(latitude) + 1 / Math.cos(latitude)) / Math.PI) / 2 * worldSize};
    }
}
