/*
 * Two-int native configuration mapped through JNA. It takes 8 bytes, with iAbility at offset 0 and
 * iLevel at offset 4, in the order given by getFieldOrder.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * BC_CRY_DETECT_CFG
 */
public class BC_CRY_DETECT_CFG extends Structure {
    public int iAbility;
    public int iLevel;

    public BC_CRY_DETECT_CFG() {
        super();
    }

    protected List<String> getFieldOrder() {
        return Arrays.asList(new String[] { "iAbility", "iLevel" });
    }

    /**
     * @param iAbility [in] <br>
     * @param iLevel [in] <br>
     */
    public BC_CRY_DETECT_CFG(int iAbility, int iLevel) {
        super();
        this.iAbility = iAbility;
        this.iLevel = iLevel;
    }

    /**
     * Reads nothing by itself; both fields stay zero until read() copies the native memory in.
     */
    public BC_CRY_DETECT_CFG(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_CRY_DETECT_CFG implements Structure.ByReference {

    };

    public static class ByValue extends BC_CRY_DETECT_CFG implements Structure.ByValue {

    };
}
