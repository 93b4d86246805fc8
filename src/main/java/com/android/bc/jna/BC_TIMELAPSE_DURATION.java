/*
 * Holds a 32-bit int followed by two nested three-int times, start then end. Both are embedded
 * inline, so the native struct takes 4 + 12 + 12 = 28 bytes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TIMELAPSE_DURATION extends Structure {
    public int iValid;
    /**
     * This is a plain Structure type rather than its ByReference variant, so JNA embeds the time
     * in place instead of storing a pointer.
     */
    public BC_TIMELAPSE_TIME start;
    public BC_TIMELAPSE_TIME end;
    public BC_TIMELAPSE_DURATION() {
        super();
    }
    protected List<?> getFieldOrder() {
        return Arrays.asList("iValid", "start", "end");
    }
    /**
     * @param iValid @see iValid<br>
     * @param start @see start<br>
     * @param end @see end<br>
     */
    public BC_TIMELAPSE_DURATION(int iValid, BC_TIMELAPSE_TIME start, BC_TIMELAPSE_TIME end) {
        super();
        this.iValid = iValid;
        this.start = start;
        this.end = end;
    }
    /**
     * Wraps existing native memory; call read() to pull its values into the fields.
     */
    public BC_TIMELAPSE_DURATION(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TIMELAPSE_DURATION implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TIMELAPSE_DURATION implements Structure.ByValue {
        
    };
}
