/*
 * Lays out a native rule record for JNA: two ints, a 128-byte name buffer, two more ints, four
 * floats and an inline BC_SMART_AI_POINTS. There are only the empty and Pointer constructors, so
 * fields are set one at a time.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LOSS_DETECT_RULE extends Structure {
    public int iLocation;
    public int iIndex;
    /**
     * The length given here sets the 128 bytes JNA reserves for the name inside the structure.
     */
    public byte[] cName = new byte[128];
    public int iTimeThresh;
    public int iSesensitivity;
    public float minTargetHeight;
    public float maxTargetHeight;
    public float minTargetWidth;
    public float maxTargetWidth;
    /**
     * Embedded inline at the end of the record, after the four float fields.
     */
    public BC_SMART_AI_POINTS points;

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("iLocation", "iIndex", "cName",
                "iTimeThresh", "iSesensitivity", "minTargetHeight",
                "maxTargetHeight", "minTargetWidth", "maxTargetWidth", "points");
    }

    public BC_LOSS_DETECT_RULE() {
    }

    public BC_LOSS_DETECT_RULE(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_LOSS_DETECT_RULE implements Structure.ByReference {

    }

    public static class ByValue extends BC_LOSS_DETECT_RULE implements Structure.ByValue {

    }
}
