/*
 * Describes one image-draw request passed to native code through JNA. It holds a pointer to pixel
 * data, the image width, height and stride, and a float x, y, w, h box. Callers fill it with the
 * full constructor and either pass it directly or place it in the draw union.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class DRAW_IMAGE_PARAM extends Structure {
    /**
     * Only the address is stored, so the pixel memory it points to has to stay allocated while
     * native code may use this struct.
     */
    public Pointer dataRGBA;
    public int imageWidth;
    public int imageHeight;
    public int stride;
    public float x;
    public float y;
    public float w;
    public float h;

    /**
     * The order here sets the native offsets. On a 64-bit platform the pointer takes bytes 0 to 7,
     * the three ints take 8 to 19 and the four floats take 20 to 35.
     */
    protected List<?> getFieldOrder() {
        return Arrays.asList("dataRGBA", "imageWidth", "imageHeight", "stride", "x", "y", "w", "h");
    }

    public DRAW_IMAGE_PARAM(Pointer pointer, int imageWidth, int imageHeight, int stride, float x, float y, float w, float h) {
        this.dataRGBA = pointer;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.stride = stride;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public DRAW_IMAGE_PARAM() {
    }

    public DRAW_IMAGE_PARAM(Pointer peer) {
        super(peer);
    }

    /**
     * JNA passes this subtype as a pointer to the struct.
     */
    public static class ByReference extends DRAW_IMAGE_PARAM implements Structure.ByReference {

    }

    /**
     * JNA copies this subtype whole into call arguments.
     */
    public static class ByValue extends DRAW_IMAGE_PARAM implements Structure.ByValue {

    }
}
