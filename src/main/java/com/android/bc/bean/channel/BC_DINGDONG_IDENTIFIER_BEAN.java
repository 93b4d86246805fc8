/*
 * Wraps a BC_DINGDONG_IDENTIFIER structure with no accessors. Other beans in this package reach
 * dingDongId through the identifier fields nested in their own structures.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_DINGDONG_IDENTIFIER;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_DINGDONG_IDENTIFIER_BEAN extends StructureBean<BC_DINGDONG_IDENTIFIER> {

    public BC_DINGDONG_IDENTIFIER_BEAN() {
        this(CmdDataCaster.zero(new BC_DINGDONG_IDENTIFIER()));
    }

    public BC_DINGDONG_IDENTIFIER_BEAN(BC_DINGDONG_IDENTIFIER origin) {
        super(origin);
    }
}
