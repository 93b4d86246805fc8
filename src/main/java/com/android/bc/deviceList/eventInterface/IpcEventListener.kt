/*
 * Receives a list item's play, settings and PIR clicks for a Device, and PIR clicks add a status
 * value.
 */
package com.android.bc.deviceList.eventInterface

import com.android.bc.devicemanager.Device

interface IpcEventListener {

    /**
     * 点击通用项目时间
     */
    fun onPlayButtonClick(device: Device)

    /**
     * 点击设置项目时间
     */
    fun onSettingButtonClick(device: Device)

    fun onPirButtonClick(device: Device, pirStatus: Int)
}
