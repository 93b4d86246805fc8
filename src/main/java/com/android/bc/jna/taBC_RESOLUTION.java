/*
 * Holds a width and height pair as a two-int native record mapped through JNA.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class taBC_RESOLUTION extends Structure {
    public int width;
    public int height;
    public taBC_RESOLUTION() {
        super();
    }
    protected List<?> getFieldOrder() {
        return Arrays.asList("width", "height");
    }
    public taBC_RESOLUTION(int width, int height) {
        super();
        this.width = width;
        this.height = height;
    }
    /**
     * Wraps the existing native memory at peer instead of allocating new memory for the struct.
     */
    public taBC_RESOLUTION(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends taBC_RESOLUTION implements Structure.ByReference {}
    public static class ByValue extends taBC_RESOLUTION implements Structure.ByValue {}
}
