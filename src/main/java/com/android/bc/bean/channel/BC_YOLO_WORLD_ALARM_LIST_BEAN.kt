/*
 * Wraps a BC_YOLO_WORLD_ALARM_LIST structure, either one passed in or one prepared by
 * CmdDataCaster.zero, and adds no accessors.
 */
package com.android.bc.bean.channel

import com.android.bc.jna.BC_YOLO_WORLD_ALARM_LIST
import com.player.bean.CmdDataCaster
import com.player.bean.StructureBean

class BC_YOLO_WORLD_ALARM_LIST_BEAN : StructureBean<BC_YOLO_WORLD_ALARM_LIST> {
    constructor() : super(CmdDataCaster.zero(BC_YOLO_WORLD_ALARM_LIST()))

    constructor(obj: BC_YOLO_WORLD_ALARM_LIST) : super(obj)
}
