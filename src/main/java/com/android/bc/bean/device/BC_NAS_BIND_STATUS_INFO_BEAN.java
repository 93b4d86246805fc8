/*
 * Wraps a BC_NAS_BIND_STATUS_INFO and answers queries over its entry list. The constructor wraps
 * every infoList element into items once. The query methods then scan only the first iSize
 * entries.
 */
package com.android.bc.bean.device;

import android.text.TextUtils;

import com.android.bc.jna.BC_NAS_BIND_STATUS_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;
import java.util.List;

public class BC_NAS_BIND_STATUS_INFO_BEAN extends StructureBean<BC_NAS_BIND_STATUS_INFO> {

    /**
     * Index-aligned with infoList and sized by its length, not by iSize.
     */
    public BC_NAS_BIND_INFO_ITEM_BEAN[] items;

    public BC_NAS_BIND_STATUS_INFO_BEAN(){this(CmdDataCaster.zero(new BC_NAS_BIND_STATUS_INFO()));}

    public BC_NAS_BIND_STATUS_INFO_BEAN(BC_NAS_BIND_STATUS_INFO origin) {
        super(origin);
        this.items = new BC_NAS_BIND_INFO_ITEM_BEAN[origin.infoList.length];
        for (int i = 0; i < origin.infoList.length; i++)
            this.items[i] = new BC_NAS_BIND_INFO_ITEM_BEAN(origin.infoList[i]);
    }

    public int iSize() { return origin.iSize; }

    public int getBindingSize() {
        return getBindItems().size();
    }

    public List<BC_NAS_BIND_INFO_ITEM_BEAN> getBindItems() {
        List<BC_NAS_BIND_INFO_ITEM_BEAN> result = new ArrayList<>();
        // iSize must not exceed items.length, or indexing throws. For example, iSize 2 with bind
        // flags [yes, no, yes] returns one item.
        for (int i = 0; i < iSize(); i++) {
            BC_NAS_BIND_INFO_ITEM_BEAN item = items[i];
            if (item.getIsBind()) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Returns the first index among the first iSize entries whose UID matches exactly, or -1 when
     * cUID is null or empty or nothing matches.
     */
    public int indexOfDevice(String cUID) {
        if (TextUtils.isEmpty(cUID)) {
            return -1;
        }

        int idx = -1;
        for (int i = 0; i < iSize(); i++) {
            if (items[i].cUID().equals(cUID)) {
                idx = i;
                break;
            }
        }

        return idx;
    }
}
