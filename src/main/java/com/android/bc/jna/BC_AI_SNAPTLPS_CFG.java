/*
 * Mirrors a native struct of two 4-byte int switches, the main enable and the OSD enable, 8 bytes
 * in all, for passing to native calls by value or by pointer.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * 一机一档配置项
 */
public class BC_AI_SNAPTLPS_CFG extends Structure {

    /**
     * 开启：1 关闭：0
     */
    public int enable;
    /**
     * 0 关闭 1 开启
     */
    public int osdEnable;

    public BC_AI_SNAPTLPS_CFG() {
    }

    public static class ByValue extends BC_AI_SNAPTLPS_CFG implements Structure.ByValue {}

    public static class ByReference extends BC_AI_SNAPTLPS_CFG implements Structure.ByReference {}

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[]{"enable", "osdEnable"});
    }

    /**
     * Values are stored as given with no range check, so anything other than 0 or 1 reaches native
     * code unchanged.
     */
    public BC_AI_SNAPTLPS_CFG(int enable, int osdEnable) {
        this.enable = enable;
        this.osdEnable = osdEnable;
    }

    public BC_AI_SNAPTLPS_CFG(Pointer p) {
        super(p);
    }

}
