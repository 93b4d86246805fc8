/*
 * Reads and writes the name and UID strings of a BC_BASE_ONLINE_DEVICE through the inherited
 * getString and setString.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_BASE_ONLINE_DEVICE;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_BASE_ONLINE_DEVICE_BEAN extends StructureBean<BC_BASE_ONLINE_DEVICE> {

    public BC_BASE_ONLINE_DEVICE_BEAN() {
        this(CmdDataCaster.zero(new BC_BASE_ONLINE_DEVICE()));
    }

    public BC_BASE_ONLINE_DEVICE_BEAN(BC_BASE_ONLINE_DEVICE origin) {
        super(origin);
    }

    public String cName() {
        return getString(origin.cName);
    }

    public void cName(String cName) {
        setString(origin.cName, cName);
    }

    public String cUID() {
        return getString(origin.cUID);
    }

    public void cUID(String cUID) {
        setString(origin.cUID, cUID);
    }

}
