/*
 * Maps four consecutive native floats, 16 bytes in all, laid out by JNA in getFieldOrder order;
 * BC_BINO_STITCH_CFG embeds it inline.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_CFG_FVALUE extends Structure {

    public float fMin;
    public float fMax;
    public float fDef;
    public float fCur;

    public BC_CFG_FVALUE() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("fMin", "fMax", "fDef", "fCur");
    }

    /**
     * No relation among the four values is checked here; each is stored as given, so callers keep
     * any ordering between them themselves.
     */
    public BC_CFG_FVALUE(float fMin, float fMax, float fDef, float fCur) {
        super();
        this.fMin = fMin;
        this.fMax = fMax;
        this.fDef = fDef;
        this.fCur = fCur;
    }

    public BC_CFG_FVALUE(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_CFG_FVALUE implements Structure.ByReference {

    }

    public static class ByValue extends BC_CFG_FVALUE implements Structure.ByValue {

    }
}
