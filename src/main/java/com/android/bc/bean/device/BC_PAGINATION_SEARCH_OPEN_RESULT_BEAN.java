/*
 * Gives read-only access to the reply to opening a paged search: channel, search handle and
 * maximum search number. There are no setters; every value comes from the wrapped structure.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_PAGINATION_SEARCH_OPEN_RESULT;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

/**
 * The bean of {@link com.android.bc.jna.BC_PAGINATION_SEARCH_OPEN_RESULT}
 */
public class BC_PAGINATION_SEARCH_OPEN_RESULT_BEAN extends StructureBean<BC_PAGINATION_SEARCH_OPEN_RESULT> {
    public BC_PAGINATION_SEARCH_OPEN_RESULT_BEAN() {
        this(CmdDataCaster.zero(new BC_PAGINATION_SEARCH_OPEN_RESULT()));
    }

    public BC_PAGINATION_SEARCH_OPEN_RESULT_BEAN(BC_PAGINATION_SEARCH_OPEN_RESULT origin) {
        super(origin);
    }

    public int getChannel() {
        return origin.channel;
    }

    public int getSearchHandle() {
        return origin.searchHandle;
    }

    /**
     * The bean calls this value MaxSearchNum, but it reads the structure field maxSearchNumber.
     */
    public int getMaxSearchNum() {
        return origin.maxSearchNumber;
    }
}
