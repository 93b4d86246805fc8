/*
 * Maps a native record of three ints, iChannel, iValid and iDuration in that order, 12 bytes with
 * no padding.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_SMART_PLUG_JOG_SWITCH extends Structure {
    public int iChannel;
    public int iValid;
    public int iDuration;
    public BC_SMART_PLUG_JOG_SWITCH() {
        super();
    }
    protected List<?> getFieldOrder() {
        // Reordering this list moves fields in native memory, so iDuration would no longer be read
        // from offset 8 and values would swap silently.
        return Arrays.asList("iChannel", "iValid", "iDuration");
    }
    /**
     * @param iChannel channel id.<br>
     * C type : int
     * @param iValid valid flag.<br>
     * C type : int
     * @param iDuration duration.<br>
     * C type : int
     */
    public BC_SMART_PLUG_JOG_SWITCH(int iChannel, int iValid, int iDuration) {
        super();
        this.iChannel = iChannel;
        this.iValid = iValid;
        this.iDuration = iDuration;
    }
    /**
     * Binds to the native memory at peer instead of allocating new memory, so field access goes to
     * that existing block.
     */
    public BC_SMART_PLUG_JOG_SWITCH(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_SMART_PLUG_JOG_SWITCH implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_SMART_PLUG_JOG_SWITCH implements Structure.ByValue {
        
    };
}
