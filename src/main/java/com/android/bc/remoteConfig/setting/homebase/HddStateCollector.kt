/*
 * Handles operation states against the fragment. On Loading it shows the loading indicator, and on
 * Failed or Success it dismisses it. Failed also shows an operate-failed toast, and Success goes
 * back to HomeBaseRemoteSettingsFragment. Any other State is ignored, and a null loading indicator
 * is skipped.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.android.bc.deviceconfig.homebase.model.State
import com.android.bc.util.Utility
import com.mcu.bralerex.R
import kotlinx.coroutines.flow.FlowCollector

class HddStateCollector(private val fragment: HomeBaseRemoteHddFragment) : FlowCollector<State> {
    override suspend fun emit(value: State) {
        when(value){
            State.Loading -> {
                fragment.loading?.show()
            }
            State.Failed -> {
                fragment.loading?.dismiss()
                Utility.showToast(R.string.common_operate_failed)
            }
            State.Success -> {
                fragment.loading?.dismiss()
                fragment.backToFragment(HomeBaseRemoteSettingsFragment::class.java.name, false)
            }
            else -> {
            }
        }
    }

}
