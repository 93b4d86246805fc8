/*
 * Wraps a BC_LOCAL_CFG structure and exposes its address fields (IP, mask, gateway, MAC and two
 * DNS entries) as paired string accessors. Getters read through the inherited getString, and
 * setters write through setString into the wrapped structure, so this bean keeps no separate copy
 * of the values.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_LOCAL_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_LOCAL_CFG_BEAN extends StructureBean<BC_LOCAL_CFG> {

    /**
     * Builds a new structure, passes it through CmdDataCaster.zero and wraps the result.
     */
    public BC_LOCAL_CFG_BEAN(){this(CmdDataCaster.zero(new BC_LOCAL_CFG()));}

    public BC_LOCAL_CFG_BEAN(BC_LOCAL_CFG origin) {
        super(origin);
    }


    public String cIp(){ return getString(origin.cIp);}

    public void cIp(String cIp){ setString(origin.cIp,cIp); }


    public String cMask(){ return getString(origin.cMask);}

    public void cMask(String cMask){ setString(origin.cMask,cMask); }


    public String cGateway(){ return getString(origin.cGateway);}

    public void cGateway(String cGateway){ setString(origin.cGateway,cGateway); }


    public String cMac(){ return getString(origin.cMac);}

    public void cMac(String cMac){ setString(origin.cMac,cMac); }


    public String cDns1(){ return getString(origin.cDns1);}

    public void cDns1(String cDns1){ setString(origin.cDns1,cDns1); }


    public String cDns2(){ return getString(origin.cDns2);}

    public void cDns2(String cDns2){ setString(origin.cDns2,cDns2); }
}
