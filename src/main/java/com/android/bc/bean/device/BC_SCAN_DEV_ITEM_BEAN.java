/*
 * Read-only wrapper over one BC_SCAN_DEV_ITEM scan result. The inherited getString turns uid, ip
 * and devName into Java strings, and port is returned as the raw int.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_SCAN_DEV_ITEM;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_SCAN_DEV_ITEM_BEAN extends StructureBean<BC_SCAN_DEV_ITEM> {

    public BC_SCAN_DEV_ITEM_BEAN() {
        this(CmdDataCaster.zero(new BC_SCAN_DEV_ITEM()));
    }

    public BC_SCAN_DEV_ITEM_BEAN(BC_SCAN_DEV_ITEM origin) {
        super(origin);
    }

    public String uid() {
        return getString(origin.uid);
    }

    public String ip() {
        return getString(origin.ip);
    }

    public String devName() {
        return getString(origin.devName);
    }

    public int port() {
        return origin.port;
    }
}
