/*
 * Reads and writes the auth token string and the forced auto-upload flag of a BC_BIND_CLOUD.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_BIND_CLOUD;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_BIND_CLOUD_BEAN extends StructureBean<BC_BIND_CLOUD> {

    public BC_BIND_CLOUD_BEAN() {
        this(CmdDataCaster.zero(new BC_BIND_CLOUD()));
    }

    public BC_BIND_CLOUD_BEAN(BC_BIND_CLOUD origin) {
        super(origin);
    }

    public String cAuthToken() {
        return getString(origin.cAuthToken);
    }

    public void cAuthToken(String cAuthToken) {
        setString(origin.cAuthToken, cAuthToken);
    }

    public boolean iForceAutoUpload() {
        // Any non-zero value reads as forced, and the setter stores only 1 or 0.
        return origin.iForceAutoUpload != 0;
    }

    public void iForceAutoUpload(boolean iForceAutoUpload) {
        origin.iForceAutoUpload = (iForceAutoUpload ? 1 : 0);
    }
}
