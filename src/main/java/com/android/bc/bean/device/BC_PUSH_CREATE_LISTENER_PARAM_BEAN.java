/*
 * Wraps the native parameters for creating a push listener, with a client ID, channel UID and tag
 * read and written as strings through inherited helpers.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_PUSH_CREATE_LISTENER_PARAM;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_PUSH_CREATE_LISTENER_PARAM_BEAN extends StructureBean<BC_PUSH_CREATE_LISTENER_PARAM> {

    public BC_PUSH_CREATE_LISTENER_PARAM_BEAN(BC_PUSH_CREATE_LISTENER_PARAM origin) {
        super(origin);
    }

    public BC_PUSH_CREATE_LISTENER_PARAM_BEAN() {
        // Delegates to the struct constructor, so both constructors end up with a wrapped struct.
        this(CmdDataCaster.zero(new BC_PUSH_CREATE_LISTENER_PARAM()));
    }

    public void setClientId(String clientId) {
        // The client ID sits in a buffer inside a nested struct, not directly on the parameter
        // struct.
        setString(origin.clientId.clientId, clientId);
    }

    public void setChannelUID(String channelUID) {
        // Writes into the nested channelId struct's buffer, which the matching getter reads back.
        setString(origin.channelId.channelId, channelUID);
    }

    public void setTag(String tag) {
        setString(origin.tag, tag);
    }

    public String getTag() {
        return getString(origin.tag);
    }

    public String getClientId() {
        return getString(origin.clientId.clientId);
    }

    public String getChannelUID() {
        return getString(origin.channelId.channelId);
    }
}
