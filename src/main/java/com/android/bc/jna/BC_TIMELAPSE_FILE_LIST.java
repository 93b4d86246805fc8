/*
 * Describes one page of file-search results: echoed request fields, a total, a starting index, a
 * count, and 40 inline file pairs. It has no value constructor, so it is either built empty or
 * mapped onto native memory through its Pointer constructor and then read.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TIMELAPSE_FILE_LIST extends Structure {
    public int seq;
    public int iChannel;// channel
    public byte[] cUID= new byte[32];
    public byte[] taskId= new byte[16];
    public int fileType;
    public int iTotalSize;
    public int iFromIndex;// starting index
    public int iSize;// BC_TIMELAPSE_FILE_PAIR length
    /**
     * The array is fixed at 40 pairs. iFromIndex and iSize describe which results this page holds;
     * for example, 40 and 12 would cover results 40 to 51.
     */
    public BC_TIMELAPSE_FILE_PAIR[] files= new BC_TIMELAPSE_FILE_PAIR[40];
    public int iFinished;// is last
    public int iSearchHandle;// search handle
    public BC_TIMELAPSE_FILE_LIST() {
		super();
    }
    protected List<?> getFieldOrder() {
        // Although iSearchHandle and iFinished are declared last, the native layout puts them
        // third and fourth, right after iChannel, because this list sets the order.
        return Arrays.asList("seq", "iChannel", "iSearchHandle", "iFinished", "cUID", "taskId", "fileType", "iTotalSize", "iFromIndex", "iSize", "files");
    }
    public BC_TIMELAPSE_FILE_LIST(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TIMELAPSE_FILE_LIST implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TIMELAPSE_FILE_LIST implements Structure.ByValue {
        
    };
}
