/*
 * Receives a list item's play, settings, name-edit and PIR clicks. Play and name-edit clicks also
 * carry an index, and PIR clicks carry a status value.
 */
package com.android.bc.deviceList.eventInterface

import com.android.bc.devicemanager.Device

interface BinoEventListener {
    /**
     * 点击通用项目时间
     */
    fun onPlayButtonClick(device: Device, index: Int)

    /**
     * 点击设置项目时间
     */
    fun onSettingButtonClick(device: Device)

    /**
     * 点击编辑名称事件
     */
    fun onEditNameClick(device: Device, index: Int)

    fun onPirButtonClick(device: Device, pirStatus: Int)
}
