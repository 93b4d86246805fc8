/*
 * Wraps one BC_NAS_BIND_INFO_ITEM entry, exposing its device name and UID as strings and its bind
 * status as a boolean.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_NAS_BIND_INFO_ITEM;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_NAS_BIND_INFO_ITEM_BEAN extends StructureBean<BC_NAS_BIND_INFO_ITEM> {

    /**
     * These are values of the iBindStatus field, and getIsBind compares against BINDING only.
     */
    public final static int UNBIND = 0;
    public final static int BINDING = 1;

    public BC_NAS_BIND_INFO_ITEM_BEAN(){this(CmdDataCaster.zero(new BC_NAS_BIND_INFO_ITEM()));}

    public BC_NAS_BIND_INFO_ITEM_BEAN(BC_NAS_BIND_INFO_ITEM origin) {
        super(origin);
    }


    public String cDevName(){ return getString(origin.cDevName);}

    public void cDevName(String cDevName){ setString(origin.cDevName,cDevName); }


    public String cUID(){ return getString(origin.cUID);}

    public void cUID(String cUID){ setString(origin.cUID,cUID); }

    /**
     * Returns true only when iBindStatus equals 1, so 0 and any other value read as not bound.
     */
    public boolean getIsBind() { return origin.iBindStatus == BINDING; }



}
