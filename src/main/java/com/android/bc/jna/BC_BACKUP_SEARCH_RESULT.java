/*
 * Maps a native record of two 32-bit ints and one 64-bit value through JNA, in getFieldOrder
 * order. The two ints fill exactly 8 bytes, so dataSize starts at offset 8 without padding and the
 * record is 16 bytes under any alignment.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_BACKUP_SEARCH_RESULT extends Structure {

    public int fileCount;
    public int encrypted;
    /**
     * Signed in Java: a value at or above 2^63 reads as negative.
     */
    public long dataSize;

    public BC_BACKUP_SEARCH_RESULT() {

    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] {
                "fileCount",
                "encrypted",
                "dataSize",
        });
    }

    public BC_BACKUP_SEARCH_RESULT(int fileCount, int encrypted, long dataSize) {
        super();
        this.fileCount = fileCount;
        this.encrypted = encrypted;
        this.dataSize = dataSize;
    }

    public BC_BACKUP_SEARCH_RESULT(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_BACKUP_SEARCH_RESULT implements Structure.ByReference {

    }
    ;
    public static class ByValue extends BC_BACKUP_SEARCH_RESULT implements Structure.ByValue {

    }
    ;
}
