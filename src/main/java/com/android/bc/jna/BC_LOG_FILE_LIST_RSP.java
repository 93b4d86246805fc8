/*
 * Mirrors a native structure of an int count followed by 64 inline BC_LOGFILE_ITEM records, so JNA
 * can read or write it. The field order list fixes the memory layout, and the two nested classes
 * choose between pointer and value passing.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LOG_FILE_LIST_RSP extends Structure {
    public int num;
    public BC_LOGFILE_ITEM[] files = new BC_LOGFILE_ITEM[64];

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("num", "files");
    }

    public BC_LOG_FILE_LIST_RSP(int num, BC_LOGFILE_ITEM[] files) {
        this.num = num;
        // The array length is part of the native layout, so any array other than 64 long throws
        // IllegalArgumentException. A valid array is stored as is, without a copy.
        if (files.length != this.files.length) throw new
                IllegalArgumentException("Wrong array size !");
        this.files = files;
    }

    public BC_LOG_FILE_LIST_RSP() {
    }

    public BC_LOG_FILE_LIST_RSP(Pointer peer) {
        super(peer);
    }

    /**
     * Used where a native signature or field takes a pointer to this structure. ByValue below is
     * used where the whole structure is copied instead.
     */
    public static class ByReference extends BC_LOG_FILE_LIST_RSP implements
            Structure.ByReference {

    }

    public static class ByValue extends BC_LOG_FILE_LIST_RSP implements Structure.ByValue {

    }
}
