/*
 * Maps a native structure of an inline BC_DINGDONG_IDENTIFIER followed by an int musicId, in the
 * order getFieldOrder lists.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_DINGDONG_MANUAL_RING extends Structure {

    public BC_DINGDONG_MANUAL_RING() {
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] { "identifier", "musicId" });
    }

    /**
     * The identifier is the caller's instance, not a copy, so its values at the time of writing
     * are what reach native memory. musicId is stored unchecked.
     */
    public BC_DINGDONG_MANUAL_RING(BC_DINGDONG_IDENTIFIER identifier, int musicId) {
        this.identifier = identifier;
        this.musicId = musicId;
    }

    public BC_DINGDONG_MANUAL_RING(Pointer p) {
        super(p);
    }

    public BC_DINGDONG_IDENTIFIER identifier;

    public int musicId;

    public static class ByReference extends BC_DINGDONG_MANUAL_RING implements Structure.ByReference {
    }

    public static class ByValue extends BC_DINGDONG_MANUAL_RING implements Structure.ByValue {
    }
}
