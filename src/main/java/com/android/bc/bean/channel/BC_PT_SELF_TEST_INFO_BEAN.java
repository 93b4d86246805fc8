/*
 * Wraps the native pan-tilt self-test info structure; the no-argument constructor starts from a
 * zeroed structure, and no fields are exposed.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_PT_SELF_TEST_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_PT_SELF_TEST_INFO_BEAN extends StructureBean<BC_PT_SELF_TEST_INFO> {
    public BC_PT_SELF_TEST_INFO_BEAN() {
        this(CmdDataCaster.zero(new BC_PT_SELF_TEST_INFO()));
    }

    public BC_PT_SELF_TEST_INFO_BEAN(BC_PT_SELF_TEST_INFO origin) {
        super(origin);
    }
}
