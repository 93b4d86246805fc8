/*
 * Wraps a BC_P2P_DETAIL_INFO structure and exposes its single content field as a string. The
 * setter writes it back into the wrapped structure through setString.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_P2P_DETAIL_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_P2P_DETAIL_INFO_BEAN extends StructureBean<BC_P2P_DETAIL_INFO> {

    public BC_P2P_DETAIL_INFO_BEAN() { this(CmdDataCaster.zero(new BC_P2P_DETAIL_INFO())); }

    public BC_P2P_DETAIL_INFO_BEAN(BC_P2P_DETAIL_INFO origin) {
        super(origin);
    }

    public String content() { return getString(origin.content); }

    public void content(String content) { setString(origin.content, content); }
}
