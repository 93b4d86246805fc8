/*
 * Wraps a BC_DINGDONG_LIST structure. It reports the maximum pair count and turns the nested
 * dingDong info array into BC_DINGDONG_INFO_BEAN wrappers.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_DINGDONG_LIST;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;

public class BC_DINGDONG_LIST_BEAN extends StructureBean<BC_DINGDONG_LIST> {

    public BC_DINGDONG_LIST_BEAN() {
        this(CmdDataCaster.zero(new BC_DINGDONG_LIST()));
    }

    public BC_DINGDONG_LIST_BEAN(BC_DINGDONG_LIST origin) {
        super(origin);
    }

    public int getMaxNumber() {
        return origin.maxPairNumber;
    }

    public ArrayList<BC_DINGDONG_INFO_BEAN> getDingDongList() {
        ArrayList<BC_DINGDONG_INFO_BEAN> mList = new ArrayList<BC_DINGDONG_INFO_BEAN>();
        // The count comes from dingDong.size capped at the info array length, so an oversized
        // reported count never indexes past the array. A size of 0 yields an empty list.
        int arraySize = Math.min((int) origin.dingDong.size,origin.dingDong.info.length);
        for (int i = 0; i < arraySize; i++) {
            mList.add(new BC_DINGDONG_INFO_BEAN(origin.dingDong.info[i]));
        }
        return mList;
    }
}
