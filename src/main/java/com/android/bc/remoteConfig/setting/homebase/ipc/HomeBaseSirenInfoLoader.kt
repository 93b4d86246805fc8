package com.android.bc.remoteConfig.setting.homebase.ipc

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [DeviceWithHomeBaseSettingsViewModel.getHomeBaseSirenInfo] in a coroutine scope and returns its result.
 */
class HomeBaseSirenInfoLoader(private val model: DeviceWithHomeBaseSettingsViewModel) : suspend (CoroutineScope) -> Boolean {

    /**
     * The result is the model's own Boolean, and exceptions thrown by the call propagate.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean = model.getHomeBaseSirenInfo()
}
