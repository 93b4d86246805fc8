/*
 * JNA structure holding a channel, a count iSize and a fixed array of 25
 * BC_SMART_PLUG_SCHEDULE_ITEM entries laid out one after another. iSize is stored apart from the
 * array's fixed capacity of 25.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class BC_SMART_PLUG_SCHEDULE_LIST extends Structure {

    public int iChannel;
    public int iSize;
    /**
     * The 25 here sets the native array length. Every constructor keeps it, because the
     * three-argument one accepts only arrays of exactly 25.
     */
    public BC_SMART_PLUG_SCHEDULE_ITEM[] item = new BC_SMART_PLUG_SCHEDULE_ITEM[25];

    public BC_SMART_PLUG_SCHEDULE_LIST() {
    }

    public BC_SMART_PLUG_SCHEDULE_LIST(int iChannel, int iSize, BC_SMART_PLUG_SCHEDULE_ITEM[] item) {
        // Only the array length is checked. iSize is stored as given, with no comparison against
        // 25 or against how many items are non-null.
        if (item.length != this.item.length)
            throw new IllegalArgumentException("Wrong array size !");

        this.iChannel = iChannel;
        this.iSize = iSize;
        this.item = item;
    }

    public BC_SMART_PLUG_SCHEDULE_LIST(Pointer peer) {
        super(peer);
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("iChannel", "iSize", "item");
    }

    public static class ByReference extends BC_SMART_PLUG_SCHEDULE_LIST implements Structure.ByReference {
    }

    public static class ByValue extends BC_SMART_PLUG_SCHEDULE_LIST implements Structure.ByValue {
    }
}
