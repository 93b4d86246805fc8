/*
 * Records one channel's PTZ state flag, laid out as iFlag and then iChannelId, 8 bytes in all;
 * BC_PTZ_STAT_REPORT embeds 36 of these inline.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * item of PTZ state
 */
public class BC_PTZ_STAT_ITEM extends Structure {
    public static class ByValue extends BC_PTZ_STAT_ITEM implements Structure.ByValue {
    }

    public static class ByReference extends BC_PTZ_STAT_ITEM implements Structure.ByReference {
    }

    public int iFlag; // PTZ state flag<br>

    public int iChannelId;

    public BC_PTZ_STAT_ITEM() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(
                "iFlag",
                "iChannelId");
    }

    /**
     * Sets both fields in field order, with no range check on either.
     */
    public BC_PTZ_STAT_ITEM(int iFlag, int iChannelId) {
        super();
        this.iFlag = iFlag;
        this.iChannelId = iChannelId;
    }

    public BC_PTZ_STAT_ITEM(Pointer peer) {
        super(peer);
    }

}
