/*
 * Wraps one embedded BC_DEV_INFO_LIST as a native record, so this structure's memory is that
 * list's layout placed inline.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_CHANNEL_CONTENT_INFO_TABLE extends Structure {

    public BC_DEV_INFO_LIST devList;

    public BC_CHANNEL_CONTENT_INFO_TABLE() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("devList");
    }

    /**
     * The list instance passed in is stored itself and shared with the caller, not copied.
     */
    public BC_CHANNEL_CONTENT_INFO_TABLE(BC_DEV_INFO_LIST devList) {
        super();
        this.devList = devList;
    }

    public BC_CHANNEL_CONTENT_INFO_TABLE(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_CHANNEL_CONTENT_INFO_TABLE implements Structure.ByReference {

    }

    public static class ByValue extends BC_CHANNEL_CONTENT_INFO_TABLE implements Structure.ByValue {

    }
}
