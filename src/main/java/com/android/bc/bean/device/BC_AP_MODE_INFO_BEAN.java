/*
 * Reads and writes the ESSID and the AP Wi-Fi wizard flag of a BC_AP_MODE_INFO.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_AP_MODE_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_AP_MODE_INFO_BEAN extends StructureBean<BC_AP_MODE_INFO> {

    public BC_AP_MODE_INFO_BEAN() {
        this(CmdDataCaster.zero(new BC_AP_MODE_INFO()));
    }

    public BC_AP_MODE_INFO_BEAN(BC_AP_MODE_INFO origin) {
        super(origin);
    }

    public String essid() {
        return getString(origin.essid);
    }

    public void essid(String essid) {
        setString(origin.essid, essid);
    }

    /**
     * Any non-zero value means the wizard is needed, and the setter stores only 1 or 0.
     */
    public boolean iNeedApWifiWizard() {
        return origin.iNeedApWifiWizard != 0;
    }

    public void iNeedApWifiWizard(boolean iNeedApWifiWizard) {
        if (iNeedApWifiWizard) {
            origin.iNeedApWifiWizard = 1;
        } else {
            origin.iNeedApWifiWizard = 0;
        }
    }

}
