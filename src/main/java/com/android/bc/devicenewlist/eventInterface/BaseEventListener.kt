/*
 * Receives play and settings clicks, each naming the Device tapped.
 */
package com.android.bc.devicenewlist.eventInterface

import com.android.bc.devicemanager.Device

interface BaseEventListener {
    fun onPlayButtonClick(device: Device)

    fun onSettingButtonClick(device: Device)
}
