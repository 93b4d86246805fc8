/*
 * Wraps a BC_JSON_DATA structure, zero-filled when none is given, and reads its buf field as text.
 */
package com.android.bc.bean.pub;

import com.android.bc.jna.BC_JSON_DATA;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_JSON_DATA_BEAN extends StructureBean<BC_JSON_DATA> {

    public BC_JSON_DATA_BEAN() {
        this(CmdDataCaster.zero( (new BC_JSON_DATA())));
    }
    public BC_JSON_DATA_BEAN(BC_JSON_DATA origin) {
        super(origin);
    }

    /**
     * The text comes from the base class's getString over buf.
     */
    public String getJson() {
        return getString( this.origin.buf );
    }

}
