/*
 * Read-only view over a BC_ONLINE_UPDATE_STATUS structure that returns its state, packet size and
 * downloaded size unchanged.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_ONLINE_UPDATE_STATUS;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_ONLINE_UPDATE_STATUS_BEAN extends StructureBean<BC_ONLINE_UPDATE_STATUS> {

    public BC_ONLINE_UPDATE_STATUS_BEAN(){this(CmdDataCaster.zero(new BC_ONLINE_UPDATE_STATUS()));}

    public BC_ONLINE_UPDATE_STATUS_BEAN(BC_ONLINE_UPDATE_STATUS origin) {
        super(origin);
    }


    public int iState() {
        return origin.iState;
    }

    /**
     * Returns the raw value with no unit conversion. A progress ratio, such as 512 of 2048 giving
     * 25%, is not computed here.
     */
    public int iPacketSize() {
        return origin.iPacketSize;
    }

    public int iDownloadSize() {
        return origin.iDownloadSize;
    }


}
