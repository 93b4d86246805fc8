/*
 * Receives per-channel play, settings and name-edit clicks, each keyed by a Long id, plus
 * device-wide settings.
 */
package com.android.bc.devicenewlist.eventInterface

import com.android.bc.devicemanager.Device

interface NvrEventListener {
    fun onChannelPlayButtonClick(device: Device, id: Long)

    fun onChannelSettingClick(device: Device, id: Long)

    fun onSettingButtonClick(device: Device)

    fun onChannelEditNameClick(device: Device, id: Long)
}
