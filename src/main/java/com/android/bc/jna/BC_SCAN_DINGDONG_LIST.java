/*
 * JNA mirror of a native struct with a channel int, a size int and an inline array of 16
 * BC_DINGDONG_INFO structures. The value constructor refuses any array whose length is not 16,
 * because JNA takes the native size from the array's length.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_SCAN_DINGDONG_LIST extends Structure {
    public int channel;
    public int size;
    /**
     * Elements are embedded inline, so this array adds 16 times BC_DINGDONG_INFO's size after the
     * two ints.
     */
    public BC_DINGDONG_INFO[] dingDong = new BC_DINGDONG_INFO[16];

    public BC_SCAN_DINGDONG_LIST() {
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("channel",
                "size",
                "dingDong");
    }

    public BC_SCAN_DINGDONG_LIST(int channel, int size, BC_DINGDONG_INFO dingDong[]) {
        this.channel = channel;
        this.size = size;
        if (dingDong.length != this.dingDong.length)
            throw new java.lang.IllegalArgumentException("Wrong array size !");
        this.dingDong = dingDong;
    }

    public BC_SCAN_DINGDONG_LIST(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_SCAN_DINGDONG_LIST implements Structure.ByReference {
    }

    public static class ByValue extends BC_SCAN_DINGDONG_LIST implements Structure.ByValue {
    }
}
