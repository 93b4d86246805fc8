/*
 * Implements the app-wide router service by delegating to the app's singletons: the device manager
 * for lookups by handle or UUID, the global application and app manager, QR-code utilities,
 * shared-preference helpers and the subscription center. Most device queries look the device up by
 * UUID, then a channel by index. When either lookup fails they fall back to a neutral default
 * (false, 0, null or a placeholder image), so callers never get an error for an unknown device.
 * Calls that change the device list publish an update-device-list event after the change so
 * subscribers can refresh.
 */
package com.android.bc.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.android.bc.Zxing.decoding.QrCodeUtils
import com.android.bc.component.privacy.ContractAgreeManager
import com.android.bc.devicemanager.Device
import com.android.bc.devicemanager.DeviceProfileManager
import com.android.bc.global.DeviceManager
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.GlobalApplication
import com.android.bc.global.RnEventManager
import com.android.bc.info.AppClient
import com.android.bc.jna.BCSDKWrapperLibrary
import com.android.bc.jna.BC_CMD_DATA
import com.android.bc.login.WelcomeActivity
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.bean.ServerListInfoBean
import com.bc.library.bean.device.CountryItem
import com.bc.library.bean.sdk.BC_CMD_EXTEND_E
import com.bc.library.router.service.AppRouterService
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter
import com.google.zxing.WriterException
import com.mcu.bralerex.R
import com.sun.jna.Pointer

class AppRouterServiceImpl : AppRouterService {

    override fun init(context: Context?) {

    }

    /**
     * Stores the device found for oldUUID as the global edit device; a UUID with no match stores
     * null.
     */
    override fun setOldCacheEditDevice(oldUUID: String) {
        val oldDeviceEdit = DeviceManager.getInstance().getDeviceByUUID(oldUUID)
        GlobalAppManager.getInstance().editDevice = oldDeviceEdit
    }

    /**
     * Routes a native SDK callback to the device that owns the handle. Callbacks for a handle with
     * no device are logged and dropped. Every other command, including a null one, is passed on to
     * that device.
     */
    override fun sdkCallback(deviceHandle: Int, cmdData: BC_CMD_DATA.ByValue?, context: Pointer?) {
        val deviceByHandle = DeviceManager.getInstance().getDeviceByHandle(deviceHandle)
        if (deviceByHandle == null) {
            BCLog.e("DeviceManager", "OnDeviceStatusCallback device not found !!! $deviceHandle")
            return
        }
        // 2087: login command
        if (cmdData != null && cmdData.bcCmd == BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_LOGIN) {
            BCLog.d("AppRouterServiceImpl", "E_BC_CMD_LOGIN  sdkCallback" + cmdData.bcRspCode)
        }
        // Login responses are only logged in addition; they are forwarded like every other
        // command.
        deviceByHandle.handleSdkCallback(cmdData)
    }

    /**
     * Each channel query resolves the device by UUID, then the channel by its unsorted index, and
     * answers false if either lookup fails; the two getters below follow the same pattern.
     */
    override fun getChannelSupportPhotoRecordEnable(deviceUUID: String, channelIndex: Int): Boolean {
        val deviceByUUID = DeviceManager.getInstance().getDeviceByUUID(deviceUUID)
                ?: return false
        val channelAtIndexUnsorted = deviceByUUID.getChannelAtIndexUnsorted(channelIndex)
                ?: return false
        return channelAtIndexUnsorted.isSupportPhotoRecordEnable()
    }

    override fun getChannelSupportFirstFrameStrategy(deviceUUID: String, channelIndex: Int): Boolean {
        val deviceByUUID = DeviceManager.getInstance().getDeviceByUUID(deviceUUID)
                ?: return false
        val channelAtIndexUnsorted = deviceByUUID.getChannelAtIndexUnsorted(channelIndex)
                ?: return false
        return channelAtIndexUnsorted.isSupportFirstFrameStrategy
    }

    override fun getChannelSupportWaterMark(deviceUUID: String, channelIndex: Int): Boolean {
        val deviceByUUID = DeviceManager.getInstance().getDeviceByUUID(deviceUUID)
                ?: return false
        val channelAtIndexUnsorted = deviceByUUID.getChannelAtIndexUnsorted(channelIndex)
                ?: return false
        return channelAtIndexUnsorted.dbAbilityInfo.isSupportOsdWaterMark
    }

    /**
     * Writes a local fish-eye setting onto the channel's dbInfo; a missing device or channel makes
     * the call a silent no-op, as it does for setFishEyeLocalInstallType.
     */
    override fun setFishEyeLocalExpandType(deviceUUID: String, channelIndex: Int, type: Int) {
        val deviceByUUID = DeviceManager.getInstance().getDeviceByUUID(deviceUUID)
                ?: return
        val channelAtIndexUnsorted = deviceByUUID.getChannelAtIndexUnsorted(channelIndex)
                ?: return
        channelAtIndexUnsorted.dbInfo.fishEyeLocalExpandType = type
    }


    override fun setFishEyeLocalInstallType(deviceUUID: String, channelIndex: Int, type: Int) {
        val deviceByUUID = DeviceManager.getInstance().getDeviceByUUID(deviceUUID)
                ?: return
        val channelAtIndexUnsorted = deviceByUUID.getChannelAtIndexUnsorted(channelIndex)
                ?: return
        channelAtIndexUnsorted.dbInfo.fishEyeLocalInstallType = type
    }


    /**
     * Returns 0 when the device is unknown, so callers cannot tell that case apart from a stored
     * state of 0.
     */
    override fun getDevicePlaybackHddState(deviceUUID: String): Int {
        val deviceByUUID = DeviceManager.getInstance().getDeviceByUUID(deviceUUID)
        return deviceByUUID?.playbackHddState ?: 0
    }

    override fun setDevicePlaybackHddState(deviceUUID: String, hddState: Int) {
        val deviceByUUID = DeviceManager.getInstance().getDeviceByUUID(deviceUUID)
                ?: return
        deviceByUUID.playbackHddState = hddState
    }

    override fun getDeviceProductImageUrl(deviceUUID: String): String? {
        val deviceByUUID = DeviceManager.getInstance().getDeviceByUUID(deviceUUID)
                ?: return null
        return deviceByUUID.productImageUrl
    }

    /**
     * Falls back to the generic product drawable when no device matches.
     */
    override fun getProductHolderRes(deviceUUID: String): Int {
        val deviceByUUID = DeviceManager.getInstance().getDeviceByUUID(deviceUUID)
                ?: return R.drawable.ipc_product
        return deviceByUUID.productHolder
    }

    override fun getDeviceWifiNVRRandomPw(deviceUUID: String): String? {
        return DeviceManager.getInstance().getDeviceByUUID(deviceUUID)?.wifiNVRRandomPw
    }

    override fun getDeviceWifiNVRRandomSSID(deviceUUID: String): String? {
        return DeviceManager.getInstance().getDeviceByUUID(deviceUUID)?.wifiNVRRandomSSID
    }

    override fun setSharedFileIsHaveSetRecord(context: Context, isHaveSet: Boolean) {
        Utility.setShareFileData(context, "SHARE_FILE_KEY_IS_HAVE_SET_RECORD", isHaveSet)
    }

    /**
     * A stored value of -1 doubles as the default meaning never set. Example: after
     * setSpAntiFlicker(ctx, 2) this returns 2. With nothing stored, or after storing -1, the read
     * gives -1 and this returns null.
     */
    override fun getSpAntiFlickerData(context: Context): Int? {
        val readValue = Utility.getShareFileData(context, "ANTI_FLICKER_SP_KEY", -1)
        if (readValue == -1){
            return null
        }
        return readValue as Int
    }

    override fun setSpAntiFlicker(context: Context, antiFlicker: Int) {
        Utility.setShareFileData(context, "ANTI_FLICKER_SP_KEY", antiFlicker)
    }

    /**
     * Parses the bundled Country.json asset through the application instance on every call;
     * nothing is cached here.
     */
    override fun getCountryItems(): List<CountryItem> {
        return Utility.getAssetsJson(GlobalApplication.getInstance(), "Country.json")
    }

    override fun getIsAlwaysSafeClient(): Boolean {
        return AppClient.getIsAlwaysSafeClient()
    }

    override fun getIsBralerexClient(): Boolean {
        return AppClient.getIsBralerexClient()
    }

    override fun generateScanCodeString(uid: String): String {
        return QrCodeUtils.generateScanCodeString(uid)
    }

    /**
     * The QR code writer may throw WriterException; it is declared for callers and passed through
     * unchanged.
     */
    @Throws(WriterException::class)
    override fun createQRCodeWithDescribe(qrCodeString: String, modelName: String, uid: String, widthAndHeight: Int, margin: Int): Bitmap? {
        return QrCodeUtils.createQRCodeWithDescribe(qrCodeString, modelName, uid, widthAndHeight, margin)
    }

    override fun saveBmp2Gallery(context: Context, qrCodeBitmap: Bitmap, name: String) {
        QrCodeUtils.saveBmp2Gallery(context, qrCodeBitmap, name)
    }


    override fun getServerList(): ServerListInfoBean {
        return GlobalApplication.getInstance().serverList
    }

    override fun checkShowRegisterFromInit() {
        GlobalApplication.getInstance().checkDeviceForShowRegister(true)
    }

    override fun checkToShowInitBindBaseDialog() {
        GlobalApplication.getInstance().checkToShowInitBindBaseDialog()
    }

    override fun getIsVideotechClient(): Boolean {
        return AppClient.getIsVideoTechClient()
    }

    override fun getIsLightDevice(deviceUUID: String): Boolean {
        return DeviceManager.getInstance().getDeviceByUUID(deviceUUID)?.isLightDevice ?: false
    }

    /**
     * Registers the new device with the SDK first. Only if that succeeds is it saved to the
     * database and device list, and only if that also succeeds is the update event published. A
     * failure at either step returns silently with no event.
     */
    override fun addDevice(uid: String, userName: String, password: String) {
        val device = Device()
        device.deviceUid = uid
        device.userName = userName
        device.password = password
        val addDeviceToSDK = DeviceManager.getInstance().addDeviceToSdk(device)
        if (addDeviceToSDK) {
            val result = GlobalAppManager.getInstance().addDeviceToDbAndDeviceList(device, true)
            if (result) {
                CmdSubscriptionCenter.publish(BC_CMD_EXTEND_E.E_BC_CMD_UPDATE_DEVICE_LIST)
            }
        }
    }

    override fun launchMatchFragment() {
    }

    /**
     * Each step of the chain may be null, and any missing device or channel counts as not low
     * power.
     */
    override fun getIsLowPower(deviceUUID: String, channelIndex: Int): Boolean {
        return DeviceManager.getInstance().getDeviceByUUID(deviceUUID)?.getChannelAtIndexUnsorted(channelIndex)?.isLowPowerNotCharging
                ?: false
    }

    override fun getContractConstants(): Boolean {
        return ContractAgreeManager.checkNeedUpdateUserExperience()
    }

    override fun sendInitSuccessRnEvent(deviceHandle: Int) {
        RnEventManager.initSuccessEvent(deviceHandle)
    }

    /**
     * Launches the welcome screen from the top activity with flags that clear the activities above
     * it, then kills the current process. The launch is requested before the kill, and because the
     * process then dies, the app comes back from the welcome screen without this process's
     * in-memory state.
     */
    override fun restartApp() {
        val restartIntent = Intent(GlobalApplication.getInstance().topStackActivity, WelcomeActivity::class.java)
        restartIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        GlobalApplication.getInstance().topStackActivity.startActivity(restartIntent)
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    /**
     * Removes every device from the database and device manager and publishes a device-list update
     * after each removal. With three devices the event fires three times; with none it never
     * fires.
     */
    override fun removeAllDevice() {
        val deviceList = DeviceManager.getInstance().allDeviceList
        for (mDevice in deviceList) {
            GlobalAppManager.getInstance().removeDeviceFromDBAndDeviceManagerById(mDevice.deviceUUid)
            CmdSubscriptionCenter.publish(BC_CMD_EXTEND_E.E_BC_CMD_UPDATE_DEVICE_LIST)
        }
    }

    override fun isAppInForeground(): Boolean {
        return false
    }

    override fun isSplashActivity(activity: Activity?): Boolean {
        return false
    }

    override fun guideActivityIsTop(activity: Activity?): Boolean {
        return false
    }

    override fun getApiEnvironment(): String {
        return ""
    }

    override fun closeBatteryDevicesExcept(oldId: String) {

    }

    override fun setToolsShow(isShow: Boolean) {

    }

    /**
     * Delegates to DeviceProfileManager by device uid; a null result is passed straight through.
     */
    override fun getProfileJson(uid: String): String? {
        return DeviceProfileManager.getProfileJsonWithUid(uid)
    }
}
