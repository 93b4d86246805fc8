/*
 * Exposes a Boolean finish signal built by ViewModelLiveEventDelegate from two event keys, with
 * false as its default.
 */
package com.android.bc.deviceconfig.BatteryDeviceWifiSetup

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.bc.library.util.event.ViewModelLiveEventDelegate

class WifiSettingsViewModel: ViewModel() {
    val finishLiveData: LiveData<Boolean> by ViewModelLiveEventDelegate (
        "init_device_start",
        "ACTION_RE_LOGIN_START"
    ) { false }
}
