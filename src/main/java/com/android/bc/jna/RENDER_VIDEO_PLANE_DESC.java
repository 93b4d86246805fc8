package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * A structure that represents a render video plane description.
 */
public class RENDER_VIDEO_PLANE_DESC extends Structure {
    /**
     * frame data address<br>
     * C type : void*
     */
    public Pointer address;
    /**
     * width and height sit between address and stride in native memory. Moving them in the field
     * list shifts stride and bufLen.
     */
    public int  width ;
    public int  height;
    
    /**
     * frame width in bytes<br>
     * C type : int
     */
    public int stride;
    /**
     * frame total len in bytes<br>
     * C type : int
     */
    public int bufLen;
    public RENDER_VIDEO_PLANE_DESC() {
        super();
    }
    /**
     * Layout is a pointer, then four ints: 24 bytes on a 64-bit platform and 20 on a 32-bit one.
     */
    protected List<?> getFieldOrder() { return Arrays.asList("address", "width", "height", "stride", "bufLen"); }
    /**
     * @param address frame data address<br>
     * C type : void*<br>
     * @param stride frame width in bytes<br>
     * C type : int<br>
     * @param bufLen frame total len in bytes<br>
     * C type : int
     */
    public RENDER_VIDEO_PLANE_DESC(Pointer address, int width, int height, int stride, int bufLen) {
        super();
        this.address = address;
        this.width = width;
        this.height = height;
        this.stride = stride;
        this.bufLen = bufLen;
    }
    public RENDER_VIDEO_PLANE_DESC(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends RENDER_VIDEO_PLANE_DESC implements Structure.ByReference {}
    public static class ByValue extends RENDER_VIDEO_PLANE_DESC implements Structure.ByValue {}
}
