package com.android.bc.remoteConfig.setting.homebase.ipc

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [DeviceWithHomeBaseSettingsViewModel.getRecordSchedule] in a coroutine scope and returns its result.
 */
class RecordScheduleLoader(private val model: DeviceWithHomeBaseSettingsViewModel) : suspend (CoroutineScope) -> Boolean {

    /**
     * Exceptions from the model call reach the caller, since nothing catches them here.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean = model.getRecordSchedule()
}
