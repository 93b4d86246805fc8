/*
 * JNA mirror of a native struct with four ints (three type codes and a size) followed by an inline
 * array of 32 BC_SCAN_DEV_ITEM entries. Each entry is 196 bytes, so the array spans 6272 bytes
 * starting at offset 16.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_SCAN_DEV_LIST extends Structure {
    public int net_type;
    public int if_type;
    public int dev_type;
    public int size;
    public BC_SCAN_DEV_ITEM[] item = new BC_SCAN_DEV_ITEM[32];

    public BC_SCAN_DEV_LIST() {
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("net_type",
                "if_type",
                "dev_type",
                "size",
                "item");
    }

    public BC_SCAN_DEV_LIST(int net_type, int if_type, int dev_type, int size, BC_SCAN_DEV_ITEM item[]) {
        this.net_type = net_type;
        this.if_type = if_type;
        this.dev_type = dev_type;
        this.size = size;
        // Only the array length is checked here; size is stored as passed, even if it is larger
        // than 32.
        if (item.length != this.item.length)
            throw new java.lang.IllegalArgumentException("Wrong array size !");
        this.item = item;
    }

    public BC_SCAN_DEV_LIST(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_SCAN_DEV_LIST implements Structure.ByReference {
    }

    public static class ByValue extends BC_SCAN_DEV_LIST implements Structure.ByValue {
    }
}
