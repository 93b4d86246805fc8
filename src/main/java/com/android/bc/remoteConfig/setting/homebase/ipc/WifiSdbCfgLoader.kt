package com.android.bc.remoteConfig.setting.homebase.ipc

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [DeviceWithHomeBaseSettingsViewModel.getWifiSdbCfg] in a coroutine scope and returns its result.
 */
class WifiSdbCfgLoader(private val model: DeviceWithHomeBaseSettingsViewModel) : suspend (CoroutineScope) -> Boolean {

    /**
     * Returns exactly what the model reports, without retrying or catching its exceptions.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean = model.getWifiSdbCfg()
}
