/*
 * JNA mirror of a native struct that wraps a single BC_UDID_LIST. JNA embeds the list inline
 * because the field is a plain Structure type, so this struct has the same layout as the list.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_SCAN_AP extends Structure {
    public BC_UDID_LIST udidList;

    public BC_SCAN_AP() {
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("udidList");
    }

    /**
     * The given list object itself becomes the field; it is not copied.
     */
    public BC_SCAN_AP(BC_UDID_LIST udidList) {
        this.udidList = udidList;
    }

    public BC_SCAN_AP(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_SCAN_AP implements Structure.ByReference {
    }

    public static class ByValue extends BC_SCAN_AP implements Structure.ByValue {
    }
}
