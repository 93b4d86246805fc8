/*
 * Pairs a signal strength with a repeater mode.
 */
package com.android.bc.deviceList.bean.devicelist

import com.bralerex.devices.extension.bean.RepeaterMode

data class NetInfo(val signalStrength: Int, val type: RepeaterMode)
