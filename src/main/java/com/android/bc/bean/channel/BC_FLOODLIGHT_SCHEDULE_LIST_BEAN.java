/*
 * Wraps a fixed-size array of floodlight schedule items whose first iSize slots are in use, and
 * keeps a parallel list of item beans in time order. Construction, addItem and setItem write into
 * the array and then call sortItems. sortItems sorts the used slots in place and rebuilds the
 * list, so list index i refers to array slot i after those calls. removeItem keeps that pairing by
 * writing the list back over the array.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_FLOODLIGHT_SCHEDULE_ITEM;
import com.android.bc.jna.BC_FLOODLIGHT_SCHEDULE_LIST;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;
import java.util.Arrays;

public class BC_FLOODLIGHT_SCHEDULE_LIST_BEAN extends StructureBean<BC_FLOODLIGHT_SCHEDULE_LIST> {
    /**
     * Mirrors the used part of origin.item in order; sortItems rebuilds it, and only removeItem
     * edits it directly.
     */
    private final ArrayList<BC_FLOODLIGHT_SCHEDULE_ITEM_BEAN> items = new ArrayList<>();

    public BC_FLOODLIGHT_SCHEDULE_LIST_BEAN(BC_FLOODLIGHT_SCHEDULE_LIST origin) {
        super(origin);
        sortItems();
    }

    public BC_FLOODLIGHT_SCHEDULE_LIST_BEAN() {
        this(CmdDataCaster.zero(new BC_FLOODLIGHT_SCHEDULE_LIST()));
    }

    /**
     * Sorts the first min(iSize, length) slots of the item array by minutes since midnight; 07:30
     * gives 450. The list is then rebuilt from those slots.
     */
    private void sortItems() {
        items.clear();
        // A negative iSize would put the range end below zero, and Arrays.sort then throws.
        Arrays.sort(origin.item, 0, Math.min(origin.iSize, origin.item.length), (BC_FLOODLIGHT_SCHEDULE_ITEM o1, BC_FLOODLIGHT_SCHEDULE_ITEM o2) -> {
            int time1 = o1.time.iHour * 60 + o1.time.iMinute;
            // Items whose year is 0 get the sort key 1000000 so they go last
            if (o1.time.iYear == 0) {
                time1 = 1000000;
            }
            int time2 = o2.time.iHour * 60 + o2.time.iMinute;
            if (o2.time.iYear == 0) {
                time2 = 1000000;
            }
            return Integer.compare(time1, time2);
        });
        for (int i = 0; i < Math.min(origin.iSize, origin.item.length); i++) {
            items.add(new BC_FLOODLIGHT_SCHEDULE_ITEM_BEAN(origin.item[i]));
        }
    }

    public int iSize() {
        return origin.iSize;
    }

    public int getOriginArrayLength() {
        return origin.item.length;
    }

    public ArrayList<BC_FLOODLIGHT_SCHEDULE_ITEM_BEAN> getItems() {
        // Returns a copy, so callers can reorder it without touching the internal list, though the
        // beans still share the array's structures.
        return new ArrayList<>(items);
    }

    public void addItem(BC_FLOODLIGHT_SCHEDULE_ITEM_BEAN item) {
        // A full array drops the item silently. Otherwise the item's own structure goes into the
        // next free slot and is sorted into place.
        if (origin.iSize >= origin.item.length) {
            return;
        }
        origin.item[origin.iSize] = item.origin;
        origin.iSize++;
        sortItems();
    }

    public void removeItem(int index) {
        if (index < 0 || index >= origin.item.length) {
            return;
        }
        // Moves the removed bean to the end of the list and writes the list back over the array.
        // The removed structure then sits in the last used slot, and the iSize decrement drops it.
        // E.g. times 06:00, 07:30 and 09:00 with index 1 leave 06:00 and 09:00 in slots 0 and 1.
        BC_FLOODLIGHT_SCHEDULE_ITEM_BEAN items = this.items.remove(index);
        this.items.add(items);
        for (int i = 0; i < this.items.size(); i++) {
            origin.item[i] = this.items.get(i).origin;
        }
        this.items.remove(items);
        origin.iSize--;
    }

    public void setItem(int index, BC_FLOODLIGHT_SCHEDULE_ITEM_BEAN item) {
        if (index < 0 || index >= origin.item.length) {
            return;
        }
        // Replaces the slot's structure and re-sorts, so the item may end up at a different index.
        origin.item[index] = item.origin;
        sortItems();
    }

}
