package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Description: KPX_TIMING_CAPTURE structure can refer to private protocol.
 */
public class BC_TIMING_CAPTURE extends Structure {
    /**
     * if enable timing capture
     */
    public int bEnable;
    /**
     * value of timing capture
     * unit: hour
     */
    public int iInterval;
    protected List<?> getFieldOrder() {
        // Order must match the native struct: the flag sits at offset 0 and the interval in hours
        // at offset 4.
        return (List<?>) Arrays.asList("bEnable", "iInterval");
    }
    /**
     * @param bEnable if enable timing capture
     * @param iInterval value of timing capture<br>
     * unit: hour
     */
    public BC_TIMING_CAPTURE(int bEnable, int iInterval) {
        // bEnable is an int flag, not a boolean, so it takes 4 bytes natively. Neither value is
        // range-checked here.
        this.bEnable = bEnable;
        this.iInterval = iInterval;
    }
    public BC_TIMING_CAPTURE() {
    }
    /**
     * Wraps existing native memory. The fields keep their Java defaults until read() fills them.
     */
    public BC_TIMING_CAPTURE(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TIMING_CAPTURE implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TIMING_CAPTURE implements Structure.ByValue {
        
    };
}
