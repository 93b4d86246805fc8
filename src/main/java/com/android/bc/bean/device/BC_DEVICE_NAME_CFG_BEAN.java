/*
 * Wraps a device name configuration structure and converts its single name field to and from a
 * Java String through the inherited getString and setString helpers.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_DEVICE_NAME_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

@SuppressWarnings("unused")
public class BC_DEVICE_NAME_CFG_BEAN extends StructureBean<BC_DEVICE_NAME_CFG>
{
    public BC_DEVICE_NAME_CFG_BEAN()
    {
        this(CmdDataCaster.zero(new BC_DEVICE_NAME_CFG()));
    }

    public BC_DEVICE_NAME_CFG_BEAN(BC_DEVICE_NAME_CFG origin)
    {
        super(origin);
    }

    public String cDeviceName()
    {
        return getString(origin.cDeviceName);
    }

    public void cDeviceName(String str)
    {
        setString(origin.cDeviceName, str);
    }
}
