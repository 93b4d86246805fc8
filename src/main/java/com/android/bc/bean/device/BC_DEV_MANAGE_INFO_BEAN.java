/*
 * Fills in a device management request. action sets the operation code, and info attaches the
 * structure of a BC_NET_CHN_INFO_V20_T_BEAN to the request.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_DEV_MANAGE_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

@SuppressWarnings("unused")
public class BC_DEV_MANAGE_INFO_BEAN extends StructureBean<BC_DEV_MANAGE_INFO>
{
    public BC_DEV_MANAGE_INFO_BEAN()
    {
        this(CmdDataCaster.zero(new BC_DEV_MANAGE_INFO()));
    }

    public BC_DEV_MANAGE_INFO_BEAN(BC_DEV_MANAGE_INFO origin)
    {
        super(origin);
    }

    public void action(int act)
    {
        origin.op = act;
    }

    public void info(BC_NET_CHN_INFO_V20_T_BEAN info)
    {
        // The argument must be non-null, because its origin field is read directly.
        origin.infos = info.origin;
    }
}
