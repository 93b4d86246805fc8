/*
 * Holds one geo label as returned by the server, where label is a JSON string of tags decoded on
 * demand and location carries coordinates as strings.
 */
package com.android.bc.maps.bean;

import android.text.TextUtils;

import com.android.bc.util.Utility;

public class GeoLabelBean {
    public Long createdAt;
    public Long modifiedAt;

    public String id;
    public String uid;
    public String label;
    public GeoLabelLocationBean location;

    /**
     * Re-decodes label on every call, and an empty or null label yields null.
     */
    public GeoLabelTagsBean parseTags() {
        return TextUtils.isEmpty(label) ? null : Utility.jsonToBean(label, GeoLabelTagsBean.class);
    }

    /**
     * For example, label {"type":"bear"} gives "bear", and a label with no tags gives "".
     */
    public String parseType() {
        GeoLabelTagsBean tags = parseTags();
        return tags == null ? "" : tags.type;
    }

    public String parseName() {
        GeoLabelTagsBean tags = parseTags();
        return tags == null ? "" : tags.name;
    }

    /**
     * A null location yields 0 for time, latitude and longitude alike.
     */
    public long parseGpsTime() {
        return location == null ? 0 : location.parseGpsTime();
    }

    public double parseLatitude() {
        return location == null ? 0 : location.parseLatitude();
    }

    public double parseLongitude() {
        return location == null ? 0 : location.parseLongitude();
    }
}
