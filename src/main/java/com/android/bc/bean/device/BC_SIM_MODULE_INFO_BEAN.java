/*
 * Wraps a BC_SIM_MODULE_INFO structure and exposes its IMEI, ICCID and phone number fields as Java
 * strings. Values are converted in both directions by the inherited getString and setString
 * helpers, and each setter writes into the wrapped structure itself rather than into a cached
 * copy.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_SIM_MODULE_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_SIM_MODULE_INFO_BEAN extends StructureBean<BC_SIM_MODULE_INFO> {

    public BC_SIM_MODULE_INFO_BEAN() {
        this(CmdDataCaster.zero(new BC_SIM_MODULE_INFO()));
    }

    public BC_SIM_MODULE_INFO_BEAN(BC_SIM_MODULE_INFO origin) {
        super(origin);
    }

    public String cIMEI() {
        return getString(origin.cIMEI);
    }

    public void cIMEI(String imei) {
        setString(origin.cIMEI, imei);
    }

    public String cICCID() {
        return getString(origin.cICCID);
    }

    public void cICCID(String iccid) {
        setString(origin.cICCID, iccid);
    }

    public String cPhoneNum() {
        return getString(origin.cPhoneNum);
    }

    public void cPhoneNum(String phoneNum) {
        setString(origin.cPhoneNum, phoneNum);
    }
}
