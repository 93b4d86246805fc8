/*
 * Maps one native record for JNA: a 32-byte buffer, two embedded BC_TIME records, 60 64-bit slots
 * and an int. The fields sit in the order that getFieldOrder gives. The constructors can allocate
 * new memory, fill the fields from caller values, or view existing native memory at a pointer.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_BATTERY_USAGE extends Structure {

    public byte[] cUid = new byte[32];
    public BC_TIME startTime;
    public BC_TIME endTime;
    /**
     * Each Java long takes eight native bytes, so this array fills 60 × 8 = 480 bytes of the
     * layout.
     */
    public long[] DaliyUsages = new long[60];
    public int iDays;

    public BC_BATTERY_USAGE() {
        super();
    }

    /**
     * JNA lays out native memory in exactly this order, and each string must match a field name as
     * spelled, so renaming a field without this list breaks the mapping.
     */
    protected List<?> getFieldOrder() {
        return Arrays.asList("cUid", "startTime", "endTime", "DaliyUsages", "iDays");
    }

    public BC_BATTERY_USAGE(byte cUid[], BC_TIME startTime, BC_TIME endTime, long DaliyUsages[], int iDays) {
        super();
        // Array lengths fix the native struct size, so an array of any other length is refused;
        // the caller's array object itself is kept, not copied.
        if ((cUid.length != this.cUid.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.cUid = cUid;
        this.startTime = startTime;
        this.endTime = endTime;
        if ((DaliyUsages.length != this.DaliyUsages.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.DaliyUsages = DaliyUsages;
        this.iDays = iDays;
    }

    public BC_BATTERY_USAGE(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_BATTERY_USAGE implements Structure.ByReference {

    }

    public static class ByValue extends BC_BATTERY_USAGE implements Structure.ByValue {

    }
}
