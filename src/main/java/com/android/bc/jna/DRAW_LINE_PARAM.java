/*
 * Carries one line segment for native drawing: two float endpoints, a thickness and a four-byte
 * color, laid out in the order that getFieldOrder lists.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class DRAW_LINE_PARAM extends Structure {
    public float x1;
    public float y1;
    public float x2;
    public float y2;
    public float thickness;
    /**
     * The fixed four-byte array is laid out inline. Every constructor keeps it at exactly this
     * length, so the native struct size never changes.
     */
    public byte[] colorRGBA = new byte[4];

    protected List<?> getFieldOrder() {
        return Arrays.asList("x1", "y1", "x2", "y2", "thickness", "colorRGBA");
    }

    public DRAW_LINE_PARAM(float x1, float y1, float x2, float y2, float thickness, byte[] colorRGBA) {
        this.colorRGBA = new byte[4];
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.thickness = thickness;
        // A color array of any other length throws IllegalArgumentException, and a null one throws
        // NullPointerException on length. An accepted array is kept by reference, not copied.
        if (colorRGBA.length != this.colorRGBA.length) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.colorRGBA = colorRGBA;
    }

    public DRAW_LINE_PARAM() {
        this.colorRGBA = new byte[4];
    }

    public DRAW_LINE_PARAM(Pointer peer) {
        super(peer);
        this.colorRGBA = new byte[4];
    }

    public static class ByReference extends DRAW_LINE_PARAM implements Structure.ByReference {

    }

    public static class ByValue extends DRAW_LINE_PARAM implements Structure.ByValue {

    }
}
