/*
 * Holds a channel's preset table: the channel, a maximum count, a size and 64 inline _BC_PRESET
 * entries. iMaxNumber and iSize are plain ints; nothing here ties them to the array, whose length
 * stays fixed at 64 for the layout.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_PTZ_PRESET extends Structure {
    public static class ByValue
            extends BC_PTZ_PRESET
            implements Structure.ByValue{}
    public static class ByReference
            extends BC_PTZ_PRESET
            implements Structure.ByReference{}

    public int iChannelId;
    public int iMaxNumber;
    public int iSize;
    /**
     * The 64 entries are embedded inline, so the native size is 12 bytes of header plus 64 times
     * the _BC_PRESET size.
     */
    public _BC_PRESET [ ]preset=new _BC_PRESET [64];
    public BC_PTZ_PRESET(){
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(
                "iChannelId",
                "iMaxNumber",
                "iSize",
                "preset");
    }

    /**
     * @param iChannelId channel id<br>
     * @param iMaxNumber max number<br>
     * @param iSize size<br>
     * @param preset _BC_PRESET
     */
    public BC_PTZ_PRESET(int iChannelId, int iMaxNumber, int iSize, _BC_PRESET[] preset) {
        super();
        this.iChannelId = iChannelId;
        this.iMaxNumber = iMaxNumber;
        this.iSize = iSize;
        // Any array that is not exactly 64 long is rejected because the native layout expects 64
        // entries; the array passed in is stored by reference.
        if (preset.length != this.preset.length) throw new java.lang.IllegalArgumentException("Wrong array size !");
        this.preset = preset;
    }
    public BC_PTZ_PRESET(Pointer peer) {
        super(peer);
    }

}
