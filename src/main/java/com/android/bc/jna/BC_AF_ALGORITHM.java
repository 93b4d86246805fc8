/*
 * Wraps a single int mode as a four-byte native structure, so it can be passed by value or by
 * reference to native calls.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_AF_ALGORITHM extends Structure {
    public int mode;

    protected List<String> getFieldOrder() {
        return Arrays.asList("mode");
    }

    /**
     * Stores mode in the Java field; JNA copies it into native memory on write(), which also
     * happens automatically around native calls.
     */
    public BC_AF_ALGORITHM(int mode) {
        this.mode = mode;
    }

    public BC_AF_ALGORITHM() {
    }

    public BC_AF_ALGORITHM(Pointer p) {
        super(p);
    }

    public static class ByValue extends BC_AF_ALGORITHM implements com.sun.jna.Structure.ByValue {
    }

    public static class ByReference extends BC_AF_ALGORITHM implements com.sun.jna.Structure.ByReference {
    }
}
