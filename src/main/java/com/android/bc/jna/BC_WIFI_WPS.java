/*
 * Wraps one native int that selects the band for a WPS request, passed through JNA by pointer or
 * by value through the nested marker classes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_WIFI_WPS extends Structure {

    /**
     * 0:2.4G   1:5G
     */
    public int iFreq;

    public static class ByReference extends BC_WIFI_WPS implements Structure.ByReference {
    }

    public static class ByValue extends BC_WIFI_WPS implements Structure.ByValue {
    }

    public BC_WIFI_WPS() {
        super();
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("iFreq");
    }

    /**
     * Sets the field in Java only; JNA copies it to native memory when the structure is written or
     * passed to a native call.
     */
    public BC_WIFI_WPS(int iFreq) {
        super();
        this.iFreq = iFreq;
    }

    public BC_WIFI_WPS(Pointer peer) {
        super(peer);
    }
}
