package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Description: KPX_TIME_WITHOUT_INTERACTION structure can refer to private protocol.
 */
public class BC_TIME_WITHOUT_INTERACTION extends Structure {
    /**
     * duration time, unit is minute, maximum is 30 minutes
     */
    public int duration;
    protected List<?> getFieldOrder() {
        return (List<?>) Arrays.asList("duration");
    }
    /**
     * @param duration duration time, unit is minute, maximum is 30 minutes
     */
    public BC_TIME_WITHOUT_INTERACTION(int duration) {
        // The 30-minute maximum is not enforced here. Any int is passed through to native code as
        // is.
        this.duration = duration;
    }
    public BC_TIME_WITHOUT_INTERACTION() {
    }
    /**
     * Overlays existing native memory. Nothing here calls read(), so duration stays 0 until read()
     * is called.
     */
    public BC_TIME_WITHOUT_INTERACTION(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TIME_WITHOUT_INTERACTION implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TIME_WITHOUT_INTERACTION implements Structure.ByValue {
        
    };
}
