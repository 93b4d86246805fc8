/*
 * Mirrors a native alarm region setting: channel, detection types, and display width and height as
 * 4-byte ints, then a 15500-byte area buffer, 15516 bytes in all. It is built empty, from values,
 * or over native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * 报警区域配置项
 */
public class BC_ALARM_AREAS_CFG extends Structure {

    /**
     * 0~n-1，取0为第一路
     */
    public int iChannel;
    /**
     * 报警检测类型
     */
    public int detectTypes;
    /**
     * PC端显示宽度
     */
    public int width;
    /**
     * PC端显示高度
     */
    public int height;
    /**
     * 区域数据
     */
    public byte[] area = new byte[15500];

    public BC_ALARM_AREAS_CFG() {
    }

    public static class ByValue extends BC_ALARM_AREAS_CFG implements Structure.ByValue {}

    public static class ByReference extends BC_ALARM_AREAS_CFG implements Structure.ByReference {}

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[]{"iChannel", "detectTypes", "width", "height", "area"});
    }

    public BC_ALARM_AREAS_CFG(int iChannel, int detectTypes, int width, int height, byte[] area) {
        this.iChannel = iChannel;
        this.detectTypes = detectTypes;
        this.width = width;
        this.height = height;
        // The four ints are stored before the length check, but a wrong-sized area still throws,
        // so no object is returned. Only a 15500-byte array keeps the layout JNA expects.
        if (area.length != this.area.length) {
            throw new java.lang.IllegalArgumentException("Wrong array size !");
        }
        this.area = area;
    }

    public BC_ALARM_AREAS_CFG(Pointer p) {
        super(p);
    }

}
