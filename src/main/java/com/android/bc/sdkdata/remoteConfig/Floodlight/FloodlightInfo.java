/*
 * Mutable holder for a channel's floodlight settings: night-vision mode, preview trigger,
 * duration, auto brightness, brightness, and the start and end of the scheduled mode's window. The
 * duration and the brightness range have no setter, so callers can only read them. The Bright
 * object is created with the holder and handed out by reference, so setCur on it changes this
 * holder directly.
 */
package com.android.bc.sdkdata.remoteConfig.Floodlight;

/**
 * (远程接口)白光灯任务对应的JNI结构体
 */
public class FloodlightInfo {

    /**
     * 夜视模式
     * 0 关闭, 1 智能, 2 夜间常亮, 3 定时常亮
     */
    private int mNightVisionMode;

    /**
     * 预览时自动开灯
     */
    private int mAutoByPreview;

    /**
     * 亮灯时长
     */
    private int mDuration;

    /**
     * 自动亮度
     */
    private int mAutoBright;

    /**
     * 亮度
     */
    private Bright mBright = new Bright();

    /**
     * 定时常亮的开始和结束时间
     */
    private int mStartHour;
    /**
     * Hours and minutes are kept as separate ints, and no range check is made here.
     */
    private int mStartMin;
    private int mEndHour;
    private int mEndMin;

    public int getNightVisionMode() {
        return mNightVisionMode;
    }

    public void setNightVisionMode(int nightVisionMode) {
        this.mNightVisionMode = nightVisionMode;
    }

    public int getAutoByPreview() {
        return mAutoByPreview;
    }

    public void setAutoByPreview(int autoByPreview) {
        this.mAutoByPreview = autoByPreview;
    }

    public int getDuration() {
        return mDuration;
    }

    public int getAutoBright() {
        return mAutoBright;
    }

    public void setAutoBright(int autoBright) {
        this.mAutoBright = autoBright;
    }

    /**
     * Returns the held object itself, not a copy, so edits to its current value land in this
     * holder.
     */
    public Bright getBright() {
        return mBright;
    }

    public int getStartHour() {
        return mStartHour;
    }

    public void setStartHour(int startHour) {
        this.mStartHour = startHour;
    }

    public int getStartMin() {
        return mStartMin;
    }

    public void setStartMin(int startMin) {
        this.mStartMin = startMin;
    }

    public int getEndHour() {
        return mEndHour;
    }

    public void setEndHour(int endHour) {
        this.mEndHour = endHour;
    }

    public int getEndMin() {
        return mEndMin;
    }

    public void setEndMin(int endMin) {
        this.mEndMin = endMin;
    }

    /**
     * 亮度: 当前值及其范围
     */
    public static class Bright {
        private int mCur;
        private int mMin;
        private int mMax;

        public int getCur() {
            return mCur;
        }

        public void setCur(int cur) {
            this.mCur = cur;
        }

        public int getMin() {
            return mMin;
        }

        public int getMax() {
            return mMax;
        }
    }
}
