/*
 * Maps a native structure of a 256-byte inline cFilename buffer followed by two 64-bit values,
 * fileSize and curSize, in getFieldOrder's order. Each constructor sets cFilename to 256 bytes, so
 * JNA computes the same native size however the object is made.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_DIAGNOSIS_DATA extends Structure {

    public BC_DIAGNOSIS_DATA() {
        cFilename = new byte[256];
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] { "cFilename", "fileSize", "curSize" });
    }

    public BC_DIAGNOSIS_DATA(byte cFilename[], long fileSize, long curSize) {
        this.cFilename = new byte[256];
        // A buffer of any other length throws. A matching buffer is kept by reference, so later
        // writes to the caller's array show up here.
        if (cFilename.length != this.cFilename.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.cFilename = cFilename;
        this.fileSize = fileSize;
        this.curSize = curSize;
    }

    public BC_DIAGNOSIS_DATA(Pointer p) {
        super(p);
        this.cFilename = new byte[256];
    }

    public byte cFilename[];

    public long fileSize;

    public long curSize;

    public static class ByReference extends BC_DIAGNOSIS_DATA implements Structure.ByReference {
    }

    public static class ByValue extends BC_DIAGNOSIS_DATA implements Structure.ByValue {
    }
}
