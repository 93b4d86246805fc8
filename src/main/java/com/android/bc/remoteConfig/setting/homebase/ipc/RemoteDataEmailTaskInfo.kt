/*
 * Hands a call straight to the model's suspending getEmailTaskInfo.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

internal class RemoteDataEmailTaskInfo(private val model: DeviceWithHomeBaseSettingsViewModel) {
    suspend operator fun invoke() =
        model.getEmailTaskInfo()
}
