/*
 * Wraps a BC_ONLINE_NEW_FW_INFO structure and presents its two integer flags as booleans.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_ONLINE_NEW_FW_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_ONLINE_NEW_FW_INFO_BEAN extends StructureBean<BC_ONLINE_NEW_FW_INFO> {

    public BC_ONLINE_NEW_FW_INFO_BEAN(){this(CmdDataCaster.zero(new BC_ONLINE_NEW_FW_INFO()));}

    public BC_ONLINE_NEW_FW_INFO_BEAN(BC_ONLINE_NEW_FW_INFO origin) {
        super(origin);
    }


    /**
     * Any nonzero value reads as true, so a stored value such as 2 still counts as new firmware.
     */
    public boolean iHasNewFirmware() {
        return origin.iHasNewFirmware != 0;
    }

    /**
     * Writes only 1 or 0, so a value read back through the getter round-trips.
     * iIsMultiDeviceUpdate follows the same scheme.
     */
    public void iHasNewFirmware(boolean isNew) {
        if (isNew)
            origin.iHasNewFirmware = 1;
        else
            origin.iHasNewFirmware = 0;
    }

    public boolean iIsMultiDeviceUpdate() {
        return origin.iIsMultiDeviceUpdate != 0;
    }

    public void iIsMultiDeviceUpdate(boolean isMultiDeviceUpdate) {
        if (isMultiDeviceUpdate)
            origin.iIsMultiDeviceUpdate = 1;
        else
            origin.iIsMultiDeviceUpdate = 0;
    }
}
