/*
 * Wraps a BC_NAS_BIND structure and maps its device name, UID, user name and password fields to
 * getter and setter pairs. Each pair shares the field's name and differs only by signature. The
 * setters write into the wrapped structure through setString, so the bean holds no values of its
 * own.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_NAS_BIND;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_NAS_BIND_BEAN extends StructureBean<BC_NAS_BIND> {

    public BC_NAS_BIND_BEAN(){this(CmdDataCaster.zero(new BC_NAS_BIND()));}

    public BC_NAS_BIND_BEAN(BC_NAS_BIND origin) {
        super(origin);
    }


    public String cDevName(){ return getString(origin.cDevName);}

    public void cDevName(String cDevName){ setString(origin.cDevName,cDevName); }


    public String cUID(){ return getString(origin.cUID);}

    public void cUID(String cUID){ setString(origin.cUID,cUID); }


    public String cUserName(){ return getString(origin.cUserName);}

    public void cUserName(String cUserName){ setString(origin.cUserName,cUserName); }


    public String cPassword(){ return getString(origin.cPassword);}

    public void cPassword(String cPassword){ setString(origin.cPassword,cPassword); }

}
