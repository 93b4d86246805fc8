/*
 * Drives the battery doorbell installation screen. It resolves a device and channel from
 * saved-state arguments, runs a live preview of that channel's first stream, and turns the live
 * status and device state into a preview cell status, disconnect events and a polled Wi-Fi signal.
 * Two eagerly started state flows hold the latest live status and device state. The device-state
 * flow restarts or stops the preview when the device opens or closes while isPreview is true, and
 * the init block combines both flows to raise ConnectFailure. Set isBatteryWay, isHardWall and
 * isUseWedgeBracket before reading the video name properties, which build file names from them.
 */
package com.android.bc.deviceconfig.doorbell.battery

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.bc.bcplayer.PLAYER_DEF
import com.android.bc.bcsurface.YUVFrameData
import com.android.bc.bean.device.BC_WIFI_SIGNAL_BEAN
import com.android.bc.deviceconfig.RemoteUrlStrategy
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.devicemanager.DeviceStateFlow
import com.android.bc.devicemanager.stream.ChannelStreamOwner
import com.android.bc.devicemanager.stream.StatusFlow
import com.android.bc.devicemanager.stream.StreamManager
import com.android.bc.devicemanager.stream.VideoFrameFlow
import com.android.bc.global.DeviceManager
import com.android.bc.player.DeviceOfflineStateStorage
import com.android.bc.realplay.PreviewCenter
import com.bc.library.BCLog
import com.bc.library.router.RouterAppPath
import com.bc.library.util.Text
import com.bc.library.util.event.ViewModelLiveEventDelegate
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.devices.deviceManager.ChannelRepository
import com.bralerex.devices.exception.DeviceStateException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import com.mcu.bralerex.R

class BatteryDoorbellInstallViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    companion object {
        const val TAG = "BatteryDoorbellInstallViewModel"
    }

    val finishLiveData: LiveData<Boolean> by ViewModelLiveEventDelegate("init_doorbell_finish") { false }

    /**
     * These three installation choices are read each time wallAnchorVideoUrl or
     * pushDoorbellVideoUrl is evaluated, so later changes alter the next name built.
     */
    var isBatteryWay = false
    var isHardWall = false
    var isUseWedgeBracket = false

    /**
     * Counts reconnect attempts; reconnect refuses once it reaches 3, and it goes back to 0 only
     * when the device reports OPEN_SUCCEED while previewing.
     */
    private var reconnectTime = 0

    /**
     * The non-null assertion makes construction throw if the route did not pass a device UUID; a
     * missing channel index falls back to -1 below.
     */
    val deviceUUID = savedStateHandle.get<String>(RouterAppPath.BatteryDoorbellInstall.Key.DEVICE_UUID)!!
    val isFromInit = savedStateHandle.get<Boolean>(RouterAppPath.BatteryDoorbellInstall.Key.IS_FROM_INIT) ?: false
    val channelIndex = savedStateHandle.get<Int>(RouterAppPath.BatteryDoorbellInstall.Key.CHANNEL_INDEX) ?: -1

    /**
     * checkIsDisconnect treats any of these device states as a lost connection.
     */
    private val disconnectStateSet: Set<BC_DEVICE_STATE_E> = setOf(
        BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE,
        BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR,
        BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_INIT,
        BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED,
        BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_TIME_OUT,
        BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED
    )

    /**
     * Throws at construction if no device matches the UUID.
     */
    val device = DeviceManager.getInstance().getDeviceByUUID(deviceUUID)!!
    private val channel = device.getChannelAtIndexUnsorted(channelIndex)

    private val _isPreview = MutableStateFlow(false)
    val isPreview: StateFlow<Boolean> = _isPreview.asStateFlow()

    private val urlStrategy = RemoteUrlStrategy(device, channel)
    private val channelRepository = ChannelRepository

    /**
     * first() throws if the channel has no stream owners, so only the first owner's live stream is
     * ever previewed.
     */
    private val streamOwners: List<ChannelStreamOwner> = StreamManager.getChannelStream(channel).toList()
    private val liveStream = streamOwners.first().liveStream

    /**
     * Starts eagerly with -1 so that value is readable before the stream reports;
     * mapPreviewCellStatus maps -1 to NONE unless the device is OPENING.
     */
    private val liveStatusFlow = liveStream.StatusFlow()
        .onEach { BCLog.d(TAG, "live status $it") }
        .stateIn(viewModelScope, SharingStarted.Eagerly, -1)

    /**
     * Side effects here run once per upstream state even with no collectors, because sharing is
     * Eager; they act only while isPreview is true.
     */
    private val deviceStateFlow = channel.device.DeviceStateFlow()
        .onEach {
            BCLog.d(TAG, "current device state $it")
            if (isPreview.value) {
                when (it) {
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> {
                        reconnectTime = 0
                        PreviewCenter.getInstance().startWithStream(liveStream)
                    }
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSING -> {
                        PreviewCenter.getInstance().stopWithStream(liveStream)
                    }
                    else -> {}
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, channel.device.deviceState)

    /**
     * Recomputed whenever either the live status or the device state changes; the combine lambda
     * receives the latest value of each.
     */
    val cellStatus: Flow<Pair<PLAYER_DEF.CELL_STATUS, Text>> = liveStatusFlow.combine(deviceStateFlow) { liveStatus, deviceState ->
        mapPreviewCellStatus(liveStatus, deviceState, device, channel)
    }.onEach { BCLog.d(TAG, "state update ${it.first}") }

    val liveFrameFlow: Flow<YUVFrameData> = liveStream.VideoFrameFlow()

    /**
     * Cold flow: each collector starts its own loop that polls every 8 seconds until its
     * collection is cancelled. It reads a snapshot of the device state, so the signal is only
     * requested when the state is OPEN_SUCCEED; otherwise a failure result is emitted.
     */
    val wifiSignalBeanFlow = flow<Result<BC_WIFI_SIGNAL_BEAN>> {
        while (true) {
            val deviceState = deviceStateFlow.value
            if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                val result = channelRepository.remoteGetWifiSignal(device.deviceUUid, channelIndex)
                emit(result.map { BC_WIFI_SIGNAL_BEAN(it) })
            } else {
                emit(Result.failure(DeviceStateException(19, deviceState!!)))
            }
            delay(8.seconds)
        }
    }

    /**
     * Height divided by width of the first encode profile's sub stream, e.g. 480 / 640 gives 0.75.
     * It falls back to 1 when there is no profile or sub profile, and it is computed once on first
     * access.
     */
    val videoScale: Float by lazy {
        channel.channelBean.encodeProfileTable.encodeProfiles.firstOrNull()?.subProfile?.let {
            it.iHigh().toFloat() / it.iWidth()
        } ?: 1f
    }

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until current collectors take it.
     */
    private val _event = MutableSharedFlow<BatteryDoorbellInstallEvent>()
    val event: SharedFlow<BatteryDoorbellInstallEvent> = _event.asSharedFlow()

    /**
     * Emits ConnectFailure on every combined update that finds a disconnect during preview, so
     * repeated updates can raise repeated events.
     */
    init {
        viewModelScope.launch {
            liveStatusFlow.combine(deviceStateFlow) { _, deviceState ->
                val isDisconnect = checkIsDisconnect(deviceState!!, device, channel)
                BCLog.d(TAG, "check is disconnect $isDisconnect")
                if (isDisconnect && isPreview.value) {
                    _event.emit(BatteryDoorbellInstallEvent.ConnectFailure)
                }
            }.collect()
        }
    }

    fun getVideoUrl(fileName: String): String {
        return urlStrategy.getVideoUrl(fileName)
    }

    fun getImageUrl(fileName: String): String {
        return urlStrategy.getImageUrl(fileName)
    }

    /**
     * The early return keeps repeated calls from starting or stopping the same stream twice. The
     * flag is set after the start or stop call.
     */
    fun setIsPreview(isPreview: Boolean) {
        if (isPreview == _isPreview.value) return
        if (isPreview) {
            PreviewCenter.getInstance().startWithStream(liveStream)
        } else {
            PreviewCenter.getInstance().stopWithStream(liveStream)
        }
        _isPreview.value = isPreview
    }

    /**
     * Only the disconnect check and the attempt count gate a retry; isOpenFailed (live status -4)
     * is only logged. On success it clears the stored offline flag, reopens the live stream with
     * the channel's preview stream type and returns true.
     */
    fun reconnect(): Boolean {
        val deviceState = deviceStateFlow.value
        val liveStatus = liveStatusFlow.value
        val isOpenFailed = liveStatus == -4
        return if (!checkIsDisconnect(deviceState!!, device, channel) && reconnectTime < 3) {
            BCLog.d(TAG, "reconnect invoke isOpenFailed $isOpenFailed")
            reconnectTime++
            DeviceOfflineStateStorage.set(device.deviceUUid, false)
            liveStream.openStream(channel.getPreviewStreamType(liveStream.type))
            true
        } else {
            BCLog.d(TAG, "can not reconnect")
            false
        }
    }

    /**
     * A share token that has expired, or a home-base device whose channel cameraConnectState is 0,
     * also counts as disconnected regardless of device state.
     */
    internal fun checkIsDisconnect(
        deviceState: BC_DEVICE_STATE_E,
        device: Device,
        channel: Channel
    ): Boolean =
            deviceState in disconnectStateSet ||
            device.shareTokenExpire ||
            (device.isHomeBaseDevice && channel.cameraConnectState == 0)


    /**
     * Picks a suffix from isBatteryWay and isUseWedgeBracket. For example, a wired install with a
     * wedge bracket gives "_angle15°_wire.mp4", and battery without a bracket gives ".mp4".
     */
    private fun _getVideoUrlEndName(): String {
        val append = if (!isBatteryWay) {
            if (isUseWedgeBracket) {
                "_angle15°_wire"
            } else {
                "_wire"
            }
        } else {
            if (isUseWedgeBracket) {
                "_angle15°"
            } else {
                ""
            }
        }

        return append + ".mp4"
    }

    /**
     * For example, hard wall, battery, no bracket gives "bellqsg_holdersetup_hardwall.mp4".
     */
    val wallAnchorVideoUrl: String get() {
        return (if (!isHardWall) {
            //软墙
            "bellqsg_holdersetup_softwall"
        } else {
            //硬墙
            "bellqsg_holdersetup_hardwall"
        }) + _getVideoUrlEndName()
    }

    /**
     * The base name and the shared suffix are both chosen from isBatteryWay, so the suffix can
     * repeat the base's own ending. Battery without a bracket gives
     * "bellqsg_setupbell_battery.mp4".
     */
    val pushDoorbellVideoUrl: String get() {
        return (if (!isBatteryWay) {
            if (isUseWedgeBracket) {
                "bellqsg_setupbell_wire"
            } else {
                "bellqsg_setupbell"
            }
        } else {
            "bellqsg_setupbell_battery"
        }) + _getVideoUrlEndName()

    }

}


/**
 * Device-level problems are checked first and win over any live status. Otherwise the live status
 * code picks the cell status, with the device state deciding between connecting, login failure and
 * open failure for some codes.
 */
fun mapPreviewCellStatus(status: Int, deviceState: BC_DEVICE_STATE_E?, device: Device, channel: Channel): Pair<PLAYER_DEF.CELL_STATUS, Text> {
    when {
        deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_INIT -> return PLAYER_DEF.CELL_STATUS.UNINITIALIZED to Text.StringResText(R.string.common_not_init)
        deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR -> return PLAYER_DEF.CELL_STATUS.PASSWORD_ERROR to Text.StringResText(R.string.common_password_error)
        deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE -> return PLAYER_DEF.CELL_STATUS.OFFLINE to Text.StringResText(R.string.common_device_offline_tip)
        // This is the same home-base test checkIsDisconnect uses, so such a channel shows offline
        // even with a good live status.
        device.isHomeBaseDevice && channel.cameraConnectState == 0 -> return PLAYER_DEF.CELL_STATUS.OFFLINE to Text.StringResText(R.string.common_device_offline_tip)
    }

    // status is the player's preview result code
    return when (status) {
        -10 -> PLAYER_DEF.CELL_STATUS.CAMERA_UNBIND to Text.StringResText(R.string.live_player_cell_camera_untied)
        -9 -> PLAYER_DEF.CELL_STATUS.VIDEO_LOST to Text.StringResText(R.string.live_player_cell_camera_lost)
        -8 -> PLAYER_DEF.CELL_STATUS.OPENING to Text.StringResText(R.string.live_player_cell_opening)
        -7 -> PLAYER_DEF.CELL_STATUS.CLOSED to Text.StringText("")
        -6, -4 -> when (deviceState) {
            // For live status -6 or -4, a failed or timed-out device open shows as a login failure
            // rather than a stream open failure.
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED,
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_TIME_OUT -> PLAYER_DEF.CELL_STATUS.LOGIN_FAILED to Text.StringResText(R.string.live_player_cell_login_failed)
            // A device still opening shows the connecting text instead of a failure.
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING -> PLAYER_DEF.CELL_STATUS.OPENING to Text.StringResText(R.string.common_Connecting)
            else -> PLAYER_DEF.CELL_STATUS.OPEN_FAILED to Text.StringResText(R.string.live_player_cell_open_failed)
        }
        -5, -2 -> PLAYER_DEF.CELL_STATUS.OPENING to Text.StringResText(if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING) R.string.common_Connecting else R.string.live_player_cell_opening)
        -3 -> PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED to Text.StringText("")
        -1 -> if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING) {
            // The initial -1 from liveStatusFlow shows as connecting while the device is still
            // opening.
            PLAYER_DEF.CELL_STATUS.OPENING to Text.StringResText(R.string.common_Connecting)
        } else {
            PLAYER_DEF.CELL_STATUS.NONE to Text.StringText("")
        }
        else -> PLAYER_DEF.CELL_STATUS.NONE to Text.StringText("")
    }
}
