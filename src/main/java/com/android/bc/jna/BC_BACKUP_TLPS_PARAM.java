/*
 * Maps a native record of two 32-bit ints followed by an inline array of 100 BC_BACKUP_TLPS_TASK
 * records through JNA, in getFieldOrder order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_BACKUP_TLPS_PARAM extends Structure {

    public int ipartId;
    public int iCount;
    /**
     * Native memory always holds 100 slots; iCount is a separate field, and the constructor does
     * not compare it with the array.
     */
    public BC_BACKUP_TLPS_TASK[] tlpsTask = new BC_BACKUP_TLPS_TASK[100];

    public BC_BACKUP_TLPS_PARAM() {

    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] {
                "ipartId",
                "iCount",
                "tlpsTask",
        });
    }

    public BC_BACKUP_TLPS_PARAM(int ipartId, int iCount, BC_BACKUP_TLPS_TASK[] tlpsTask) {
        super();
        this.ipartId = ipartId;
        this.iCount = iCount;
        // A tlpsTask array of another length throws IllegalArgumentException; the int fields are
        // already set by then, but the object is never returned.
        if ((tlpsTask.length != this.tlpsTask.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.tlpsTask = tlpsTask;
    }

    public BC_BACKUP_TLPS_PARAM(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_BACKUP_TLPS_PARAM implements Structure.ByReference {

    }
    ;
    public static class ByValue extends BC_BACKUP_TLPS_PARAM implements Structure.ByValue {

    }
    ;
}
