/*
 * Reads and writes the SSID and key strings held in a BC_BASE_WIFI_QRCODE through the inherited
 * getString and setString helpers.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_BASE_WIFI_QRCODE;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_BASE_WIFI_QRCODE_BEAN extends StructureBean<BC_BASE_WIFI_QRCODE> {

    public BC_BASE_WIFI_QRCODE_BEAN() {
        this(CmdDataCaster.zero(new BC_BASE_WIFI_QRCODE()));
    }

    public BC_BASE_WIFI_QRCODE_BEAN(BC_BASE_WIFI_QRCODE origin) {
        super(origin);
    }

    public String cSsid() {
        return getString(origin.cSsid);
    }

    public void cSsid(String cSsid) {
        setString(origin.cSsid, cSsid);
    }

    public String cKey() {
        return getString(origin.cKey);
    }

    public void cKey(String cKey) {
        setString(origin.cKey, cKey);
    }

}
