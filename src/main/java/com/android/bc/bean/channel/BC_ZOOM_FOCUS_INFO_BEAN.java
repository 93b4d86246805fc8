/*
 * Wraps a BC_ZOOM_FOCUS_INFO structure in a StructureBean; the no-argument constructor starts from
 * a structure passed through CmdDataCaster.zero.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_ZOOM_FOCUS_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_ZOOM_FOCUS_INFO_BEAN extends StructureBean<BC_ZOOM_FOCUS_INFO> {
    public BC_ZOOM_FOCUS_INFO_BEAN() {
        this(CmdDataCaster.<BC_ZOOM_FOCUS_INFO>zero(new BC_ZOOM_FOCUS_INFO()));
    }

    public BC_ZOOM_FOCUS_INFO_BEAN(BC_ZOOM_FOCUS_INFO structure) {
        super(structure);
    }
}
