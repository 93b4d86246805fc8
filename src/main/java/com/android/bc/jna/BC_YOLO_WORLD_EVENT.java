/*
 * Lays out two ints, iSize then iChannel, followed by 32 inline BC_CFG_DETECT_OBJECT_INFO_V2
 * entries. BC_YOLO_WORLD_ALARM_LIST embeds 36 of these structures back to back.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_YOLO_WORLD_EVENT extends Structure {
    public int iSize;
    public int iChannel;
    public BC_CFG_DETECT_OBJECT_INFO_V2 events[] = new BC_CFG_DETECT_OBJECT_INFO_V2[(32)];

    public BC_YOLO_WORLD_EVENT() {
        super();
    }

    /**
     * The events array starts after the two 4-byte ints, at offset 8, unless its element type
     * needs wider alignment.
     */
    protected List<?> getFieldOrder() {
        return Arrays.asList("iSize", "iChannel", "events");
    }

    public BC_YOLO_WORLD_EVENT(int iSize, int iChannel, BC_CFG_DETECT_OBJECT_INFO_V2 events[]) {
        super();
        this.iSize = iSize;
        this.iChannel = iChannel;
        // Only a 32-element array passes; the array is then kept by reference, not copied.
        if ((events.length != this.events.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.events = events;
    }

    public BC_YOLO_WORLD_EVENT(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_YOLO_WORLD_EVENT implements Structure.ByReference {
    }

    public static class ByValue extends BC_YOLO_WORLD_EVENT implements Structure.ByValue {
    }
}
