/*
 * Turns the item array of a BC_DINGDONG_CFG structure into a fresh list of
 * BC_DINGDONG_CFG_ITEM_BEAN wrappers, one for each entry the structure reports as used.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_DINGDONG_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;

public class BC_DINGDONG_CFG_BEAN extends StructureBean<BC_DINGDONG_CFG> {


    public BC_DINGDONG_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_DINGDONG_CFG()));
    }

    public BC_DINGDONG_CFG_BEAN(BC_DINGDONG_CFG origin) {
        super(origin);
    }

    public ArrayList<BC_DINGDONG_CFG_ITEM_BEAN> getDingDongItemList() {
        ArrayList<BC_DINGDONG_CFG_ITEM_BEAN> mList = new ArrayList<BC_DINGDONG_CFG_ITEM_BEAN>();
        // The reported size is capped at the array length, so a size of 10 with an 8-slot array
        // yields 8 wrappers. A size of 0 gives an empty list.
        int arraySize = Math.min((int) origin.size, origin.item.length);
        for (int i = 0; i < arraySize; i++) {
            mList.add(new BC_DINGDONG_CFG_ITEM_BEAN(origin.item[i]));
        }
        return mList;
    }
}
