/*
 * Maps a two-int ADPCM state record, valprev then index, onto eight bytes of native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_ADPCM_STATE extends Structure {
    public int valprev;
    public int index;

    protected List<String> getFieldOrder() {
        return Arrays.asList("valprev","index");
    }

    /**
     * Sets both fields in Java only; native memory changes when JNA writes the structure, which it
     * does automatically around a native call.
     */
    public BC_ADPCM_STATE(int valprev, int index) {
        this.valprev = valprev;
        this.index = index;
    }

    public BC_ADPCM_STATE() {
    }

    public BC_ADPCM_STATE(Pointer p) {
        super(p);
    }

    public static class ByValue extends BC_ADPCM_STATE implements com.sun.jna.Structure.ByValue {
    }

    public static class ByReference extends BC_ADPCM_STATE implements com.sun.jna.Structure.ByReference {
    }
}
