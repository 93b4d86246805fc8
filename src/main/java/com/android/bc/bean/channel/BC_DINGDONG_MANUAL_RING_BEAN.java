/*
 * Fills a BC_DINGDONG_MANUAL_RING request with the chime to ring and the music id to play.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_DINGDONG_IDENTIFIER;
import com.android.bc.jna.BC_DINGDONG_MANUAL_RING;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_DINGDONG_MANUAL_RING_BEAN extends StructureBean<BC_DINGDONG_MANUAL_RING> {

    public BC_DINGDONG_MANUAL_RING_BEAN() {
        this(CmdDataCaster.zero(new BC_DINGDONG_MANUAL_RING()));
    }

    public BC_DINGDONG_MANUAL_RING_BEAN(BC_DINGDONG_MANUAL_RING origin) {
        super(origin);
    }

    public void setDingDongId(int dingDongId) {
        // Builds a new identifier holding only the given id and assigns it to origin.identifier.
        // Other fields of the previous identifier object are not copied across.
        BC_DINGDONG_IDENTIFIER id = new BC_DINGDONG_IDENTIFIER();
        id.dingDongId = dingDongId;
        origin.identifier = id;
    }

    public void setMusicId(int musicId) {
        origin.musicId = musicId;
    }
}
