/*
 * Central entry for page jumps through ARouter: each method builds a route path, attaches extras
 * under keys mostly taken from RouterAppPath, and navigates. Methods given a Context or Activity
 * navigate from it, and the others call navigation() without one. Some routes resolve to an
 * RNProjectService and hand off to it. A few getters return the object a route yields, such as a
 * Fragment, instead of opening a page. Most methods are @JvmStatic, so Java can call them on the
 * class itself.
 */
package com.bc.library.router

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.bc.library.BCLog
import com.bc.library.router.service.RNProjectService

/**
 * 页面跳转入口
 */
object RouterLaunch {

    /**
     * Log tag used by gotoPlayerActivity; the other logging calls pass the same text as a literal.
     */
    const val TAG = "RouterLaunch"

    /**
     * Extra keys read by the general web view page; both web view launchers below set all four,
     * passing null or empty values through unchanged.
     */
    const val WEB_URL_KEY = "WebViewActivity_URL_KEY"
    const val WEB_TITLE_KEY = "WebViewActivity_TITLE_KEY"
    const val WEB_URL_WITH_LANGUAGE = "WEB_URL_WITH_LANGUAGE"
    const val WEB_DEVICE_MODEL_KEY = "WebViewActivity_DEVICE_MODEL_KEY"

    // Web请求码
    val WEB_REQUEST_CODE = 100000

    /**
     * 播放页跳转
     */
    fun gotoPlayerActivity(deviceId : Int,channelId :Int = 0) {
        BCLog.d(TAG,"deviceId $deviceId  channelId $channelId")
        // Sends ACTION 1, the device id under the RouterAppPath player key and the channel under a
        // literal key; channelId defaults to 0.
        ARouter.getInstance()
            .build("/app/PlayerActivity")
            .withInt("ACTION", 1)
            .withInt(RouterAppPath.Player.Key.DEVICEID, deviceId)
            .withInt("APP_INTENT_KEY_CHANNEL_ID", channelId)
            .navigation()

    }
    fun gotoPlayerV2Activity(deviceId : Int,channelId :Int = 0) {
        // Same ACTION and channel extras as gotoPlayerActivity, but the device id is written under
        // the literal key DEVICE_ID.
        ARouter.getInstance()
            .build("/app/PlayerV2Activity")
            .withInt("ACTION", 1)
            .withInt("DEVICE_ID", deviceId)
            .withInt("APP_INTENT_KEY_CHANNEL_ID", channelId)
            .navigation()

    }

    /**
     * 远程配置跳转
     */
    fun gotoRemoteConfig(
        deviceUid: String,
        channelId: Int = 0
    ) {
        // Passes the device UID as a string under key_deviceid, unlike the player routes, which
        // take an integer id.
        ARouter.getInstance().build("/app/RemoteConfig")
            .withString("key_deviceid", deviceUid)
            .withInt("key_channelid", channelId)
            .navigation()
    }

    /**
     * 添加设备
     */
    @JvmStatic
    fun gotoInitDevice(context: Context?, deviceUUID: String?) {
        // Shortcut with both checkHomeBase and isNewDevice set to false.
        gotoInitDevice(context, deviceUUID, false, false)
    }

    /**
     * 添加设备，checkHomeBase 为 true 时执行 home base 拦截检查
     */
    @JvmStatic
    fun gotoInitDevice(context: Context?, deviceUUID: String?, checkHomeBase: Boolean) {
        // Same as the full overload with isNewDevice set to false.
        gotoInitDevice(context, deviceUUID, checkHomeBase, false)
    }

    /**
     * 添加设备，checkHomeBase 为 true 时执行 home base 拦截检查
     */
    @JvmStatic
    fun gotoInitDevice(
        context: Context?,
        deviceUUID: String?,
        checkHomeBase: Boolean,
        isNewDevice: Boolean
    ) {
        // A null UUID returns silently without opening any page, so callers get no error for it.
        if (null == deviceUUID) return

        // Both flags always go into the extras, so the target sees false rather than a missing key
        // when a shorter overload was used.
        ARouter.getInstance().build("/init_device/InitDeviceActivity")
            .withString(RouterAppPath.InitDevice.Key.DEVICE_UUID, deviceUUID)
            .withBoolean(RouterAppPath.InitDevice.Key.CHECK_HOME_BASE, checkHomeBase)
            .withBoolean(RouterAppPath.InitDevice.Key.IS_NEW_ADDING_DEVICE, isNewDevice)
            .navigation(context)
    }

    /**
     * 添加 home base 页面
     */
    @JvmStatic
    fun gotoBindBase(context: Context?, isFromInit: Boolean) {
        ARouter.getInstance().build("/app/BindBaseActivity")
            .withBoolean(RouterAppPath.BindBase.Key.IS_FROM_INIT, isFromInit).navigation(context)
    }

    /**
     * 门铃连接铃铛页面
     */
    @JvmStatic
    fun gotoConnectChime(context: Context?, isBattery: Boolean, deviceUUID: String, channelIndex: Int) {
        // Sends all three values as extras under ConnectChime keys; unlike gotoEncryptSetUp,
        // deviceUUID cannot be null here.
        ARouter.getInstance().build("/app/ConnectChimeActivity")
            .withBoolean(RouterAppPath.ConnectChime.Key.IS_BATTERY, isBattery)
            .withString(RouterAppPath.ConnectChime.Key.DEVICE_UUID, deviceUUID)
            .withInt(RouterAppPath.ConnectChime.Key.CHANNEL_INDEX, channelIndex).navigation(context)
    }

    /**
     * 电池门铃安装设备插电池页
     */
    @JvmStatic
    fun gotoBatteryInstall(context: Context?, deviceUUID: String, isFromInit: Boolean, channelIndex: Int) {
        ARouter.getInstance().build("/app/BatteryDoorbellInstallActivity")
            .withString(RouterAppPath.BatteryDoorbellInstall.Key.DEVICE_UUID, deviceUUID)
            .withBoolean(RouterAppPath.BatteryDoorbellInstall.Key.IS_FROM_INIT, isFromInit)
            .withInt(RouterAppPath.BatteryDoorbellInstall.Key.CHANNEL_INDEX, channelIndex).navigation(context)
    }

    /**
     * 家庭基站密码设置页面
     */
    @JvmStatic
    fun gotoEncryptSetUp(context: Context?, deviceUUID: String?) {
        // deviceUUID may be null here, and is then stored as a null string extra.
        ARouter.getInstance().build("/app/HomeBaseSetUp")
            .withString(RouterAppPath.HomeBaseSetUp.Key.DEVICE_UUID, deviceUUID).navigation(context)
    }

    /**
     * 初始化流程中的升级页面
     */
    @JvmStatic
    fun goInitUpgrade(context: Context?, downloadUrl: String, deviceUUID: String, channelIndex: Int) {
        // Carries the download URL together with the device UUID and channel index, all three of
        // them non-null.
        ARouter.getInstance().build("/app/InitUpgradeActivity")
            .withString(RouterAppPath.InitUpgrade.Key.FILE_DOWNLOAD_URL, downloadUrl)
            .withString(RouterAppPath.InitUpgrade.Key.DEVICE_UUID, deviceUUID)
            .withInt(RouterAppPath.InitUpgrade.Key.CHANNEL_INDEX, channelIndex).navigation(context)
    }

    /**
     * DuoFloodFlight 安装流程入口（V2版本）
     */
    @JvmStatic
    fun goInstallDuoFloodFlightV2(context: Context?) {
        // Takes no device arguments; only the route path is sent.
        ARouter.getInstance().build("/InstallDuoFloodFlight/InstallDuoFloodFlightActivity").navigation(context)
    }

    /**
     * 安装F8 路灯
     */
    @JvmStatic
    fun goInstallF8Light(deviceUUID: String, channelId: Int, channelType: Int) {
        // navigation() on this path returns the provider object instead of opening a page. If the
        // result is not an RNProjectService, for example when null comes back, nothing happens.
        val service = ARouter.getInstance().build("/app/RNProject").navigation()
        if (service is RNProjectService) {
            service.jumpToRemoteConfig(
                router = RouterAppPath.RemoteConfig.Router.F8InitDeviceInstall,
                deviceUUID,
                channelId,
                channelType
            )
        }
    }

    /**
     * 安装F3 路灯
     */
    @JvmStatic
    fun goInstallF3Light(deviceUUID: String, channelId: Int, channelType: Int) {
        // Identical to goInstallF8Light except for the F3 install router value.
        val service = ARouter.getInstance().build("/app/RNProject").navigation()
        if (service is RNProjectService) {
            service.jumpToRemoteConfig(
                router = RouterAppPath.RemoteConfig.Router.F3InitDeviceInstall,
                deviceUUID,
                channelId,
                channelType
            )
        }
    }

    /**
     * 跳转到门铃呼叫页
     */
    @JvmStatic
    fun gotoCallDoorBell(
        context: Context?,
        uid: String,
        deviceName: String,
        channelCHN: String,
        channelName: String
    ) {
        // The four strings go into CallDoorBell keys; channelCHN is stored under the ALMCHN key.
        ARouter.getInstance().build("/app/CallDoorBellActivity")
            .withString(RouterAppPath.CallDoorBell.Key.DEVNAME, deviceName)
            .withString(RouterAppPath.CallDoorBell.Key.CHNAME, channelName)
            .withString(RouterAppPath.CallDoorBell.Key.ALMCHN, channelCHN)
            .withString(RouterAppPath.CallDoorBell.Key.UID, uid)
            .navigation(context)
    }

    /**
     * 灯具设备主页
     */
    @JvmStatic
    fun gotoLightHomePage(deviceUUID: String, channelId: Int, channelType: Int) {
        // Same service lookup as the install routes, but it opens a device profile page through
        // jumpToDeviceProfilePage with the LightHome router.
        val service = ARouter.getInstance().build("/app/RNProject").navigation()
        if (service is RNProjectService) {
            service.jumpToDeviceProfilePage(
                router = RouterAppPath.DeviceProfile.Router.LightHome,
                deviceUUID,
                channelId,
                channelType
            )
        }
    }

    @JvmStatic
    fun gotoRnTestTool(context: Context?) {
        ARouter.getInstance().build("/app/TestToolActivity").navigation(context)
    }

    /// WebView
    @JvmStatic
    fun gotoBaseWebView(
        url: String?,
        title: String? = "",
        language: String? = "",
        modelName: String? = null,
        activity: Activity? = null
    ) {
        BCLog.d("RouterLaunch", "gotoBaseWebView $url")
        // Without an activity, the page opens and no result is expected. With one,
        // navigation(activity, WEB_REQUEST_CODE) starts it for a result, so that activity receives
        // it in onActivityResult with request code 100000.
        if (activity == null) {
            ARouter.getInstance().build("/app/GeneralWebViewActivity")
                .withString(WEB_URL_KEY, url)
                .withString(WEB_TITLE_KEY, title)
                .withString(WEB_URL_WITH_LANGUAGE, language)
                .withString(WEB_DEVICE_MODEL_KEY, modelName)
                .navigation()
        } else {
            ARouter.getInstance().build("/app/GeneralWebViewActivity")
                .withString(WEB_URL_KEY, url)
                .withString(WEB_TITLE_KEY, title)
                .withString(WEB_URL_WITH_LANGUAGE, language)
                .withString(WEB_DEVICE_MODEL_KEY, modelName)
                .navigation(activity, WEB_REQUEST_CODE)
        }
    }

    /**
     * Same launch as gotoBaseWebView, but it returns what navigation produced so the caller can
     * inspect it; it also logs under the gotoBaseWebView text.
     */
    @JvmStatic
    fun gotoBindDeviceWebView(
        url: String?,
        title: String? = "",
        language: String? = "",
        modelName: String? = null,
        activity: Activity? = null
    ): Any {
        BCLog.d("RouterLaunch", "gotoBaseWebView $url")
        val result = if (activity == null) {
            ARouter.getInstance().build("/app/GeneralWebViewActivity")
                .withString(WEB_URL_KEY, url)
                .withString(WEB_TITLE_KEY, title)
                .withString(WEB_URL_WITH_LANGUAGE, language)
                .withString(WEB_DEVICE_MODEL_KEY, modelName)
                .navigation()
        } else {
            ARouter.getInstance().build("/app/GeneralWebViewActivity")
                .withString(WEB_URL_KEY, url)
                .withString(WEB_TITLE_KEY, title)
                .withString(WEB_URL_WITH_LANGUAGE, language)
                .withString(WEB_DEVICE_MODEL_KEY, modelName)
                .navigation(activity, WEB_REQUEST_CODE)
        }
        // A null from navigation is returned as Unit.
        return result ?: Unit
    }

    /// smart home

    @JvmStatic
    fun gotoSmartHome() {
        BCLog.d("RouterLaunch", "gotoSmartHome")
        ARouter.getInstance().build("/app/SmartHomeActivity").navigation()
    }

    @JvmStatic
    fun gotoSmartHomeDetails(isLinked: Boolean, type: String) {
        BCLog.d("RouterLaunch", "gotoSmartDetails")
        ARouter.getInstance().build("/app/SmartHomeDetailsActivity")
            .withBoolean(RouterAppPath.SmartHomeDetailsActivity.Key.SMART_LINK_STATUS, isLinked)
            .withString(RouterAppPath.SmartHomeDetailsActivity.Key.SMART_LINK_TYPE, type)
            .navigation()
    }

    @JvmStatic
    fun gotoSmartHelp() {
        BCLog.d("RouterLaunch", "gotoSmartHelp")
        ARouter.getInstance().build("/app/SmartHomeHelpActivity").navigation()
    }

    @JvmStatic
    fun gotoSmartResult(result: Boolean, type: String) {
        BCLog.d("RouterLaunch", "gotoSmartResult")
        // The type is written under the SmartHomeDetailsActivity key, not a
        // SmartHomeResultActivity one, so the result page finds it under that key.
        ARouter.getInstance().build("/app/SmartHomeResultActivity")
            .withBoolean(RouterAppPath.SmartHomeResultActivity.Key.SMART_LINK_RESULT, result)
            .withString(RouterAppPath.SmartHomeDetailsActivity.Key.SMART_LINK_TYPE, type)
            .navigation()
    }

    /**
     * Returns whatever the route resolves to, possibly null, typed as Any?, so the caller has to
     * cast it.
     */
    @JvmStatic
    fun getInitBatteryModeScreenView(): Any? {
        return ARouter.getInstance().build("/app/InitBatteryModeScreenView").navigation()
    }

    fun getInitInsertHddFragment(): Fragment {
        val fragment = ARouter.getInstance().build("/app/InitInsertHddFragment").navigation() as Fragment
        return fragment
    }

    /**
     * The parameter named activity accepts any Context, including null.
     */
    @JvmStatic
    fun gotoLogin(activity: Context?) {
        ARouter.getInstance().build("/app/LoginActivity").navigation(activity)
    }

    @JvmStatic
    fun gotoBlank(targetFragment: String) {
        // Only targetFragment is passed, as a string extra under the key targetFragment.
        ARouter.getInstance().build("/app/BlankActivity").withString("targetFragment", targetFragment)
            .navigation()
    }
}
