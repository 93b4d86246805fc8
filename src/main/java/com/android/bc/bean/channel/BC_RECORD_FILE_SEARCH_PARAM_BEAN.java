/*
 * Fills the native record file search parameters: the device UID, the channel to search and
 * whether video is searched.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_RECORD_FILE_SEARCH_PARAM;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_RECORD_FILE_SEARCH_PARAM_BEAN extends StructureBean<BC_RECORD_FILE_SEARCH_PARAM> {
    public BC_RECORD_FILE_SEARCH_PARAM_BEAN() {
        this(CmdDataCaster.zero(new BC_RECORD_FILE_SEARCH_PARAM()));
    }

    public BC_RECORD_FILE_SEARCH_PARAM_BEAN(BC_RECORD_FILE_SEARCH_PARAM origin) {
        super(origin);
    }

    public void setUID(String uid) {
        setString(origin.uid, uid);
    }

    public void setLogicChannel(int logicChannel) {
        // Sets a single bit and replaces any earlier channel; channel 3 gives bitmap 8.
        origin.logicChnBitmap = 1L << logicChannel;
    }

    public void searchVideo(boolean search) {
        // Stored inverted: true writes 0 to bNotSearchVideo, and false writes 1.
        origin.bNotSearchVideo = search ? (byte) 0 : 1;
    }
}
