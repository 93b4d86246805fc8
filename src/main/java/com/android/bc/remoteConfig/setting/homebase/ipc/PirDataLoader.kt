package com.android.bc.remoteConfig.setting.homebase.ipc

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [DeviceWithHomeBaseSettingsViewModel.getPirData] in a coroutine scope and returns its result.
 */
class PirDataLoader(private val model: DeviceWithHomeBaseSettingsViewModel) : suspend (CoroutineScope) -> Boolean {

    /**
     * The model call's result is returned directly, and errors are not handled.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean = model.getPirData()
}
