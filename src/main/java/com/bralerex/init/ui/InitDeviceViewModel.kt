/*
 * Backs the device-initialization screens for one device. The device UUID comes from the saved
 * state, and the stored device record and SDK handle are looked up once, when the model is built.
 * Local reads come from config caches keyed by the device handle. Remote reads and writes go
 * through the shared device and channel repositories. Their callback results are either passed on
 * as success, failure or timeout callbacks, or turned into suspend functions returning Result. The
 * upgrade check first reads the firmware version from the device, then asks the account server
 * whether a newer build exists.
 */
package com.bralerex.init.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.scopeLife
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.android.bc.jna.BC_BATTERY_MODE
import com.android.bc.jna.BC_DST_CFG
import com.android.bc.jna.BC_GDPR_CFG
import com.android.bc.jna.BC_HDD
import com.android.bc.jna.BC_HDD_CFG
import com.android.bc.jna.BC_HDD_INIT_CFG
import com.android.bc.jna.BC_LOCAL_CFG
import com.android.bc.jna.BC_OSD_CFG
import com.android.bc.jna.BC_PHOTO_RECORD_CFG
import com.android.bc.jna.BC_RECORD_GENERAL_CFG
import com.android.bc.jna.BC_RECORD_SCHEDULE_CFG
import com.android.bc.jna.BC_RF_ALARM_CFG
import com.android.bc.jna.BC_SMB_CFG
import com.android.bc.jna.BC_SYS_GENERAL_CFG
import com.android.bc.jna.BC_VERSION_INFO
import com.android.bc.jna.BC_WIFI_CFG
import com.android.bc.jna.BC_WIFI_SIGNAL
import com.bc.library.BCLog
import com.bc.library.bean.ServerListInfoBean
import com.bc.library.extension.convertToString
import com.bc.library.router.RouterAppPath
import com.bc.library.router.service.AppRouterService
import com.bc.library.router.service.BuildConfigService
import com.bc.library.util.LocationUtility
import com.bc.library.util.event.ViewModelLiveEventDelegate
import com.drake.net.Get
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralerex.db.bean.DBDevice
import com.bralerex.db.bean.DBDeviceAbility
import com.bralerex.db.dbHelper.DBDeviceHelper
import com.bralerex.devices.DeviceHDeviceMap
import com.player.bean.CmdDataCaster
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.devices.config.ChannelConfigStorage
import com.bralerex.devices.config.DeviceConfigStorage
import com.bralerex.devices.deviceManager.ChannelRepository
import com.bralerex.devices.deviceManager.DeviceAbilityManager
import com.bralerex.devices.deviceManager.DeviceManagerImpl
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.deviceManager.SDKDeviceManager
import com.bralerex.devices.deviceManager.SDKResult
import com.bralerex.devices.exception.RespondTimeOutException
import com.bralerex.devices.exception.SdkApiException
import com.bralerex.devices.extension.getHDevice
import com.bralerex.devices.extension.modelName
import com.bralerex.devices.extension.isBatteryDeviceEX
import com.bralerex.devices.extension.isHomeBaseDevice
import com.bralerex.devices.extension.password
import com.bralerex.devices.extension.bean.FirstFrameStrategy
import com.bralerex.devices.extension.bean.hddList
import com.bralerex.devices.extension.bean.needFormat
import com.bralerex.devices.extension.bean.isInUse
import com.bralerex.devices.extension.bean.identifier
import com.bralerex.devices.extension.bean.p2pDomain
import com.bralerex.devices.extension.bean.pushDomain
import com.bralerex.devices.extension.bean.cloudDomain
import com.bralerex.devices.extension.bean.upgradeDomain
import com.bralerex.devices.extension.bean.countryCodeString
import com.bralerex.devices.extension.bean.enable
import com.bralerex.devices.extension.bean.isEnable
import com.bralerex.event.BCEvent
import com.bralerex.event.EventListManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first
import org.json.JSONObject

/**
 * Construction throws if the saved state lacks the UUID key or if no stored device matches that
 * UUID.
 */
class InitDeviceViewModel(application: Application, savedStateHandle: SavedStateHandle) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "InitDeviceViewModel"
    }

    /**
     * A single LiveData fed by any of the six listed event keys. Its value is FinishLiveDataFalse
     * until one of them fires.
     */
    val finishLiveData: LiveData<Boolean> by ViewModelLiveEventDelegate(
        *arrayOf(
            "init_doorbell_finish",
            "action_flood_flight_finish",
            "encrypt_setup_finish",
            "bind_base",
            "F8InstallTutorialFinished",
            "F3InstallTutorialFinished"
        ),
        initValue = FinishLiveDataFalse
    )

    /**
     * These refer to shared objects, not to instances created for this model.
     */
    internal val deviceRepository = DeviceRepository
    internal val channelRepository = ChannelRepository
    private val sdkManager = SDKDeviceManager
    private val dbHelper = DBDeviceHelper
    private val deviceConfigStorage = DeviceConfigStorage
    private val channelConfigStorage = ChannelConfigStorage
    /**
     * Both services are looked up through ARouter once, when the model is created.
     */
    internal val appService = ARouter.getInstance().navigation(AppRouterService::class.java)
    private val buildConfigService = ARouter.getInstance().navigation(BuildConfigService::class.java)

    // 设备uuid
    val deviceUUID: String = savedStateHandle[RouterAppPath.InitDevice.Key.DEVICE_UUID]!!

    /**
     * Fetched once at construction. Later methods mutate and persist this same instance, so
     * credential changes made here are seen by every later call in this model.
     */
    val dbDevice: DBDevice = DeviceManagerImpl.getDeviceByUUID(deviceUUID)!!

    /**
     * A blank UID becomes null, so callers only need a null check.
     */
    val deviceUID: String? = dbDevice.deviceUid?.takeIf { it.isNotBlank() }

    /**
     * Captured once. observeHddInsert uses this value, while the cache getters below call
     * getHDevice() again on every access.
     */
    val deviceHandle: Int = DeviceHDeviceMap.getHDevice(deviceUUID)

    /**
     * Registers this device with the app service as soon as the model exists, before any screen
     * calls into it.
     */
    init {
        appService.setOldCacheEditDevice(deviceUUID)
    }

    fun getDbDeviceAbility(): DBDeviceAbility?{
        return DeviceAbilityManager.getDeviceAbilityBlocking(deviceUUID)
    }

    fun batteryModeLogEvent(
        type: EventListManager.AppEventType,
        eventId: EventListManager.AppEventID,
        params: MutableMap<String, Any?> = mutableMapOf()
    ) {
        BCLog.d(TAG, "batteryModeLogEvent() called with: type = $type, eventId = $eventId, params = $params")
        // The base fields are the model name and the firmware version. In the map sum the right
        // side wins, so a params entry keyed "device_model_name" replaces the base value.
        BCEvent.save(
            type.name, eventId.name, "01_00_0001", (mutableMapOf<String, Any?>(
                "device_model_name" to dbDevice.modelName,
                "device_firmware_version" to dbDevice.firmwareVersion,
            ) + params).toMutableMap()
        )
    }

    fun isBatteryDevice(): Boolean {
        return dbDevice.isBatteryDeviceEX()
    }

    fun postInitFinishEvent() {
        BCLog.d(TAG, "postInitFinishEvent: post event type")
        // LiveEventBus delivers this to every observer of the key in the app, not only to screens
        // of this flow.
        LiveEventBus.get<Int>("KEY_BRALEREX_MAIN_SWITCH_TAB").post(0)
    }

    fun isHomeHub(): Boolean {
        return dbDevice.isHomeBaseDevice()
    }

    fun showSdCardSlot(): Boolean {
        // True only when the ability record exists, it does not report Home Hub Pro support, and
        // the device is a home base. A missing ability record gives false.
        val deviceAbility = getDbDeviceAbility()
        return deviceAbility?.run {
            !deviceAbility.isSupportHomeHubPro && dbDevice.isHomeBaseDevice()
        } ?: false
    }

    /**
     * False when there is no cached HDD config or its list is null. Otherwise it returns true at
     * the first disk that needs formatting; for example, flags [false, true] return true at the
     * second disk.
     */
    fun needFormatHdd(): Boolean {
        val hddConfig = getHddConfig() ?: return false
        val cfgHddList = hddConfig.hddList ?: return false
        for (i in cfgHddList.indices) {
            if (cfgHddList[i].needFormat) {
                return true
            }
        }
        return false
    }

    /**
     * The cache getters below are nullable. Callers supply their own fallback when nothing is
     * cached, as remoteSetRecordConfig does.
     */
    val batteryModeCfg get() = deviceConfigStorage.getCache(dbDevice.getHDevice(), BC_BATTERY_MODE::class.java)

    val rfAlarmConfig get() = deviceConfigStorage.getCache(dbDevice.getHDevice(), BC_RF_ALARM_CFG::class.java)

    /**
     * Fixed to channel 0 with the second index 0, unlike getRecordTask and getPhotoRecordCfg,
     * which take the channel from the caller.
     */
    val recordGenCfg get() = channelConfigStorage.getCache(dbDevice.getHDevice(), 0, 0, BC_RECORD_GENERAL_CFG::class.java)

    fun getDeviceSysGeneralCfg() = deviceConfigStorage.getCache(dbDevice.getHDevice(), BC_SYS_GENERAL_CFG::class.java)

    fun getDstCfg() = deviceConfigStorage.getCache(dbDevice.getHDevice(), BC_DST_CFG::class.java)

    val wifiCfg get() = deviceConfigStorage.getCache(dbDevice.getHDevice(), BC_WIFI_CFG::class.java)

    fun getRecordTask(channelIndex: Int): BC_RECORD_SCHEDULE_CFG? {
        return channelConfigStorage.getCache(dbDevice.getHDevice(), channelIndex, 0, BC_RECORD_SCHEDULE_CFG::class.java)
    }

    fun getPhotoRecordCfg(channelIndex: Int): BC_PHOTO_RECORD_CFG? {
        return channelConfigStorage.getCache(dbDevice.getHDevice(), channelIndex, 0, BC_PHOTO_RECORD_CFG::class.java)
    }

    fun getWifiSignalCfg() = deviceConfigStorage.getCache(dbDevice.getHDevice(), BC_WIFI_SIGNAL::class.java)

    fun getHddConfig() = deviceConfigStorage.getCache(dbDevice.getHDevice(), BC_HDD_CFG::class.java)

    fun hasHdd(): Boolean = getHddConfig()?.hddList?.size != 0

    fun getLocalConfig() = deviceConfigStorage.getCache(dbDevice.getHDevice(), BC_LOCAL_CFG::class.java)

    private fun getSambaConfig() = deviceConfigStorage.getCache(dbDevice.getHDevice(), BC_SMB_CFG::class.java)

    private fun getGdprConfig() = deviceConfigStorage.getCache(dbDevice.getHDevice(), BC_GDPR_CFG::class.java)

    val deviceModelName get() = dbDevice.modelName

    /**
     * More than two channels counts as an NVR: 1 or 2 gives false, 4 gives true.
     */
    fun getIsNVR(): Boolean = dbDevice.channelCount > 2

    /**
     * Runs in viewModelScope, so the callback runs on the main thread and is skipped if the model
     * is cleared before the open finishes.
     */
    fun openDevice(callback: (BC_DEVICE_STATE_E) -> Unit) {
        viewModelScope.launch {
            callback(openDevice())
        }
    }

    suspend fun openDevice(): BC_DEVICE_STATE_E {
        return deviceRepository.openDevice(deviceUUID)
    }

    /**
     * The close result is not reported to anyone.
     */
    fun closeDevice() {
        viewModelScope.launch {
            deviceRepository.closeDevice(deviceUUID)
        }
    }

    fun updateDeviceUsernamePassword(
        username: String,
        password: String,
        onSuccess: (() -> Unit)? = null,
        onPasswordError: (() -> Unit)? = null,
        onFailure: ((BC_DEVICE_STATE_E) -> Unit)? = null
    ) {
        viewModelScope.launch {
            // The new credentials go into the shared dbDevice first, so the SDK and database
            // update below carry them and the reopen uses them.
            dbDevice.deviceUserName = username
            dbDevice.password = password
            modifyDeviceInDBAndSDK()
            // Reopening checks the credentials. Only a password error goes to onPasswordError; any
            // other non-success state goes to onFailure with that state.
            val openResult = deviceRepository.openDevice(deviceUUID)
            when (openResult) {
                BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> onSuccess?.invoke()
                BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR -> onPasswordError?.invoke()
                else -> onFailure?.invoke(openResult)
            }
        }
    }

    fun remoteModifyDevicePassword(username: String, password: String, onSuccess: (() -> Unit)?, onFailure: ((SdkApiException) -> Unit)?) {
        deviceRepository.remoteModifyDevicePassword(deviceUUID, username, password) { result ->
            val exception = (result as? SDKResult.Failure)?.exception
            if (exception != null) {
                onFailure?.invoke(exception)
            } else {
                onSuccess?.invoke()
            }
        }
    }

    /**
     * A repository result as the callbacks here read it: 0 for success, null for a timeout, else
     * the response code.
     */
    private val SDKResult.resultCode: Int?
        get() = when (this) {
            is SDKResult.Success -> 0
            is SDKResult.Failure -> if (exception is RespondTimeOutException) null else respCode
        }

    /**
     * A timeout calls onTimeout and code 0 calls onSuccess. Any other code goes to onFailure; for
     * example, a Failure carrying respCode 5 calls onFailure(5).
     */
    fun remoteSetSystemConfig(cfg: BC_SYS_GENERAL_CFG, onSuccess: (() -> Unit)?, onFailure: ((sdkError: Int) -> Unit)?, onTimeout: (() -> Unit)?) {
        deviceRepository.remoteSetSystemConfig(deviceUUID, cfg) { result ->
            val resultCode = result.resultCode
            when (resultCode) {
                null -> onTimeout?.invoke()
                0 -> onSuccess?.invoke()
                else -> onFailure?.invoke(resultCode)
            }
        }
    }

    /**
     * Runs on the IO dispatcher. The SDK is updated before the database, and the database is left
     * untouched when the SDK update fails. Returns true only when both steps succeed.
     */
    suspend fun modifyDeviceInDBAndSDK(): Boolean = withContext(Dispatchers.IO) {
        kotlin.run {
            val modifySDKResult = sdkManager.modifyDevice(dbDevice)
            if (!modifySDKResult) {
                BCLog.e(TAG, "modifyDeviceInDBAndSDK: modify fail")
                return@withContext false
            }
            val updateDbResult = dbHelper.updateDevice(dbDevice)
            if (!updateDbResult) {
                BCLog.e(TAG, "updateDeviceInDB: update failure")
                return@withContext false
            }
            true
        }
    }

    /**
     * Same result mapping as remoteSetSystemConfig.
     */
    fun remoteSetDstConfig(cfg: BC_DST_CFG, onSuccess: (() -> Unit)?, onFailure: ((sdkError: Int) -> Unit)?, onTimeout: (() -> Unit)?) {
        deviceRepository.remoteSetDstCfg(deviceUUID, cfg) { result ->
            val resultCode = result.resultCode
            when (resultCode) {
                null -> onTimeout?.invoke()
                0 -> onSuccess?.invoke()
                else -> onFailure?.invoke(resultCode)
            }
        }
    }

    fun remoteSetAntiFlickerConfig(channelIndex: Int, antiFlicker: Int) {
        // The empty callback means the caller gets no success or failure signal.
        channelRepository.setAntiFlickerConfig(deviceUUID, channelIndex, antiFlicker) { }
    }

    fun remoteSetRecordConfig(channelIndex: Int, photoRecordEnable: Boolean, videoRecordEnable: Boolean, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?) {
        viewModelScope.launch {
            // With no cached config, a zeroed struct is used, so every field except the enable
            // flag set next stays zero.
            val photoRecordCfg = getPhotoRecordCfg(channelIndex) ?: let {
                BCLog.d(TAG, "photo record cfg is empty")
                CmdDataCaster.zero(BC_PHOTO_RECORD_CFG()) as BC_PHOTO_RECORD_CFG
            }
            photoRecordCfg.isEnable = photoRecordEnable
            val recordSchedule = getRecordTask(channelIndex) ?: let {
                BCLog.d(TAG, "record schedule cfg is empty")
                CmdDataCaster.zero(BC_RECORD_SCHEDULE_CFG()) as BC_RECORD_SCHEDULE_CFG
            }
            recordSchedule.isEnable = videoRecordEnable
            // Both requests run at the same time. Each suspends until the first of its repository
            // callbacks fires.
            val deferredList = listOf(
                async {
                    sendPhotoRecordConfig(channelIndex, photoRecordCfg)
                },
                async {
                    sendRecordScheduleConfig(channelIndex, recordSchedule)
                }
            )
            // awaitAll returns the two codes in list order: photo first, then schedule.
            val result = deferredList.awaitAll()
            // -113: the device doesn't support this config, which is not treated as a failure
            if (result.any { it != 0 && it != -113 }) {
                // For example, [0, -113] reaches onSuccess and [0, 5] reaches onFailure. The
                // failing code itself is not passed on.
                onFailure?.invoke()
                return@launch
            }
            onSuccess?.invoke()
        }
    }

    fun remoteSetFirstFrameStrategy(channelIndex: Int, firstFrameStrategy: FirstFrameStrategy, onSuccess: (() -> Unit)?, onFailure: ((Int) -> Unit)?) {
        channelRepository.setFirstFrameStrategy(deviceUUID, channelIndex, firstFrameStrategy) { result ->
            val resultCode = result.resultCode ?: result.respCode
            if (resultCode != 0) {
                onFailure?.invoke(resultCode)
            } else {
                onSuccess?.invoke()
            }
        }
    }

    fun remoteSetWifiConfig(wifiCfg: BC_WIFI_CFG, onSuccess: (() -> Unit)?, onFailure: ((sdkError: Int) -> Unit)?) {
        // Throws if the user's country cannot be determined. The code is written into the caller's
        // wifiCfg object before it is sent.
        val countryCode = LocationUtility.getUserCountry()!!
        wifiCfg.countryCodeString = countryCode
        deviceRepository.remoteSetWifiConfig(deviceUUID, wifiCfg) { result ->
            val resultCode = result.resultCode ?: result.respCode
            if (resultCode != 0) {
                onFailure?.invoke(resultCode)
            } else {
                onSuccess?.invoke()
            }
        }
    }

    fun remoteTestWifiInfo(wifiCfg: BC_WIFI_CFG, onSuccess: (() -> Unit)?, onFailure: ((sdkError: Int) -> Unit)?) {
        deviceRepository.remoteTestWifiInfo(deviceUUID, wifiCfg) { result ->
            val resultCode = result.resultCode ?: result.respCode
            if (resultCode != 0) {
                onFailure?.invoke(resultCode)
            } else {
                onSuccess?.invoke()
            }
        }
    }

    fun remoteGetWifiInfo(onSuccess: ((BC_WIFI_CFG) -> Unit)?, onFailure: ((SdkApiException) -> Unit)?) {
        // Null callbacks become no-op lambdas, so the repository always receives a callback.
        deviceRepository.remoteGetWifiConfig(
            deviceUUID, true,
            onSuccess = onSuccess ?: { },
            onFailure = onFailure ?: { }
        )
    }

    fun remoteInitHdd(
        hddList: List<BC_HDD>?, onSuccess: (() -> Unit)?, onFailure: ((SdkApiException) -> Unit)?
    ) {
        // A null list returns at once, and neither callback fires.
        if (hddList == null) return
        BCLog.d(TAG, "called remoteInitHdd, $hddList")
        val hddInitCfg = BC_HDD_INIT_CFG()
        // Only in-use disks are packed into consecutive slots, with iTotal serving as the next
        // free slot and the final count. For disks [A unused, B in use with iNumber 2], slot 0
        // gets id 2 and iTotal ends at 1.
        for (i in hddList.indices) {
            if (hddList[i].isInUse) {
                hddInitCfg.iInitId[hddInitCfg.iTotal] = hddList[i].iNumber
                hddInitCfg.eStorageType[hddInitCfg.iTotal] = hddList[i].eStorageType
                hddInitCfg.iTotal++
            }
        }
        deviceRepository.remoteInitHdd(
            deviceUUID, hddInitCfg, 70000L,
            { onSuccess?.invoke() },
            onFailure ?: { }
        )
    }


    fun remoteEnableSamba(enable: Boolean, onSuccess: (() -> Unit)?, onFailure: ((SdkApiException) -> Unit)?) {
        // Falls back to a zeroed struct when nothing is cached. If that cast also yields null, the
        // function returns without calling either callback.
        val smbCfg = getSambaConfig() ?: CmdDataCaster.zero(BC_SMB_CFG()) as BC_SMB_CFG? ?: return
        smbCfg.enable = enable
        deviceRepository.remoteSetSambaConfig(
            deviceUUID, smbCfg,
            onSuccess = onSuccess ?: { },
            onFailure = onFailure ?: { },
        )
    }

    fun remoteSetGDPRConfig(
        zone: ServerListInfoBean.Zone, onSuccess: (() -> Unit)?, onFailure: ((SdkApiException) -> Unit)?
    ) {
        // Unlike remoteEnableSamba, a null here throws instead of returning.
        val gdprCfg = (getGdprConfig() ?: CmdDataCaster.zero(BC_GDPR_CFG()) as BC_GDPR_CFG?)!!
        // Enables the config and fills the identifier and the p2p, push, cloud and upgrade domains
        // from the chosen zone. Other fields keep their cached or zeroed values.
        gdprCfg.enable = true
        gdprCfg.identifier(zone.id)
        gdprCfg.p2pDomain(zone.services.p2p.server)
        gdprCfg.pushDomain(zone.services.alarm_push.server)
        gdprCfg.cloudDomain(zone.services.cloud.server)
        gdprCfg.upgradeDomain(zone.services.roms_ota.server)
        deviceRepository.remoteSetGDPRConfig(
            deviceUUID, gdprCfg,
            onSuccess = onSuccess ?: { },
            onFailure = onFailure ?: { },
        )
    }

    /**
     * suspendCoroutine suspends until one repository callback fires, then wraps its value or
     * exception in a Result. It does not react to cancellation, so the caller stays suspended
     * until the repository answers. A second resume of the same continuation would throw.
     */
    suspend fun remoteGetSysGeneral(): Result<BC_SYS_GENERAL_CFG> = suspendCoroutine { continuation ->
        deviceRepository.remoteGetSystemConfig(
            deviceUUID,
            onSuccess = { continuation.resume(Result.success(it)) },
            onFailure = { continuation.resume(Result.failure(it)) }
        )
    }

    /**
     * Same callback-to-Result bridge as remoteGetSysGeneral; the getters below follow this pattern
     * too.
     */
    suspend fun remoteGetDstCfg(): Result<BC_DST_CFG> = suspendCoroutine { continuation ->
        deviceRepository.remoteGetDstCfg(
            deviceUUID,
            onSuccess = { continuation.resume(Result.success(it)) },
            onFailure = { continuation.resume(Result.failure(it)) }
        )
    }

    suspend fun remoteGetHddCfg(): Result<BC_HDD_CFG> = suspendCoroutine { continuation ->
        deviceRepository.remoteGetHddConfig(
            deviceUUID,
            onSuccess = { continuation.resume(Result.success(it)) },
            onFailure = { continuation.resume(Result.failure(it)) }
        )
    }

    suspend fun remoteGetLocalConfig(): Result<BC_LOCAL_CFG> = suspendCoroutine { continuation ->
        deviceRepository.remoteGetLocalConfig(
            deviceUUID,
            onSuccess = { continuation.resume(Result.success(it)) },
            onFailure = { continuation.resume(Result.failure(it)) }
        )
    }

    /**
     * timeoutMillis is handed to the repository; this function adds no timeout of its own.
     */
    suspend fun remoteGetWifiSignal(timeoutMillis: Long): Result<BC_WIFI_SIGNAL> = suspendCoroutine { continuation ->
        deviceRepository.remoteGetWifiSignal(
            deviceUUID, timeoutMillis,
            { continuation.resume(Result.success(it)) },
            { continuation.resume(Result.failure(it)) }
        )
    }

    /**
     * Suspend form of the callback-based remoteGetWifiInfo above, with a caller-chosen timeout.
     */
    suspend fun remoteGetWifiInfo(timeoutMillis: Long): Result<BC_WIFI_CFG> = suspendCoroutine { continuation ->
        deviceRepository.remoteGetWifiConfig(deviceUUID, true, timeoutMillis, { continuation.resume(Result.success(it)) }, { continuation.resume(Result.failure(it)) })
    }

    suspend fun remoteGetPhotoRecordConfig(channelIndex: Int): Result<BC_PHOTO_RECORD_CFG> = suspendCoroutine { continuation ->
        channelRepository.getPhotoConfig(deviceUUID, channelIndex, onSuccess = { continuation.resume(Result.success(it)) }, onFailure = { continuation.resume(Result.failure(it)) })
    }

    suspend fun remoteGetRecordScheduleConfig(channelIndex: Int): Result<BC_RECORD_SCHEDULE_CFG> = suspendCoroutine { continuation ->
        channelRepository.getRecordScheduleConfig(deviceUUID, channelIndex, onSuccess = { continuation.resume(Result.success(it)) }, onFailure = { continuation.resume(Result.failure(it)) })
    }

    /**
     * Builds a zeroed OSD config whose validField string is "<iWaterMark>" and whose iWaterMark is
     * 0; every other field stays zero.
     */
    suspend fun remoteSetOSDConfig(channelIndex: Int): Result<BC_OSD_CFG> = suspendCoroutine { continuation ->
        val osdCfg = CmdDataCaster.zero(BC_OSD_CFG()) as BC_OSD_CFG
        CmdDataCaster.fillString(osdCfg.validField, "<iWaterMark>")
        osdCfg.iWaterMark = 0
        channelRepository.setOSDConfig(deviceUUID, channelIndex, osdCfg, { continuation.resume(Result.success(it)) }, { continuation.resume(Result.failure(it)) })
    }

    /**
     * These delegate to repository functions that already return Result, so no bridge is used. The
     * -1 and 0 arguments are passed as given.
     */
    suspend fun remoteGetBatteryMode(): Result<BC_BATTERY_MODE> = deviceRepository.remoteGetBatteryMode(deviceUUID, -1)

    suspend fun remoteSetBatteryMode(mode: BC_BATTERY_MODE): Result<BC_BATTERY_MODE> = deviceRepository.remoteSetBatteryMode(deviceUUID, -1, mode)

    private suspend fun remoteGetVersionInfo(): Result<BC_VERSION_INFO> = deviceRepository.remoteGetVersionInfo(deviceUUID)

    suspend fun remoteGetRfAlarmConfig(): Result<BC_RF_ALARM_CFG> = channelRepository.remoteGetRfAlarmConfig(deviceUUID, -1)

    suspend fun remoteGetRecordGenCfg(): Result<BC_RECORD_GENERAL_CFG> = channelRepository.remoteGetRecordGenCfg(deviceUUID, 0)

    /**
     * A failed version read is returned as that same failure. Version info without a firmware
     * string yields "" as the build. Any failure of the server query becomes
     * QueryUpgradeResult(false, ""), so network or parsing errors look like "no upgrade" to the
     * caller.
     */
    suspend fun getDeviceUpgradeInfo(): Result<QueryUpgradeResult> {
        val versionInfo = remoteGetVersionInfo()
        if (versionInfo.isFailure) {
            val error = versionInfo.exceptionOrNull()!!
            return Result.failure(error)
        }
        val firmwareVersion = versionInfo.getOrNull()?.cFirmwareVer?.convertToString() ?: ""
        return Result.success(getDeviceUpgradeInfo1(firmwareVersion).getOrDefault(QueryUpgradeResult(false, "")))
    }

    /**
     * @return [QueryUpgradeResult] [QueryUpgradeResult.isNeedUpgrade]
     */
    private suspend fun getDeviceUpgradeInfo1(firmwareVersion: String): Result<QueryUpgradeResult> = suspendCancellableCoroutine { continuation ->
        scopeLife {
            // Any exception here, from the request or from JSON parsing such as a missing
            // needupdate key, goes to the catch block below and resumes with a failure.
            val response = getUpgradeInfoRequest2(this, firmwareVersion)
            val jsonObject = JSONObject(response)
            val isNeedUpgrade = jsonObject.getInt("needupdate")
            val filesArray = jsonObject.getJSONArray("files")
            // A needupdate value of 0 means no upgrade; otherwise the first entry of files
            // supplies the download URL. An empty files array makes getJSONObject(0) throw, which
            // also ends in the catch block.
            if (isNeedUpgrade != 0 && filesArray != null) {
                val url = filesArray.getJSONObject(0).getString("url")
                BCLog.d(TAG, "getDeviceUpgradeInfo, success: $response")
                continuation.resume(Result.success(QueryUpgradeResult(true, url)))
            } else {
                continuation.resume(Result.success(QueryUpgradeResult(false, "")))
            }
        }.catch {
            continuation.resume(Result.failure(it))
        }
    }

    /**
     * Builds a GET to the account server's roms/latests path with the device UID, the current
     * build and fixed scene values, then awaits the response body as a String.
     */
    private suspend fun getUpgradeInfoRequest2(scope: CoroutineScope, firmwareVersion: String): String {
        val url = "${buildConfigService.getAccountUrl()}/v1.0/devices/roms/latests"
        return scope.Get<String>(url) {
            param("uid", dbDevice.deviceUid)
            param("build", firmwareVersion)
            param("method", "app")
            param("scene", "initialize_forced_upgrade")
            param("mode", "full")
            param("language", "en-us")
        }.await()
    }

    suspend fun observeHddInsert(): BC_HDD_CFG? {
        // Waits up to 100 * 1000 = 100000 ms (100 s) for the first config whose HDD list is
        // non-empty and returns it, or returns null on timeout. It reads the flow for
        // deviceHandle, the handle captured at construction.
        return withTimeoutOrNull(100 * 1000) {
            deviceConfigStorage.getConfigFlow(deviceHandle, BC_HDD_CFG::class.java).first { !it?.hddList.isNullOrEmpty() }
        }
    }

    /**
     * Both fields are var, so holders can change them. In every result built here, downloadUrl is
     * "" when isNeedUpgrade is false.
     */
    data class QueryUpgradeResult(var isNeedUpgrade: Boolean, var downloadUrl: String)
}
