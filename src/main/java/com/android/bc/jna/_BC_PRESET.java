/*
 * Mirrors a native preset record through JNA: a command code, a preset id and two fixed 32-byte
 * character buffers, laid out in declaration order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class _BC_PRESET extends Structure {
    public int iPtzCmd;
    public int iPresetId;
    public byte name[] = new byte[32];
    public byte imageName[] = new byte[32];
    public _BC_PRESET() {
        super();
    }
    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("iPtzCmd", "iPresetId", "name", "imageName");
    }
    /**
     * Both buffers must be exactly 32 bytes or IllegalArgumentException is thrown; a 31-byte name
     * fails. The caller's arrays become the fields themselves, so later edits to them change this
     * structure.
     */
    public _BC_PRESET(int iPtzCmd, int iPresetId, byte name[], byte imageName[]) {
        super();
        this.iPtzCmd = iPtzCmd;
        this.iPresetId = iPresetId;
        if ((name.length != this.name.length)) throw new IllegalArgumentException("Wrong array size !");
        this.name = name;
        if ((imageName.length != this.imageName.length)) throw new IllegalArgumentException("Wrong array size !");
        this.imageName = imageName;
    }
    public _BC_PRESET(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends _BC_PRESET implements Structure.ByReference {}
    public static class ByValue extends _BC_PRESET implements Structure.ByValue {}
}
