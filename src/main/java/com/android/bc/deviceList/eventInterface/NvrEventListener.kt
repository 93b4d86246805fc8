/*
 * Receives clicks from an NVR list item. Per-channel settings, name edits and play identify the
 * channel by channelId, while the settings button acts on the whole Device.
 */
package com.android.bc.deviceList.eventInterface

import com.android.bc.devicemanager.Device

interface NvrEventListener {
    /**
     * 点击nvr某一通道的设置
     */
    fun onChannelSettingClick(device: Device, channelId: Int)

    /**
     * 点击nvr某一通道的编辑名称
     */
    fun onChannelEditNameClick(device: Device, channelId: Int)

    /**
     * 点击nvr通道条目
     */
    fun onChannelPlayButtonClick(device: Device, channelId: Int)

    /**
     * 点击nvr设置按钮
     */
    fun onSettingButtonClick(device: Device)
}
