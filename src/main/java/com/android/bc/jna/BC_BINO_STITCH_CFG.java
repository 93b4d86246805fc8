/*
 * Groups one float-range record and two int-range records into a native record; as plain Structure
 * fields, JNA embeds each nested record inline, not as a pointer.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_BINO_STITCH_CFG extends Structure {

    public BC_CFG_FVALUE distance;
    public BC_CFG_IVALUE xPixel;
    public BC_CFG_IVALUE yPixel;

    public BC_BINO_STITCH_CFG() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("distance", "xPixel", "yPixel");
    }

    /**
     * The nested structures passed in are stored as-is, so the caller and this structure share the
     * same instances.
     */
    public BC_BINO_STITCH_CFG(BC_CFG_FVALUE distance, BC_CFG_IVALUE xPixel, BC_CFG_IVALUE yPixel) {
        super();
        this.distance = distance;
        this.xPixel = xPixel;
        this.yPixel = yPixel;
    }

    public BC_BINO_STITCH_CFG(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_BINO_STITCH_CFG implements Structure.ByReference {

    }

    public static class ByValue extends BC_BINO_STITCH_CFG implements Structure.ByValue {

    }
}
