/*
 * Wraps a BC_DONGLE_LARGE_BATTERY_INFO structure, by default one prepared by CmdDataCaster.zero,
 * and adds no accessors.
 */
package com.android.bc.bean.channel

import com.android.bc.jna.BC_DONGLE_LARGE_BATTERY_INFO
import com.player.bean.CmdDataCaster
import com.player.bean.StructureBean

class BC_DONGLE_LARGE_BATTERY_INFO_BEAN(origin: BC_DONGLE_LARGE_BATTERY_INFO = CmdDataCaster.zero(BC_DONGLE_LARGE_BATTERY_INFO())) : StructureBean<BC_DONGLE_LARGE_BATTERY_INFO>(origin)
