/*
 * Wraps one BC_PAGINATION_DOWNLOAD_ITEM structure, exposing its file size, identity string, file
 * path and download state.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_PAGINATION_DOWNLOAD_ITEM;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_PAGINATION_DOWNLOAD_ITEM_BEAN extends StructureBean<BC_PAGINATION_DOWNLOAD_ITEM> {

    public BC_PAGINATION_DOWNLOAD_ITEM_BEAN() { this(CmdDataCaster.zero(new BC_PAGINATION_DOWNLOAD_ITEM())); }

    public BC_PAGINATION_DOWNLOAD_ITEM_BEAN(BC_PAGINATION_DOWNLOAD_ITEM origin) {
        super(origin);
    }


    /**
     * fileSize is a long and is read and set directly, with no range check.
     */
    public long getFileSize() { return origin.fileSize; }

    public void setFileSize(long fileSize) { origin.fileSize = fileSize; }

    /**
     * The identify accessors map to the structure's identity field.
     */
    public String getIdentify() { return getString(origin.identity); }

    public void setIdentify(String identify) { setString(origin.identity, identify); }

    public String getFilePath() { return getString(origin.filePath); }

    public void setFilePath(String filePath) { setString(origin.filePath, filePath); }

    /**
     * The three checks below read state 0 as not downloaded, 1 as success and 2 as failed. Any
     * other value, such as 3, makes all three return false.
     */
    public int getStatus() { return origin.state; }

    public boolean isDownloadFailed() { return origin.state == 2; }

    public boolean isDownloadSuccess() { return origin.state == 1; }

    public boolean isNotDownload() { return origin.state == 0; }
}
