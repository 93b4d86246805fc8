/*
 * Read-only wrapper for one BC_DINGDONG_INFO entry, returning its name, chime id and network
 * state. BC_DINGDONG_LIST_BEAN creates one of these for each listed chime.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_DINGDONG_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_DINGDONG_INFO_BEAN extends StructureBean<BC_DINGDONG_INFO> {

    public static final int INVALID_NET_STATE = 0;
    public static final int OFFLINE_NET_STATE = 1;
    public static final int ONLINE_NET_STATE = 2;

    public BC_DINGDONG_INFO_BEAN() {
        this(CmdDataCaster.zero(new BC_DINGDONG_INFO()));
    }

    public BC_DINGDONG_INFO_BEAN(BC_DINGDONG_INFO origin) {
        super(origin);
    }

    public String getName() {
        return getString(origin.name);
    }

    public int getIdentifierId() {
        return origin.idenfitier.dingDongId;
    }

    /**
     * Returns the raw value, which can be compared with INVALID_NET_STATE (0), OFFLINE_NET_STATE
     * (1) or ONLINE_NET_STATE (2). Any other value is returned unchanged.
     */
    public int getNetState() {
        return origin.netState;
    }
}
