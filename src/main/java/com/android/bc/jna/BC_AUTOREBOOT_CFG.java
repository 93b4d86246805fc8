/*
 * Maps a native record of one flag byte and four 32-bit ints through JNA, in getFieldOrder order;
 * with default alignment it takes 20 bytes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_AUTOREBOOT_CFG extends Structure {

    /**
     * A byte followed by an int gets three padding bytes, so eDay starts at offset 4; reordering
     * the getFieldOrder list would move every offset.
     */
    public byte bEnable;
    public int eDay;
    public int iHour;
    public int iMin;
    public int iSecond;

    public BC_AUTOREBOOT_CFG() {

    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] {
                "bEnable",
                "eDay",
                "iHour",
                "iMin",
                "iSecond",
        });
    }

    /**
     * Values are stored as given, with no range check on any of them.
     */
    public BC_AUTOREBOOT_CFG(byte bEnable, int eDay, int iHour, int iMin, int iSecond) {
        super();
        this.bEnable = bEnable;
        this.eDay = eDay;
        this.iHour = iHour;
        this.iMin = iMin;
        this.iSecond = iSecond;
    }

    public BC_AUTOREBOOT_CFG(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_AUTOREBOOT_CFG implements Structure.ByReference {

    }
    ;
    public static class ByValue extends BC_AUTOREBOOT_CFG implements Structure.ByValue {

    }
    ;
}
