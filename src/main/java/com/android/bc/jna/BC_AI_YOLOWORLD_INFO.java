/*
 * Mirrors a native per-frame detection report: frame index and pts as 64-bit values, image width
 * and height, a target count, and 64 inline BC_AI_YOLOWORLD_OBJ slots. It matches the field list
 * of BC_AI_INFO except for the element type and the slot count.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * ai信息
 */
public class BC_AI_YOLOWORLD_INFO extends Structure {

    /**
     * 当前帧索引
     */
    public long idx;
    /**
     * 当前帧pts
     */
    public long pts;
    /**
     * 当前图像宽
     */
    public short width;
    /**
     * 当前图像高
     */
    public short height;
    /**
     * 当前帧检测到的目标个数
     */
    public short length;
    /**
     * 目标框的相关信息
     */
    public BC_AI_YOLOWORLD_OBJ[] objs = new BC_AI_YOLOWORLD_OBJ[64];

    public BC_AI_YOLOWORLD_INFO() {
    }

    public static class ByValue extends BC_AI_YOLOWORLD_INFO implements Structure.ByValue {}

    public static class ByReference extends BC_AI_YOLOWORLD_INFO implements Structure.ByReference {}

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[]{"idx", "pts", "width", "height", "length", "objs"});
    }

    public BC_AI_YOLOWORLD_INFO(long idx, long pts, short width, short height, short length, BC_AI_YOLOWORLD_OBJ[] objs) {
        this.idx = idx;
        this.pts = pts;
        this.width = width;
        this.height = height;
        this.length = length;
        // Exactly 64 slots are required because the array size fixes the native layout. The length
        // value is not checked against it, so a count above 64 can still be stored.
        if (objs.length != this.objs.length) {
            throw new java.lang.IllegalArgumentException("Wrong array size !");
        }
        this.objs = objs;
    }

    public BC_AI_YOLOWORLD_INFO(Pointer p) {
        super(p);
    }

}
