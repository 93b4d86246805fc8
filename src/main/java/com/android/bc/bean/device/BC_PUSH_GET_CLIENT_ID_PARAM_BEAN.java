/*
 * Wraps the native parameters for requesting a push client ID: a client type and a push token,
 * each read and written as a string.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_PUSH_GET_CLIENT_ID_PARAM;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_PUSH_GET_CLIENT_ID_PARAM_BEAN extends StructureBean<BC_PUSH_GET_CLIENT_ID_PARAM> {

    public BC_PUSH_GET_CLIENT_ID_PARAM_BEAN(BC_PUSH_GET_CLIENT_ID_PARAM origin) {
        super(origin);
    }

    public BC_PUSH_GET_CLIENT_ID_PARAM_BEAN() {
        this(CmdDataCaster.zero(new BC_PUSH_GET_CLIENT_ID_PARAM()));
    }

    public String clientType() {
        // Overloads share a name: the no-argument form reads the field and the one-argument form
        // writes it.
        return getString(origin.clientType);
    }

    public void clientType(String clientType) {
        setString(origin.clientType, clientType);
    }

    public String pushToken() {
        return getString(origin.pushToken);
    }

    public void pushToken(String pushToken) {
        // Stored through the inherited setString helper into the struct's token buffer.
        setString(origin.pushToken, pushToken);
    }

}
