/*
 * Wraps the native push response struct: a UID, a UID key and a push server, each with a
 * same-named getter and setter over string buffers.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_PUSH_RSP_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_PUSH_RSP_INFO_BEAN extends StructureBean<BC_PUSH_RSP_INFO> {

    public BC_PUSH_RSP_INFO_BEAN() {
        this(CmdDataCaster.zero(new BC_PUSH_RSP_INFO()));
    }

    public BC_PUSH_RSP_INFO_BEAN(BC_PUSH_RSP_INFO origin) {
        super(origin);
    }

    public String cUid() {
        // The no-argument form reads and the one-argument form writes.
        return getString(origin.cUid);
    }

    public void cUid(String cUid) {
        setString(origin.cUid, cUid);
    }

    public String cUidKey() {
        return getString(origin.cUidKey);
    }

    public void cUidKey(String cUidKey) {
        setString(origin.cUidKey, cUidKey);
    }

    public String cPushServer() {
        return getString(origin.cPushServer);
    }

    public void cPushServer(String cPushServer) {
        // Written with the inherited setString helper into the struct's own buffer.
        setString(origin.cPushServer, cPushServer);
    }
}
