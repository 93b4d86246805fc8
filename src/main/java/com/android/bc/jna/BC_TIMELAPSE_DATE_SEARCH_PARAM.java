/*
 * Defines a native parameter block that JNA lays out as 48 contiguous bytes: a 32-byte cUID
 * followed by a 16-byte cTaskId.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TIMELAPSE_DATE_SEARCH_PARAM extends Structure {
    public byte[] cUID= new byte[32];
    public byte[] cTaskId= new byte[16];
    public BC_TIMELAPSE_DATE_SEARCH_PARAM() {
        super();
    }
    /**
     * JNA builds the native layout from these strings, so a renamed field needs its name changed
     * here too.
     */
    protected List<?> getFieldOrder() {
        return Arrays.asList("cUID", "cTaskId");
    }
    /**
     * @param cUID @see cUID<br>
     * @param cTaskId @see cTaskId<br>
     */
    public BC_TIMELAPSE_DATE_SEARCH_PARAM(byte cUID[], byte cTaskId[]) {
        super();
        // A different length would change the struct's native size, so only exact 32-byte and
        // 16-byte arrays are accepted. The arrays are stored as given, not copied, so later caller
        // edits show up here.
        if ((cUID.length != this.cUID.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.cUID = cUID;
        if ((cTaskId.length != this.cTaskId.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.cTaskId = cTaskId;
    }
    /**
     * Maps this object onto existing native memory at peer; the Java fields reflect that memory
     * only after read() is called.
     */
    public BC_TIMELAPSE_DATE_SEARCH_PARAM(Pointer peer) {
        super(peer);
    }
    /**
     * JNA passes or embeds a ByReference instance as a pointer and a ByValue instance as a full
     * copy of the struct.
     */
    public static class ByReference extends BC_TIMELAPSE_DATE_SEARCH_PARAM implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TIMELAPSE_DATE_SEARCH_PARAM implements Structure.ByValue {
        
    };
}
