/*
 * Maps a native record of a 64-bit value followed by a 32-byte inline array through JNA. Its 40
 * bytes form each element of the device arrays in the backup search and backup start records.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_BACKUP_DEVICE extends Structure {

    /**
     * Signed in Java, so bit 63 set reads as a negative number.
     */
    public long logicChnBitmap;
    public byte[] cUID = new byte[32];

    public BC_BACKUP_DEVICE() {

    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] {
                "logicChnBitmap",
                "cUID",
        });
    }

    public BC_BACKUP_DEVICE(long logicChnBitmap, byte[] cUID) {
        super();
        this.logicChnBitmap = logicChnBitmap;
        // A cUID of any length other than 32 is rejected, which keeps the record at 40 bytes.
        if ((cUID.length != this.cUID.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.cUID = cUID;
    }

    public BC_BACKUP_DEVICE(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_BACKUP_DEVICE implements Structure.ByReference {

    }
    ;
    public static class ByValue extends BC_BACKUP_DEVICE implements Structure.ByValue {

    }
    ;
}
