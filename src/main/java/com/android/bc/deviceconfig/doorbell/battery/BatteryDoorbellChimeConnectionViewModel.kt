/*
 * Holds the state of a battery doorbell's chime-connection screen and runs the remote get and set
 * calls for one channel's ding-dong control. The device UUID and channel index come from the
 * SavedStateHandle at construction, and a cached BC_DINGDONG_CTRL seeds the chime type fields.
 * checkDingDongType, setNotNotify and setDingDongCtrl all launch into one shared ctrlJob slot, so
 * only one of them runs at a time, and a call made while another is active is dropped. Each
 * reports Loading, then Success or Failure, on checkCtrlEvent or setCtrlEvent. fetchDingDongCtrl
 * fills dingDongCtrl when a set action finds no cached value.
 */
package com.android.bc.deviceconfig.doorbell.battery

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.android.bc.deviceconfig.RemoteUrlStrategy
import com.android.bc.global.DeviceManager
import com.android.bc.jna.BC_DINGDONG_CTRL
import com.bc.library.BCLog
import com.bc.library.util.event.ViewModelLiveEventDelegate
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.config.ChannelConfigStorage
import com.bralerex.devices.deviceManager.DoorbellRepository
import com.bralerex.devices.deviceManager.GetDingDongCtrlStatus
import com.bralerex.devices.deviceManager.SetDingDongCtrlStatus

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class BatteryDoorbellChimeConnectionViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    companion object {
        private const val TAG = "BatteryDoorbellChimeConnectionViewModel"
    }

    val finishLiveData: LiveData<Boolean> by ViewModelLiveEventDelegate(
        *arrayOf("init_doorbell_finish"),
    ) { false }

    /**
     * Shared by all three control actions. A non-null job that has not completed makes any new
     * request return at once, so requests are never queued.
     */
    private var ctrlJob: Job? = null

    /**
     * Both keys must be present in the saved state or construction throws. channel_index is read
     * as any Number and narrowed to Int.
     */
    val channelIndex: Int = savedStateHandle.get<Number>("channel_index")!!.toInt()
    val deviceUUID: String = savedStateHandle.get<String>("key_device_uuid")!!
    /**
     * Construction throws if the manager has no device for this UUID.
     */
    private val device = DeviceManager.getInstance().getDeviceByUUID(deviceUUID)!!
    private val channel = device.getChannelAtIndexUnsorted(channelIndex)

    /**
     * Built with default arguments, so there is no replay. An event emitted while nothing collects
     * is lost, and a collector sees only later events.
     */
    private val _setCtrlEvent = MutableSharedFlow<SetDingDongCtrlStatus>()
    val setCtrlEvent = _setCtrlEvent.asSharedFlow()

    private val _checkCtrlEvent = MutableSharedFlow<GetDingDongCtrlStatus>()
    val checkCtrlEvent = _checkCtrlEvent.asSharedFlow()

    internal val batteryDoorbellRepository: DoorbellRepository = DoorbellRepository

    /**
     * Null when nothing is cached for this channel. In that case both set actions fetch the
     * control before writing.
     */
    private var dingDongCtrl: BC_DINGDONG_CTRL? = ChannelConfigStorage.getCache(
        DeviceHDeviceMap.getHDevice(deviceUUID),
        channelIndex,
        0,
        BC_DINGDONG_CTRL::class.java
    )
    /**
     * Both start from the cached checkResultType, or 3 when nothing is cached. Only checkChimeType
     * is refreshed from remote results, and only with a value in chimeTypeSet. chimeType changes
     * only in setDingDongCtrl.
     */
    var checkChimeType: Int = dingDongCtrl?.checkResultType ?: 3
    var chimeType: Int = dingDongCtrl?.checkResultType ?: 3
    val hadTriedType = mutableSetOf<Int>()

    /**
     * A remote checkResultType outside this set leaves checkChimeType unchanged.
     */
    val chimeTypeSet: Set<Int> = setOf(3, 5, 4)

    val sleepModeEnable = channel.sleepModeEnable

    private val urlStrategy = RemoteUrlStrategy(device, channel)

    fun isDeviceHomeBase(): Boolean {
        return device.isHomeBaseDevice
    }

    fun getImageUrl(fileName: String): String {
        return urlStrategy.getImageUrl(fileName)
    }

    fun getVideoUrl(fileName: String): String {
        return urlStrategy.getVideoUrl(fileName)
    }

    fun checkDingDongType(){
        // While an earlier control job is still running, this returns and emits nothing.
        if (ctrlJob != null && ctrlJob?.isCompleted == false) return

        ctrlJob = viewModelScope.launch(Dispatchers.Main) {
            _checkCtrlEvent.emit(GetDingDongCtrlStatus.Loading)

            // Keeps the loading state for at least one second
            val loadingJob = async { delay(1.seconds) }

            // The fetch runs while the delay counts down alongside it. Awaiting loadingJob
            // afterwards keeps Loading visible for at least one second: a 300 ms fetch still shows
            // Loading for one second, while a 3 s fetch shows it for 3 s.
            val result = batteryDoorbellRepository.remoteGetDingDongCtrl(deviceUUID, channelIndex)
            loadingJob.await()
            // Success is emitted before dingDongCtrl and checkChimeType are updated. Unlike
            // fetchDingDongCtrl, this path does not log.
            result.onSuccess { ctrl ->
                _checkCtrlEvent.emit(GetDingDongCtrlStatus.Success(ctrl))
                dingDongCtrl = ctrl
                if (chimeTypeSet.contains(ctrl.checkResultType))
                    checkChimeType = ctrl.checkResultType
            }.onFailure {
                _checkCtrlEvent.emit(GetDingDongCtrlStatus.Failure(it))
            }
        }
    }

    /**
     * Updates dingDongCtrl, and possibly checkChimeType, the same way checkDingDongType does. It
     * emits no event and leaves reporting to the caller.
     */
    private suspend fun fetchDingDongCtrl(): Result<BC_DINGDONG_CTRL>{
        val result = batteryDoorbellRepository.remoteGetDingDongCtrl(deviceUUID, channelIndex)
        result.onSuccess {
            BCLog.d(TAG, "checkType ${it.checkResultType}")
            dingDongCtrl = it
            if (chimeTypeSet.contains(it.checkResultType))
                checkChimeType = it.checkResultType
        }.onFailure {
            BCLog.e(TAG, "remoteGetDingDongType failed $it")
        }
        return result
    }

    fun setNotNotify() {
        if (ctrlJob != null && ctrlJob?.isCompleted == false) return

        ctrlJob = viewModelScope.launch(Dispatchers.Main) {
            _setCtrlEvent.emit(SetDingDongCtrlStatus.Loading)

            // The cached control is used only for its time field. If the fetch fails, Failure is
            // emitted and the launch returns before any set call. The non-null assertion on
            // getOrNull cannot fail, because the failure case has already returned.
            val ctrl = dingDongCtrl ?: run {
                val result = fetchDingDongCtrl()
                result.onFailure {
                    _setCtrlEvent.emit(SetDingDongCtrlStatus.Failure(it))
                    return@launch
                }
                result.getOrNull()!!
            }
            // Sends fixed values 2 and 0 and keeps the control's current time.
            val result = batteryDoorbellRepository.remoteSetDingDongCtrl(
                deviceUUID,
                channelIndex,
                2,
                0,
                ctrl.time
            )

            result.onSuccess {
                BCLog.d(TAG, "setNotNotify success ${it.type}, ${it.open}, ${it.time}")
                _setCtrlEvent.emit(SetDingDongCtrlStatus.Success(it))
            }.onFailure {
                BCLog.d(TAG, "setNotNotify failure $it")
                _setCtrlEvent.emit(SetDingDongCtrlStatus.Failure(it))
            }
        }
    }

    fun setDingDongCtrl(type: Int, open: Boolean, waitOneSeconds: Boolean) {
        if (ctrlJob != null && ctrlJob?.isCompleted == false) return

        ctrlJob = viewModelScope.launch(Dispatchers.Main) {
            // Set before the request is sent and kept even if the request fails.
            chimeType = type
            _setCtrlEvent.emit(SetDingDongCtrlStatus.Loading)

            val ctrl = dingDongCtrl ?: run {
                val result = fetchDingDongCtrl()
                result.onFailure {
                    _setCtrlEvent.emit(SetDingDongCtrlStatus.Failure(it))
                    return@launch
                }
                result.getOrNull()!!
            }

            // The set call starts before the optional delay, so the one-second wait overlaps the
            // request instead of adding to it. With waitOneSeconds, the result is reported no
            // sooner than one second after Loading.
            val deferred = async {
                batteryDoorbellRepository.remoteSetDingDongCtrl(
                    deviceUUID,
                    channelIndex,
                    type,
                    if (open) 1 else 0,
                    ctrl.time
                )
            }

            if (waitOneSeconds) {
                delay(1.seconds)
            }

            deferred.await().onSuccess {
                BCLog.d(TAG, "remoteSetDingDongCtrl success ${it.type}, ${it.open}, ${it.time}")
                _setCtrlEvent.emit(SetDingDongCtrlStatus.Success(it))
            }.onFailure {
                BCLog.d(TAG, "remoteSetDingDongCtrl failure $it")
                _setCtrlEvent.emit(SetDingDongCtrlStatus.Failure(it))
            }
        }
    }
}
