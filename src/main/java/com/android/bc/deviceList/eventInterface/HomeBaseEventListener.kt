package com.android.bc.deviceList.eventInterface

import com.android.bc.deviceList.view.HomeHubStateView
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device

/**
 * The event listener of home base interface operation
 */
interface HomeBaseEventListener {

    /**
     * When user click HomeBase header setting button
     */
    fun onHomeButtonClick(device: Device)

    /**
     * When user click connect state warning button
     */
    fun onStateViewClick(device: Device, state: HomeHubStateView.State)

    /**
     * When user click channel setting button
     */
    fun onChannelSettingClick(device: Device, channelId: Int)

    /**
     * When user click channel play button
     */
    fun onChannelPlayButtonClick(device: Device, channel: Channel)

    /**
     * When user click channel pir state button
     *
     * @param open requested pir state
     */
    fun onChannelPirClick(device: Device, channel: Channel, open: Boolean)
}
