/*
 * Mirrors one native detected-target record made of six 16-bit values, three single bytes and a
 * final 16-bit value. BC_AI_INFO embeds sixteen of these inline. It has no value constructor, so
 * its values come from field assignment or from native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * ai跟随人形信息
 */
public class BC_AI_OBJ extends Structure {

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

    public BC_AI_OBJ() {
    }

    public static class ByValue extends BC_AI_OBJ implements Structure.ByValue {}

    public static class ByReference extends BC_AI_OBJ implements Structure.ByReference {}

    @Override
    protected List<?> getFieldOrder() {
        // With default alignment, the six shorts end at offset 12 and the three bytes at 15. The
        // iqa field is then padded to offset 16, giving 18 bytes per record.
        return Arrays.asList(new String[]{"x", "y", "w", "h", "score", "rid", "filterFlag", "state", "type", "iqa"});
    }

    public BC_AI_OBJ(Pointer p) {
        super(p);
    }

}
