/*
 * Holds three ints, iFps, iRunningTime and iSunshineTime, in declaration order. BC_CONFIG_LIST
 * embeds 16 of these inline, so any size change here grows that list sixteenfold.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_CONFIG_ITEM extends Structure {

    public int iFps;							/**<帧率(253, 254, 255, 1-25 fps，256以下为双摄像头参数,当前没用 0代表从第一个摄像头出数据,1 代表从第二个摄像头出数据)*/
    /**
     * Example: 3600 means one hour after start-up, since the count is in seconds.
     */
    public int iRunningTime;					/**<自动关闭运行时间 从启动开始计时，单位秒*/
    public int iSunshineTime;					/**<自动关闭阳光模式时间 从启动开始计时，单位秒*/


    protected List<String> getFieldOrder() {
        return Arrays.asList(
                "iFps",
                "iRunningTime",
                "iSunshineTime"
        );
    }

    /**
     * Arguments match the native field order.
     */
    public BC_CONFIG_ITEM(int iFps, int iRunningTime, int iSunshineTime) {
        super();
        this.iFps = iFps;
        this.iRunningTime = iRunningTime;
        this.iSunshineTime = iSunshineTime;
    }

    public BC_CONFIG_ITEM() {
        super();
    }

    public static class ByReference extends BC_CONFIG_ITEM implements Structure.ByReference {
    }

    public static class ByValue extends BC_CONFIG_ITEM implements Structure.ByValue {
    }

    public BC_CONFIG_ITEM(Pointer pointer) {
        super(pointer);
    }
}
