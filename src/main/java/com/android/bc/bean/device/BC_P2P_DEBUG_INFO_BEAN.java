/*
 * Wraps a BC_P2P_DEBUG_INFO structure, exposing its server address and version fields as strings
 * through getString and setString.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_P2P_DEBUG_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_P2P_DEBUG_INFO_BEAN extends StructureBean<BC_P2P_DEBUG_INFO> {

    public BC_P2P_DEBUG_INFO_BEAN() { this(CmdDataCaster.zero(new BC_P2P_DEBUG_INFO())); }

    public BC_P2P_DEBUG_INFO_BEAN(BC_P2P_DEBUG_INFO origin) {
        super(origin);
    }

    public String server_addr() { return getString(origin.server_addr); }

    public void server_addr(String server_addr) { setString(origin.server_addr, server_addr); }

    /**
     * The version pair maps to the structure's ver field, so the accessor name differs from the
     * field name.
     */
    public String version() { return getString(origin.ver); }

    public void version(String version) { setString(origin.ver, version); }
}
