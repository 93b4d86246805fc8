/*
 * Wraps a BC_YOLO_WORLD_DETECT_CFG structure and gives per-type access to its detection settings.
 * Each method scans origin.info for the first entry whose type string equals the given type. The
 * setters write into that entry's config. When no entry matches, or its config is null, the getter
 * returns null and the setters do nothing.
 */
package com.android.bc.bean.channel

import com.android.bc.jna.BC_AI_DETECT_CFG
import com.android.bc.jna.BC_AI_DETECT_CONFIG
import com.android.bc.jna.BC_SMART_DETECT_INFO
import com.android.bc.jna.BC_YOLO_WORLD_DETECT_CFG
import com.bc.library.extension.convertToString
import com.player.bean.CmdDataCaster
import com.player.bean.StructureBean

class BC_YOLO_WORLD_DETECT_CFG_BEAN(obj: BC_YOLO_WORLD_DETECT_CFG) : StructureBean<BC_YOLO_WORLD_DETECT_CFG>(obj) {

    /**
     * The no-arg form wraps a new structure passed through CmdDataCaster.zero.
     */
    constructor() : this(CmdDataCaster.zero(BC_YOLO_WORLD_DETECT_CFG()))

    public fun getDetectCfgByType(type: String): BC_AI_DETECT_CONFIG_BEAN? {
        // Only the first match counts, so duplicate type entries after it are never reached. A new
        // bean is built on each call.
        return origin.info.firstOrNull { it.type.convertToString() == type }?.config?.let {
            BC_AI_DETECT_CONFIG_BEAN(it)
        }
    }

    public fun setSensitivityByType(type: String, sensitivity: Int) {
        origin.info.firstOrNull { it.type.convertToString() == type }?.config?.let {
            it.iSensitivity = sensitivity
        }
    }

    public fun setStayTimeByType(type: String, stayTime: Int) {
        origin.info.firstOrNull { it.type.convertToString() == type }?.config?.let {
            it.iStayTime = stayTime
        }
    }

    /**
     * Only the four min/max width and height limits are copied from aiCfg. The rest of aiCfg is
     * ignored.
     */
    public fun setTargetSizeByType(type: String, aiCfg: BC_AI_DETECT_CFG_BEAN) {
        origin.info.firstOrNull { it.type.convertToString() == type }?.config?.let {
            it.min_target_width = aiCfg.origin.minTargetWidth
            it.max_target_width = aiCfg.origin.maxTargetWidth
            it.min_target_height = aiCfg.origin.minTargetHeight
            it.max_target_height = aiCfg.origin.maxTargetHeight
        }
    }
}
