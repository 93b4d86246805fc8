/*
 * Mirrors a native struct with a single 4-byte int switch for extended recording, so JNA can pass
 * it by value or by pointer or map it onto native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * 扩展录像配置项
 */
public class BC_AI_EXT_REC_CFG extends Structure {

    /**
     * 启动：1 关闭：0
     */
    public int iEnable;

    public BC_AI_EXT_REC_CFG() {
    }

    public static class ByValue extends BC_AI_EXT_REC_CFG implements Structure.ByValue {}

    public static class ByReference extends BC_AI_EXT_REC_CFG implements Structure.ByReference {}

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[]{"iEnable"});
    }

    public BC_AI_EXT_REC_CFG(int iEnable) {
        this.iEnable = iEnable;
    }

    /**
     * Wraps native memory without copying; read() must run before iEnable holds the native value.
     */
    public BC_AI_EXT_REC_CFG(Pointer p) {
        super(p);
    }

}
