/*
 * Maps a native structure holding a single 32-bit dongleId, which BC_DONGLE_INFO embeds inline.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_DONGLE_IDENTIFIER extends Structure {

    public BC_DONGLE_IDENTIFIER() {
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] { "dongleId" });
    }

    /**
     * Stores the id as given. The no-arg constructor leaves it at zero.
     */
    public BC_DONGLE_IDENTIFIER(int dongleId) {
        this.dongleId = dongleId;
    }

    public BC_DONGLE_IDENTIFIER(Pointer p) {
        super(p);
    }

    public int dongleId;

    /**
     * As a field or argument, ByReference passes an address, while ByValue copies the int inline.
     */
    public static class ByReference extends BC_DONGLE_IDENTIFIER implements Structure.ByReference {
    }

    public static class ByValue extends BC_DONGLE_IDENTIFIER implements Structure.ByValue {
    }
}
