/*
 * Read-only view of one channel's status record, held in the inherited origin structure. Each
 * accessor returns one field as it stands at call time, and the two text fields are converted
 * through the inherited getString. The no-argument constructor wraps a new structure passed
 * through CmdDataCaster.zero.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_CHANNEL_CONTENT_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

@SuppressWarnings("unused")
public class BC_CHANNEL_CONTENT_INFO_BEAN extends StructureBean<BC_CHANNEL_CONTENT_INFO>
{
    public BC_CHANNEL_CONTENT_INFO_BEAN()
    {
        this(CmdDataCaster.zero(new BC_CHANNEL_CONTENT_INFO()));
    }

    public BC_CHANNEL_CONTENT_INFO_BEAN(BC_CHANNEL_CONTENT_INFO origin)
    {
        super(origin);
    }

    public String cUid()
    {
        return getString(origin.cUid);
    }

    public int iChannel()
    {
        return origin.iChannel;
    }

    public int eState()
    {
        return origin.eState;
    }

    public int eLoginState()
    {
        return origin.eLoginState;
    }

    public int eTrend()
    {
        return origin.eTrend;
    }

    public int eWifiState()
    {
        return origin.eWifiState;
    }

    public int iNetPortType()
    {
        return origin.iNetPortType;
    }

    public int iAbilityChanged()
    {
        return origin.iAbilityChanged;
    }

    public boolean isNone()
    {
        // True only when eState is exactly 2. Any other state value reads as false.
        return (eState() == 2);
    }

    public int iSortIndex()
    {
        // The sort index comes from the structure's iIndex field.
        return origin.iIndex;
    }

    public float cropRatio()
    {
        // Returns the doorbellCoverCrop field unchanged.
        return origin.doorbellCoverCrop;
    }

    public String channelName()
    {
        return getString(origin.devName);
    }
}
