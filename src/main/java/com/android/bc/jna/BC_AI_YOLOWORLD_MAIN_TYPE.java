/*
 * Mirrors a native category entry: a pointer to the main type string, 512 pointer slots for
 * subtype strings, and an int count. Only the addresses live in this struct, so whatever owns the
 * pointed-to text must keep it alive while native code uses it.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * ai物品种类
 */
public class BC_AI_YOLOWORLD_MAIN_TYPE extends Structure {

    /**
     * 主类型
     */
    public Pointer mainType;
    /**
     * 子类型列表 存放char*
     */
    public Pointer[] subTypeList = new Pointer[512];
    /**
     * 列表长度
     */
    public int subTypeListLen;

    public BC_AI_YOLOWORLD_MAIN_TYPE() {
    }

    public static class ByValue extends BC_AI_YOLOWORLD_MAIN_TYPE implements Structure.ByValue {}

    public static class ByReference extends BC_AI_YOLOWORLD_MAIN_TYPE implements Structure.ByReference {}

    @Override
    protected List<?> getFieldOrder() {
        // On a 64-bit build this is 8 + 512 × 8 + 4 = 4108 bytes, padded to 4112 for pointer
        // alignment.
        return Arrays.asList(new String[]{"mainType", "subTypeList", "subTypeListLen"});
    }

    public BC_AI_YOLOWORLD_MAIN_TYPE(Pointer mainType, Pointer[] subTypeList, int subTypeListLen) {
        this.mainType = mainType;
        if (subTypeList.length != this.subTypeList.length) {
            throw new java.lang.IllegalArgumentException("Wrong array size !");
        }
        this.subTypeList = subTypeList;
        this.subTypeListLen = subTypeListLen;
    }

    public BC_AI_YOLOWORLD_MAIN_TYPE(Pointer p) {
        super(p);
    }

}
