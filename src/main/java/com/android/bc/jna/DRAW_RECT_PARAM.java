/*
 * Carries a rectangle for native drawing: a float x, y, w, h box, a thickness and a four-byte
 * color, laid out inline in getFieldOrder order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class DRAW_RECT_PARAM extends Structure {
    public float x;
    public float y;
    public float w;
    public float h;
    public float thickness;
    /**
     * The color array is four bytes inline, and each constructor keeps it at that length, so the
     * struct is always 24 bytes.
     */
    public byte[] colorRGBA = new byte[4];

    protected List<?> getFieldOrder() {
        return Arrays.asList("x", "y", "w", "h", "thickness", "colorRGBA");
    }

    public DRAW_RECT_PARAM(float x, float y, float w, float h, float thickness, byte[] colorRGBA) {
        this.colorRGBA = new byte[4];
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.thickness = thickness;
        // Any other color length throws IllegalArgumentException, and a null array throws
        // NullPointerException. The accepted array is kept by reference, not copied.
        if (colorRGBA.length != this.colorRGBA.length) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.colorRGBA = colorRGBA;
    }

    public DRAW_RECT_PARAM() {
        this.colorRGBA = new byte[4];
    }

    public DRAW_RECT_PARAM(Pointer peer) {
        super(peer);
        this.colorRGBA = new byte[4];
    }

    public static class ByReference extends DRAW_RECT_PARAM implements Structure.ByReference {

    }

    public static class ByValue extends DRAW_RECT_PARAM implements Structure.ByValue {

    }
}
