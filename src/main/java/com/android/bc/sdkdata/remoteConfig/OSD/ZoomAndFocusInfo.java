package com.android.bc.sdkdata.remoteConfig.OSD;

/**
 * 变焦和聚焦对应JNI结构体
 *
 */
public class ZoomAndFocusInfo {

    /**
     * 当前变焦位置
     */
    private int mCurrentZoomPos;

    /**
     * 最大变焦位置
     */
    private int mMaxZoomPos;

    /**
     * 最小变焦位置
     */
    private int mMinZoomPos;

    /**
     * 当前聚焦位置
     */
    private int mCurrentFocusPos;

    /**
     * 最大聚焦位置
     */
    private int mMaxFocusPos;

    /**
     * 最小调焦位置
     */
    private int mMinFocusPos;

    /**
     * 获取当前变焦位置
     * @return 当前变焦位置
     */
    public int getCurrentZoomPos() {
        // With no constructor every position starts at 0, so min, current and max are equal until
        // set.
        return mCurrentZoomPos;
    }

    /**
     * @param currentZoomPos 设置当前变焦位置
     */
    public void setCurrentZoomPos(int currentZoomPos) {
        // Stored unchecked; nothing keeps the current zoom within min and max, and the same holds
        // for focus.
        this.mCurrentZoomPos = currentZoomPos;
    }

    /**
     * 获取最大变焦位置
     * @return 最大变焦位置
     */
    public int getMaxZoomPos() {
        return mMaxZoomPos;
    }

    /**
     * 设置最大变焦位置
     * @param maxZoomPos 最大变焦位置
     */
    public void setMaxZoomPos(int maxZoomPos) {
        this.mMaxZoomPos = maxZoomPos;
    }

    /**
     * 获取最小变焦位置
     * @return 最小变焦位置
     */
    public int getMinZoomPos() {
        return mMinZoomPos;
    }

    /**
     * 设置最小变焦位置
     * @param minZoomPos 最小变焦位置
     */
    public void setMinZoomPos(int minZoomPos) {
        this.mMinZoomPos = minZoomPos;
    }

    /**
     * 获取当前聚焦位置
     * @return 当前聚焦位置
     */
    public int getCurrentFocusPos() {
        return mCurrentFocusPos;
    }

    /**
     * 设置当前聚焦位置
     * @param currentFocusPos 当前聚焦位置
     */
    public void setCurrentFocusPos(int currentFocusPos) {
        this.mCurrentFocusPos = currentFocusPos;
    }

    /**
     * 获得最大聚焦位置
     * @return 最大聚焦位置
     */
    public int getMaxFocusPos() {
        return mMaxFocusPos;
    }

    /**
     * 设置最大聚焦位置
     * @param maxFocusPos 最大聚焦位置
     */
    public void setMaxFocusPos(int maxFocusPos) {
        this.mMaxFocusPos = maxFocusPos;
    }

    /**
     * 返回最小调焦位置
     * @return 最小调焦位置
     */
    public int getMinFocusPos() {
        return mMinFocusPos;
    }

    /**
     * 设置最小调焦位置
     * @param minFocusPos 最小调焦位置
     */
    public void setMinFocusPos(int minFocusPos) {
        this.mMinFocusPos = minFocusPos;
    }
}
