package com.android.bc.remoteConfig.setting.homebase.ipc

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [DeviceWithHomeBaseSettingsViewModel.getMdData] in a coroutine scope and returns its result.
 */
class MdDataLoader(private val model: DeviceWithHomeBaseSettingsViewModel) : suspend (CoroutineScope) -> Boolean {

    /**
     * Calls the model on every invocation and returns its Boolean unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean = model.getMdData()
}
