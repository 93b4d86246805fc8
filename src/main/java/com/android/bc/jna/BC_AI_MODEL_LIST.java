/*
 * Mirrors a native list of ten BC_AI_MODEL_ITEM slots stored inline, followed by an int count. Ten
 * entries of 36 bytes plus 4 bytes give 364 bytes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * ai模型项列表
 */
public class BC_AI_MODEL_LIST extends Structure {

    /**
     * The ten inline slots are fixed by the native layout. iSize holds the model count separately,
     * and the constructor does not check it against 10.
     */
    public BC_AI_MODEL_ITEM[] items = new BC_AI_MODEL_ITEM[10];
    /**
     * 模型个数
     */
    public int iSize;

    public BC_AI_MODEL_LIST() {
    }

    public static class ByValue extends BC_AI_MODEL_LIST implements Structure.ByValue {}

    public static class ByReference extends BC_AI_MODEL_LIST implements Structure.ByReference {}

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[]{"items", "iSize"});
    }

    public BC_AI_MODEL_LIST(BC_AI_MODEL_ITEM[] items, int iSize) {
        if (items.length != this.items.length) {
            throw new java.lang.IllegalArgumentException("Wrong array size !");
        }
        this.items = items;
        this.iSize = iSize;
    }

    public BC_AI_MODEL_LIST(Pointer p) {
        super(p);
    }

}
