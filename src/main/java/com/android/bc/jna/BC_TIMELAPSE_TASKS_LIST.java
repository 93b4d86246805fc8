/*
 * Holds a list of task descriptions for one channel and cUID. It has fixed room for 128 inline
 * tasks, so the native size is 4 + 32 + 4 + 128 × 52 = 6696 bytes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TIMELAPSE_TASKS_LIST extends Structure {
    public int iChannel;
    public byte[] cUID= new byte[32];
    /**
     * iSize is stored as given and never checked against the array; for example, iSize 5 still
     * leaves all 128 slots in the struct.
     */
    public int iSize;// tasks MAX size 128
    public BC_TIMELAPSE_TASK_DES[] tasks= new BC_TIMELAPSE_TASK_DES[128];
    public BC_TIMELAPSE_TASKS_LIST() {
        super();
    }
    protected List<?> getFieldOrder() {
        return Arrays.asList("iChannel", "cUID", "iSize", "tasks");
    }
    /**
     * @param iChannel @see iChannel<br>
     * @param cUID @see cUID<br>
     * @param iSize tasks MAX size 128<br>
     * @param tasks @see tasks<br>
     */
    public BC_TIMELAPSE_TASKS_LIST(int iChannel, byte cUID[], int iSize, BC_TIMELAPSE_TASK_DES tasks[]) {
        super();
        this.iChannel = iChannel;
        if ((cUID.length != this.cUID.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.cUID = cUID;
        this.iSize = iSize;
        // Only an array of exactly 128 entries is accepted, matching the fixed native block.
        if ((tasks.length != this.tasks.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.tasks = tasks;
    }
    /**
     * Wraps native memory at peer; read() loads iSize and all 128 task slots.
     */
    public BC_TIMELAPSE_TASKS_LIST(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TIMELAPSE_TASKS_LIST implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TIMELAPSE_TASKS_LIST implements Structure.ByValue {
        
    };
}
