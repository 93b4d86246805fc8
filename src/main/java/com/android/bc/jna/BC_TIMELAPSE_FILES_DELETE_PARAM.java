/*
 * Carries a delete request: a 32-byte cUID, a task type, a count, and a fixed block of 40
 * file-info structs, all inline in native memory. The native order comes from getFieldOrder, not
 * from the order of the declarations below.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TIMELAPSE_FILES_DELETE_PARAM extends Structure {
    /**
     * Declared first but placed third in native memory, after cUID and taskType.
     */
    public int num;
    public byte[] cUID= new byte[32];
    public int taskType;
    /**
     * The native block always holds 40 slots. num is stored as given and never compared with this
     * length, so num 3 still sends all 40 slots.
     */
    public BC_TIMELAPSE_FILE_INFO[] items= new BC_TIMELAPSE_FILE_INFO[40];
    public BC_TIMELAPSE_FILES_DELETE_PARAM() {
        super();
    }
    protected List<?> getFieldOrder() {
        return Arrays.asList("cUID", "taskType", "num", "items");
    }
    /**
     * @param cUID @see cUID<br>
     * @param taskType @see taskType<br>
     * @param num @see num<br>
     * @param items @see items<br>
     */
    public BC_TIMELAPSE_FILES_DELETE_PARAM(byte cUID[], int taskType, int num, BC_TIMELAPSE_FILE_INFO items[]) {
        super();
        if ((cUID.length != this.cUID.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.cUID = cUID;
        this.taskType = taskType;
        this.num = num;
        // Only arrays of exactly 40 entries are accepted, since any other length would change the
        // struct size JNA computes.
        if ((items.length != this.items.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.items = items;
    }
    public BC_TIMELAPSE_FILES_DELETE_PARAM(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TIMELAPSE_FILES_DELETE_PARAM implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TIMELAPSE_FILES_DELETE_PARAM implements Structure.ByValue {
        
    };
}
