/*
 * Packs an int of log-type bits with start and end BC_TIME values, embedded inline in that order,
 * for passing to native code through JNA.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_EVENT_LOG_BRIEF_PARAM  extends Structure {
    public int iLogTypeBits ;  
    public BC_TIME startTime ;
    public BC_TIME endTime ;
    public BC_EVENT_LOG_BRIEF_PARAM() {
        super();
    }

    @Override
    protected List<? > getFieldOrder() {
        return Arrays.asList("iLogTypeBits", "startTime", "endTime");
    }

    /**
     * Stores the two BC_TIME references directly, without copying or checking them.
     */
    public BC_EVENT_LOG_BRIEF_PARAM(int iLogTypeBits, BC_TIME startTime, BC_TIME endTime) {
        super();
        this.iLogTypeBits = iLogTypeBits;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Overlays native memory at peer; call read() to load it.
     */
    public BC_EVENT_LOG_BRIEF_PARAM(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_EVENT_LOG_BRIEF_PARAM implements Structure.ByReference {

    };

    ;

    public static class ByValue extends BC_EVENT_LOG_BRIEF_PARAM implements Structure.ByValue {

    };

    ;
};
