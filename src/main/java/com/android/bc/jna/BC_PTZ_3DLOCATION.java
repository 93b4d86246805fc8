/*
 * Maps a native PTZ location record onto JNA memory: a rectangle given as a top-left corner plus
 * width and height in floats, then a stream type and a speed. JNA lays the six fields out in
 * getFieldOrder order, four 4-byte floats and then two 4-byte ints, 24 bytes in all.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_PTZ_3DLOCATION extends Structure {
    public static class ByValue
            extends BC_PTZ_3DLOCATION
            implements Structure.ByValue{}
    public static class ByReference
            extends BC_PTZ_3DLOCATION
            implements Structure.ByReference{}

    public float topLeftX;
    public float topLeftY;
    public float width;
    public float height;
    public int streamType;
    public int speed;
    public BC_PTZ_3DLOCATION(){
        super();
    }

    /**
     * The names must match the public fields exactly; reordering or renaming one shifts every
     * later offset against the native layout.
     */
    protected List<?> getFieldOrder() {
        return Arrays.asList(
                "topLeftX", "topLeftY",
                "width", "height",
                "streamType", "speed");
    }

    /**
     * @param topLeftX topLeftX<br>
     * @param topLeftY topLeftY<br>
     * @param width width<br>
     * @param height height<br>
     * @param streamType streamType<br>
     * @param speed speed
     */
    public BC_PTZ_3DLOCATION(float topLeftX, float topLeftY, float width, float height,
                             int streamType, int speed) {
        super();
        this.topLeftX = topLeftX;
        this.topLeftY = topLeftY;
        this.width = width;
        this.height = height;
        this.streamType = streamType;
        this.speed = speed;
    }
    /**
     * Wraps existing native memory; the Java fields keep their defaults until read() copies the
     * values in.
     */
    public BC_PTZ_3DLOCATION(Pointer peer) {
        super(peer);
    }

}
