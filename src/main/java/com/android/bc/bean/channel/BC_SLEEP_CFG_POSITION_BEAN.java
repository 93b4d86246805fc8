/*
 * Wraps a sleep position record: a moved flag, an image name and a PTZ position.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_SLEEP_POSITION;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_SLEEP_CFG_POSITION_BEAN extends StructureBean<BC_SLEEP_POSITION> {
    public BC_SLEEP_CFG_POSITION_BEAN() {
        this(CmdDataCaster.zero(new BC_SLEEP_POSITION()));
    }

    public BC_SLEEP_CFG_POSITION_BEAN(BC_SLEEP_POSITION origin) {
        super(origin);
    }

    public boolean isPositionMoved() {
        // A non-zero mode reads as moved, and the setter writes only 1 or 0.
        return origin.mode != 0;
    }

    public void setPositionMoved(boolean positionMoved) {
        if (positionMoved) {
            origin.mode = 1;
        } else {
            origin.mode = 0;
        }
    }

    public String imageName() {
        return getString(origin.imageName);
    }

    public void imageName(String imageName) {
        setString(origin.imageName, imageName);
    }

    public BC_PTZ_POS_BEAN getPTZPosition() {
        // Each call wraps the current pos field in a new bean.
        return new BC_PTZ_POS_BEAN(origin.pos);
    }

    public void setPTZPosition(BC_PTZ_POS_BEAN bcPTZPosBean) {
        // Stores the given bean's underlying structure into pos, so the record now refers to that
        // structure object. A null bean throws NullPointerException.
        origin.pos = bcPTZPosBean.origin;
    }
}
