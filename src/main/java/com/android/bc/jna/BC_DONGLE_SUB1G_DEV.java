/*
 * Mirrors a native dongle list as a JNA Structure: an int count followed by a fixed 16-slot array
 * of nested BC_DONGLE_INFO structures. getFieldOrder puts size first and the array inline right
 * after it.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * struct BC_DONGLE_SUB1G_DEV { int size; BC_DONGLE_INFO info[16]; };
 */
public class BC_DONGLE_SUB1G_DEV extends Structure {
    public int size;
    public BC_DONGLE_INFO[] info = new BC_DONGLE_INFO[16];

    /** Default constructor */
    public BC_DONGLE_SUB1G_DEV() {
        super();
    }

    /** Constructor with user parameters */
    public BC_DONGLE_SUB1G_DEV(int size,
                               BC_DONGLE_INFO[] info) {
        super();
        this.size = size;
        // Only a 16-element array keeps the inline layout, so other lengths throw, and a null
        // array throws NullPointerException.
        if ((info.length != this.info.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.info = info;
    }

    public BC_DONGLE_SUB1G_DEV(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_DONGLE_SUB1G_DEV implements Structure.ByReference {

    }

    ;

    public static class ByValue extends BC_DONGLE_SUB1G_DEV implements Structure.ByValue {

    }

    protected List getFieldOrder() {
        return Arrays.asList(new String[] { "size", "info" });
    }
}
