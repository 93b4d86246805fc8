/*
 * Read-only view of a login error record: the remaining attempt count, the unlock time and a
 * nickname flag.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_DEVICE_LOGIN_ERR_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

@SuppressWarnings("unused")
public class BC_DEVICE_LOGIN_ERR_INFO_BEAN extends StructureBean<BC_DEVICE_LOGIN_ERR_INFO>
{
    public BC_DEVICE_LOGIN_ERR_INFO_BEAN()
    {
        this(CmdDataCaster.zero(new BC_DEVICE_LOGIN_ERR_INFO()));
    }

    public BC_DEVICE_LOGIN_ERR_INFO_BEAN(BC_DEVICE_LOGIN_ERR_INFO origin)
    {
        super(origin);
    }

    public int iRemainTimes()
    {
        return origin.iRemainTimes;
    }

    public int iUnlockTime()
    {
        return origin.iUnlockTime;
    }

    public boolean isUseNickName()
    {
        // Only a value of exactly 1 counts as using the nickname. Other nonzero values read as
        // false.
        return origin.iUseNickname == 1;
    }
}
