/*
 * Holds a fixed 256-byte file name buffer in native layout.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_AGING_TEST_RESULT extends Structure {
    /**
     * Kept as raw bytes rather than a String, so no encoding is applied; the array length alone
     * fixes the 256-byte native size.
     */
    public byte[] cFilename = new byte[256];

    protected List<String> getFieldOrder() {
        return Arrays.asList("cFilename");
    }

    /**
     * Rejects any array other than 256 bytes with IllegalArgumentException, and keeps the caller's
     * array itself.
     */
    public BC_AGING_TEST_RESULT(byte[] cFilename) {
        if ((cFilename.length != this.cFilename.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.cFilename = cFilename;
    }

    public BC_AGING_TEST_RESULT() {
    }

    public BC_AGING_TEST_RESULT(Pointer p) {
        super(p);
    }

    public static class ByValue extends BC_AGING_TEST_RESULT implements com.sun.jna.Structure.ByValue {
    }

    public static class ByReference extends BC_AGING_TEST_RESULT implements com.sun.jna.Structure.ByReference {
    }
}
