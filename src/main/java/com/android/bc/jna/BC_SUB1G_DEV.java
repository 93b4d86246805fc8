/*
 * JNA structure with an int size followed by a fixed array of 16 BC_DINGDONG_INFO entries laid out
 * back to back in native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class BC_SUB1G_DEV extends Structure {

    public int size;
    public BC_DINGDONG_INFO[] info = new BC_DINGDONG_INFO[16];

    public BC_SUB1G_DEV() {
    }

    public BC_SUB1G_DEV(int size, BC_DINGDONG_INFO[] info) {
        // Only a 16-element array is accepted. size is stored as given, without being compared to
        // the array.
        if (info.length != this.info.length)
            throw new IllegalArgumentException("Wrong array size !");

        this.size = size;
        this.info = info;
    }

    public BC_SUB1G_DEV(Pointer peer) {
        super(peer);
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("size", "info");
    }

    public static class ByReference extends BC_SUB1G_DEV implements Structure.ByReference {
    }

    public static class ByValue extends BC_SUB1G_DEV implements Structure.ByValue {
    }
}
