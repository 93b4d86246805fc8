/*
 * Drives the setup of one camera channel, identified by the device UUID, channel index and channel
 * type passed in through SavedStateHandle. The channel is resolved once and then backs the
 * capability checks and the name and model helpers. Remote writes for recording switches and the
 * device name first open the device asynchronously. They then report LOADING followed by SUCCESS
 * or FAILED through a LiveData that only this ViewModel can post to. Other remote reads and writes
 * go through the repositories and return Result values, and callback-style APIs are wrapped into
 * suspend functions. A firmware query chains the channel version read with a latest-ROM request to
 * decide whether an upgrade is offered.
 */
package com.android.bc.deviceconfig.homebase.init

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.android.bc.URLRequest.EmergencyUpdateBoard.GetLatestRomRequest
import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.Zxing.decoding.QrCodeUtils
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.global.DeviceManager
import com.android.bc.jna.BC_BATTERY_MODE
import com.android.bc.jna.BC_PHOTO_RECORD_CFG
import com.android.bc.jna.BC_RECORD_GENERAL_CFG
import com.android.bc.jna.BC_RECORD_SCHEDULE_CFG
import com.android.bc.jna.BC_RF_ALARM_CFG
import com.android.bc.jna.BC_SYS_GENERAL_CFG
import com.android.bc.jna.BC_VERSION_INFO
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.bean.BC_RSP_CODE
import com.bc.library.extension.convertToString
import com.bc.library.util.MultiTaskUIHandler
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.bralerex.db.bean.DBDevice
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.devices.config.ChannelConfigStorage
import com.bralerex.devices.deviceManager.ChannelRepository
import com.bralerex.devices.deviceManager.DeviceManagerImpl
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.deviceManager.SDKResult
import com.bralerex.devices.extension.bean.FirstFrameStrategy
import com.bralerex.devices.extension.getHDevice
import com.bralerex.devices.extension.modelName
import com.bralerex.event.BCEvent
import com.bralerex.event.EventListManager

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine

class InitDeviceByHomeBaseViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    private val TAG = "InitDeviceByHomeBaseViewModel"


    /**
     * Read from SavedStateHandle on every access; the `!!` throws if "device_uuid" was never
     * supplied, so every member built on it needs that argument.
     */
    val deviceUUID: String
        get() = savedStateHandle.get<String>("device_uuid")!!

    /**
     * Same rule as deviceUUID: a missing "channel_index" throws on access, while channelType below
     * falls back to 0.
     */
    val channelIndex: Int
        get() = savedStateHandle.get<Int>("channel_index")!!

    val channelType: Int
        get() = savedStateHandle.get<Int>("channel_type") ?: 0

    /**
     * Kotlin lazy evaluates once, so if the device or channel is not found at first access, null
     * is kept for the ViewModel's lifetime and every channel-based check returns false or "".
     */
    val channel: Channel? by lazy {
        DeviceManager.getInstance().getDeviceByUUID(deviceUUID)?.getChannelAtIndexAndTypeUnsorted(channelIndex, channelType)
    }

    /**
     * Looked up on each access and throws if the UUID has no stored device; the event logger and
     * the three cache getters depend on it.
     */
    val dbDevice: DBDevice
        get() = DeviceManagerImpl.getDeviceByUUID(deviceUUID)!!

    /**
     * Defaults to false; setIsShowUpgradeDialog stores false under the same key, so later reads
     * return false.
     */
    val showUpgradeDialog: Boolean
        get() = savedStateHandle.get<Boolean>("show_upgrade_dialog") ?: false

    fun postInitFinishEvent() {
        BCLog.d(TAG, "postInitFinishEvent: post event type")
        LiveEventBus.get<Int>("KEY_BRALEREX_MAIN_SWITCH_TAB").post(0)
    }

    fun batteryModeLogEvent(type: EventListManager.AppEventType, eventId: EventListManager.AppEventID, params: MutableMap<String, Any> = mutableMapOf()) {
        BCLog.d(TAG, "batteryModeLogEvent() called with: type = $type, eventId = $eventId, params = $params")
        // The map is built as defaults + params, so a caller key overrides a default, e.g. params
        // {"device_model_name" to "X"} replaces the stored model name with "X".
        BCEvent.save(
            type.name, eventId.name, "01_00_0001", (mutableMapOf(
                "device_model_name" to dbDevice.modelName,
                "device_firmware_version" to dbDevice.firmwareVersion
            ) + params).toMutableMap()
        )
    }

    fun setIsShowUpgradeDialog() {
        savedStateHandle["show_upgrade_dialog"] = false
    }

    fun channelQrCode(): String {
        return QrCodeUtils.generateScanCodeString(channel?.uidFromSDK)
    }

    fun channelHasConnectedAndGetAbility(): Boolean {
        return channel != null && channel!!.hasCameraConnect() && channel!!.hasAbility()
    }

    fun deviceName(): String {
        // Falls back to the model name when the channel name is null or empty; with no channel at
        // all, both paths give "".
        return channel?.deviceChannelName?.let {
            if (it.isEmpty()) channelModelName() else it
        } ?: channelModelName()
    }

    fun channelModelName(): String {
        return channel?.channelBean?.versionInfo?.cType() ?: ""
    }

    /** 是否支持电池模式 */
    fun isSupportBatteryMode(): Boolean {
        // The inner `return` leaves the function directly; true needs the base battery flag plus
        // at least one of the three mode flags, and a null channel or ability info yields false.
        return channel?.let {
            it.dbAbilityInfo?.let { ability ->
                return ability.isSupportBatteryMode && (ability.isSupportBatteryLongRunMode || ability.isSupportBatteryBalancedMode || ability.isSupportBatteryBestMode)
            }
        } ?: false
    }

    /** 是否支持录像类型设置 */
    fun isSupportRecordTypeSetUp(): Boolean {
        return channel?.isSupportPhotoRecordEnable ?: false
    }

    fun isSupportFirstFrameStrategy(): Boolean {
        return channel?.isSupportFirstFrameStrategy ?: false
    }

    fun isSupportFishEyeConfig(): Boolean {
        return channel?.dbAbilityInfo?.isSupportFishEyeConfig ?: false
    }

    fun isBatteryDevice(): Boolean {
        return channel?.isBatteryCamera ?: false
    }

    fun isDoorbellDevice(): Boolean {
        return channel?.let {
            // True only when the ability info's channelType equals 4; a null channel or null type
            // yields false.
            it.dbAbilityInfo.channelType?.let { type ->
                type == 4
            } ?: false
        } ?: false
    }

    fun photoRecordEnable(): Boolean {
        return channel?.channelBean?.photoRecordCfg?.isEnable ?: false
    }

    fun videoRecordEnable(): Boolean {
        return channel?.channelBean?.recordTask?.isEnable ?: false
    }

    fun isDuoFloodlightV2(): Boolean {
        return channel?.isSupportFloodFlight_V2() ?: false
    }

    fun isF8Light(): Boolean {
        // Exact string match on the channel's model name; a null channel compares null to the
        // literal and gives false.
        return channel?.modeNameFromChannel == "Elite Floodlight WiFi"
    }

    /**
     * Mutable backing field kept private; outside code sees only the protected read-only type, so
     * results are posted only here.
     */
    private val _remoteRecordResult = UnPeekLiveData<SetUpResult>()
    val remoteRecordResult: ProtectedUnPeekLiveData<SetUpResult>
        get() = _remoteRecordResult

    /**
     * 远程设置录像状态
     */
    fun remoteSetRecordConfig(photoRecordEnable: Boolean, videoRecordEnable: Boolean) {
        // Does nothing, not even LOADING, when the channel could not be resolved.
        channel?.let { channel ->
            _remoteRecordResult.value = SetUpResult.LOADING
            // Both tasks are queued here but run only after the device opens; the start callback
            // returns one Boolean, which becomes SUCCESS or FAILED.
            val handler = MultiTaskUIHandler()
            handler.addTask(2400, channel) {
                // Sets the enable flag on the object held by channelBean and sends that same
                // object to the device.
                val recordCfg = channel.channelBean.photoRecordCfg
                recordCfg.isEnable = photoRecordEnable
                BC_RSP_CODE.SUCCEED(channel.remoteSetPhotoRecordCfg(recordCfg))
            }

            handler.addTask(2030, channel) {
                val recordCfg = channel.channelBean.recordTask
                recordCfg.isEnable = videoRecordEnable
                BC_RSP_CODE.SUCCEED(channel.remoteSetRecordSchedule(recordCfg))
            }

            val device = channel.device
            if (device != null) {
                // Open failure and wrong password both map to FAILED; only a successful open lets
                // the queued tasks start.
                device.openDeviceAsync(object : Device.OpenResultCallback {
                    override fun onSuccess() {
                        handler.start {
                            if (it) {
                                _remoteRecordResult.value = SetUpResult.SUCCESS
                            } else {
                                _remoteRecordResult.value = SetUpResult.FAILED
                            }
                        }
                    }

                    override fun onError(reason: Int) {
                        _remoteRecordResult.value = SetUpResult.FAILED
                    }

                    override fun onWrongPassword() {
                        _remoteRecordResult.value = SetUpResult.FAILED
                    }
                })
            }
        }
    }

    private val _remoteOsdResult = UnPeekLiveData<SetUpResult>()
    val remoteOsdResult: ProtectedUnPeekLiveData<SetUpResult>
        get() = _remoteOsdResult


    /**
     * 远程设置设备名称
     */
    fun remoteSetDeviceName(name: String) {
        channel?.let { channel ->
            _remoteOsdResult.value = SetUpResult.LOADING
            val device = channel.device
            if (device != null) {
                device.openDeviceAsync(object : Device.OpenResultCallback {
                    override fun onSuccess() {
                        // The command sends the new name with this channel's id and the current
                        // channelType.
                        val cmd = Device.DeviceCommand {
                            channel.device.remoteSetDeviceName(name, channel.channelId, channelType)
                        }
                        // Response code 0 counts as success; any other code posts FAILED.
                        channel.device.postAsync(cmd, 2202) { _, code, _ ->
                            if (code == 0) {
                                _remoteOsdResult.value = SetUpResult.SUCCESS
                            } else {
                                _remoteOsdResult.value = SetUpResult.FAILED
                            }
                        }
                    }

                    override fun onError(reason: Int) {
                        _remoteOsdResult.value = SetUpResult.FAILED
                    }

                    override fun onWrongPassword() {
                        _remoteOsdResult.value = SetUpResult.FAILED
                    }
                })
            }
        }
    }

    fun setFishEyeInstallMethod(method: Int) {
        // Only changes local channel info, with no remote call; choosing an install type also
        // resets the expand type to 0.
        channel?.dbInfo?.fishEyeLocalInstallType = method
        channel?.dbInfo?.fishEyeLocalExpandType = 0
    }

    suspend fun openDevice(): BC_DEVICE_STATE_E {
        return DeviceRepository.openDevice(deviceUUID)
    }

    /**
     * 设置第一帧拉取策略
     */
    fun remoteSetFirstFrameStrategy(firstFrameStrategy: FirstFrameStrategy, onSuccess: (() -> Unit)?, onFailure: ((Int) -> Unit)?) {
        // Both callbacks are optional; a failure hands its respCode to onFailure.
        ChannelRepository.setFirstFrameStrategy(deviceUUID, channelIndex, firstFrameStrategy) { result ->
            when (result) {
                is SDKResult.Success -> {
                    onSuccess?.invoke()
                }
                is SDKResult.Failure -> {
                    onFailure?.invoke(result.respCode)
                }
            }
        }
    }

    suspend fun remoteGetSystemGenCfg(): Result<BC_SYS_GENERAL_CFG> {
        return ChannelRepository.remoteGetSystemConfig(deviceUUID, channelIndex, channelType)
    }

    suspend fun remoteGetChannelVersionInfo(): Result<BC_VERSION_INFO> {
        // suspendCoroutine turns the callback pair into one Result; whichever callback fires
        // resumes the coroutine with success or with the failure value.
        return suspendCoroutine { continuation ->
            ChannelRepository.getChannelVersionInfo(deviceUUID, channelIndex, channelType, onSuccess = {
                continuation.resume(Result.success(it))
            }, onFailure = {
                continuation.resume(Result.failure(it))
            })
        }
    }

    suspend fun remoteGetPhotoRecordConfig(): Result<BC_PHOTO_RECORD_CFG> {
        return suspendCoroutine { continuation ->
            ChannelRepository.getPhotoConfig(deviceUUID, channelIndex, onSuccess = {
                continuation.resume(Result.success(it))
            }, onFailure = {
                continuation.resume(Result.failure(it))
            })
        }
    }

    suspend fun remoteGetRecordScheduleConfig(): Result<BC_RECORD_SCHEDULE_CFG> {
        return suspendCoroutine { continuation ->
            ChannelRepository.getRecordScheduleConfig(deviceUUID, channelIndex, onSuccess = {
                continuation.resume(Result.success(it))
            }, onFailure = {
                continuation.resume(Result.failure(it))
            })
        }
    }

    fun getBatteryModeCfg(): BC_BATTERY_MODE? {
        // Reads only the local config cache, using 0 as the third key argument, and returns null
        // when nothing is cached; the remote* methods below fetch from the device instead.
        return ChannelConfigStorage.getCache(dbDevice.getHDevice(), channelIndex, 0, BC_BATTERY_MODE::class.java)
    }

    fun getRfAlarmConfig(): BC_RF_ALARM_CFG? {
        return ChannelConfigStorage.getCache(dbDevice.getHDevice(), channelIndex, 0, BC_RF_ALARM_CFG::class.java)
    }

    fun getRecordGenCfg(): BC_RECORD_GENERAL_CFG? {
        return ChannelConfigStorage.getCache(dbDevice.getHDevice(), channelIndex, 0, BC_RECORD_GENERAL_CFG::class.java)
    }

    suspend fun remoteGetBatteryMode(): Result<BC_BATTERY_MODE> {
        return DeviceRepository.remoteGetBatteryMode(deviceUUID, channelIndex)
    }

    suspend fun remoteGetRfAlarmConfig(): Result<BC_RF_ALARM_CFG> {
        return ChannelRepository.remoteGetRfAlarmConfig(deviceUUID, channelIndex)
    }

    suspend fun remoteGetRecordGenCfg(): Result<BC_RECORD_GENERAL_CFG> {
        return ChannelRepository.remoteGetRecordGenCfg(deviceUUID, channelIndex)
    }

    suspend fun remoteSetBatteryMode(mode: BC_BATTERY_MODE): Result<BC_BATTERY_MODE> {
        return DeviceRepository.remoteSetBatteryMode(deviceUUID, channelIndex, mode)
    }

    /**
     * Fails only when the version read fails. Otherwise the firmware string (or "" if absent)
     * feeds the ROM query, whose failure is turned into QueryUpgradeResult(false, ""). For
     * example, a rejected query still returns success with no upgrade.
     */
    suspend fun getDeviceUpgradeInfo(): Result<QueryUpgradeResult> {
        val channelVersionInfoResult = remoteGetChannelVersionInfo()
        if (channelVersionInfoResult.isFailure) {
            return Result.failure(
                channelVersionInfoResult.exceptionOrNull()!!
            )
        }
        val versionInfo = channelVersionInfoResult.getOrNull()
        val firmwareVersion = versionInfo?.cFirmwareVer?.convertToString() ?: ""
        val upgradeResult = getDeviceUpgradeInfo1(firmwareVersion)
        return Result.success(upgradeResult.getOrElse { QueryUpgradeResult(false, "") })
    }

    private suspend fun getDeviceUpgradeInfo1(firmwareVersion: String): Result<QueryUpgradeResult> {
        return suspendCancellableCoroutine { continuation ->
            val hasUpdateRequest = GetLatestRomRequest(channel!!.uidFromSDK, firmwareVersion, 7)
            hasUpdateRequest.request(object : BaseRequest.Delegate {
                override fun onConfirm(data: String) {
                    BCLog.d(TAG, "get upgrade info, success")
                    try {
                        val updateInfoBean = Utility.jsonToBean(data, GetLatestRomRequest.Bean::class.java)
                        val files = updateInfoBean?.files
                        // Any of these cases means no upgrade: no parsed bean, needupdate 0, no
                        // files, or a null first URL; only files[0] is used.
                        if (updateInfoBean == null || updateInfoBean.needupdate == 0 || files == null || files.isEmpty() || files[0].url == null) {
                            continuation.resume(Result.success(QueryUpgradeResult(false, "")))
                        } else {
                            val url = files[0].url
                            continuation.resume(Result.success(QueryUpgradeResult(true, url)))
                        }
                    } catch (e: Exception) {
                        BCLog.e(TAG, "getDeviceUpgradeInfo1, error ${e.message}")
                        continuation.resume(Result.success(QueryUpgradeResult(false, "")))
                    }
                }

                override fun onReject(code: Int, msg: String) {
                    BCLog.e(TAG, "get upgrade info, fail")
                    // A rejected request resumes with a bare Exception; getDeviceUpgradeInfo maps
                    // this to "no upgrade".
                    continuation.resume(Result.failure(Exception()))
                }
            })
        }
    }

    /**
     * LOADING is posted before async work starts and is later replaced by SUCCESS or FAILED.
     */
    enum class SetUpResult {
        LOADING, SUCCESS, FAILED
    }

    /**
     * Within this class, isNeedUpgrade false is always paired with an empty downloadUrl.
     */
    data class QueryUpgradeResult(var isNeedUpgrade: Boolean, var downloadUrl: String)

}
