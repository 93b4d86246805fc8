/*
 * Receives a list item's play and settings clicks, each carrying the clicked Device.
 */
package com.android.bc.deviceList.eventInterface

import com.android.bc.devicemanager.Device

interface BaseEventListener {

    /**
     * 点击通用项目时间
     */
    fun onPlayButtonClick(device: Device)

    /**
     * 点击设置项目时间
     */
    fun onSettingButtonClick(device: Device)
}
