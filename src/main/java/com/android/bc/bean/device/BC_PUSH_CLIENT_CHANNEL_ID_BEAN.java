/*
 * Wraps the native push channel-ID struct and exposes its channel ID buffer as a string.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_PUSH_CLIENT_CHANNEL_ID;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_PUSH_CLIENT_CHANNEL_ID_BEAN extends StructureBean<BC_PUSH_CLIENT_CHANNEL_ID> {
    public BC_PUSH_CLIENT_CHANNEL_ID_BEAN() {
        super(CmdDataCaster.zero(new BC_PUSH_CLIENT_CHANNEL_ID()));
    }

    public BC_PUSH_CLIENT_CHANNEL_ID_BEAN(BC_PUSH_CLIENT_CHANNEL_ID origin) {
        super(origin);
    }

    public String channelUID() {
        // Reads through the inherited getString helper rather than the raw buffer.
        return getString(origin.channelId);
    }

}
