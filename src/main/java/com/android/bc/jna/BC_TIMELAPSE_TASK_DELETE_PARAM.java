/*
 * Pairs a 32-byte cUID with one inline task description, giving 32 + 52 = 84 native bytes, in
 * declaration order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TIMELAPSE_TASK_DELETE_PARAM extends Structure {
    public byte[] cUID= new byte[32];
    /**
     * Embedded in place rather than as a pointer, because the plain Structure type is used.
     */
    public BC_TIMELAPSE_TASK_DES task; 
    public BC_TIMELAPSE_TASK_DELETE_PARAM() {
        super();
    }
    protected List<?> getFieldOrder() {
        return Arrays.asList("cUID", "task");
    }
    /**
     * @param cUID @see cUID<br>
     * @param task @see task<br>
     */
    public BC_TIMELAPSE_TASK_DELETE_PARAM(byte cUID[], BC_TIMELAPSE_TASK_DES task) {
        super();
        // Rejects any cUID that is not exactly 32 bytes, since the nested task starts right after
        // it in native memory.
        if ((cUID.length != this.cUID.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.cUID = cUID;
        this.task = task;
    }
    public BC_TIMELAPSE_TASK_DELETE_PARAM(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TIMELAPSE_TASK_DELETE_PARAM implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TIMELAPSE_TASK_DELETE_PARAM implements Structure.ByValue {
        
    };
}
