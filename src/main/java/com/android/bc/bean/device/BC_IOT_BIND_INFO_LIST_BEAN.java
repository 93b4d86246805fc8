/*
 * Wraps a BC_IOT_BIND_INFO_LIST struct and mirrors its entries in an items list of item beans
 * built in the constructor. removeItem keeps both in step: it removes from the list, rewrites the
 * struct's item array from it and decrements iSize.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_IOT_BIND_INFO_LIST;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;

public class BC_IOT_BIND_INFO_LIST_BEAN extends StructureBean<BC_IOT_BIND_INFO_LIST> {

    private final ArrayList<BC_IOT_BIND_INFO_ITEM_BEAN> items = new ArrayList<>();

    public BC_IOT_BIND_INFO_LIST_BEAN(BC_IOT_BIND_INFO_LIST t) {
        super(t);
        // At most item.length entries are wrapped, even if iSize is larger.
        for(int i = 0; i < Math.min(t.iSize, t.item.length); i++) {
            items.add(new BC_IOT_BIND_INFO_ITEM_BEAN(t.item[i]));
        }
    }

    public BC_IOT_BIND_INFO_LIST_BEAN() {
        this(CmdDataCaster.zero(new BC_IOT_BIND_INFO_LIST()));
    }

    public int iSize() {
        return this.origin.iSize;
    }

    public ArrayList<BC_IOT_BIND_INFO_ITEM_BEAN> getItems() {
        return new ArrayList<>(items);
    }

    public void removeItem(int position) {
        // A negative position or one at or past item.length returns without changing anything.
        if (position < 0 || position >= this.origin.item.length) return;
        items.remove(position);
        // Pad with an empty item so the freed slot in the native array is cleared.
        items.add(new BC_IOT_BIND_INFO_ITEM_BEAN());
        // For example, items A, B, C with position 1 become A, C plus padding E, so item[0] is A,
        // item[1] is C and item[2] is E.
        for (int i = 0; i < items.size(); i++) {
            this.origin.item[i] = items.get(i).origin;
        }
        // Drops the padding again so that items matches the decremented iSize.
        items.remove(items.size() -1);
        this.origin.iSize--;
    }
}
