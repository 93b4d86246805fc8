/*
 * JNA structure for one schedule entry: a nested BC_TIME first, then iValid, iEnable and an int
 * dayMap. It is the element type of the 25-slot array in BC_SMART_PLUG_SCHEDULE_LIST, so its size
 * and field order also shape that list's native layout.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class BC_SMART_PLUG_SCHEDULE_ITEM extends Structure {

    public BC_TIME time;
    public int iValid;
    public int iEnable;
    public int dayMap;

    public BC_SMART_PLUG_SCHEDULE_ITEM() {
    }

    public BC_SMART_PLUG_SCHEDULE_ITEM(BC_TIME time, int iValid, int iEnable, int dayMap) {
        this.time = time;
        this.iValid = iValid;
        this.iEnable = iEnable;
        this.dayMap = dayMap;
    }

    public BC_SMART_PLUG_SCHEDULE_ITEM(Pointer peer) {
        super(peer);
    }

    @Override
    protected List<?> getFieldOrder() {
        // time comes first, so the three ints start at offsets that depend on BC_TIME's size.
        return Arrays.asList("time", "iValid", "iEnable", "dayMap");
    }

    public static class ByReference extends BC_SMART_PLUG_SCHEDULE_ITEM implements Structure.ByReference {
    }

    public static class ByValue extends BC_SMART_PLUG_SCHEDULE_ITEM implements Structure.ByValue {
    }
}
