/*
 * Wraps a BC_PAGINATION_PHOTO_INFO structure, giving read-only access to its file size and
 * identify string.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_PAGINATION_PHOTO_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_PAGINATION_PHOTO_INFO_BEAN extends StructureBean<BC_PAGINATION_PHOTO_INFO> {

    /**
     * Held only in this bean and not in the wrapped structure, so it starts at 0 for every new
     * wrapper, even one around the same structure.
     */
    private int priority = 0;

    public BC_PAGINATION_PHOTO_INFO_BEAN() { this(CmdDataCaster.zero(new BC_PAGINATION_PHOTO_INFO())); }

    public BC_PAGINATION_PHOTO_INFO_BEAN(BC_PAGINATION_PHOTO_INFO origin) {
        super(origin);
    }


    public long getFileSize() {
        return origin.fileSize;
    }

    public String getIdentify() { return getString(origin.identify); }

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) { this.priority = priority; }
}
