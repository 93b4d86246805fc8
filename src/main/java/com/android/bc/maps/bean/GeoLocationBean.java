/*
 * A device's reported position as fetched by GetGeoLocationRequest, with numbers arriving as
 * strings that are parsed on demand.
 */
package com.android.bc.maps.bean;

public class GeoLocationBean {
    public String uid;
    public String gpsTime;
    public String latitude;
    public String longitude;
    public String altitude;
    public String accuracy;
    public Integer signal;
    public Long modifiedAt;

    /**
     * Fields have no defaults, so each parse method throws if its field is null or not numeric.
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

    public double parseAltitude() {
        return Double.parseDouble(altitude);
    }

    public float parseAccuracy() {
        return Float.parseFloat(accuracy);
    }
}
