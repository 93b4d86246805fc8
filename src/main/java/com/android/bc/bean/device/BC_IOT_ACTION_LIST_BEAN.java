/*
 * Wraps a BC_IOT_ACTION_LIST struct and keeps a list of BC_IOT_ACTION_BEAN wrappers for its
 * entries, built once in the constructor.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_IOT_ACTION_LIST;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;

public class BC_IOT_ACTION_LIST_BEAN extends StructureBean<BC_IOT_ACTION_LIST> {

    private final ArrayList<BC_IOT_ACTION_BEAN> items = new ArrayList<>();

    public BC_IOT_ACTION_LIST_BEAN(BC_IOT_ACTION_LIST t) {
        super(t);
        // Takes at most item.length entries even when iSize is larger, so an iSize of 10 with 8
        // slots gives 8 beans.
        for(int i = 0; i < Math.min(t.iSize, t.item.length); i++) {
            items.add(new BC_IOT_ACTION_BEAN(t.item[i]));
        }
    }

    public BC_IOT_ACTION_LIST_BEAN() {
        this(CmdDataCaster.zero(new BC_IOT_ACTION_LIST()));
    }

    /**
     * Changes only the struct's count; the items list built at construction stays as it was.
     */
    public void setSize(int size) {
        this.origin.iSize = size;
    }

    public int getSize() {
        return this.origin.iSize;
    }

    public ArrayList<BC_IOT_ACTION_BEAN> getItems() {
        // Returns a copy, so adding to it or removing from it leaves this bean's own list
        // unchanged.
        return new ArrayList<>(items);
    }
}
