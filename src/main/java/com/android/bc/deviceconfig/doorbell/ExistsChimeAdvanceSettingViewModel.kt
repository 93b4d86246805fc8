/*
 * Keeps the chime-type setting state for one doorbell channel, whose device UUID and channel index
 * come from the saved-state arguments. initData fetches the current control from the repository
 * under a mutex and publishes Loading, Success or Failure. An init collector then copies later
 * config-storage updates into the state, but only once it is Success. setType sends a new type
 * along with the cached config's time, forwards each status to setCtrlEvent and, on success,
 * copies the new type into the state.
 */
package com.android.bc.deviceconfig.doorbell

import android.content.Context
import androidx.annotation.CheckResult
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bc.library.BCLog
import com.android.bc.jna.BC_DINGDONG_CTRL
import com.mcu.bralerex.R
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.config.ChannelConfigStorage
import com.bralerex.devices.deviceManager.DoorbellRepository
import com.bralerex.devices.deviceManager.SetDingDongCtrlStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ExistsChimeAdvanceSettingViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    companion object {
        private const val TAG = "ExistsChimeAdvanceSettingViewModel"
    }

    /**
     * The UUID key must be present in the arguments, or construction throws; a missing channel
     * index falls back to channel 0.
     */
    val deviceUUID: String = savedStateHandle.get<String>("key_device_uuid")!!
    val channelIndex: Int = savedStateHandle.get<Int>("channel_index") ?: 0

    private val repository = DoorbellRepository
    /**
     * Kept so that a new initData call cancels a fetch still in flight before starting another.
     */
    private var initJob: Job? = null
    private val _state = MutableStateFlow<ExistsChimeAdvanceSettingState>(ExistsChimeAdvanceSettingState.Loading)
    val state: StateFlow<ExistsChimeAdvanceSettingState> = _state.asStateFlow()

    private var setJob: Job? = null

    private val _setCtrlEvent = MutableSharedFlow<SetDingDongCtrlStatus>()
    val setCtrlEvent: SharedFlow<SetDingDongCtrlStatus> = _setCtrlEvent.asSharedFlow()

    /**
     * Shared by initData and setType, so a fetch and a set never run together; setType holds it
     * until its whole status flow finishes.
     */
    private val mutex = Mutex()

    init {
        // 如果发现更新了，那么直接更新数据
        viewModelScope.launch {
            ChannelConfigStorage.getConfigFlow(
                DeviceHDeviceMap.getHDevice(deviceUUID),
                channelIndex,
                0,
                BC_DINGDONG_CTRL::class.java,
            )
                .filterNotNull()
                .collect { ctrl ->
                    if (_state.value !is ExistsChimeAdvanceSettingState.Success){
                        return@collect
                    }
                    _state.update { ExistsChimeAdvanceSettingState.Success(ctrl.type) }
                }
        }
    }

    /**
     * When a type is given, the network is skipped and that type is shown directly.
     */
    fun initData(type: Int? = null) {
        if (type == null) {
            initJob?.cancel()
            initJob = viewModelScope.launch {
                mutex.withLock {
                    _state.value = ExistsChimeAdvanceSettingState.Loading
                    val res = repository.remoteGetDingDongCtrl(deviceUUID, channelIndex)
                    // A null exception means the result succeeded, so getOrThrow here cannot
                    // throw.
                    _state.value = if (res.exceptionOrNull() == null) {
                        ExistsChimeAdvanceSettingState.Success(res.getOrThrow().type)
                    } else {
                        ExistsChimeAdvanceSettingState.Failure
                    }
                }
            }
        } else {
            _state.value = ExistsChimeAdvanceSettingState.Success(type)
        }
    }

    /**
     * 提示类型: 3.机械式铃铛 4.数字式铃铛1  5.数字式铃铛2，其余视为 None
     */
    enum class Type {
        None,
        Machine,
        Digit1,
        Digit2,
        ;

        fun getText(context: Context): String {
            return when (this) {
                None -> context.getString(R.string.common_view_none)
                Machine -> context.getString(R.string.bell_install_what_type_chime_button_1)
                Digit1 -> context.getString(R.string.chime_digital_chime_1_title)
                Digit2 -> context.getString(R.string.chime_digital_chime_2_title)
            }
        }

        fun toLogicType(): Int{
            return when (this) {
                // Not the inverse of fromLogicType for every input: fromLogicType(7) gives None,
                // and None maps back to 2.
                None -> 2
                Machine -> 3
                Digit1 -> 4
                Digit2 -> 5
            }
        }

        companion object {
            fun fromLogicType(type: Int): Type {
                return when (type) {
                    3 -> Machine
                    4 -> Digit1
                    5 -> Digit2
                    else -> None
                }
            }
        }
    }

    /**
     * 设置声音类型
     */
    @CheckResult
    fun setType(type: Int): Boolean {
        // Returns false without launching while an earlier set is still running; @CheckResult
        // makes callers look at this.
        val curSetJob = setJob
        if (curSetJob != null && curSetJob.isCompleted.not()) {
            return false
        }
        setJob = viewModelScope.launch(Dispatchers.IO) {
            mutex.withLock {
                // Without a cached control, nothing is sent and no event is emitted, though the
                // caller has already been told true.
                val oldData = ChannelConfigStorage.getCache(
                    DeviceHDeviceMap.getHDevice(deviceUUID),
                    channelIndex,
                    0,
                    BC_DINGDONG_CTRL::class.java,
                ) ?: return@launch

                repository.remoteSetDingDongCtrlFlow(
                    deviceUUID,
                    channelIndex,
                    type,
                    if (type == 3 || type == 4 || type == 5) 1 else 0,
                    oldData.time,
                ).collect { status ->
                    _setCtrlEvent.emit(status)
                    _state.update { oldState ->
                        if (oldState !is ExistsChimeAdvanceSettingState.Success) {
                            // Ends handling of this status without touching the state; the event
                            // was already emitted above.
                            return@collect  // 规避无效数据
                        }
                        when (status) {
                            is SetDingDongCtrlStatus.Failure, SetDingDongCtrlStatus.Loading -> {
                                oldState
                            }

                            is SetDingDongCtrlStatus.Success -> {
                                BCLog.d(TAG, "type ${status.ctrl.type}, isOpen ${status.ctrl.open}")
                                oldState.copy(status.ctrl.type)
                            }
                        }
                    }
                }
            }
        }
        // True means a set job was launched, not that the device accepted the type.
        return true
    }
}
