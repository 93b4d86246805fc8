/*
 * Carries the finish signal for the light setup activities. finishLiveData is built from three
 * event keys with a lambda giving false. sendFinishEvent posts true on the finish key and 0 on the
 * main tab-switch key.
 */
package com.android.bc.deviceconfig.lightDeviceConfig

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.bc.library.util.event.ViewModelLiveEventDelegate
import com.jeremyliao.liveeventbus.LiveEventBus

class InitLightViewModel : ViewModel() {
    val finishLiveData: LiveData<Boolean> by ViewModelLiveEventDelegate(
        "ACTION_RE_LOGIN_START",
        "init_device_start",
        InitLightActivity.ACTION_INIT_LIGHT_FINISH
    ) { false }

    fun sendFinishEvent() {
        // Will close 'InitLightActivity'
        LiveEventBus.get<Boolean>(InitLightActivity.ACTION_INIT_LIGHT_FINISH).post(true)
        LiveEventBus.get<Int>("KEY_BRALEREX_MAIN_SWITCH_TAB").post(0)
    }
}
