/*
 * Single-int native struct carrying the day/night mode code, exchanged with the native library
 * through JNA.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * 日夜模式 BC_DAY_NIGHT_MODE_CFG
 */
public class BC_DAY_NIGHT_MODE_CFG extends Structure {
    public int eMode; //日夜 模式 0: MIX,1:DAY,2:NIGHT

    public BC_DAY_NIGHT_MODE_CFG() {
        super();
    }

    protected List<String> getFieldOrder() {
        return Arrays.asList(new String[] { "eMode" });
    }

    /**
     * @param eMode [in] 日夜 模式 0: MIX,1:DAY,2:NIGHT<br>
     */
    public BC_DAY_NIGHT_MODE_CFG(int eMode) {
        super();
        this.eMode = eMode;
    }

    /**
     * Maps onto native memory without reading it; call read() before checking eMode.
     */
    public BC_DAY_NIGHT_MODE_CFG(Pointer peer) {
        super(peer);
    }

    /**
     * Use ByReference when the native function takes a pointer to this struct, and ByValue when it
     * takes the struct itself.
     */
    public static class ByReference extends BC_DAY_NIGHT_MODE_CFG implements Structure.ByReference {

    };

    public static class ByValue extends BC_DAY_NIGHT_MODE_CFG implements Structure.ByValue {

    };
}
