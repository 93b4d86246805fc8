/*
 * Maps a two-int native structure, dingDongId then index. BC_DINGDONG_CFG_ITEM, BC_DINGDONG_INFO,
 * BC_DINGDONG_MANUAL_RING and BC_DINGDONG_OPTION embed it inline.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_DINGDONG_IDENTIFIER extends Structure {

    public BC_DINGDONG_IDENTIFIER() {
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] { "dingDongId", "index" });
    }

    /**
     * Both values are stored as given, in native field order. The no-arg constructor leaves each
     * at zero.
     */
    public BC_DINGDONG_IDENTIFIER(int dingDongId, int index) {
        this.dingDongId = dingDongId;
        this.index = index;
    }

    public BC_DINGDONG_IDENTIFIER(Pointer p) {
        super(p);
    }

    public int dingDongId;

    public int index;

    public static class ByReference extends BC_DINGDONG_IDENTIFIER implements Structure.ByReference {
    }

    public static class ByValue extends BC_DINGDONG_IDENTIFIER implements Structure.ByValue {
    }
}
