/*
 * Wraps a BC_ONLINE_UPDATE structure and presents its iNeedUpdate integer as a boolean. Any
 * nonzero value reads as true, and the setter stores 1 or 0.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_ONLINE_UPDATE;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_ONLINE_UPDATE_BEAN extends StructureBean<BC_ONLINE_UPDATE> {

    public BC_ONLINE_UPDATE_BEAN(){this(CmdDataCaster.zero(new BC_ONLINE_UPDATE()));}

    public BC_ONLINE_UPDATE_BEAN(BC_ONLINE_UPDATE origin) {
        super(origin);
    }


    public boolean iNeedUpdate() { return origin.iNeedUpdate != 0; }

    public void iNeedUpdate(boolean need){
        if (need)
            origin.iNeedUpdate =1;
        else
            origin.iNeedUpdate = 0;
    }


}
