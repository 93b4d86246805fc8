/*
 * Wraps a BC_DONGLE_LARGE_BATTERY_STATUS structure, by default one prepared by CmdDataCaster.zero,
 * and adds no accessors.
 */
package com.android.bc.bean.channel

import com.android.bc.jna.BC_DONGLE_LARGE_BATTERY_STATUS
import com.player.bean.CmdDataCaster
import com.player.bean.StructureBean

class BC_DONGLE_LARGE_BATTERY_STATUS_BEAN(origin: BC_DONGLE_LARGE_BATTERY_STATUS = CmdDataCaster.zero(BC_DONGLE_LARGE_BATTERY_STATUS())) : StructureBean<BC_DONGLE_LARGE_BATTERY_STATUS>(origin)
