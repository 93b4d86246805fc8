/*
 * Mirrors a native list sent down to choose detection targets: 512 pointer slots and an int
 * length. Each slot holds an address rather than text.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * ai自定义检测目标 下发
 */
public class BC_AI_YOLO_FILTER_LIST extends Structure {

    /**
     * 开关列表
     */
    public Pointer[] onList = new Pointer[512];
    /**
     * 长度
     */
    public int listLen;

    public BC_AI_YOLO_FILTER_LIST() {
    }

    public static class ByValue extends BC_AI_YOLO_FILTER_LIST implements Structure.ByValue {}

    public static class ByReference extends BC_AI_YOLO_FILTER_LIST implements Structure.ByReference {}

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[]{"onList", "listLen"});
    }

    public BC_AI_YOLO_FILTER_LIST(Pointer[] onList, int listLen) {
        // Exactly 512 slots are needed to keep the native layout, and listLen is stored as given.
        // Any Memory the pointers refer to must stay referenced on the Java side until native code
        // is done with it.
        if (onList.length != this.onList.length) {
            throw new java.lang.IllegalArgumentException("Wrong array size !");
        }
        this.onList = onList;
        this.listLen = listLen;
    }

    public BC_AI_YOLO_FILTER_LIST(Pointer p) {
        super(p);
    }

}
