/*
 * Receives a device's clicks: the PIR toggle passes a status, while play and name edits pass an
 * Int index.
 */
package com.android.bc.devicenewlist.eventInterface

import com.android.bc.devicemanager.Device

interface BinoEventListener {

    fun onPirButtonClick(device: Device, pirStatus: Int)

    fun onPlayButtonClick(device: Device, index: Int)

    fun onSettingButtonClick(device: Device)

    fun onEditNameClick(device: Device, index: Int)
}
