package com.android.bc.sdkdata.remoteConfig.OSD;

/**
 * 日夜阈值对应JNI结构体
 *
 */
public class DayNightThresholdInfo {



    /**
     * 当前模式 默认模式
     */
    public static final int MODE_DEFAULT        = 0;
    /**
     * 用户自定义模式
     */
    public static final int MODE_CUSTOM    = 1;
    /**
     * 模式总数，
     */
    public static final int MODE_BUTT   = 2;

    /**
     * 当前模式状态
     * 当前白天模式
     */
    public static final int STAT_DAY = 0;
    /**
     * 当前夜晚模式
     */
    public static final int STAT_NIGHT = 1;
    /**
     * 模式总数
     */
    public static final int STAT_BUTT = 2;

    /**
     * 默认值
     */
    public static final int DEFAULT_VALUE = 50;


    /**
     * 当前属性类型
     * MODE_DEFAULT     0 默认模式
     * MODE_CUSTOM      1 用户自定义模式
     * MODE_BUTT        2 模式总数，
     */
    private int mCurrentMode;


    /**
     * 当前模式状态
     * STAT_DAY     0 当前白天模式
     * STAT_NIGHT   1 当前夜晚模式
     * STAT_BUTT    2 模式总数
     */
    private int mCurrentState;

    /**
     * 最小值
     */
    private int mMinValue;

    /**
     * 最大值
     */
    private int mMaxValue;

    /**
     * 当前值
     */
    private int mCurrentValue;

    /**
     * @return 当前模式
     */
    public int getCurrentMode() {
        // With no constructor every field starts at 0; DEFAULT_VALUE (50) is not applied here, so
        // callers must set it if wanted.
        return mCurrentMode;
    }

    /**
     * 设置当前模式
     * @param currentMode 当前模式
     */
    public void setCurrentMode(int currentMode) {
        // Stored unchecked; MODE_BUTT and STAT_BUTT count the valid values and are not modes
        // themselves.
        this.mCurrentMode = currentMode;
    }

    /**
     *  设置当前模式状态
     * @param currentState 当前模式状态
     */
    public void setCurrentState(int currentState) {
        this.mCurrentState = currentState;
    }

    /**
     * @return 当前模式状态
     */
    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     *
     * @return 最小值
     */
    public int getMinValue() {
        return mMinValue;
    }

    /**
     * 设置最小值
     * @param minValue 最小值
     */
    public void setMinValue(int minValue) {
        // No clamping: min, current and max are stored independently, so current can lie outside
        // the range and min can exceed max.
        this.mMinValue = minValue;
    }

    /**
     *
     * @return 获得当前值
     */
    public int getCurrentValue() {
        return mCurrentValue;
    }

    /**
     * 设置当前值
     * @param currentValue 当前值
     */
    public void setCurrentValue(int currentValue) {
        this.mCurrentValue = currentValue;
    }

    /**
     * 获取最大值
     * @return 返回最大值
     */
    public int getMaxValue() {
        return mMaxValue;
    }

    /**
     * 设置最大值
     * @param maxValue 最大值
     */
    public void setMaxValue(int maxValue) {
        this.mMaxValue = maxValue;
    }
}
