/*
 * Wraps a BC_LIST_VALUE struct that holds a count and an int array, and turns them into a Java
 * list.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_LIST_VALUE;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;
import java.util.List;

public class BC_LIST_VALUE_BEAN extends StructureBean<BC_LIST_VALUE> {

    public BC_LIST_VALUE_BEAN() {
        // Calls super directly, which has the same effect as this(...) because the other
        // constructor only calls super.
        super(CmdDataCaster.zero(new BC_LIST_VALUE()));
    }

    public BC_LIST_VALUE_BEAN(BC_LIST_VALUE t) {
        super(t);
    }

    public int getSize() {
        return this.origin.size;
    }

    public List<Integer> getList() {
        int[] array = this.origin.value;
        int size = this.origin.size;
        List<Integer> list = new ArrayList<>();
        // Indexes at or past array.length are skipped, so a size of 5 with a 3-element array gives
        // 3 values; a zero or negative size gives an empty list.
        for (int i = 0; i < size; i++) {
            if (i < array.length) {
                list.add(array[i]);
            }
        }
        return list;
    }
}
