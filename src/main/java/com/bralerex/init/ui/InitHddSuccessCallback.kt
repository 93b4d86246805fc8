/*
 * Runs the optional success callback, then sets playback HDD state 0 for the view model's device.
 */
package com.bralerex.init.ui

private class InitHddSuccessCallback(
    private val onSuccess: (() -> Unit)?,
    private val viewModel: InitDeviceViewModel,
) : () -> Unit {
    override fun invoke() {
        onSuccess?.invoke()
        viewModel.appService.setDevicePlaybackHddState(viewModel.deviceUUID, 0)
    }
}
