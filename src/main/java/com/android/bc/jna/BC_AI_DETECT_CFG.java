/*
 * Mirrors a native detection settings struct: channel, type, sensitivity and stay time as ints,
 * four float size limits, a display width and height, and a 15500-byte area buffer. No value
 * constructor exists, so callers fill fields on an empty instance or map one over native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * ai检测配置项
 */
public class BC_AI_DETECT_CFG extends Structure {

    /**
     * 0~n-1，取0为第一路
     */
    public int iChannel;
    /**
     * 类型
     */
    public int type;
    /**
     * 灵敏度
     */
    public int sensitivity;
    /**
     * 停留时间
     */
    public int stayTime;
    /**
     * 最小像素宽度
     */
    public float minTargetWidth;
    /**
     * 最小像素高度
     */
    public float minTargetHeight;
    /**
     * 最大像素宽度
     */
    public float maxTargetWidth;
    /**
     * 最大像素高度
     */
    public float maxTargetHeight;
    /**
     * PC端显示宽度
     */
    public int width;
    /**
     * PC端显示高度
     */
    public int height;
    /**
     * 预删帧区域
     */
    public byte[] area = new byte[15500];

    public BC_AI_DETECT_CFG() {
    }

    public static class ByValue extends BC_AI_DETECT_CFG implements Structure.ByValue {}

    public static class ByReference extends BC_AI_DETECT_CFG implements Structure.ByReference {}

    @Override
    protected List<?> getFieldOrder() {
        // The order matches the native layout. Ten 4-byte fields take 40 bytes, and area follows
        // at offset 40, giving 15540 bytes.
        return Arrays.asList(new String[]{"iChannel", "type", "sensitivity", "stayTime", "minTargetWidth", "minTargetHeight", "maxTargetWidth", "maxTargetHeight", "width", "height", "area"});
    }

    public BC_AI_DETECT_CFG(Pointer p) {
        super(p);
    }

}
