/*
 * Wraps a snapshot info record. The save file name can be read and written, while the total and
 * current sizes can only be read.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_SNAP_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_SNAP_INFO_BEAN extends StructureBean<BC_SNAP_INFO> {
    public BC_SNAP_INFO_BEAN() {
        this(CmdDataCaster.zero(new BC_SNAP_INFO()));
    }

    public BC_SNAP_INFO_BEAN(BC_SNAP_INFO origin) {
        super(origin);
    }

    public String cSaveFileName() {
        return getString(origin.cSaveFileName);
    }

    public void cSaveFileName(String cSaveFileName) {
        setString(origin.cSaveFileName, cSaveFileName);
    }

    public int uFileSize() {
        return origin.uFileSize;
    }

    /**
     * Both sizes come straight from the record, and this wrapper has no setter for either.
     */
    public int uCurSize() {
        return origin.uCurSize;
    }
}
