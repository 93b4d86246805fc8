/*
 * Receives PIR, play and settings clicks for a Device; play carries no index.
 */
package com.android.bc.devicenewlist.eventInterface

import com.android.bc.devicemanager.Device

interface IpcEventListener {
    fun onPirButtonClick(device: Device, pirStatus: Int)

    fun onPlayButtonClick(device: Device)

    fun onSettingButtonClick(device: Device)
}
