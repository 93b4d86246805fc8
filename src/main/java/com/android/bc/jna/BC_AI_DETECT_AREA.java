/*
 * Mirrors a native struct holding an edit-box width and height plus a fixed 15500-byte area
 * buffer, 15508 bytes in all. JNA copies it to or from native memory in the field order given
 * below.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * ai预删帧区域
 */
public class BC_AI_DETECT_AREA extends Structure {

    /**
     * 预删帧编辑框的宽度
     */
    public int iWidth;
    /**
     * 预删帧编辑框的高度
     */
    public int iHeight;
    /**
     * 预删帧区域
     */
    public byte[] area = new byte[15500];

    public BC_AI_DETECT_AREA() {
    }

    public static class ByValue extends BC_AI_DETECT_AREA implements Structure.ByValue {}

    public static class ByReference extends BC_AI_DETECT_AREA implements Structure.ByReference {}

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[]{"iWidth", "iHeight", "area"});
    }

    public BC_AI_DETECT_AREA(int iWidth, int iHeight, byte[] area) {
        this.iWidth = iWidth;
        this.iHeight = iHeight;
        // The native buffer has a fixed size, so any other length would change the struct layout.
        // For example, a 15499-byte array is rejected here before it is stored.
        if (area.length != this.area.length) {
            throw new java.lang.IllegalArgumentException("Wrong array size !");
        }
        this.area = area;
    }

    public BC_AI_DETECT_AREA(Pointer p) {
        super(p);
    }

}
