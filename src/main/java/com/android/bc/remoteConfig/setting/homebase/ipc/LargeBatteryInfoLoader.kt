package com.android.bc.remoteConfig.setting.homebase.ipc

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [DeviceWithHomeBaseSettingsViewModel.getLargeBatteryInfo] in a coroutine scope and returns its result.
 */
class LargeBatteryInfoLoader(private val model: DeviceWithHomeBaseSettingsViewModel) : suspend (CoroutineScope) -> Boolean {

    /**
     * The model's Boolean is returned unchanged, and any exception from it reaches the caller.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean = model.getLargeBatteryInfo()
}
