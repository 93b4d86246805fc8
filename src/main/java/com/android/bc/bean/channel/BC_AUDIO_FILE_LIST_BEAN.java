/*
 * Wraps a native audio file list and keeps a Java list of item beans that mirrors the first iSize
 * slots of fileList. The constructor builds that mirror. addItem and removeItem change the count,
 * the array and the mirror together so the three stay in step. setItem writes only the array.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_AUDIO_FILE_LIST;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;

public class BC_AUDIO_FILE_LIST_BEAN extends StructureBean<BC_AUDIO_FILE_LIST> {
    private final ArrayList<BC_AUDIO_FILE_INFO_BEAN> items = new ArrayList<>();

    public BC_AUDIO_FILE_LIST_BEAN(BC_AUDIO_FILE_LIST origin) {
        super(origin);
        // Capping at the array length means an iSize of 12 with 10 slots builds only 10 beans
        // instead of indexing past the end.
        for (int i = 0; i < Math.min(origin.iSize, origin.fileList.length); i++) {
            items.add(new BC_AUDIO_FILE_INFO_BEAN(origin.fileList[i]));
        }
    }

    public BC_AUDIO_FILE_LIST_BEAN() {
        this(CmdDataCaster.zero(new BC_AUDIO_FILE_LIST()));
    }

    public int iSize() {
        return origin.iSize;
    }

    public int getOriginArrayLength() {
        return origin.fileList.length;
    }

    public ArrayList<BC_AUDIO_FILE_INFO_BEAN> getItems() {
        // Returns a copy, so callers who change the returned list do not touch the mirror.
        return new ArrayList<>(items);
    }

    public void addItem(BC_AUDIO_FILE_INFO_BEAN item) {
        // When every slot is taken, the item is dropped without any signal to the caller.
        if (iSize() < origin.fileList.length) {
            origin.iSize++;
            // After the increment, iSize() - 1 is the first free slot; with 3 entries, the new
            // item lands at index 3.
            origin.fileList[iSize() - 1] = item.origin;
            items.add(item);
        }
    }

    public void removeItem(int item) {
        if (item >= 0 && item < items.size()) {
            origin.iSize--;
            items.remove(item);
            // Rewrites slots from the mirror so later entries shift down by one; removing index 1
            // of 4 copies old entries 2 and 3 into slots 1 and 2.
            for (int i = 0; i < items.size(); i++) {
                origin.fileList[i] = items.get(i).origin;
            }
        }
    }

    public void setItem(int index, BC_AUDIO_FILE_INFO_BEAN item) {
        // The bound is the array capacity, not iSize.
        if (index >= 0 && index < origin.fileList.length) {
            origin.fileList[index] = item.origin;
        }
    }

    public int getMaxFileNumber() {
        return origin.iMaxFileNumber;
    }

}
