/*
 * Carries the channel and search handle used to end a paged search. Each setter writes straight
 * into the wrapped native structure.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_PAGINATION_SEARCH_CLOSE_PARAM;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

/**
 * The bean of {@link com.android.bc.jna.BC_PAGINATION_SEARCH_CLOSE_PARAM}
 */
public class BC_PAGINATION_SEARCH_CLOSE_PARAM_BEAN extends StructureBean<BC_PAGINATION_SEARCH_CLOSE_PARAM> {
    public BC_PAGINATION_SEARCH_CLOSE_PARAM_BEAN() {
        this(CmdDataCaster.zero(new BC_PAGINATION_SEARCH_CLOSE_PARAM()));
    }

    public BC_PAGINATION_SEARCH_CLOSE_PARAM_BEAN(BC_PAGINATION_SEARCH_CLOSE_PARAM origin) {
        super(origin);
    }

    public int getChannel() {
        return origin.channel;
    }

    public void setChannel(int channel) {
        origin.channel = channel;
    }

    /**
     * The handle pair here has the same name and type as the one exposed by
     * BC_PAGINATION_SEARCH_OPEN_RESULT_BEAN.getSearchHandle and
     * BC_PAGINATION_SEARCH_ONCE_PARAM_BEAN.
     */
    public int getSearchHandle() {
        return origin.searchHandle;
    }

    public void setSearchHandle(int searchHandle) {
        origin.searchHandle = searchHandle;
    }
}
