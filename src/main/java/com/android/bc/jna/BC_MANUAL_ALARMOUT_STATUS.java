/*
 * Lays out a native structure that is only a 96-byte array, for JNA. The array constructor checks
 * the size, and the Pointer constructor overlays existing memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_MANUAL_ALARMOUT_STATUS extends Structure {
    public byte[] bOutput = new byte[96];

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("bOutput");
    }

    public BC_MANUAL_ALARMOUT_STATUS(byte[] bOutput) {
        // An array of, say, 95 bytes does not match the fixed 96-byte field, so it throws
        // IllegalArgumentException.
        if (bOutput.length != this.bOutput.length) throw new
                IllegalArgumentException("Wrong array size !");
        this.bOutput = bOutput;
    }

    public BC_MANUAL_ALARMOUT_STATUS() {
    }

    public BC_MANUAL_ALARMOUT_STATUS(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_MANUAL_ALARMOUT_STATUS implements Structure.ByReference {

    }

    public static class ByValue extends BC_MANUAL_ALARMOUT_STATUS implements Structure.ByValue {

    }
}
