/*
 * Holds a PTZ position as pan, tilt and zoom ints, a 12-byte native block laid out in that order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * PTZ position
 */
public class BC_PTZ_POS extends Structure {
    public static class ByValue extends BC_PTZ_POS implements Structure.ByValue {
    }

    public static class ByReference extends BC_PTZ_POS implements Structure.ByReference {
    }

    /**
     * pan position<br>
     */
    public int pPos;
    /**
     * tilt position<br>
     */
    public int tPos;
    /**
     * zoom position<br>
     */
    public int zPos;

    public BC_PTZ_POS() {
        super();
    }

    /**
     * JNA looks fields up by these strings, so each must match a declared field name exactly.
     */
    protected List<?> getFieldOrder() {
        return Arrays.asList(
                "pPos",
                "tPos",
                "zPos");
    }

    /**
     * @param pPos pan pos<br>
     * @param tPos tilt pos<br>
     * @param zPos zoom pos<br>
     */
    public BC_PTZ_POS(int pPos, int tPos, int zPos) {
        super();
        this.pPos = pPos;
        this.tPos = tPos;
        this.zPos = zPos;
    }

    /**
     * When wrapping memory returned by native code, call read() before using pPos, tPos or zPos.
     */
    public BC_PTZ_POS(Pointer peer) {
        super(peer);
    }

}
