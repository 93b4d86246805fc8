/*
 * Carries back an int handle, a finished byte and an embedded BC_EVENT_LOG_LIST. Because the
 * list's 64 items sit inline rather than behind a pointer, this structure is large.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_EVENT_LOG_SEARCH_ONCE_RESULT extends Structure {
    public int iHandle;
    /**
     * A byte followed by an embedded structure; the padding before eventLogs depends on that
     * structure's alignment, which JNA derives from its fields.
     */
    public byte bFinished ;
    public BC_EVENT_LOG_LIST eventLogs;

    public BC_EVENT_LOG_SEARCH_ONCE_RESULT() {
        super();
    }

    @Override
    protected List<? > getFieldOrder() {
        return Arrays.asList("iHandle", "bFinished", "eventLogs");
    }

    public BC_EVENT_LOG_SEARCH_ONCE_RESULT(int iHandle, byte bFinished, BC_EVENT_LOG_LIST eventLogs) {
        super();
        this.iHandle = iHandle;
        this.bFinished = bFinished;
        this.eventLogs = eventLogs;
    }

    /**
     * Wraps native memory at peer; read() copies the handle, the flag and all 64 items.
     */
    public BC_EVENT_LOG_SEARCH_ONCE_RESULT(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_EVENT_LOG_SEARCH_ONCE_RESULT implements Structure.ByReference {

    };

    ;

    public static class ByValue extends BC_EVENT_LOG_SEARCH_ONCE_RESULT implements Structure.ByValue {

    };

    ;
};
