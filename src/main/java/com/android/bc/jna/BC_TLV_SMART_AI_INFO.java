package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Description: BC_TLV_SMART_AI_INFO type in JNA. 
 */
public class BC_TLV_SMART_AI_INFO extends Structure {
    /**
     * pts and idx are 64-bit, so together they take 16 bytes before state.
     */
    public long pts;
    public long idx;
    public int state;
    protected List<?> getFieldOrder() {
        // Snap data occupies bits 3 and 4, read as (state >> 3) & 0x3; for example, state 0x18
        // gives 3.
        return (List<?>) Arrays.asList("pts", "idx", "state");
    }
    /**
     * @param pts reference DVR IFRAME
     * @param idx start from zero
     * @param state BIT0, BIT1 IVE DATA, BIT3:4 SNAP DATA
     */
    public BC_TLV_SMART_AI_INFO(long pts, long idx, int state) {
        this.pts = pts;
        this.idx = idx;
        this.state = state;
    }
    public BC_TLV_SMART_AI_INFO() {
    }
    public BC_TLV_SMART_AI_INFO(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TLV_SMART_AI_INFO implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TLV_SMART_AI_INFO implements Structure.ByValue {
        
    };
}
