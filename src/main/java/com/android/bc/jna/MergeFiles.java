/*
 * An int num followed by a 65536-byte inline buffer, exchanged with native code through JNA.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class MergeFiles extends Structure {
    public int num;
    /**
     * The struct is 4 + 65536 = 65540 bytes, which is already a multiple of four, so no trailing
     * padding is added.
     */
    public byte[] files = new byte[65536];

    protected List<?> getFieldOrder() {
        return Arrays.asList("num", "files");
    }

    public MergeFiles(int num, byte[] files) {
        this.files = new byte[65536];
        this.num = num;
        // Any other length throws IllegalArgumentException. The caller's buffer is stored as is,
        // with no copy.
        if (files.length != this.files.length) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.files = files;
    }

    public MergeFiles() {
        this.files = new byte[65536];
    }

    public MergeFiles(Pointer peer) {
        super(peer);
        this.files = new byte[65536];
    }

    public static class ByReference extends MergeFiles implements Structure.ByReference {

    }

    public static class ByValue extends MergeFiles implements Structure.ByValue {

    }
}
