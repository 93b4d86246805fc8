/*
 * Holds the state and actions behind a home base device's remote settings screen. Each refresh
 * signal sent through a channel opens the device asynchronously and maps the resulting state to a
 * loading result. On success it fetches the device ability, the HDD config and, for share users,
 * the access-user config, then decides which settings items to show. That loading result is
 * combined with the SDK's HDD config flow into a top-bar state that includes storage usage. Push
 * toggling, logout and deletion run as separate actions and report to the UI through shared flows
 * of push-switch states and one-off events.
 */
package com.android.bc.remoteConfig.setting.homebase

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.bc.URLRequest.account.DeleteDeviceRequest
import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.account.AccountManager
import com.android.bc.bean.device.BC_HDD_CFG_BEAN
import com.android.bc.devicemanager.CheckUpgradeBoardManager
import com.android.bc.devicemanager.CheckUpgradeBoardWithUidManager
import com.android.bc.devicemanager.Device
import com.android.bc.global.DeviceManager
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.GlobalApplication
import com.android.bc.global.PushCloseReason
import com.android.bc.jna.BC_ACCESS_USER_CFG
import com.android.bc.jna.BC_HDD_CFG
import com.android.bc.mode.bean.ModeInfoList
import com.android.bc.remoteConfig.setting.NetInfo
import com.android.bc.util.NotificationUtil
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.extension.getStringRes
import com.bc.library.util.ContextUtils
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.mcu.bralerex.R
import com.bralerex.db.bean.DBDevice
import com.bralerex.db.bean.DBDeviceAbility
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.devices.config.DeviceConfigStorage
import com.bralerex.devices.deviceManager.DeviceAbilityManager
import com.bralerex.devices.deviceManager.DeviceManagerImpl
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.extension.bean.hddList
import com.bralerex.devices.extension.bean.needFormat
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/**
 * The saved state must contain a "key_device_uuid" string, otherwise the non-null assertion throws
 * while the ViewModel is being constructed.
 */
class HomeBaseRemoteSettingsViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    //region <device info>

    val deviceUUid: String = savedStateHandle.get<String>("key_device_uuid")!!

    /**
     * Resolved on first access, not at construction; throws if DeviceManager has no device with
     * this UUID at that moment.
     */
    private val device: Device by lazy { DeviceManager.getInstance().getDeviceByUUID(deviceUUid)!! }

    /**
     * Looked up once at construction and used as the key for both DeviceConfigStorage config flows
     * below.
     */
    private val deviceHandle = DeviceHDeviceMap.getHDevice(deviceUUid)

    private val deviceRepository = DeviceRepository

    /**
     * Blocking lookup made lazily; it is only read when deleting, to pick the push type, and a
     * null ability skips push disabling.
     */
    private val deviceAbility: DBDeviceAbility? by lazy {
        DeviceAbilityManager.getDeviceAbilityBlocking(deviceUUid)
    }

    /**
     * Supplies the name, model and UID used by the top bar and by deletion; throws on first access
     * if the record is missing.
     */
    private val dbDevice: DBDevice by lazy {
        DeviceManagerImpl.getDeviceByUUID(deviceUUid)!!
    }

    //endregion

    //region <UI state and events>

    private val updateDeviceStateChannel = Channel<Unit>()

    /**
     * transformLatest cancels a load still in progress when a new refresh arrives, so only the
     * newest open result is emitted. consumeAsFlow allows a single collector, which stateIn with
     * Eagerly provides. The state stays Loading until refreshDeviceState is first called.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val settingsLoadingStateFlow = updateDeviceStateChannel
        .consumeAsFlow()
        .transformLatest {
            // Wrapping the body in coroutineScope lets each failure branch emit once and then
            // leave through return@coroutineScope without running the fetches below.
            coroutineScope {
                emit(HomeBaseSettingsLoadingResult.Loading)

                val deviceState = openDevice()
                BCLog.d(TAG, "device state $deviceState")

                // Only OPEN_SUCCEED with an initialized device continues. Every other state ends
                // the load with exactly one failure result.
                when (deviceState) {
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> {
                        // If device is not initialized, show error
                        if (device.isUninitialized) {
                            emit(HomeBaseSettingsLoadingResult.Failure.Uninitialized)
                            return@coroutineScope
                        }
                    }

                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR -> {
                        // If the password error on the initial login and current password is default one, means it not login successes yet
                        if (device.password == device.defaultPassword) {
                            emit(HomeBaseSettingsLoadingResult.Failure.NoLogin)
                        } else {
                            emit(HomeBaseSettingsLoadingResult.Failure.PasswordError)
                        }
                        return@coroutineScope
                    }

                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE -> {
                        emit(HomeBaseSettingsLoadingResult.Failure.NotOnline)
                        return@coroutineScope
                    }

                    BC_DEVICE_STATE_E.BC_DEVICE_SHARE_TOKEN_EXPIRED -> {
                        emit(HomeBaseSettingsLoadingResult.Failure.ShareTokenExpire)
                        return@coroutineScope
                    }

                    else -> {
                        // This branch also covers OPEN_FAILED, which openDevice returns whenever
                        // the device state is null.
                        emit(HomeBaseSettingsLoadingResult.Failure.LoginError)
                        return@coroutineScope
                    }
                }

                // Fetch the device ability
                val deviceAbility = deviceRepository.getDeviceAbility(deviceUUid)
                // This ability comes from the suspending repository call, separate from the lazily
                // loaded one used for deletion.
                if (deviceAbility == null) {
                    emit(HomeBaseSettingsLoadingResult.Failure.NoDeviceAbility)
                    return@coroutineScope
                }

                // The return values of these calls are discarded; they are made before the success
                // state is emitted.
                deviceRepository.remoteGetHddConfig(deviceUUid)

                if (device.authCodeShareUser) {
                    deviceRepository.remoteGetAccessUserCfg(deviceUUid)
                }

                // Determine if some of the settings items need to show
                val isSupportApCfg = deviceAbility.isSupportApCfg
                // Most items need admin permission. For example, an admin on a device without AP
                // config support still sees product info and microphone but not system and
                // advanced.
                val isShowSystemAndAdvanced = isSupportApCfg && device.hasAdminPermission
                val isShowProduceInfo = device.hasAdminPermission
                val isShowDeviceState = device.hasAdminPermission && device.isSupportIndicatorLight
                val isShowEmailAlarm = deviceAbility.isSupportEmailEnable && device.hasAdminPermission
                val isShowFtpAlarm = deviceAbility.isDeviceSupportFTP && device.hasAdminPermission
                val isShowStorageRecording = (deviceAbility.isSupportSDCard || deviceAbility.isSupportHdd) && device.hasAdminPermission
                val isShowMicrophone = device.hasAdminPermission
                val isShowPushNotifications = !device.authCodeShareUser
                // Uses the same rule as the isSupportPush getter, so the switch is only shown when
                // push toggling is possible.
                val isShowPushSwitch = (!device.authCodeShareUser || device.isShareSupportPush()) && device.deviceUid.isNotEmpty() && device.isSupportPush
                val isShowUserManagement = device.authCodeShareUser
                val isShowDeleteDevice = !device.authCodeShareUser

                // The arguments are positional, so their order must match the parameter order of
                // HomeBaseSettingsItemsViewState.
                val state = HomeBaseSettingsItemsViewState(
                    isShowSystemAndAdvanced,
                    isShowProduceInfo,
                    isShowDeviceState,
                    isShowEmailAlarm,
                    isShowFtpAlarm,
                    isShowStorageRecording,
                    isShowMicrophone,
                    isShowPushNotifications,
                    isShowPushSwitch,
                    isShowUserManagement,
                    isShowDeleteDevice
                )

                emit(HomeBaseSettingsLoadingResult.Success(state))
            }
        }.flowOn(Dispatchers.IO).stateIn(viewModelScope, SharingStarted.Eagerly, HomeBaseSettingsLoadingResult.Loading)

    /**
     * Observe hardware state changes in SDK
     */
    val homeBaseSettingsState = DeviceConfigStorage.getConfigFlow(deviceHandle, BC_HDD_CFG::class.java).combine(settingsLoadingStateFlow) { hddConfig, loadingResult ->
        val (availableBytes, allBytes) = getDeviceStorageString(hddConfig)

        // The values are in KB. With total 1000 and available 250, the result is 750 / 1000 * 100
        // = 75. With total 0, 0.0 / 0 gives NaN, which toInt turns into 0.
        val storageUsedPercent: Int = ((allBytes - availableBytes).toDouble() / allBytes * 100).toInt()

        // Storage used: used/total
        var isShowStorage = loadingResult is HomeBaseSettingsLoadingResult.Success && hddConfig != null && hddConfig.iTotal > 0
        // The text is non-empty only for admins, after a successful load, with a config whose
        // iTotal is above 0.
        var storageUsed: String = when {
            isShowStorage && device.hasAdminPermission.not() -> {
                // If the device has no administrator permissions, an empty text is displayed
                ""
            }

            // Example: total 2,000,000 KB and available 500,000 KB pass 1,500,000 * 1024 and
            // 2,000,000 * 1024 bytes to convertCapacity.
            isShowStorage -> {
                // The capacities are in KB
                Utility.convertCapacity((allBytes - availableBytes) * 1024) + "/" + Utility.convertCapacity(allBytes * 1024)
            }

            else -> {
                ""
            }
        }

        // Returns true if all attached storage media need format
        var isStorageNeedsFormat = hddConfig?.hddList?.takeIf { list ->
            list.isNotEmpty()
        }?.all { hdd ->
            hdd.needFormat
        } ?: false

        // If all storage media need format, show a tip instead of the capacity
        if (isStorageNeedsFormat && storageUsed.isNotEmpty()) {
            // Reached only when capacity text was built, which means an admin with a loaded
            // config. The progress bar is hidden and the tip text replaces the capacity.
            isShowStorage = false // The storage info layout go to initialization state
            storageUsed = getStringRes(R.string.storage_medium_no_format_tip) // Display tip text
        }

        // Wired is reported only once loading succeeds; before that, and after any failure, the
        // type is UNKNOWN.
        val netInfo = if (loadingResult is HomeBaseSettingsLoadingResult.Success)
            NetInfo(NetInfo.NetType.WIRED, 0, 0)
        else
            NetInfo(NetInfo.NetType.UNKNOWN, 0, 0)

        // Rebuilt whenever either the HDD config or the loading result changes. The initial value
        // is a default HomeBaseTopBarViewState.
        HomeBaseTopBarViewState(
            deviceName = dbDevice.deviceName,
            deviceType = dbDevice.model,
            imageUrl = device.productImageUrl,
            supportNetType = listOf(NetInfo.NetType.WIRED),
            deviceStorageString = storageUsed,
            isProgressBarVisible = isShowStorage,
            progress = storageUsedPercent,
            imagePlaceHolder = device.productHolder,
            isShareDevice = device.authCodeShareUser,
            currentNetInfo = netInfo
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, HomeBaseTopBarViewState())

    /**
     * Exposed without transformation; it is filled by the remoteGetAccessUserCfg call made for
     * share users during loading.
     */
    val accessUserCfgState = DeviceConfigStorage.getConfigFlow(deviceHandle, BC_ACCESS_USER_CFG::class.java)

    /**
     * This flow has no replay, so an event emitted while nothing collects is dropped rather than
     * buffered.
     */
    private val _event = MutableSharedFlow<HomeBaseSettingsEvent>()
    val event = _event.asSharedFlow()

    private val _switchPushState = MutableSharedFlow<SwitchPushState>()
    val switchPushState = _switchPushState.asSharedFlow()

    //endregion

    val isSupportPush: Boolean
        get() {
            // A share user can toggle push only when sharing supports push. Otherwise push also
            // needs a non-empty UID and device push support.
            if (device.authCodeShareUser && !device.isShareSupportPush()) {
                return false
            }

            val deviceUid = device.deviceUid
            return (deviceUid.isNotEmpty() && device.isSupportPush)
        }

    val isPushOn: Boolean
        get() = device.isPushOn

    /**
     * The send is posted through the device and then launched in viewModelScope. Because the
     * channel is a rendezvous channel, each send suspends until the loading flow takes it.
     */
    fun refreshDeviceState() {
        device.post {
            viewModelScope.launch {
                updateDeviceStateChannel.send(Unit)
            }
        }
    }

    /**
     * Turns the three open callbacks into one suspending result, and each callback resumes once.
     * If the loading flow is cancelled first, the later resume is ignored.
     */
    private suspend fun openDevice(): BC_DEVICE_STATE_E = suspendCancellableCoroutine { cont ->
        device.openDeviceAsync(object : Device.OpenResultCallback {
            override fun onSuccess() {
                val deviceState = device.deviceState
                if (deviceState != null) {
                    cont.resume(deviceState)
                } else {
                    cont.resume(BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED)
                }
            }

            override fun onError(reason: Int) {
                val deviceState = device.deviceState
                if (deviceState != null) {
                    // An error reason of -1 is reported as an expired share token whatever the
                    // device state says, but only when that state is non-null.
                    if (reason == -1) {
                        cont.resume(BC_DEVICE_STATE_E.BC_DEVICE_SHARE_TOKEN_EXPIRED)
                    } else {
                        cont.resume(deviceState)
                    }
                } else {
                    cont.resume(BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED)
                }
            }

            override fun onWrongPassword() {
                val deviceState = device.deviceState
                if (deviceState != null) {
                    cont.resume(deviceState)
                } else {
                    cont.resume(BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR)
                }
            }
        })
    }

    /**
     * @return the free space and the total capacity of the formatted storage media
     */
    private fun getDeviceStorageString(hddCfg: BC_HDD_CFG?): Pair<Long, Long> {
        // Sums capacity and free space over the entries whose bFormat() is false. Example: disks
        // (1000, free 400, bFormat false) and (500, free 500, bFormat true) give 400 to 1000. A
        // null config gives 0 to 0.
        if (hddCfg != null) {
            var freeSpace = 0L
            var capacity = 0L

            for (hdd in BC_HDD_CFG_BEAN(hddCfg).hddList) {
                if (!hdd.bFormat()) {
                    capacity += hdd.hddCapacity()
                    freeSpace += hdd.hddFreeSpace()
                }
            }

            return freeSpace to capacity
        }

        return 0L to 0L
    }

    /**
     * Each state is emitted from its own coroutine, and no replay means the UI must already be
     * collecting to see it.
     */
    private fun updatePushState(state: SwitchPushState) {
        BCLog.d(TAG, "updatePushState() called with: state = $state")
        viewModelScope.launch {
            _switchPushState.emit(state)
        }
    }

    /**
     * Turning push off removes the registration according to the device push type. Turning it on
     * checks notification permission and Play services, then opens push with the V2 or the legacy
     * command, reporting Loading first and then Success or Failed.
     */
    fun setPushData(isPushOn: Boolean, fragment: Fragment) {
        BCLog.d(TAG, "setPushData() called with: isPushOn = $isPushOn, fragment = $fragment")
        updatePushState(SwitchPushState.Loading)
        if (!isPushOn) {
            val pushType = device.pushType
            // Type 0 removes over UDP only when the push UID, handle and key are all set.
            // Otherwise nothing is removed, yet Success is still reported below.
            if (pushType == 0) {
                if (!TextUtils.isEmpty(device.pushUID) && -1 != device.pushHandle && !TextUtils.isEmpty(device.pushUIDKey)) {
                    BCLog.d(TAG, "setPushData: remove from udp.")
                    device.post { device.UDPRemovePushFromServer(false) }
                }
            } else if (device.isHttpPushType) {
                BCLog.d(TAG, "setPushData: remove from http.")
                device.post { device.HTTPRemovePushTokenFromServer(false, PushCloseReason.RemoteSettingToggle) }
            } else {
                BCLog.d(TAG, "(itemPushButtonClick) --- error device push type")
                updatePushState(SwitchPushState.Failed(this.isPushOn))
                return
            }

            // Queued through device.post after the removal task and reports the device's current
            // isPushOn value.
            device.post { updatePushState(SwitchPushState.Success(this.isPushOn)) }
        } else {
            // If notification permission is missing, the user is guided to grant it and the switch
            // is reported as Failed with the current push state.
            if (!NotificationUtil.checkPermissionAndGuideUser(fragment.context, fragment)) {
                BCLog.d(TAG, "setPushData: has no permission.")
                updatePushState(SwitchPushState.Failed(this.isPushOn))
            } else {
                // When Play services are unavailable, the user is prompted and availability is
                // checked again; a second failure reports Failed.
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ContextUtils.get()) != ConnectionResult.SUCCESS) {
                    GlobalApplication.getInstance().makeGooglePlayServicesAvailable(GlobalApplication.getInstance().currentActivity)
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ContextUtils.get()) != ConnectionResult.SUCCESS) {
                        BCLog.d(TAG, "setPushData: google service not enable.")
                        updatePushState(SwitchPushState.Failed(this.isPushOn))
                    }
                }
                // A result of 0 marks push on and reports Success. Any other result logs the
                // response code from the bundle, if present, and reports Failed with the unchanged
                // push state.
                val cb = ICallbackDelegate { ciEvent, result, bundle ->
                    BCLog.d(TAG, "setPushData: open push result = $result")
                    if (result != 0) {

                        if (bundle != null && bundle.containsKey("PUSH_ADD_RESPONSE_KEY")) {
                            BCLog.e(TAG, "E_BC_CMD_PUSH_ADD failCallback: " + bundle.getInt("PUSH_ADD_RESPONSE_KEY"))
                        }

                        updatePushState(SwitchPushState.Failed(this.isPushOn))
                        return@ICallbackDelegate
                    } else {
                        device.setIsPushOn(true)
                        updatePushState(SwitchPushState.Success(this.isPushOn))
                    }
                }
                // V2 devices open push directly. Older ones run remoteAddPushToServer
                // asynchronously and receive the result through the 2109 callback id.
                if (device.isPushVersionV2) {
                    BCLog.d(TAG, "setPushData: try open push.")
                    device.remoteOpenPushV2(cb, -1)
                } else {
                    // 2109: callback id of the push add command
                    device.postAsync({ device.remoteAddPushToServer() }, 2109, cb)
                }

            }
        }
    }

    /**
     * A device bound to the logged-in cloud account is unbound on the server first; otherwise it
     * is deleted locally right away.
     */
    fun deleteDevice() {
        if (AccountManager.getInstance().isLogin && device.isBindCloudAccount) {
            unBindDevice()
        } else {
            disablePushAndDeleteDevice()
        }
    }

    /**
     * Closes the device, restores the default password and saves it. The non-null assertion throws
     * if modifyDeviceInDBAndSDK returns null. BackPress is sent only after a successful save.
     */
    fun logoutDevice() {
        viewModelScope.launch(Dispatchers.IO) {
            device.closeDeviceAsync()
            device.setPassword(device.defaultPassword)
            val isSuccess = GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(device)!!
            if (!isSuccess) {
                _event.emit(HomeBaseSettingsEvent.ShowToast(R.string.common_device_log_out_fail))
            } else {
                _event.emit(HomeBaseSettingsEvent.ShowToast(R.string.common_device_log_out_success))
                _event.emit(HomeBaseSettingsEvent.BackPress)
            }
        }
    }

    /**
     * ShowLoading is emitted before the server request. On confirmation the device is marked
     * unbound in the database and then deleted locally.
     */
    private fun unBindDevice() {
        BCLog.d(TAG, "unbind device start")
        viewModelScope.launch {
            _event.emit(HomeBaseSettingsEvent.ShowLoading)
        }

        DeleteDeviceRequest(object : BaseRequest.Delegate {
            override fun onConfirm(response: String?) {
                viewModelScope.launch {
                    BCLog.d(TAG, "unbind device success. $response")
                    device.setIsBindToAccountDb(false)
                    disablePushAndDeleteDevice()
                    _event.emit(HomeBaseSettingsEvent.DismissLoading)
                }
            }

            override fun onReject(errorCode: Int, message: String?) {
                viewModelScope.launch {
                    BCLog.d(TAG, "unbind device failure. $errorCode, $message")
                    _event.emit(HomeBaseSettingsEvent.DismissLoading)
                    // Error code 28674 or the "wrong_association_status" message is handled like
                    // success by calling onConfirm, so local deletion still runs and
                    // DismissLoading is emitted again from there.
                    when {
                        // The device is not bound to the account any more
                        errorCode == 28674 || "wrong_association_status" == message -> {
                            onConfirm("")
                        }

                        else -> {
                            _event.emit(HomeBaseSettingsEvent.StopNavProgress)
                            _event.emit(HomeBaseSettingsEvent.ShowToast(R.string.common_operate_failed))
                        }
                    }
                }
            }
        }, device.deviceUid).sendRequestAsync()
    }

    /**
     * Push types 1 and 2 from the stored ability disable V2 push on all channels through a posted
     * task. Deletion then proceeds without waiting for that task.
     */
    private fun disablePushAndDeleteDevice() {
        val pushType = deviceAbility?.pushType
        if (pushType == 1 || pushType == 2) {
            device.post { device.disableAllPushV2OnChannel() }
        }

        doDeleteDevice()
    }

    /**
     * Clears the edit device if it matches, removes any urgent upgrade file, deletes the device
     * from the database and device manager, and strips it from saved mode info. Per-channel
     * upgrade records are then removed on IO before the UI is sent to the main activity.
     */
    private fun doDeleteDevice() {
        BCLog.i(TAG, "doDeleteDevice: " + device.deviceUid)

        val deviceUid = dbDevice.deviceUid
        val editDevice = GlobalAppManager.getInstance().editDevice

        // The comparison ignores case; a null edit device or UID never matches, so nothing is
        // cleared.
        if (deviceUid.equals(editDevice?.deviceUid, ignoreCase = true)) {
            GlobalAppManager.getInstance().setEditDevice(null)
        }

        // Delete update file
        val filePath: String = device.urgentUploadUpdateFilePath
        // The stored path is cleared before the file is handed to deleteUrgentUploadFileIfUseless.
        if (!TextUtils.isEmpty(filePath)) {
            device.isUrgentUpdateAvailable = false
            device.saveUrgentUploadUpdateFilePath("", false)
            CheckUpgradeBoardManager.getInstance().deleteUrgentUploadFileIfUseless(filePath)
        }

        GlobalAppManager.getInstance().removeDeviceFromDBAndDeviceManagerById(deviceUUid)

        clearModeInfo()

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                device.connectedChannels?.forEach {
                    CheckUpgradeBoardWithUidManager.deleteDeviceWithUid(it.uidFromDB)
                }
            }
            _event.emit(HomeBaseSettingsEvent.GoToMainActivity)
        }
    }

    /**
     * Removes every channel entry whose deviceID equals this device's id from each saved mode. It
     * uses the iterator to remove entries while looping, and writes the list back only when a
     * non-empty list was loaded.
     */
    private fun clearModeInfo() {
        // Remove device from the mode list
        val modeInfoList = ModeInfoList.getModeInfoListFromSp()
        val savedList = modeInfoList?.modeInfoList

        if (modeInfoList != null && savedList != null && savedList.isNotEmpty()) {
            for (modeInfo in savedList) {
                val channelList = modeInfo.channelModeInfoList
                val iterator = channelList.iterator()
                while (iterator.hasNext()) {
                    val mi = iterator.next()
                    if (device.deviceId == mi.deviceID) {
                        iterator.remove()
                    }
                }
            }
            modeInfoList.saveObjectToSp()
        }
    }

    /**
     * Log tag shared by every BCLog call in this ViewModel.
     */
    companion object {
        private const val TAG = "HomeBaseRemoteSettingsViewModel"
    }

}
