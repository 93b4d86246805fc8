/*
 * JNA mirror of a native struct with an int size followed by an inline array of 36
 * BC_RTMP_OPT_ITEM entries. Each entry is two ints, 8 bytes, so the array takes 288 bytes starting
 * at offset 4.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_RTMP_OPT extends Structure {
    public int size;
    public BC_RTMP_OPT_ITEM[] items = new BC_RTMP_OPT_ITEM[36];

    public BC_RTMP_OPT() {
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("size",
                "items");
    }

    public BC_RTMP_OPT(int size, BC_RTMP_OPT_ITEM items[]) {
        this.size = size;
        // An array of any other length, say 35, throws IllegalArgumentException. size is kept
        // exactly as passed.
        if (items.length != this.items.length)
            throw new java.lang.IllegalArgumentException("Wrong array size !");
        this.items = items;
    }

    public BC_RTMP_OPT(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_RTMP_OPT implements Structure.ByReference {
    }

    public static class ByValue extends BC_RTMP_OPT implements Structure.ByValue {
    }
}
