/*
 * Location of a geo label, kept as strings with zero defaults so a fresh instance parses to zero
 * time and coordinates.
 */
package com.android.bc.maps.bean;

public class GeoLabelLocationBean {
    public String gpsTime = "0";
    public String latitude = "0.000000";
    public String longitude = "0.000000";
    public String altitude = "0.00";
    public String accuracy = "0.00";
    public Integer signal = 0;

    /**
     * Throws NumberFormatException if gpsTime is not an integer.
     */
    public long parseGpsTime() {
        return Long.parseLong(gpsTime);
    }

    public double parseLatitude() {
        return Double.parseDouble(latitude);
    }

    public double parseLongitude() {
        return Double.parseDouble(longitude);
    }
}
