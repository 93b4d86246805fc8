/*
 * Wraps a BC_SMART_PLUG_SCHEDULE_LIST and keeps a list of BC_SMART_PLUG_SCHEDULE_ITEM_BEAN
 * wrappers alongside the structure's item array and iSize count. The constructor sorts the array
 * by time of day before wrapping the used slots. addItem and removeItem change the array, the
 * count and the wrapper list together. setItem writes the array slot and also the wrapper entry
 * when that index is in the list.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_SMART_PLUG_SCHEDULE_ITEM;
import com.android.bc.jna.BC_SMART_PLUG_SCHEDULE_LIST;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;
import java.util.Arrays;

public class BC_SMART_PLUG_SCHEDULE_LIST_BEAN extends StructureBean<BC_SMART_PLUG_SCHEDULE_LIST> {

    private final ArrayList<BC_SMART_PLUG_SCHEDULE_ITEM_BEAN> items = new ArrayList<>();

    public BC_SMART_PLUG_SCHEDULE_LIST_BEAN(BC_SMART_PLUG_SCHEDULE_LIST origin) {
        super(origin);
        //需按实际时间正序排列
        Arrays.sort(origin.item, (i1, i2) -> {
            // The key is minutes since midnight, e.g. 07:30 gives 7*60+30 = 450. An item whose
            // year is 0 gets 1000000, which is larger than any possible hour/minute key (23:59
            // gives 1439), so it sorts after every dated item.
            int v1 = i1.time.iHour * 60 + i1.time.iMinute;
            int local1 = i1.time.iYear;
            //年份为0的项排到最后
            if (local1 == 0)
                v1 = 1000000;

            int v2 = i2.time.iHour * 60 + i2.time.iMinute;
            int local2 = i2.time.iYear;
            if (local2 == 0)
                v2 = 1000000;

            return Integer.compare(v1, v2);
        });

        // Only the first iSize slots are wrapped, capped at the array length. Because the sort
        // covers the whole array, these are the earliest-sorted slots.
        for (int i = 0; i < Math.min(origin.iSize, origin.item.length); i++)
            items.add(new BC_SMART_PLUG_SCHEDULE_ITEM_BEAN(origin.item[i]));

    }

    public BC_SMART_PLUG_SCHEDULE_LIST_BEAN() {
        this(CmdDataCaster.zero(new BC_SMART_PLUG_SCHEDULE_LIST()));
    }

    public int iSize() {
        return origin.iSize;
    }

    public int getOriginArrayLength() {
        return origin.item.length;
    }

    public ArrayList<BC_SMART_PLUG_SCHEDULE_ITEM_BEAN> getItems() {
        // Returns a copy, so adding to or removing from the returned list changes neither items
        // nor the structure.
        return new ArrayList<>(items);
    }

    public void addItem(BC_SMART_PLUG_SCHEDULE_ITEM_BEAN item) {
        // When every array slot is already used, the call returns without doing anything.
        if (iSize() >= origin.item.length)
            return;
        origin.iSize += 1;
        // The incremented count minus one is the next free slot, e.g. iSize 2 becomes 3 and the
        // item is stored at index 2.
        origin.item[iSize() - 1] = item.origin;
        items.add(item);
    }

    public void removeItem(int index) {
        if (index < 0 || index >= items.size())
            return;
        origin.iSize -= 1;
        items.remove(index);
        // Rewrites the leading slots from the remaining wrappers, which shifts every item after
        // the removed one down by one position.
        for (int i = 0; i < items.size(); i++) {
            origin.item[i] = items.get(i).origin;
        }
    }

    /**
     * The struct slot changes, and so does the items entry at that index when there is one.
     */
    public void setItem(int index, BC_SMART_PLUG_SCHEDULE_ITEM_BEAN item) {
        if (index < 0 || index >= origin.item.length)
            return;
        origin.item[index] = item.origin;
        if (index < items.size())
            items.set(index, item);
    }
}
