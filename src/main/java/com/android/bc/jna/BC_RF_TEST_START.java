/*
 * JNA mirror of a native struct made of three consecutive 32-bit ints. In the order getFieldOrder
 * lists them, iRfId sits at offset 0, iSensitivityValue at 4 and iReduceErr at 8.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_RF_TEST_START extends Structure {
    public int iRfId;
    public int iSensitivityValue;
    public int iReduceErr;

    public BC_RF_TEST_START() {
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("iRfId", "iSensitivityValue", "iReduceErr");
    }

    public BC_RF_TEST_START(int iRfId, int iSensitivityValue, int iReduceErr) {
        this.iRfId = iRfId;
        this.iSensitivityValue = iSensitivityValue;
        this.iReduceErr = iReduceErr;
    }

    /**
     * Backs the structure with the native memory at peer instead of allocating a new block, so
     * fields map onto memory the native side already owns.
     */
    public BC_RF_TEST_START(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_RF_TEST_START implements Structure.ByReference {
    }

    public static class ByValue extends BC_RF_TEST_START implements Structure.ByValue {
    }
}
