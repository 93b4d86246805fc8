/*
 * Wraps a BC_PERIPHERAL_LIST structure and looks up its entries by device type.
 */
package com.android.bc.bean.channel

import com.android.bc.jna.BC_PERIPHERAL_INFO
import com.android.bc.jna.BC_PERIPHERAL_LIST
import com.player.bean.CmdDataCaster
import com.player.bean.StructureBean

class BC_PERIPHERAL_LIST_BEAN(origin: BC_PERIPHERAL_LIST = CmdDataCaster.zero(BC_PERIPHERAL_LIST())) : StructureBean<BC_PERIPHERAL_LIST>(origin) {
    // 获取指定设备类型的信息
    fun getTypePeripheral(deviceType: Int): BC_PERIPHERAL_INFO? {
        // Returns the first match found anywhere in deviceInfoList, ignoring num, or null.
        return origin.deviceInfoList.find {
            it.deviceType == deviceType
        }
    }

    // 判断是否包含type
    fun containType(type: Int): Boolean {
        origin.run {
            // Checks only the first num entries; if num is above the list size, every entry is
            // checked.
            return deviceInfoList.take(num).any { it.deviceType == type }
        }
    }
}
