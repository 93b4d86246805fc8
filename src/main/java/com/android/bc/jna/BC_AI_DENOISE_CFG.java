/*
 * Mirrors a native struct of two 4-byte ints, the noise-reduction switch and its level, so JNA can
 * pass it to native calls by value or by pointer, or read it back from native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * 降噪配置项
 */
public class BC_AI_DENOISE_CFG extends Structure {

    /**
     * 0 关闭 1 打开
     */
    public int enable;
    /**
     * 降噪级别
     */
    public int level;

    public BC_AI_DENOISE_CFG() {
    }

    public static class ByValue extends BC_AI_DENOISE_CFG implements Structure.ByValue {}

    public static class ByReference extends BC_AI_DENOISE_CFG implements Structure.ByReference {}

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[]{"enable", "level"});
    }

    public BC_AI_DENOISE_CFG(int enable, int level) {
        this.enable = enable;
        this.level = level;
    }

    /**
     * Maps the struct onto existing native memory; the fields keep their Java defaults until
     * read() copies the native values in.
     */
    public BC_AI_DENOISE_CFG(Pointer p) {
        super(p);
    }

}
