/*
 * Refreshes the device name label from the view model whenever the observed Int changes, then logs
 * the chosen text and sets it.
 */
package com.android.bc.player.playerv2.view

import com.bc.library.BCLog

internal class CreateObserverDeviceNameAction(
    private val view: PlayerControlLayerTopControlView
) : suspend (Int) -> Unit {
    /**
     * The Int argument is ignored, and the name is rebuilt from the current device and channel.
     * For example, channel "Front" on device "Hub" gives "Front(Hub)".
     */
    override suspend fun invoke(it: Int) {
        // IPC and binocular devices show only the device name; others show "channel(device)"
        val name: String = if (view.viewModel.device!!.isIPCDevice
            || view.viewModel.device!!.isBinocularDevice) {
            view.viewModel.device!!.deviceName
        } else {
            String.format("%s(%s)", view.viewModel.channel!!.name,
                view.viewModel.device!!.deviceName)
        }
        BCLog.d("PlayerControlLayerTopControlView", "updateDeviceName   name:$name ")
        view.tvDeviceName.text = name
    }
}
