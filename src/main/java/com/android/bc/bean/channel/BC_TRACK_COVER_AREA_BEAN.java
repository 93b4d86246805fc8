/*
 * Wraps a track cover area that has an enable flag and a name.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_TRACK_COVER_AREA;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_TRACK_COVER_AREA_BEAN extends StructureBean<BC_TRACK_COVER_AREA> {
    public BC_TRACK_COVER_AREA_BEAN() {
        this(CmdDataCaster.zero(new BC_TRACK_COVER_AREA()));
    }

    public BC_TRACK_COVER_AREA_BEAN(BC_TRACK_COVER_AREA origin) {
        super(origin);
    }

    public void setEnable(boolean enable) {
        origin.enable = enable ? 1 : 0;
    }

    public int getEnable() {
        // Returns the raw int, unlike the boolean setter, which writes only 1 or 0.
        return origin.enable;
    }

    public String getCoverName() {
        return getString(origin.name);
    }

    public void setCoverName(String coverName) {
        setString(origin.name, coverName);
    }
}
