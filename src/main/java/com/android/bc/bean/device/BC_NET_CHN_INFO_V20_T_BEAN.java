/*
 * Fills a BC_MANAGE_CHN_INFO structure in place through setters for channel number, type, port,
 * protocol, address and login strings, and offers no getters.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_MANAGE_CHN_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_NET_CHN_INFO_V20_T_BEAN extends StructureBean<BC_MANAGE_CHN_INFO> {

    /**
     * These are candidate values for proto and chnType, but the setters accept any int without
     * checking against them.
     */
    public static int PROTO_IP = 0;
    public static int PROTO_P2P = 1;
    public static int CHANNEL_TYPE_IPC = 0;
    public static int CHANNEL_TYPE_IOT = 1;

    public BC_NET_CHN_INFO_V20_T_BEAN(){this(CmdDataCaster.zero(new BC_MANAGE_CHN_INFO()));}

    public BC_NET_CHN_INFO_V20_T_BEAN(BC_MANAGE_CHN_INFO origin) {
        super(origin);
    }


    public void chn(int chn) { origin.chn = chn; }

    public void chnType(int chnType) { origin.chnType = chnType; }

    public void port(int port) { origin.port = port; }

    public void proto(int proto) { origin.proto = proto; }

    /**
     * The four string setters copy through the inherited setString, while the numeric setters
     * assign fields directly.
     */
    public void ip(String ip) { setString(origin.ip, ip); }

    public void uid(String uid) { setString(origin.uid, uid); }

    public void userName(String userName) { setString(origin.userName, userName); }

    public void password(String password) { setString(origin.password, password); }
}
