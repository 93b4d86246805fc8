/*
 * Opens a file search: a sequence number, channel, 32-byte cUID, a nested task description, and a
 * start and end time. The native layout follows getFieldOrder, which puts iChannel and task before
 * both times, unlike the declaration order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TIMELAPSE_FILE_SEARCH_OPEN_PARAM extends Structure {
    public int seq;
    public byte[] cUID= new byte[32];
    /**
     * Each BC_TIME is embedded inline, and its size and layout come from that class.
     */
    public BC_TIME startTime;
    public BC_TIME endTime;
    public int iChannel;
    public BC_TIMELAPSE_TASK_DES task;// search task
    public BC_TIMELAPSE_FILE_SEARCH_OPEN_PARAM() {
        super();
    }
    protected List<?> getFieldOrder() {
        // JNA uses this list, not declaration order, to place fields; for example, iChannel sits
        // right after seq here.
        return Arrays.asList("seq", "iChannel", "cUID", "task", "startTime", "endTime");
    }
    /**
     * @param seq @see seq<br>
     * @param iChannel @see iChannel<br>
     * @param cUID @see cUID<br>
     * @param task search task<br>
     * @param startTime @see startTime<br>
     * @param endTime @see endTime<br>
     */
    public BC_TIMELAPSE_FILE_SEARCH_OPEN_PARAM(int seq, int iChannel, byte cUID[], BC_TIMELAPSE_TASK_DES task, BC_TIME startTime, BC_TIME endTime) {
        super();
        this.seq = seq;
        this.iChannel = iChannel;
        // Only a 32-byte cUID keeps the nested task and the times at their expected offsets; any
        // other length throws.
        if ((cUID.length != this.cUID.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.cUID = cUID;
        this.task = task;
        this.startTime = startTime;
        this.endTime = endTime;
    }
    /**
     * Maps onto existing native memory; read() copies its contents into these fields.
     */
    public BC_TIMELAPSE_FILE_SEARCH_OPEN_PARAM(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TIMELAPSE_FILE_SEARCH_OPEN_PARAM implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TIMELAPSE_FILE_SEARCH_OPEN_PARAM implements Structure.ByValue {
        
    };
}
