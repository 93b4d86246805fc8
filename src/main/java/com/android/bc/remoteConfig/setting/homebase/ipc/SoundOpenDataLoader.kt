package com.android.bc.remoteConfig.setting.homebase.ipc

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [DeviceWithHomeBaseSettingsViewModel.getSoundOpenData] in a coroutine scope and returns its result.
 */
class SoundOpenDataLoader(private val model: DeviceWithHomeBaseSettingsViewModel) : suspend (CoroutineScope) -> Boolean {

    /**
     * The model's Boolean passes through as is, and no exception is caught here.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean = model.getSoundOpenData()
}
