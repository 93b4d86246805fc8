/*
 * Wraps a BC_PAGINATION_DOWNLOAD_PARAM structure holding a channel, a count and an array of
 * download items, all read and written directly on the structure.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_PAGINATION_DOWNLOAD_ITEM;
import com.android.bc.jna.BC_PAGINATION_DOWNLOAD_PARAM;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_PAGINATION_DOWNLOAD_PARAM_BEAN extends StructureBean<BC_PAGINATION_DOWNLOAD_PARAM> {

    public BC_PAGINATION_DOWNLOAD_PARAM_BEAN() { this(CmdDataCaster.zero(new BC_PAGINATION_DOWNLOAD_PARAM())); }

    public BC_PAGINATION_DOWNLOAD_PARAM_BEAN(BC_PAGINATION_DOWNLOAD_PARAM origin) {
        super(origin);
    }


    public int getChannel() {
        return origin.channel;
    }

    public void setChannel(int channel) {
        origin.channel = channel;
    }

    public int getNum() {
        return origin.num;
    }

    public void setNum(int num) {
        origin.num = num;
    }

    /**
     * Hands out the structure's own array, so edits to its elements change the wrapped structure.
     * num is set separately and is not derived from this array's length.
     */
    public BC_PAGINATION_DOWNLOAD_ITEM[] getItems() {
        return origin.item;
    }

    public void setItems(BC_PAGINATION_DOWNLOAD_ITEM[] item) {
        origin.item = item;
    }
}
