/*
 * Maps four consecutive native ints, 16 bytes in all, in getFieldOrder order; BC_BINO_STITCH_CFG
 * embeds two of them inline.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_CFG_IVALUE extends Structure {

    public int iMin;
    public int iMax;
    public int iDef;
    public int iCur;

    public BC_CFG_IVALUE() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("iMin", "iMax", "iDef", "iCur");
    }

    /**
     * All four values are stored unchecked; nothing here enforces any order among them.
     */
    public BC_CFG_IVALUE(int iMin, int iMax, int iDef, int iCur) {
        super();
        this.iMin = iMin;
        this.iMax = iMax;
        this.iDef = iDef;
        this.iCur = iCur;
    }

    public BC_CFG_IVALUE(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_CFG_IVALUE implements Structure.ByReference {

    }

    public static class ByValue extends BC_CFG_IVALUE implements Structure.ByValue {

    }
}
