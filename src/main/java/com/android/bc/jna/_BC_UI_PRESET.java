/*
 * Mirrors a native preset entry through JNA with a valid flag and two fixed 32-byte buffers.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * 预设点
 */
public class _BC_UI_PRESET extends Structure {
    /**
     * 预设点名称<br>
     * C type : char[32]
     */
    public byte name[] = new byte[32];
    /**
     * 预设点图片<br>
     * C type : char[32]
     */
    public byte imageName[] = new byte[32];
    /**
     * 有效标志
     */
    public int iValid;
    public _BC_UI_PRESET() {
        super();
    }
    /**
     * Native layout follows this list, not the declaration order above: iValid sits first at
     * offset 0 and the two buffers follow, so only reordering here moves fields in memory.
     */
    protected List<?> getFieldOrder() { return Arrays.asList("iValid", "name", "imageName"); }
    /**
     * @param name 预设点名称<br>
     * C type : char[32]<br>
     * @param imageName 预设点图片<br>
     * C type : char[32]<br>
     * @param iValid 有效标志
     */
    public _BC_UI_PRESET(int iValid, byte name[], byte imageName[]) {
        super();
        // Each buffer is checked for length 32 before it is kept; a wrong size throws
        // IllegalArgumentException and no instance results.
        if ((name.length != this.name.length)) throw new IllegalArgumentException("Wrong array size !");
        this.name = name;
        if ((imageName.length != this.imageName.length)) throw new IllegalArgumentException("Wrong array size !");
        this.imageName = imageName;
        this.iValid = iValid;
    }
    public _BC_UI_PRESET(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends _BC_UI_PRESET implements Structure.ByReference {}
    public static class ByValue extends _BC_UI_PRESET implements Structure.ByValue {}
}
