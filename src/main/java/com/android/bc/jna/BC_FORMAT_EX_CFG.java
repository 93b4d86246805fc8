/*
 * Carries a single 64-bit UTC value to native code inside a one-field struct.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class BC_FORMAT_EX_CFG extends Structure {

    /**
     * JNA maps a Java long to a 64-bit integer on every platform, unlike NativeLong, whose size
     * follows the platform's C long.
     */
    public long iUTC;

    public BC_FORMAT_EX_CFG() {}

    protected List<?> getFieldOrder() {
        return Arrays.asList("iUTC");
    }

    public BC_FORMAT_EX_CFG(long iUTC) {
        this.iUTC = iUTC;
    }

    public BC_FORMAT_EX_CFG(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_FORMAT_EX_CFG implements Structure.ByReference {}
    public static class ByValue extends BC_FORMAT_EX_CFG implements Structure.ByValue {}
}
