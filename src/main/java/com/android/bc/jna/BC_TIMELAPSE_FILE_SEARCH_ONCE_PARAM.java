/*
 * Requests one batch from a file search: a sequence number, channel, 32-byte cUID, a nested task
 * description, a search handle and a starting index. In native memory these total 4 + 4 + 32 + 52
 * + 4 + 4 = 100 bytes, in getFieldOrder order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TIMELAPSE_FILE_SEARCH_ONCE_PARAM extends Structure {
    public int seq;
    public byte[] cUID= new byte[32];
    public int searchHandle;
    public int fromIndex;
    public int iChannel;
    /**
     * The task is nested inline as its own 52-byte block rather than through a pointer.
     */
    public BC_TIMELAPSE_TASK_DES task;// search task
    public BC_TIMELAPSE_FILE_SEARCH_ONCE_PARAM() {
        super();
    }
    protected List<?> getFieldOrder() {
        // The native order is seq, iChannel, cUID, task, searchHandle, fromIndex, which differs
        // from the declaration order, so offsets must be taken from this list.
        return Arrays.asList("seq", "iChannel", "cUID", "task", "searchHandle", "fromIndex");
    }
    /**
     * @param seq @see seq<br>
     * @param iChannel @see iChannel<br>
     * @param cUID @see cUID<br>
     * @param task search task<br>
     * @param searchHandle @see searchHandle<br>
     * @param fromIndex @see fromIndex<br>
     */
    public BC_TIMELAPSE_FILE_SEARCH_ONCE_PARAM(int seq, int iChannel, byte cUID[], BC_TIMELAPSE_TASK_DES task, int searchHandle, int fromIndex) {
        super();
        this.seq = seq;
        this.iChannel = iChannel;
        // A wrong-length cUID would shift every field after it, so the constructor throws before
        // storing anything past seq and iChannel.
        if ((cUID.length != this.cUID.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.cUID = cUID;
        this.task = task;
        this.searchHandle = searchHandle;
        this.fromIndex = fromIndex;
    }
    /**
     * Wraps native memory at peer without copying; read() is needed to see its contents.
     */
    public BC_TIMELAPSE_FILE_SEARCH_ONCE_PARAM(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TIMELAPSE_FILE_SEARCH_ONCE_PARAM implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TIMELAPSE_FILE_SEARCH_ONCE_PARAM implements Structure.ByValue {
        
    };
}
