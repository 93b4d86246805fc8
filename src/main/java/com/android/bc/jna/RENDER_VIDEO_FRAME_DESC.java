package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * A structure that represents a render video frame description.
 */
public class RENDER_VIDEO_FRAME_DESC extends Structure {
    /**
     * C type : RENDER_VIDEO_PLANE_DESC[3]
     */
    public RENDER_VIDEO_PLANE_DESC plane[] = new RENDER_VIDEO_PLANE_DESC[3];
    /**
     * frame format<br>
     * C type : int
     */
    public int format;
    /** C type : int */
    public int width;
    /** C type : int */
    public int height;
    /**
     * C type : int
     */
    public int frameRate;
    /** C type : BC_TLV_DATA_OUT* */
    public BC_TLV_DATA_OUT.ByReference tlvData;
    public RENDER_VIDEO_FRAME_DESC() {
        super();
    }
    /**
     * Layout follows this list, not declaration order. The four ints take the first 16 bytes, and
     * the three plane entries start at offset 16 even though plane is declared first.
     */
    protected List<?> getFieldOrder() { return Arrays.asList("format", "width", "height", "frameRate", "plane", "tlvData"); }
    /**
     * @param format frame format<br>
     * C type : int<br>
     * @param width C type : int<br>
     * @param frameRate C type : int<br>
     * @param tlvData C type : BC_TLV_DATA_OUT*
     */
    public RENDER_VIDEO_FRAME_DESC(int format, int width, int height, int frameRate, RENDER_VIDEO_PLANE_DESC plane[], BC_TLV_DATA_OUT.ByReference tlvData) {
        super();
        this.format = format;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        // Exactly three planes are required because the array length fixes the native size. A null
        // array throws NullPointerException.
        if ((plane.length != this.plane.length)) throw new IllegalArgumentException("Wrong array size !");
        this.plane = plane;
        this.tlvData = tlvData;
    }
    public RENDER_VIDEO_FRAME_DESC(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends RENDER_VIDEO_FRAME_DESC implements Structure.ByReference {}
    public static class ByValue extends RENDER_VIDEO_FRAME_DESC implements Structure.ByValue {}
}
