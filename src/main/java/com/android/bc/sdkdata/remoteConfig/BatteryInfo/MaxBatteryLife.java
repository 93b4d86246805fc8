/*
 * Read-only holder of the longest battery life in black-and-white and color modes.
 */
package com.android.bc.sdkdata.remoteConfig.BatteryInfo;

/**
 * 最长续航信息
 */
public class MaxBatteryLife {
    private int black;//黑白模式下的最长续航
    private int color;//彩色模式下的最长续航

    public int getBlack() {
        return black;
    }

    public int getColor() {
        return color;
    }
}
