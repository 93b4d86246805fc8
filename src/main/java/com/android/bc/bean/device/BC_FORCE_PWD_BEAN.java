/*
 * Wraps a native forced-password structure, exposing user name, password and nickname as strings
 * through the inherited getString and setString helpers. The no-argument constructor wraps a new
 * structure run through CmdDataCaster.zero.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_FORCE_PWD;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_FORCE_PWD_BEAN extends StructureBean<BC_FORCE_PWD> {
    public BC_FORCE_PWD_BEAN() {
        this(CmdDataCaster.zero(new BC_FORCE_PWD()));
    }

    public BC_FORCE_PWD_BEAN(BC_FORCE_PWD origin) {
        super(origin);
    }

    public String cUserName() {
        return getString(origin.cUserName);
    }

    public void cUserName(String value) {
        setString(origin.cUserName, value);
    }

    public String cPassword() {
        return getString(origin.cPassword);
    }

    public void cPassword(String value) {
        setString(origin.cPassword, value);
    }

    /**
     * The accessor is spelled cNickName while the structure field it reads is cNickname.
     */
    public String cNickName() {
        return getString(origin.cNickname);
    }

    public void cNickName(String value) {
        setString(origin.cNickname, value);
    }
}
