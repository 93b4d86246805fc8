/*
 * Tags encoded as JSON into a geo label's label string: a type, such as one of the constants here,
 * plus a display name.
 */
package com.android.bc.maps.bean;

public class GeoLabelTagsBean {
    public static final String LABEL_TYPE_DEFAULT = "default";
    public static final String LABEL_TYPE_COYOTE = "coyote";
    public static final String LABEL_TYPE_BEAR = "bear";
    public static final String LABEL_TYPE_WILDBOAR = "wildboar";
    public static final String LABEL_TYPE_TRAP = "trap";
    public static final String LABEL_TYPE_CAMERA = "camera";
    public static final String LABEL_TYPE_BUCK = "buck";

    /**
     * Empty defaults keep type and name non-null when a fresh instance is serialized.
     */
    public String type = "";
    public String name = "";
}
