/*
 * Holds a native pair of ints, version then curpos, so JNA can read or write it in native memory.
 * The constructors either allocate fresh memory or overlay an existing block.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LOG_HEADER extends Structure {
    public int version;
    public int curpos;

    @Override
    protected List<?> getFieldOrder() {
        // version sits at offset 0 and curpos at offset 4; swapping the names here would swap what
        // each field reads.
        return Arrays.asList("version", "curpos");
    }

    public BC_LOG_HEADER(int version, int curpos) {
        this.version = version;
        this.curpos = curpos;
    }

    public BC_LOG_HEADER() {
    }

    /**
     * Overlays the structure on memory at peer rather than allocating its own block.
     */
    public BC_LOG_HEADER(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_LOG_HEADER implements Structure.ByReference {

    }

    public static class ByValue extends BC_LOG_HEADER implements Structure.ByValue {

    }
}
