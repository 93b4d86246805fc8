/*
 * Identifies a file search to close: a channel, a 32-byte cUID and a search handle. The declared
 * order matches getFieldOrder, giving 4 + 32 + 4 = 40 native bytes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TIMELAPSE_FILE_SEARCH_CLOSE_PARAM extends Structure {
    public int iChannel;
    public byte[] cUID= new byte[32];
    /**
     * Copied as a plain 32-bit int; the handle value is whatever the caller supplies.
     */
    public int searchHandle;
    public BC_TIMELAPSE_FILE_SEARCH_CLOSE_PARAM() {
		super();
    }
    protected List<?> getFieldOrder() {
        return Arrays.asList("iChannel", "cUID", "searchHandle");
    }
    /**
     * @param iChannel @see iChannel<br>
     * @param cUID @see cUID<br>
     * @param searchHandle @see searchHandle<br>
     */
    public BC_TIMELAPSE_FILE_SEARCH_CLOSE_PARAM(int iChannel, byte cUID[], int searchHandle) {
        super();
        this.iChannel = iChannel;
        // Exactly 32 bytes are required, because the cUID occupies a fixed span between the two
        // ints in native memory.
        if ((cUID.length != this.cUID.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.cUID = cUID;
        this.searchHandle = searchHandle;
    }
    /**
     * Maps this object onto existing native memory; the fields stay at their Java defaults until
     * read() runs.
     */
    public BC_TIMELAPSE_FILE_SEARCH_CLOSE_PARAM(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TIMELAPSE_FILE_SEARCH_CLOSE_PARAM implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TIMELAPSE_FILE_SEARCH_CLOSE_PARAM implements Structure.ByValue {
        
    };
}
