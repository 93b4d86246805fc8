/*
 * Carries a width and height pair as two native ints, 8 bytes in the order getFieldOrder gives,
 * for passing to or from native code through JNA.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_ENC_INFO extends Structure {
    public int iWidth;
    public int iHigh;

    public BC_ENC_INFO() {
        super();
    }

    @Override
    protected List<? > getFieldOrder() {
        return Arrays.asList("iWidth", "iHigh");
    }

    public BC_ENC_INFO(int iWidth, int iHigh) {
        super();
        this.iWidth = iWidth;
        this.iHigh = iHigh;
    }

    /**
     * Reuses the memory at peer; the values appear only after read().
     */
    public BC_ENC_INFO(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_ENC_INFO implements Structure.ByReference {

    };

    ;

    public static class ByValue extends BC_ENC_INFO implements Structure.ByValue {

    };

    ;
};
