/*
 * Pairs an original file's info with a thumbnail's info behind a leading int. Both are nested
 * inline, so every pair reserves room for a thumbnail whatever hasThumbnail holds.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TIMELAPSE_FILE_PAIR extends Structure {
    public int hasThumbnail;
    /**
     * This is not the ByReference variant, so the whole file-info struct sits inside the pair
     * rather than a pointer to it.
     */
    public BC_TIMELAPSE_FILE_INFO original;
    public BC_TIMELAPSE_FILE_INFO thumbnail;
    public BC_TIMELAPSE_FILE_PAIR() {
        super();
    }
    protected List<?> getFieldOrder() {
        return Arrays.asList("hasThumbnail", "original", "thumbnail");
    }
    /**
     * @param hasThumbnail @see hasThumbnail<br>
     * @param original @see original<br>
     * @param thumbnail @see thumbnail<br>
     */
    public BC_TIMELAPSE_FILE_PAIR(int hasThumbnail, BC_TIMELAPSE_FILE_INFO original, BC_TIMELAPSE_FILE_INFO thumbnail) {
        super();
        // Values are stored as passed; nothing here checks that thumbnail is consistent with
        // hasThumbnail.
        this.hasThumbnail = hasThumbnail;
        this.original = original;
        this.thumbnail = thumbnail;
    }
    /**
     * Wraps native memory at peer, for example one element of a larger array of pairs; read()
     * fills the fields.
     */
    public BC_TIMELAPSE_FILE_PAIR(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TIMELAPSE_FILE_PAIR implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TIMELAPSE_FILE_PAIR implements Structure.ByValue {
        
    };
}
