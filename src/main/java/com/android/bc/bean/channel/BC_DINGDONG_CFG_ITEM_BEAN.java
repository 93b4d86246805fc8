/*
 * Wraps one BC_DINGDONG_CFG_ITEM, exposing the chime id from its nested identifier and its alarm
 * entries as BC_DINGDONG_ALARM_CFG_BEAN wrappers. BC_DINGDONG_CFG_BEAN builds these items from its
 * own array.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_DINGDONG_CFG_ITEM;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;

public class BC_DINGDONG_CFG_ITEM_BEAN extends StructureBean<BC_DINGDONG_CFG_ITEM> {


    public BC_DINGDONG_CFG_ITEM_BEAN() {
        this(CmdDataCaster.zero(new BC_DINGDONG_CFG_ITEM()));
    }

    public BC_DINGDONG_CFG_ITEM_BEAN(BC_DINGDONG_CFG_ITEM origin) {
        super(origin);
    }

    public int getIdentifier() {
        return origin.identifier.dingDongId;
    }

    public ArrayList<BC_DINGDONG_ALARM_CFG_BEAN> getAlarmConfigList() {
        ArrayList<BC_DINGDONG_ALARM_CFG_BEAN> mList = new ArrayList<BC_DINGDONG_ALARM_CFG_BEAN>();
        // Takes alarmSize but never more than the alarm array holds. For example, alarmSize 5 with
        // a 3-slot array gives 3 wrappers, and alarmSize 0 gives an empty list.
        int arraySize = Math.min((int)origin.alarmSize,origin.alarm.length);
        for (int i = 0; i < arraySize; i++) {
            mList.add(new BC_DINGDONG_ALARM_CFG_BEAN(origin.alarm[i]));
        }
        return mList;
    }
}
