/*
 * Hands each invocation to the model's checkTopCardUpdate.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

internal class WifiSignalTopCardUpdate(
    private val model: DeviceWithHomeBaseSettingsViewModel
) {
    operator fun invoke() {
        model.checkTopCardUpdate()
    }
}
