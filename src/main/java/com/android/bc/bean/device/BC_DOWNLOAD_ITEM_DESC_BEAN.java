/*
 * Wraps one download item description and exposes only whether it carries motion trajectory data.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.DOWNLOAD_ITEM_DESC;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

@SuppressWarnings("unused")
public class BC_DOWNLOAD_ITEM_DESC_BEAN extends StructureBean<DOWNLOAD_ITEM_DESC>
{
    public BC_DOWNLOAD_ITEM_DESC_BEAN()
    {
        this(CmdDataCaster.zero(new DOWNLOAD_ITEM_DESC()));
    }

    public BC_DOWNLOAD_ITEM_DESC_BEAN(DOWNLOAD_ITEM_DESC origin)
    {
        super(origin);
    }

    public boolean hasMotionTrajectory()
    {
        // Only a value of exactly 1 counts as true.
        return origin.hasMotionTrajectory == 1;
    }
}
