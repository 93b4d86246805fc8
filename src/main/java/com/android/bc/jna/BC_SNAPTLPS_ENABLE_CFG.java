/*
 * JNA structure with two ints, iChannel then iEnable, passed to or filled by native code. The
 * nested ByReference and ByValue subclasses select whether JNA hands it over as a pointer or by
 * copy. The Pointer constructor maps it onto native memory allocated elsewhere.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class BC_SNAPTLPS_ENABLE_CFG extends Structure {

    public int iChannel;
    public int iEnable;

    public BC_SNAPTLPS_ENABLE_CFG() {
    }

    public BC_SNAPTLPS_ENABLE_CFG(int iChannel, int iEnable) {
        this.iChannel = iChannel;
        this.iEnable = iEnable;
    }

    public BC_SNAPTLPS_ENABLE_CFG(Pointer peer) {
        super(peer);
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("iChannel", "iEnable");
    }

    public static class ByReference extends BC_SNAPTLPS_ENABLE_CFG implements Structure.ByReference {
    }

    public static class ByValue extends BC_SNAPTLPS_ENABLE_CFG implements Structure.ByValue {
    }
}
