/*
 * Maps a native structure of an int size followed by ten inline BC_DINGDONG_CFG_ITEM structures.
 * Each constructor gives item exactly 10 slots, because JNA derives the native size from the array
 * length.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_DINGDONG_CFG extends Structure {

    public BC_DINGDONG_CFG() {
        item = new BC_DINGDONG_CFG_ITEM[10];
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] { "size", "item" });
    }

    public BC_DINGDONG_CFG(int size, BC_DINGDONG_CFG_ITEM item[]) {
        this.item = new BC_DINGDONG_CFG_ITEM[10];
        this.size = size;
        // size is assigned before this check, but a 9-entry item array still throws, so no
        // half-built object is returned. size is never compared with the 10 slots.
        if (item.length != this.item.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.item = item;
    }

    public BC_DINGDONG_CFG(Pointer p) {
        super(p);
        this.item = new BC_DINGDONG_CFG_ITEM[10];
    }

    public int size;

    public BC_DINGDONG_CFG_ITEM item[];

    public static class ByReference extends BC_DINGDONG_CFG implements Structure.ByReference {
    }

    public static class ByValue extends BC_DINGDONG_CFG implements Structure.ByValue {
    }
}
