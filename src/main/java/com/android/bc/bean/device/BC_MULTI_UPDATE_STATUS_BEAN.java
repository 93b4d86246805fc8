/*
 * Wraps a BC_MULTI_UPDATE_STATUS structure and exposes only its version field as a string. The
 * getter reads it through getString, and the setter writes it back into the structure through
 * setString.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_MULTI_UPDATE_STATUS;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_MULTI_UPDATE_STATUS_BEAN extends StructureBean<BC_MULTI_UPDATE_STATUS> {

    public BC_MULTI_UPDATE_STATUS_BEAN(){this(CmdDataCaster.zero(new BC_MULTI_UPDATE_STATUS()));}

    public BC_MULTI_UPDATE_STATUS_BEAN(BC_MULTI_UPDATE_STATUS origin) {
        super(origin);
    }


    public String cVersion(){return getString(origin.cVersion);}
    public void cVersion(String cVersion){setString(origin.cVersion,cVersion);}
}
