/*
 * Maps lighting status for several channels as a count followed by 36 inline channel-and-lit
 * pairs.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class BC_FLOODLIGHT_STAT extends Structure {

    //! 1:同时控制灯光的通道数
    public int num;
    //! 2:各通道灯光状态, 固定36项
    public BC_FLOODLIGHT_STAT_ITEM[] items = new BC_FLOODLIGHT_STAT_ITEM[36];

    public BC_FLOODLIGHT_STAT() {}

    /**
     * At eight bytes per item, the layout is 4 + 36 × 8 = 292 bytes, and because every member is
     * an int no padding is added.
     */
    protected List<?> getFieldOrder() {
        return Arrays.asList("num", "items");
    }

    /**
     * Any array whose length is not 36 is rejected, since a different length would change that
     * 292-byte size.
     */
    public BC_FLOODLIGHT_STAT(int num, BC_FLOODLIGHT_STAT_ITEM[] items) {
        this.num = num;
        if ((items.length != this.items.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        } else {
            this.items = items;
        }
    }

    public BC_FLOODLIGHT_STAT(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_FLOODLIGHT_STAT implements Structure.ByReference {}
    public static class ByValue extends BC_FLOODLIGHT_STAT implements Structure.ByValue {}
}
