/*
 * Maps one channel's light state as two ints, a channel index and an on/off flag, and serves as
 * the element type of the fixed status array.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class BC_FLOODLIGHT_STAT_ITEM extends Structure {

    //! 1: 通道索引号，NVR平台代表鱼眼
    public int iChannel;
    //! 2: 是否点亮, 0-熄灭；1-点亮
    public int iLit;

    public BC_FLOODLIGHT_STAT_ITEM() {}

    protected List<?> getFieldOrder() {
        return Arrays.asList("iChannel", "iLit");
    }

    /**
     * Stores both ints exactly as given with no range check; each item takes 8 bytes in native
     * memory.
     */
    public BC_FLOODLIGHT_STAT_ITEM(int iChannel, int iLit) {
        this.iChannel = iChannel;
        this.iLit = iLit;
    }

    public BC_FLOODLIGHT_STAT_ITEM(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_FLOODLIGHT_STAT_ITEM implements Structure.ByReference {}
    public static class ByValue extends BC_FLOODLIGHT_STAT_ITEM implements Structure.ByValue {}
}
