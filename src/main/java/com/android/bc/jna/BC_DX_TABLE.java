/*
 * Mirrors a native table of mode values as a JNA Structure: an int count followed inline by a
 * fixed array of eight ints. In that layout modes starts at offset 4 and the struct spans 36
 * bytes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * struct BC_DX_TABLE { int iSize; int modes[8]; // 最长支持8个级别的检测模式 };
 */
public class BC_DX_TABLE extends Structure {
    /**
     * Kept apart from the fixed 8-slot modes array, and this class never checks it against that
     * capacity.
     */
    public int iSize;
    // 最长支持8个级别的检测模式
    public int[] modes = new int[8];

    /** Default constructor */
    public BC_DX_TABLE() {
        super();
    }

    /**
     * Constructor with user parameters
     * 
     * @param modes
     *            最长支持8个级别的检测模式<br>
     */
    public BC_DX_TABLE(int iSize,
                       int[] modes) {
        super();
        this.iSize = iSize;
        // Throws unless exactly eight modes are given, which keeps the 36-byte layout; a null
        // array throws NullPointerException.
        if ((modes.length != this.modes.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.modes = modes;
    }

    public BC_DX_TABLE(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_DX_TABLE implements Structure.ByReference {

    }

    ;

    public static class ByValue extends BC_DX_TABLE implements Structure.ByValue {

    }

    protected List getFieldOrder() {
        return Arrays.asList(new String[] { "iSize", "modes" });
    }
}
