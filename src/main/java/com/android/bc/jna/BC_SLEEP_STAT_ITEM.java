/*
 * Maps a native C struct of two ints, sleep then channelId, onto Java fields for JNA, taking 8
 * bytes with no padding.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_SLEEP_STAT_ITEM extends Structure {
    public int sleep;
    public int channelId;
    public BC_SLEEP_STAT_ITEM() {
        super();
    }
    /**
     * JNA lays out native memory in this list's order, so the list must name every public field
     * exactly and follow the C declaration order.
     */
    protected List<?> getFieldOrder() {
        return Arrays.asList("sleep", "channelId");
    }
    /**
     * @param sleep sleep state<br>
     * C type : int
     * @param channelId channel id.<br>
     * C type : int
     */
    public BC_SLEEP_STAT_ITEM(int sleep, int channelId) {
        super();
        this.sleep = sleep;
        this.channelId = channelId;
    }
    public BC_SLEEP_STAT_ITEM(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_SLEEP_STAT_ITEM implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_SLEEP_STAT_ITEM implements Structure.ByValue {
        
    };
}
