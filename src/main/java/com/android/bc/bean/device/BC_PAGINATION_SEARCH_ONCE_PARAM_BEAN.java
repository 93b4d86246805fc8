/*
 * Carries the per-request parameters of a paged search: channel, file type, how many entries to
 * fetch and the search handle. Every getter and setter maps one-to-one onto a field of the wrapped
 * native structure.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_PAGINATION_SEARCH_ONCE_PARAM;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

/**
 * The bean of {@link com.android.bc.jna.BC_PAGINATION_SEARCH_ONCE_PARAM}
 */
public class BC_PAGINATION_SEARCH_ONCE_PARAM_BEAN extends StructureBean<BC_PAGINATION_SEARCH_ONCE_PARAM> {
    public BC_PAGINATION_SEARCH_ONCE_PARAM_BEAN() {
        this(CmdDataCaster.zero(new BC_PAGINATION_SEARCH_ONCE_PARAM()));
    }

    public BC_PAGINATION_SEARCH_ONCE_PARAM_BEAN(BC_PAGINATION_SEARCH_ONCE_PARAM origin) {
        super(origin);
    }

    public int getChannel() {
        return origin.channel;
    }

    public void setChannel(int channel) {
        origin.channel = channel;
    }

    public int getFileType() {
        return origin.fileType;
    }

    public void setFileType(int fileType) {
        origin.fileType = fileType;
    }

    /**
     * The bean calls this value searchNum, but both accessors work on the structure field
     * searchNumber.
     */
    public int getSearchNum() {
        return origin.searchNumber;
    }

    public void setSearchNum(int searchNum) {
        origin.searchNumber = searchNum;
    }

    public int getSearchHandle() {
        return origin.searchHandle;
    }

    public void setSearchHandle(int searchHandle) {
        origin.searchHandle = searchHandle;
    }
}
