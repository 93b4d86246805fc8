/*
 * Holds an int count followed by a fixed block of 64 BC_EVENT_LOG_ITEM records; this is the inline
 * list carried inside BC_EVENT_LOG_SEARCH_ONCE_RESULT.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_EVENT_LOG_LIST extends Structure {
    public int iEventLogCount;
    /** C type : BC_EVENT_LOG_ITEM[64] */
    public BC_EVENT_LOG_ITEM items[] = new BC_EVENT_LOG_ITEM[64];

    public BC_EVENT_LOG_LIST() {
        super();
    }

    @Override
    protected List<? > getFieldOrder() {
        return Arrays.asList("iEventLogCount", "items");
    }

    /**
     * @param items C type : BC_EVENT_LOG_ITEM[64]
     */
    public BC_EVENT_LOG_LIST(int iEventLogCount, BC_EVENT_LOG_ITEM items[]) {
        super();
        this.iEventLogCount = iEventLogCount;
        // items must have exactly 64 elements or IllegalArgumentException is thrown. The array
        // always spans 64 slots whatever iEventLogCount holds, and the count is never checked
        // against it.
        if ((items.length != this.items.length)) throw new IllegalArgumentException("Wrong array size !");
        this.items = items;
    }

    /**
     * Wraps native memory at peer; read() fills both the count and the items.
     */
    public BC_EVENT_LOG_LIST(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_EVENT_LOG_LIST implements Structure.ByReference {

    };

    ;

    public static class ByValue extends BC_EVENT_LOG_LIST implements Structure.ByValue {

    };

    ;
};
