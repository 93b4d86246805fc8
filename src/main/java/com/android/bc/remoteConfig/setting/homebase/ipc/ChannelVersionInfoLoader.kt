package com.android.bc.remoteConfig.setting.homebase.ipc

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [DeviceWithHomeBaseSettingsViewModel.getChannelVersionInfo] in a coroutine scope and returns its result.
 */
class ChannelVersionInfoLoader(private val model: DeviceWithHomeBaseSettingsViewModel) : suspend (CoroutineScope) -> Boolean {

    /**
     * Each invocation calls the model again, so repeated calls repeat the request.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean = model.getChannelVersionInfo()
}
