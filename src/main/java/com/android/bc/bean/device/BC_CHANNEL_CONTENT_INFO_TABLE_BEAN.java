/*
 * Wraps a channel table structure and exposes its device list as a list of per-channel beans. It
 * also tests the list's chnType code to tell the two channel kinds apart.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_CHANNEL_CONTENT_INFO_TABLE;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class BC_CHANNEL_CONTENT_INFO_TABLE_BEAN extends StructureBean<BC_CHANNEL_CONTENT_INFO_TABLE>
{
    public BC_CHANNEL_CONTENT_INFO_TABLE_BEAN()
    {
        this(CmdDataCaster.zero(new BC_CHANNEL_CONTENT_INFO_TABLE()));
    }

    public BC_CHANNEL_CONTENT_INFO_TABLE_BEAN(BC_CHANNEL_CONTENT_INFO_TABLE origin)
    {
        super(origin);
    }

    public List<BC_CHANNEL_CONTENT_INFO_BEAN> items()
    {
        List<BC_CHANNEL_CONTENT_INFO_BEAN> list = new ArrayList<>();
        // The loop runs over the whole fixed-length item array, not a stored count, so every slot
        // becomes a bean. A new list is built on each call.
        for (int i = 0; i < origin.devList.item.length; i++)
        {
            list.add(new BC_CHANNEL_CONTENT_INFO_BEAN(origin.devList.item[i]));
        }
        return list;
    }

    public boolean isIpc()
    {
        // chnType 0 means IPC and 1 means IoT. Any other value makes both checks false.
        return origin.devList.chnType == 0;
    }

    public boolean isIot()
    {
        return origin.devList.chnType == 1;
    }
}
