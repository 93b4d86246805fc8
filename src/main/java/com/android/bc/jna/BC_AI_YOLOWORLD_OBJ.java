/*
 * Mirrors one native target record: a 32-byte name and an int type, followed by the same fields as
 * BC_AI_OBJ. BC_AI_YOLOWORLD_INFO embeds 64 of these inline. It has no value constructor, so
 * fields are set one by one or read from native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * ai yolo跟随目标信息
 */
public class BC_AI_YOLOWORLD_OBJ extends Structure {

    /**
     * 名字
     */
    public byte[] name = new byte[32];
    /**
     * yolo_type
     */
    public int yolo_type;

    /**
     * 目标区域中心点相对整框的x(输出帧坐标空间)
     */
    public short x;

    /**
     * 目标区域中心点相对整框的y(输出帧坐标空间)
     */
    public short y;

    /**
     * 目标区域的实际宽度(输出帧坐标空间)
     */
    public short w;

    /**
     * 目标区域的实际高度(输出帧坐标空间)
     */
    public short h;

    /**
     * IOU值
     */
    public short score;

    /**
     * 目标ID
     */
    public short rid;

    /**
     * 过滤标志
     */
    public byte filterFlag;

    /**
     * 状态
     */
    public byte state;

    /**
     * 目标类型
     */
    public byte type;

    /**
     * 图像质量效果评估
     */
    public short iqa;

    public BC_AI_YOLOWORLD_OBJ() {
    }

    public static class ByValue extends BC_AI_YOLOWORLD_OBJ implements Structure.ByValue {}

    public static class ByReference extends BC_AI_YOLOWORLD_OBJ implements Structure.ByReference {}

    @Override
    protected List<?> getFieldOrder() {
        // With default alignment, the name ends at 32, yolo_type at 36, the six shorts at 48 and
        // the three bytes at 51. The iqa field sits at 52, and the record pads to 56.
        return Arrays.asList(new String[]{"name", "yolo_type", "x", "y", "w", "h", "score", "rid", "filterFlag", "state", "type", "iqa"});
    }

    public BC_AI_YOLOWORLD_OBJ(Pointer p) {
        super(p);
    }

}
