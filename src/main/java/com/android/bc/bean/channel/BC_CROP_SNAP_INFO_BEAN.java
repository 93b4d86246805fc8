/*
 * Wraps a BC_CROP_SNAP_INFO structure and exposes its crop width, crop height and save file name
 * through paired getter and setter methods. Each method reads or writes the wrapped origin
 * directly.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_CROP_SNAP_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_CROP_SNAP_INFO_BEAN extends StructureBean<BC_CROP_SNAP_INFO> {

    /**
     * Builds a new structure, passes it through CmdDataCaster.zero, and then delegates to the
     * wrapping constructor.
     */
    public BC_CROP_SNAP_INFO_BEAN() {
        this(CmdDataCaster.zero(new BC_CROP_SNAP_INFO()));
    }

    public BC_CROP_SNAP_INFO_BEAN(BC_CROP_SNAP_INFO origin) {
        super(origin);
    }

    public int iWidth() {
        return origin.iWidth;
    }

    public void iWidth(int iWidth) {
        origin.iWidth = iWidth;
    }

    public int iHeight() {
        return origin.iHeight;
    }

    public void iHeight(int iHeight) {
        origin.iHeight = iHeight;
    }

    /**
     * The file name goes through the inherited getString and setString helpers rather than plain
     * field access.
     */
    public String cSaveFileName() {
        return getString(origin.cSaveFileName);
    }

    public void cSaveFileName(String cSaveFileName) {
        setString(origin.cSaveFileName, cSaveFileName);
    }
}
