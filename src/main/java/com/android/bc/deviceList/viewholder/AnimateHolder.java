package com.android.bc.deviceList.viewholder;

/**
 * 用于处理viewholder中的动画和悬浮窗
 */
public interface AnimateHolder {

    /**
     * 隐藏悬浮窗
     */
    void hidePopupWindow();

    /**
     * 结束动画
     */
    void endAnimation();
}
