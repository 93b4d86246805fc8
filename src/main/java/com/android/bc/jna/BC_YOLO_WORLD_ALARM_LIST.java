/*
 * Maps a native structure through JNA: an int followed by 36 BC_YOLO_WORLD_EVENT structures stored
 * inline, back to back. The field order list fixes the memory layout, and the ByReference and
 * ByValue subclasses choose between passing a pointer and passing a copy.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_YOLO_WORLD_ALARM_LIST extends Structure {
    public int iSize;
    public BC_YOLO_WORLD_EVENT event[] = new BC_YOLO_WORLD_EVENT[(36)];

    public BC_YOLO_WORLD_ALARM_LIST() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("iSize", "event");
    }

    public BC_YOLO_WORLD_ALARM_LIST(int iSize, BC_YOLO_WORLD_EVENT event[]) {
        super();
        this.iSize = iSize;
        // The array length is part of the native size, so only exactly 36 elements are accepted.
        // The caller's array is kept as the field rather than copied.
        if ((event.length != this.event.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.event = event;
    }

    public BC_YOLO_WORLD_ALARM_LIST(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_YOLO_WORLD_ALARM_LIST implements Structure.ByReference {
    }

    public static class ByValue extends BC_YOLO_WORLD_ALARM_LIST implements Structure.ByValue {
    }
}
