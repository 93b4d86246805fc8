/*
 * Mirrors a native struct of detection thresholds: sensitivity and stay time as 4-byte ints, then
 * four 4-byte floats for minimum and maximum target height and width, 24 bytes in all. It is built
 * empty, from six values, or over native memory, then passed to native code by value or by
 * pointer.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * ai检测配置项
 */
public class BC_AI_DETECT_CONFIG extends Structure {

    /**
     * 灵敏度
     */
    public int iSensitivity;
    /**
     * 停留时间
     */
    public int iStayTime;
    /**
     * 最小像素高度
     */
    public float min_target_height;
    /**
     * 最小像素宽度
     */
    public float min_target_width;
    /**
     * 最大像素高度
     */
    public float max_target_height;
    /**
     * 最大像素宽度
     */
    public float max_target_width;

    public BC_AI_DETECT_CONFIG() {
    }

    public static class ByValue extends BC_AI_DETECT_CONFIG implements Structure.ByValue {}

    public static class ByReference extends BC_AI_DETECT_CONFIG implements Structure.ByReference {}

    @Override
    protected List<?> getFieldOrder() {
        // Height comes before width in each min/max pair here, unlike BC_AI_DETECT_CFG, so the
        // positional constructor arguments must follow this same order.
        return Arrays.asList(new String[]{"iSensitivity", "iStayTime", "min_target_height", "min_target_width", "max_target_height", "max_target_width"});
    }

    public BC_AI_DETECT_CONFIG(int iSensitivity, int iStayTime, float min_target_height, float min_target_width, float max_target_height, float max_target_width) {
        this.iSensitivity = iSensitivity;
        this.iStayTime = iStayTime;
        this.min_target_height = min_target_height;
        this.min_target_width = min_target_width;
        this.max_target_height = max_target_height;
        this.max_target_width = max_target_width;
    }

    public BC_AI_DETECT_CONFIG(Pointer p) {
        super(p);
    }

}
