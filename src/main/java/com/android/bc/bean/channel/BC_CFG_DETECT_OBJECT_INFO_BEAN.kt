/*
 * Wraps a BC_CFG_DETECT_OBJECT_INFO_V2 structure. type() turns the raw type field into a String
 * through convertToString on every call, with no caching.
 */
package com.android.bc.bean.channel

import com.android.bc.jna.BC_CFG_DETECT_OBJECT_INFO_V2
import com.bc.library.extension.convertToString
import com.player.bean.CmdDataCaster
import com.player.bean.StructureBean

class BC_CFG_DETECT_OBJECT_INFO_BEAN : StructureBean<BC_CFG_DETECT_OBJECT_INFO_V2> {
    constructor() : super(CmdDataCaster.zero(BC_CFG_DETECT_OBJECT_INFO_V2()))

    constructor(obj: BC_CFG_DETECT_OBJECT_INFO_V2) : super(obj)

    fun type(): String = origin.type.convertToString()
}
