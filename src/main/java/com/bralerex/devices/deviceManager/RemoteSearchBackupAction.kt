/*
 * Builds a backup search parameter from UIDs, a time range and a stream type, then starts a remote
 * backup search. One BC_BACKUP_DEVICE is made per UID, in list order.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_BACKUP_DEVICE
import com.android.bc.jna.BC_BACKUP_SEARCH_PARAM
import com.bc.library.extension.setString
import com.player.bean.CmdDataCaster
import com.bralerex.devices.extension.bean.deviceList
import com.bralerex.devices.extension.bean.toBcTime
import java.util.Calendar

internal class RemoteSearchBackupAction(private val uidList: List<String>,
                                         private val startTime: Calendar,
                                         private val endTime: Calendar,
                                         private val streamType: Int,
                                         private val handle: Int) : () -> Int {
    override fun invoke(): Int {
        // The !! throws if zero returns null, before any SDK call is made.
        var bcBackupSearchParam: BC_BACKUP_SEARCH_PARAM = CmdDataCaster.zero(BC_BACKUP_SEARCH_PARAM())!!
        // The list is sized to uidList, and an empty uidList gives an empty device list.
        val deviceList = ArrayList<BC_BACKUP_DEVICE>(uidList.size)
        for (item1 in uidList) {
            val bcBackupDevice = BC_BACKUP_DEVICE().apply {
                cUID.setString(item1)
                // Every UID gets this same bitmap, with only the sign bit clear.
                logicChnBitmap = 0x7FFFFFFFFFFFFFFF
            }
            deviceList.add(bcBackupDevice)
        }
        bcBackupSearchParam.deviceList = deviceList
        // Both Calendar bounds are converted with toBcTime, and their order is not checked here.
        bcBackupSearchParam.startTime = startTime.toBcTime()
        bcBackupSearchParam.endTime = endTime.toBcTime()
        bcBackupSearchParam.streamType = streamType
        // The SDK's Int is returned as the action's result.
        return DeviceRepository.sdk.BCSDK_RemoteSearchBackup(handle, bcBackupSearchParam)
    }
}
