/*
 * Pairs a 32-bit count with an inline array of eight 32-bit ints in a 36-byte JNA structure laid
 * out in getFieldOrder order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_AUDIO_STREAM_TABLE extends Structure {

    public int iSize;
    /**
     * Native memory always holds eight slots; iSize is stored separately, and nothing here ties it
     * to how many slots are used.
     */
    public int[] modes = new int[8];

    public BC_AUDIO_STREAM_TABLE() {

    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] {
                "iSize",
                "modes",
        });
    }

    public BC_AUDIO_STREAM_TABLE(int iSize, int[] modes) {
        super();
        this.iSize = iSize;
        // A modes array of any length but 8 is rejected with IllegalArgumentException, because JNA
        // would size the native block from it.
        if ((modes.length != this.modes.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.modes = modes;
    }

    public BC_AUDIO_STREAM_TABLE(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_AUDIO_STREAM_TABLE implements Structure.ByReference {

    }
    ;
    public static class ByValue extends BC_AUDIO_STREAM_TABLE implements Structure.ByValue {

    }
    ;
}
