/*
 * Read-only view of a time-range download's progress: the total file size, the current size and
 * the processed amount, each returned as a long.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_DOWNLOAD_BY_TIME_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

@SuppressWarnings("unused")
public class BC_DOWNLOAD_BY_TIME_INFO_BEAN extends StructureBean<BC_DOWNLOAD_BY_TIME_INFO>
{
    public BC_DOWNLOAD_BY_TIME_INFO_BEAN()
    {
        this(CmdDataCaster.zero(new BC_DOWNLOAD_BY_TIME_INFO()));
    }

    public BC_DOWNLOAD_BY_TIME_INFO_BEAN(BC_DOWNLOAD_BY_TIME_INFO origin)
    {
        super(origin);
    }

    public long fileSize()
    {
        return origin.fileSize;
    }

    public long curSize()
    {
        return origin.curSize;
    }

    public long processSize()
    {
        // Reads the structure's processed field.
        return origin.processed;
    }
}
