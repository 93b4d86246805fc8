/*
 * Wraps a download result structure. It builds two lists in item order: one of the destination
 * file paths and one of per-item beans. Both loops are driven by the structure's len count.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.DOWNLOAD_RESULT_DESC;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class BC_DOWNLOAD_RESULT_INFO_BEAN extends StructureBean<DOWNLOAD_RESULT_DESC> {
    public BC_DOWNLOAD_RESULT_INFO_BEAN() {
        this(CmdDataCaster.zero(new DOWNLOAD_RESULT_DESC()));
    }

    public BC_DOWNLOAD_RESULT_INFO_BEAN(DOWNLOAD_RESULT_DESC origin) {
        super(origin);
    }

    public ArrayList<String> getResultFiles() {
        ArrayList<String> files = new ArrayList<>();

        // Reads the first len items and adds each item's dstFile text in order.
        for (int i = 0; i < origin.len; i++) {
            files.add(getString(origin.items[i].dstFile));
        }

        return files;
    }

    public ArrayList<BC_DOWNLOAD_ITEM_DESC_BEAN> getDownloadItemList(){
        ArrayList<BC_DOWNLOAD_ITEM_DESC_BEAN> downloadItems = new ArrayList<>();
        // Stops at the smaller of len and the items array length. For example, len 5 with 3 slots
        // yields 3 beans.
        for (int i = 0; i < origin.len && i < origin.items.length; i++) {
            downloadItems.add(new BC_DOWNLOAD_ITEM_DESC_BEAN(origin.items[i]));
        }

        return downloadItems;
    }
}
