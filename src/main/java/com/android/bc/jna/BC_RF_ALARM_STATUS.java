/*
 * JNA mirror of a native struct that holds a 32-bit int id followed by a one-byte flag.
 * getFieldOrder fixes that memory order. The constructors either fill the fields from Java values
 * or lay the structure over existing native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_RF_ALARM_STATUS extends Structure {
    public int iRfId;
    public byte bEnable;

    public BC_RF_ALARM_STATUS() {
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("iRfId", "bEnable");
    }

    /**
     * Only the Java fields are set here; JNA copies them into native memory when the structure is
     * written, for example when it is passed to a native call.
     */
    public BC_RF_ALARM_STATUS(int iRfId, byte bEnable) {
        this.iRfId = iRfId;
        this.bEnable = bEnable;
    }

    public BC_RF_ALARM_STATUS(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_RF_ALARM_STATUS implements Structure.ByReference {
    }

    public static class ByValue extends BC_RF_ALARM_STATUS implements Structure.ByValue {
    }
}
