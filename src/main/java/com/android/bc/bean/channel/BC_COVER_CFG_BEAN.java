/*
 * Wraps a native cover config with a mode and maximum counts for normal and tracking covers, each
 * read and written directly on the structure.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_COVER_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_COVER_CFG_BEAN extends StructureBean<BC_COVER_CFG> {

    /**
     * Mode values for setMode: 0 off, 1 normal, 2 tracking. setMode stores any int without
     * checking it against these.
     */
    public static final int DISABLE_MASK_MODE = 0;
    public static final int NORMAL_MASK_MODE = 1;
    public static final int TRACK_MASK_MODE = 2;
    public BC_COVER_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_COVER_CFG()));
    }

    public BC_COVER_CFG_BEAN(BC_COVER_CFG origin) {
        super(origin);
    }

    public void setMode(int mode) {
        this.origin.iMode = mode;
    }
    public int getMode() {
        return this.origin.iMode;
    }
    public int getMaxCoverNumber() {
        return this.origin.iMaxCoverNum;
    }
    public void setMaxCoverNumber(int maxCoverNumber) {
        this.origin.iMaxCoverNum = maxCoverNumber;
    }
    public int getMaxTrackCoverNumber() {
        return this.origin.iMaxTrackCoverNum;
    }
    public void setMaxTrackCoverNumber(int iMaxTrackCoverNum) {
        this.origin.iMaxTrackCoverNum = iMaxTrackCoverNum;
    }
}
