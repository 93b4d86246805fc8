/*
 * Wraps the native push info struct: token, phone type, client ID and a result field, each exposed
 * as a same-named pair of string getter and setter.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_PUSH_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_PUSH_INFO_BEAN extends StructureBean<BC_PUSH_INFO> {

    public BC_PUSH_INFO_BEAN() {
        // Delegates to the struct constructor with a fresh struct from CmdDataCaster.zero.
        this(CmdDataCaster.zero(new BC_PUSH_INFO()));
    }

    public BC_PUSH_INFO_BEAN(BC_PUSH_INFO origin) {
        super(origin);
    }

    public String cToken() {
        // The no-argument form reads the buffer; the one-argument form below writes it.
        return getString(origin.cToken);
    }

    public void cToken(String cToken) {
        setString(origin.cToken, cToken);
    }

    public String cPhoneType() {
        return getString(origin.cPhoneType);
    }

    public void cPhoneType(String cPhoneType) {
        setString(origin.cPhoneType, cPhoneType);
    }

    public String cClientid() {
        return getString(origin.cClientid);
    }

    public void cClientid(String cClientid) {
        setString(origin.cClientid, cClientid);
    }

    public String cRes() {
        // Reads the cRes buffer through the inherited getString helper.
        return getString(origin.cRes);
    }

    public void cRes(String cRes) {
        setString(origin.cRes, cRes);
    }
}
