/*
 * JNA mirror of a native rectangle given by a top-left X and Y plus a width and height. All four
 * are 32-bit ints at offsets 0, 4, 8 and 12, in that order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_Rectangle extends Structure {
    public int iTopLeftX;
    public int iTopLeftY;
    public int iWidth;
    public int iHeight;

    public BC_Rectangle() {
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("iTopLeftX",
                "iTopLeftY",
                "iWidth",
                "iHeight");
    }

    /**
     * The values are stored without any range check, so a negative width or height reaches native
     * code unchanged.
     */
    public BC_Rectangle(int iTopLeftX, int iTopLeftY, int iWidth, int iHeight) {
        this.iTopLeftX = iTopLeftX;
        this.iTopLeftY = iTopLeftY;
        this.iWidth = iWidth;
        this.iHeight = iHeight;
    }

    public BC_Rectangle(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_Rectangle implements Structure.ByReference {
    }

    public static class ByValue extends BC_Rectangle implements Structure.ByValue {
    }
}
