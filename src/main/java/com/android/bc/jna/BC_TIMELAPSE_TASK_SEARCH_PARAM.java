/*
 * Wraps a single 32-byte cUID as a native struct for a task search.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TIMELAPSE_TASK_SEARCH_PARAM extends Structure {
    /**
     * This field is the whole struct, so the native size is exactly 32 bytes.
     */
    public byte[] cUID= new byte[32];
    public BC_TIMELAPSE_TASK_SEARCH_PARAM() {
        super();
    }
    protected List<?> getFieldOrder() {
        return Arrays.asList("cUID");
    }
    /**
     * @param cUID @see cUID<br>
     */
    public BC_TIMELAPSE_TASK_SEARCH_PARAM(byte cUID[]) {
        super();
        // Only exactly 32 bytes are accepted; the array is kept by reference, not copied.
        if ((cUID.length != this.cUID.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.cUID = cUID;
    }
    /**
     * Maps onto existing native memory; read() fills cUID from it.
     */
    public BC_TIMELAPSE_TASK_SEARCH_PARAM(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TIMELAPSE_TASK_SEARCH_PARAM implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TIMELAPSE_TASK_SEARCH_PARAM implements Structure.ByValue {
        
    };
}
