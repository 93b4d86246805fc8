/*
 * Holds an hour, minute and second as three 32-bit ints, 12 native bytes in total. No range checks
 * are made, so values such as 25 hours are stored unchanged.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TIMELAPSE_TIME extends Structure {
    public int iHour;
    public int iMinute;
    public int iSecond;
    /**
     * With no arguments, all three ints start at 0 until set or read from native memory.
     */
    public BC_TIMELAPSE_TIME() {
        super();
    }
    protected List<?> getFieldOrder() {
        return Arrays.asList("iHour", "iMinute", "iSecond");
    }
    /**
     * @param iHour @see iHour<br>
     * @param iMinute @see iMinute<br>
     * @param iSecond @see iSecond<br>
     */
    public BC_TIMELAPSE_TIME(int iHour, int iMinute, int iSecond) {
        super();
        this.iHour = iHour;
        this.iMinute = iMinute;
        this.iSecond = iSecond;
    }
    /**
     * Wraps native memory at peer; read() copies its three ints into the fields.
     */
    public BC_TIMELAPSE_TIME(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TIMELAPSE_TIME implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TIMELAPSE_TIME implements Structure.ByValue {
        
    };
}
