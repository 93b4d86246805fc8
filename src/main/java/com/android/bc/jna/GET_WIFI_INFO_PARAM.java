/*
 * Single-byte structure passed to native code through JNA, holding bScanAp. The byte constructor
 * sets the value, and the Pointer constructor maps memory that already exists at peer.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class GET_WIFI_INFO_PARAM extends Structure {
    /**
     * A Java byte maps to a one-byte native field.
     */
    public byte bScanAp;

    protected List<?> getFieldOrder() {
        return Arrays.asList("bScanAp");
    }

    public GET_WIFI_INFO_PARAM(byte bScanAp) {
        this.bScanAp = bScanAp;
    }

    public GET_WIFI_INFO_PARAM() {
    }

    public GET_WIFI_INFO_PARAM(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends GET_WIFI_INFO_PARAM implements Structure.ByReference {

    }

    public static class ByValue extends GET_WIFI_INFO_PARAM implements Structure.ByValue {

    }
}
