/*
 * Holds state for the add-or-reset activity: a finish signal driven by the four named action
 * strings, and the mode taken from the launching extras.
 */
package com.android.bc.deviceconfig

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.bc.library.util.event.ViewModelLiveEventDelegate

class AddOrResetDeviceViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * The trailing lambda yields false, which the activity's observer ignores; only true finishes
     * the screen.
     */
    val finishLiveData: LiveData<Boolean> by ViewModelLiveEventDelegate(
        *arrayOf("ACTION_RE_LOGIN_START", "init_device_start", "ACTION_INIT_LIGHT_FINISH", "ACTION_INIT_PLUG_FINISH")
    ) {
        false
    }

    /**
     * Defaults to ADD when the extra is missing; an unknown name makes valueOf throw.
     */
    val mode: AddOrResetDeviceMode =
        savedStateHandle.get<String>(AddOrResetDeviceActivity.KEY_ADD_OR_RESET_DEVICE_MODE)?.let {
            AddOrResetDeviceMode.valueOf(it)
        } ?: AddOrResetDeviceMode.ADD
}
