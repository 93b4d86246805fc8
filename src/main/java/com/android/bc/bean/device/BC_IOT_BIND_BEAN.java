/*
 * Wraps a BC_IOT_BIND struct that holds a device name, UID, user name and password as string
 * fields. These are read and written through the inherited getString and setString helpers against
 * the struct's arrays, and each setter writes into the wrapped struct directly.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_IOT_BIND;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_IOT_BIND_BEAN extends StructureBean<BC_IOT_BIND> {
    public BC_IOT_BIND_BEAN() {
        this(CmdDataCaster.zero(new BC_IOT_BIND()));
    }

    public BC_IOT_BIND_BEAN(BC_IOT_BIND t) {
        super(t);
    }

    public String getDeviceName() {
        return getString(this.origin.cDevName);
    }

    public void setDeviceName(String name) {
        setString(this.origin.cDevName, name);
    }

    public String getUid() {
        return getString(this.origin.cUID);
    }

    public void setUid(String uid) {
        setString(this.origin.cUID, uid);
    }

    public String getUserName() {
        return getString(this.origin.cUserName);
    }

    public void setUserName(String userName) {
        setString(this.origin.cUserName, userName);
    }

    public String getPassword() {
        return getString(this.origin.cPassword);
    }

    /**
     * Written into the struct through setString, the same way as the other strings.
     */
    public void setPassword(String password) {
        setString(this.origin.cPassword, password);
    }
}
