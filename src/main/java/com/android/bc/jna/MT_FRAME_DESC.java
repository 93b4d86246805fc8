/*
 * Describes one frame for native code: format, a one-byte encRotate, width and height, three
 * inline plane descriptors, an mtLens int, and 256 inline BC_MT_OBJ entries. Every constructor
 * keeps both arrays at these lengths, so the native layout stays fixed.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class MT_FRAME_DESC extends Structure {
    public int format;
    /**
     * Under default alignment JNA pads after this byte, so width starts on a four-byte boundary at
     * offset 8.
     */
    public byte encRotate;
    public int width;
    public int height;
    /**
     * The structure array is inline, with its three elements placed back to back.
     */
    public RENDER_VIDEO_PLANE_DESC[] plane = new RENDER_VIDEO_PLANE_DESC[3];
    public int mtLens;
    /**
     * These 256 structures are inline, so this array makes up most of the native size. mtLens is
     * stored separately and is not compared with the length here.
     */
    public BC_MT_OBJ[] mtObjs = new BC_MT_OBJ[256];

    protected List<?> getFieldOrder() {
        return Arrays.asList("format", "encRotate", "width", "height", "plane", "mtLens", "mtObjs");
    }

    public MT_FRAME_DESC(int format, byte encRotate, int width, int height, RENDER_VIDEO_PLANE_DESC[] plane, int mtLens, BC_MT_OBJ[] mtObjs) {
        this.plane = new RENDER_VIDEO_PLANE_DESC[3];
        this.mtObjs = new BC_MT_OBJ[256];
        this.format = format;
        this.encRotate = encRotate;
        this.width = width;
        this.height = height;
        // Each array must match its fixed length (3 and then 256) or the constructor throws
        // IllegalArgumentException. The accepted arrays are kept by reference.
        if (plane.length != this.plane.length) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.plane = plane;
        this.mtLens = mtLens;
        if (mtObjs.length != this.mtObjs.length) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.mtObjs = mtObjs;
    }

    public MT_FRAME_DESC() {
        this.plane = new RENDER_VIDEO_PLANE_DESC[3];
        this.mtObjs = new BC_MT_OBJ[256];
    }

    public MT_FRAME_DESC(Pointer peer) {
        super(peer);
        this.plane = new RENDER_VIDEO_PLANE_DESC[3];
        this.mtObjs = new BC_MT_OBJ[256];
    }

    public static class ByReference extends MT_FRAME_DESC implements Structure.ByReference {

    }

    public static class ByValue extends MT_FRAME_DESC implements Structure.ByValue {

    }
}
