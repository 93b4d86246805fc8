/*
 * Gathers app-level operations that library modules need but cannot reach directly: the SDK event
 * callback, QR code creation, per-device and per-channel capability queries, device setup hooks
 * and app state checks. As an ARouter IProvider, it is looked up through the router at runtime, so
 * callers depend only on this interface. Most methods are keyed by a device UID string, and
 * per-channel ones also take a channel Int. The interface itself holds no state, so any call order
 * is up to the implementation. createQRCodeWithDescribe declares WriterException, which Kotlin
 * callers are not forced to catch.
 */
package com.bc.library.router.service

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import com.alibaba.android.arouter.facade.template.IProvider
import com.android.bc.jna.BC_CMD_DATA
import com.bc.library.bean.ServerListInfoBean
import com.bc.library.bean.device.CountryItem
import com.google.zxing.WriterException
import com.sun.jna.Pointer

/**
 * 获取路由的服务
 */
interface AppRouterService : IProvider {

    //region SDK 统一处理回调
    fun sdkCallback(
        nEventMsgType: Int,
        data: BC_CMD_DATA.ByValue?,
        lpParamList: Pointer?,
    )
    //endregion

    //region 生成二维码

    /**
     * 创建对应的绑定二维码
     * @param qrCodeString 二维码的内容
     * @param modelName 设备型号名称
     * @param uid 设备UID
     * @param widthAndHeight 二维码宽和高
     * @param margin 二维码边距
     */
    @Throws(WriterException::class)
    fun createQRCodeWithDescribe(
        qrCodeString: String,
        modelName: String,
        uid: String,
        widthAndHeight: Int,
        margin: Int
    ): Bitmap?

    fun generateScanCodeString(uid: String): String
    //endregion

    //region 产品图片加周边配置，返回给HomePage 显示

    /**
     * 获取设备图片
     */
    fun getProductHolderRes(dev_uid: String): Int

    /**
     * 获取设备产品图片链接
     */
    fun getDeviceProductImageUrl(dev_uid: String): String?

    fun getDevicePlaybackHddState(dev_uid: String): Int
    /**
     * Setter counterpart of getDevicePlaybackHddState, keyed by the same dev_uid string.
     */
    fun setDevicePlaybackHddState(dev_uid: String, state: Int)

    /**
     * dev_uid names the one device left out of the operation.
     */
    fun closeBatteryDevicesExcept(dev_uid: String)

    /**
     * Answered per channel, unlike the device-level checks around it; chl selects the channel of
     * dev_uid.
     */
    fun getIsLowPower(dev_uid: String, chl: Int): Boolean

    fun getIsLightDevice(dev_uid: String): Boolean
    /**
     * Both fisheye setters take a channel plus an Int index whose meaning the implementation
     * defines.
     */
    fun setFishEyeLocalExpandType(dev_uid: String, chl: Int, fisheyeindex: Int)
    fun setFishEyeLocalInstallType(dev_uid: String, chl: Int, fishTypeIndex: Int)

    /**
     * These client checks take no device argument, so their answer cannot vary per device.
     */
    fun getIsBralerexClient(): Boolean
    fun getIsAlwaysSafeClient(): Boolean
    fun getIsVideotechClient(): Boolean

    /**
     * 通道是否支持 首帧策略
     */
    fun getChannelSupportFirstFrameStrategy(deviceUUID: String, channelId: Int): Boolean

    /**
     * 通道是否支持 拍照录像开关
     */
    fun getChannelSupportPhotoRecordEnable(deviceUUID: String, channelId: Int): Boolean
    //endregion

    //region Uniform接口适配
    /**
     * 设备正在配置
     */
    fun setOldCacheEditDevice(dev_uid: String)

    /**
     * 配置初始化设备成功发送事件到RN
     */
    fun sendInitSuccessRnEvent(deviceHandle: Int)

    /**
     * 查看初始化设备，是否有注册完成后在End显示界面
     */
    fun checkShowRegisterFromInit()

    /**
     * 查看根据设备设置项，来引导base的绑定框
     */
    fun checkToShowInitBindBaseDialog()

    //endregion

    fun saveBmp2Gallery(mContext: Context, qrbitmap: Bitmap, storeName: String)

    /**
     * 环境专门技术处理
     */
    fun getApiEnvironment(): String

    fun getContractConstants(): Boolean

    fun getCountryItems(): List<CountryItem>

    /**
     * Takes the UID plus user name and password as plain strings; removeAllDevice below is the
     * bulk counterpart with no arguments.
     */
    fun addDevice(dev_uid: String, user_name: String, pass_word: String)
    fun removeAllDevice()
    /**
     * Nullable result, like the two WiFi NVR getters below, so callers must handle a null for the
     * given uid.
     */
    fun getProfileJson(uid: String): String?
    fun getDeviceWifiNVRRandomSSID(dev_uid: String): String?
    fun getDeviceWifiNVRRandomPw(dev_uid: String): String?
    fun isAppInForeground(): Boolean

    //region uniform 相关
    fun setToolsShow(isShow: Boolean)
    /**
     * Returns a non-null ServerListInfoBean, unlike the nullable getters above.
     */
    fun getServerList(): ServerListInfoBean

    fun launchMatchFragment()
    //endregion

    fun isSplashActivity(target: Activity?): Boolean
    fun guideActivityIsTop(target: Activity?): Boolean
    fun restartApp()
    /**
     * Nullable Int, so callers must handle null, while setSpAntiFlicker takes a non-null value.
     */
    fun getSpAntiFlickerData(context: Context): Int?
    fun setSpAntiFlicker(context: Context, flickerData: Int)

    /**
     * 通道是否支持 水印
     */
    fun getChannelSupportWaterMark(deviceUid: String, chl: Int): Boolean
    fun setSharedFileIsHaveSetRecord(context: Context, isHaveSet: Boolean)
}
