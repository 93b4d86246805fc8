/*
 * Mirrors a native list of 512 BC_AI_YOLOWORLD_MAIN_TYPE slots stored inline, plus an int length.
 * Each entry holds 513 pointers, so the struct is large: 512 × 4112 bytes plus the padded length
 * comes to about 2.1 MB on a 64-bit build.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * ai物品种类列表
 */
public class BC_AI_YOLO_TYPE_LIST extends Structure {

    /**
     * 主类型列表
     */
    public BC_AI_YOLOWORLD_MAIN_TYPE[] mainTypeList = new BC_AI_YOLOWORLD_MAIN_TYPE[512];
    /**
     * 列表长度
     */
    public int listLen;

    public BC_AI_YOLO_TYPE_LIST() {
    }

    public static class ByValue extends BC_AI_YOLO_TYPE_LIST implements Structure.ByValue {}

    public static class ByReference extends BC_AI_YOLO_TYPE_LIST implements Structure.ByReference {}

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[]{"mainTypeList", "listLen"});
    }

    public BC_AI_YOLO_TYPE_LIST(BC_AI_YOLOWORLD_MAIN_TYPE[] mainTypeList, int listLen) {
        // The array must have 512 slots to match the native layout; listLen is not checked against
        // it.
        if (mainTypeList.length != this.mainTypeList.length) {
            throw new java.lang.IllegalArgumentException("Wrong array size !");
        }
        this.mainTypeList = mainTypeList;
        this.listLen = listLen;
    }

    public BC_AI_YOLO_TYPE_LIST(Pointer p) {
        super(p);
    }

}
