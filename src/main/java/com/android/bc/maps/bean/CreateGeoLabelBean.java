/*
 * Body posted to create a geo label: device uid, label, location.
 */
package com.android.bc.maps.bean;

public class CreateGeoLabelBean {
    public GeoLabelLocationBean location = new GeoLabelLocationBean();
    public String label;
    public String uid;
}
