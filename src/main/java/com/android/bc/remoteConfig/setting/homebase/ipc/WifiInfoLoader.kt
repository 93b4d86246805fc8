package com.android.bc.remoteConfig.setting.homebase.ipc

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [DeviceWithHomeBaseSettingsViewModel.getWifiInfo] in a coroutine scope and returns its result.
 */
class WifiInfoLoader(private val model: DeviceWithHomeBaseSettingsViewModel) : suspend (CoroutineScope) -> Boolean {

    /**
     * The result comes straight from the model, and failures thrown there propagate.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean = model.getWifiInfo()
}
