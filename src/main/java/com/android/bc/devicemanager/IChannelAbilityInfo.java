package com.android.bc.devicemanager;

/**
 * Capability flags of one channel. isAbilityEverCallback tells whether an ability report has
 * arrived at all, which the other flags cannot show on their own.
 */
public interface IChannelAbilityInfo {
    /**
     * 是否回调过 ability状态
     */
    boolean isAbilityEverCallback();

    /**
     * 是否支持 翻转图像
     */
     boolean getIsSupportIspFlip();
    /**
     * 是否支持 镜像图像
     */
     boolean getIsSupportIspMirror();
    /**
     * 是否支持 背光
     */
     boolean getIsSupportIspBacklight();
    /**
     * 是否支持 亮度
     */
     boolean getIsSupportIspBright();
    /**
     * 是否支持 对比度
     */
     boolean getIsSupportIspContrast();
    /**
     * 是否支持 白平衡
     */
     boolean getIsSupportIspWhiteBalance();
    /**
     * 是否支持 饱和度
     */
     boolean getIsSupportIspSatruation();

    /**
     * 是否支持 色相
     */
     boolean getIsSupportIspHue();
    /**
     * 是否支持 锐化
     */
     boolean getIsSupportIspSharpen();
    /**
     * 是否支持 3DNR
     */
     boolean getIsSupportIsp3dnr();
    /**
     * 是否支持 曝光模式
     */
     boolean getIsSupportIspExposureMode();
    /**
     * 是否支持 防闪烁
     */
     boolean getIsSupportIspAntiFlick();
    /**
     * 是否支持 PTZ功能
     */
     boolean isSupportPt();
    /**
     * 是否只支持 上下左右转向
     */
     boolean isOnly4DirectionsPTZ();
    /**
     * 是否支持 预置点
     */
     boolean isSupportPtzPreset();
    /**
     *是否支持 水印
     */
     boolean isSupportOsdWaterMask();
    /**
     * 是否支持 录像
     */
     boolean isSupportClip();
    /**
     * 是否支持 抓图
     */
     boolean isSupportCropSnap();

    /**
     * 是否支持 扩展信息
     */
     boolean isSupportExtenCfg();
    /**
     * 是否支持 录音功能
     */
     boolean isSupportAudio();

    /**
     * 是否支持 相机模式
     */
     boolean isSupportCameraMode();

    /**
     * 是否支持 LED控制
     */
     boolean isSupportLedControl();

    /**
     * 是否支持 自动聚焦
     */
     boolean isSupportAutoFocus();

    /**
     * 是否支持 ZoomAndFocus功能
     */
     boolean isSupportZoomAndFocus();

    /**
     * 是否支持 ZoomAndFocusSlider小部件
     */
     boolean isIsSupportZoomAndFocusSlider();
}
