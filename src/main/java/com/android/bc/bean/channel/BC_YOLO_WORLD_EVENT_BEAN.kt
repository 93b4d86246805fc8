/*
 * Bean wrapper around a BC_YOLO_WORLD_EVENT structure. Its no-arg constructor wraps a structure
 * passed through CmdDataCaster.zero.
 */
package com.android.bc.bean.channel

import com.android.bc.jna.BC_YOLO_WORLD_EVENT
import com.player.bean.CmdDataCaster
import com.player.bean.StructureBean

class BC_YOLO_WORLD_EVENT_BEAN(obj: BC_YOLO_WORLD_EVENT) : StructureBean<BC_YOLO_WORLD_EVENT>(obj) {

    constructor() : this(CmdDataCaster.zero(BC_YOLO_WORLD_EVENT()))
}
