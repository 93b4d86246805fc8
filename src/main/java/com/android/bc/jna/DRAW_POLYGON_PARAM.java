/*
 * Holds a polygon for native drawing: a fixed 64-float points array, an int pointCount, a
 * thickness and a four-byte color. The constructors keep both arrays at their fixed lengths, so
 * the native layout stays constant.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class DRAW_POLYGON_PARAM extends Structure {
    /**
     * These 64 floats are inline. pointCount is stored as given and is not compared with this
     * length here.
     */
    public float[] points = new float[64];
    public int pointCount;
    public float thickness;
    public byte[] colorRGBA = new byte[4];

    protected List<?> getFieldOrder() {
        return Arrays.asList("points", "pointCount", "thickness", "colorRGBA");
    }

    public DRAW_POLYGON_PARAM(float[] points, int pointCount, float thickness, byte[] colorRGBA) {
        this.points = new float[64];
        this.colorRGBA = new byte[4];
        // The check runs before pointCount is set. A points array that is not exactly 64 long
        // throws IllegalArgumentException, and a null one throws NullPointerException.
        if (points.length != this.points.length) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.points = points;
        this.pointCount = pointCount;
        this.thickness = thickness;
        // Color must be exactly 4 bytes. Accepted arrays are kept by reference, so later caller
        // edits show up in the next write to native memory.
        if (colorRGBA.length != this.colorRGBA.length) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.colorRGBA = colorRGBA;
    }

    public DRAW_POLYGON_PARAM() {
        this.points = new float[64];
        this.colorRGBA = new byte[4];
    }

    public DRAW_POLYGON_PARAM(Pointer peer) {
        super(peer);
        this.points = new float[64];
        this.colorRGBA = new byte[4];
    }

    public static class ByReference extends DRAW_POLYGON_PARAM implements Structure.ByReference {

    }

    public static class ByValue extends DRAW_POLYGON_PARAM implements Structure.ByValue {

    }

}
