/*
 * Exposes finishLiveData, a Boolean LiveData that ViewModelLiveEventDelegate builds from three
 * action names and a lambda yielding false.
 */
package com.android.bc.deviceconfig

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.bc.library.util.event.ViewModelLiveEventDelegate

class ForgetDevicePasswordViewModel: ViewModel() {
    val finishLiveData: LiveData<Boolean> by ViewModelLiveEventDelegate(
        *arrayOf("init_device_start", "ACTION_INIT_PLUG_FINISH", "ACTION_INIT_LIGHT_FINISH")) { false }
}
