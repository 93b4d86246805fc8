/*
 * Wraps a native PTZ position held as two integer fields, pPos and tPos, which are read and
 * written directly with no conversion or range check.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_PTZ_POS;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_PTZ_POS_BEAN extends StructureBean<BC_PTZ_POS> {

    public BC_PTZ_POS_BEAN() {
        // Starts from a zeroed structure, so both positions read 0 until set.
        this(CmdDataCaster.zero(new BC_PTZ_POS()));
    }

    public BC_PTZ_POS_BEAN(BC_PTZ_POS origin) {
        super(origin);
    }

    public int pPos() {
        return origin.pPos;
    }

    public void pPos(int pPos) {
        origin.pPos = pPos;
    }

    public int tPos() {
        return origin.tPos;
    }

    public void tPos(int tPos) {
        origin.tPos = tPos;
    }
}
