/*
 * Exposes the install screen's two launch flags from the SavedStateHandle, using the keys that
 * InstallDoorbellActivity defines.
 */
package com.android.bc.deviceconfig.doorbellDeviceConfig

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class InstallDoorbellViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * The value is re-read on every access, and a missing key counts as false.
     */
    val backToMainActivityWhenFinish: Boolean
        get() = savedStateHandle.get<Boolean>(InstallDoorbellActivity.KEY_BACK_TO_MAIN_ACTIVITY) ?: false

    // Read once from the launch extras; later changes stay in memory only
    var shouldShowTipsAfterInstall: Boolean =
        savedStateHandle.get<Boolean>(InstallDoorbellActivity.KEY_SHOW_TIPS_AFTER_INSTALL) ?: false

    val shouldShowSkip: Boolean
        get() = backToMainActivityWhenFinish
}
