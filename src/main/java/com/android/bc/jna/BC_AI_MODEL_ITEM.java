/*
 * Mirrors a native model entry: a 32-byte name buffer followed by a 4-byte int version, 36 bytes
 * per entry. BC_AI_MODEL_LIST embeds ten of these.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * ai模型项
 */
public class BC_AI_MODEL_ITEM extends Structure {

    /**
     * 模型名
     */
    public byte[] name = new byte[32];
    /**
     * 当前版本
     */
    public int version;

    public BC_AI_MODEL_ITEM() {
    }

    public static class ByValue extends BC_AI_MODEL_ITEM implements Structure.ByValue {}

    public static class ByReference extends BC_AI_MODEL_ITEM implements Structure.ByReference {}

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[]{"name", "version"});
    }

    public BC_AI_MODEL_ITEM(byte[] name, int version) {
        // A name shorter than 32 bytes must be padded to exactly 32 before this call; otherwise
        // the constructor throws rather than change the struct size.
        if (name.length != this.name.length) {
            throw new java.lang.IllegalArgumentException("Wrong array size !");
        }
        this.name = name;
        this.version = version;
    }

    public BC_AI_MODEL_ITEM(Pointer p) {
        super(p);
    }

}
