package com.android.bc.remoteConfig.setting.homebase.ipc

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [DeviceWithHomeBaseSettingsViewModel.getAccessUserCfg] in a coroutine scope and returns its result.
 */
class AccessUserCfgLoader(private val model: DeviceWithHomeBaseSettingsViewModel) : suspend (CoroutineScope) -> Boolean {

    /**
     * Implementing the suspend function type lets this pass wherever such a lambda is expected.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean = model.getAccessUserCfg()
}
