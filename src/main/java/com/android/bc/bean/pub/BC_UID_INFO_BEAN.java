/*
 * Wraps a BC_UID_INFO structure, zero-filled when none is given, and reads its cUid field as text
 * through the base class's getString.
 */
package com.android.bc.bean.pub;

import com.android.bc.jna.BC_UID_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_UID_INFO_BEAN extends StructureBean<BC_UID_INFO> {
    public BC_UID_INFO_BEAN() {
        this(CmdDataCaster.zero( (new BC_UID_INFO())));
    }
    public BC_UID_INFO_BEAN(BC_UID_INFO origin) {
        super(origin);
    }

    public String cUid() {
        return getString( this.origin.cUid );
    }
}
