/*
 * Maps a flat native structure of an int, a 64-bit long and an int, in the order getFieldOrder
 * lists. JNA may insert padding before type to align the long.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_DINGDONG_ALARM_CFG extends Structure {

    public BC_DINGDONG_ALARM_CFG() {
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] { "enable", "type", "musicId" });
    }

    /**
     * Stores the three values as given, with no range check. The no-arg constructor leaves each of
     * them at zero.
     */
    public BC_DINGDONG_ALARM_CFG(int enable, long type, int musicId) {
        this.enable = enable;
        this.type = type;
        this.musicId = musicId;
    }

    public BC_DINGDONG_ALARM_CFG(Pointer p) {
        super(p);
    }

    public int enable;

    public long type;

    public int musicId;

    /**
     * As a field or argument, ByReference passes an address to this structure, while ByValue
     * copies it inline.
     */
    public static class ByReference extends BC_DINGDONG_ALARM_CFG implements Structure.ByReference {
    }

    public static class ByValue extends BC_DINGDONG_ALARM_CFG implements Structure.ByValue {
    }
}
