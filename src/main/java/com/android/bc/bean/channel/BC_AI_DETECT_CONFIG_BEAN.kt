/*
 * Wraps a BC_AI_DETECT_CONFIG structure. Each getter and setter pair reads or writes one field of
 * the wrapped origin directly, so changes land in that structure. convertToAiDetectCfg copies the
 * six values into a newly created BC_AI_DETECT_CFG_BEAN.
 */
package com.android.bc.bean.channel

import com.android.bc.jna.BC_AI_DETECT_CONFIG
import com.player.bean.CmdDataCaster
import com.player.bean.StructureBean

class BC_AI_DETECT_CONFIG_BEAN : StructureBean<BC_AI_DETECT_CONFIG> {
    constructor() : super(CmdDataCaster.zero(BC_AI_DETECT_CONFIG()))

    constructor(obj: BC_AI_DETECT_CONFIG) : super(obj)

    /**
     * The accessors below pass values straight through to origin, with no range check or unit
     * conversion.
     */
    fun iSensitivity(): Int = origin.iSensitivity

    fun iSensitivity(iSensitivity: Int) {
        origin.iSensitivity = iSensitivity
    }

    fun iStayTime(): Int = origin.iStayTime

    fun iStayTime(iStayTime: Int) {
        origin.iStayTime = iStayTime
    }

    fun minTargetHeight(): Float = origin.min_target_height

    fun minTargetHeight(minTargetHeight: Float) {
        origin.min_target_height = minTargetHeight
    }

    fun minTargetWidth(): Float = origin.min_target_width

    fun minTargetWidth(minTargetWidth: Float) {
        origin.min_target_width = minTargetWidth
    }

    fun maxTargetHeight(): Float = origin.max_target_height

    fun maxTargetHeight(maxTargetHeight: Float) {
        origin.max_target_height = maxTargetHeight
    }

    fun maxTargetWidth(): Float = origin.max_target_width

    fun maxTargetWidth(maxTargetWidth: Float) {
        origin.max_target_width = maxTargetWidth
    }

    /**
     * 转BC_AI_DETECT_CFG_BEAN
     */
    fun convertToAiDetectCfg(): BC_AI_DETECT_CFG_BEAN {
        // Inside apply, origin is the new bean's structure, whose fields have other names; for
        // example, min_target_width is copied into minTargetWidth. The result is a separate bean,
        // and this one is left unchanged.
        return BC_AI_DETECT_CFG_BEAN().apply {
            origin.sensitivity = iSensitivity()
            origin.stayTime = iStayTime()
            origin.minTargetWidth = minTargetWidth()
            origin.maxTargetWidth = maxTargetWidth()
            origin.minTargetHeight = minTargetHeight()
            origin.maxTargetHeight = maxTargetHeight()
        }
    }
}
