/*
 * Read-only wrapper around an MT_FRAME_DESC structure.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.MT_FRAME_DESC;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_MT_FRAME_DESC_BEAN extends StructureBean<MT_FRAME_DESC> {


    public BC_MT_FRAME_DESC_BEAN(){this(CmdDataCaster.zero(new MT_FRAME_DESC()));}

    public BC_MT_FRAME_DESC_BEAN(MT_FRAME_DESC origin) {
        super(origin);
    }


    /**
     * Returns the raw format field unchanged under a YUV-type name, with no mapping or check
     * applied.
     */
    public int getYUVType() {
        return origin.format;
    }
}
