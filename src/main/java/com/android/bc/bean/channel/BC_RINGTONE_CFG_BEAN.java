package com.android.bc.bean.channel;

import com.android.bc.jna.BC_RINGTONE_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

/**
 * Wraps the native ringtone configuration; every accessor reads or writes the wrapped structure
 * directly.
 */
public class BC_RINGTONE_CFG_BEAN extends StructureBean<BC_RINGTONE_CFG> {
    public static final int CUSTOM_RINGTONE = 1;
    public static final int DEFAULT_RINGTONE = 0;

    /**
     * Starts from a zeroed structure, so a fresh bean reports the visitor loudspeaker as muted.
     */
    public BC_RINGTONE_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_RINGTONE_CFG()));
    }

    public BC_RINGTONE_CFG_BEAN(BC_RINGTONE_CFG origin) {
        super(origin);
    }

    public int iPreAlarm() {
        return origin.iPreAlarm;
    }

    public void iPreAlarm(int iPreAlarm) {
        origin.iPreAlarm = iPreAlarm;
    }

    public int iLinkageCtrlEnable() {
        return origin.iLinkageCtrlEnable;
    }

    public void iLinkageCtrlEnable(int iLinkageCtrlEnable) {
        origin.iLinkageCtrlEnable = iLinkageCtrlEnable;
    }

    /**
     * The volume (loudspeaker) state of the visitor
     *
     * @return {@code true}: the loudspeaker is on;
     * {@code false}: the loudspeaker is muted.
     */
    public boolean isVisitorLoudspeakerOn() {
        // Only the exact value 1 counts as on; any other value reads as muted.
        return origin.visitorLoudspeaker == 1;
    }

    /**
     * Set the val of {@link BC_RINGTONE_CFG#visitorLoudspeaker}
     *
     * @param isLoudspeakerOn whether the visitor loudspeaker is on
     */
    public void setVisitorLoudspeaker(boolean isLoudspeakerOn) {
        origin.visitorLoudspeaker = isLoudspeakerOn ? 1 : 0;
    }
}
