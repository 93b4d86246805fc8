/*
 * JNA mirror of a native struct that pairs an id with an int count. They are laid out as two
 * 32-bit ints at offsets 0 and 4, in getFieldOrder's order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_RF_TEST_STOP extends Structure {
    public int iRfId;
    public int iFalseCnt;

    public BC_RF_TEST_STOP() {
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("iRfId", "iFalseCnt");
    }

    public BC_RF_TEST_STOP(int iRfId, int iFalseCnt) {
        this.iRfId = iRfId;
        this.iFalseCnt = iFalseCnt;
    }

    public BC_RF_TEST_STOP(Pointer peer) {
        super(peer);
    }

    /**
     * ByReference tags the type so JNA passes it as a pointer when it is used as a parameter or
     * field; ByValue tags it to be copied inline instead.
     */
    public static class ByReference extends BC_RF_TEST_STOP implements Structure.ByReference {
    }

    public static class ByValue extends BC_RF_TEST_STOP implements Structure.ByValue {
    }
}
