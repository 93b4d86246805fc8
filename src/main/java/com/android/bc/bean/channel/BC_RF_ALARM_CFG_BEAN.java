/*
 * Wraps the native RF alarm configuration and tracks which fields the caller changed. Each setter
 * writes the structure and also adds a VALID_DATA member to validData. setValidData then turns
 * that set into a string of tags, stores it in validField and empties the set, so it must run
 * after the edits it is meant to report. Trigger actions are single bits in
 * triggeredHandleType[0]. The schedule is an int table of 24 hourly entries per day, where a value
 * equal to iInvalid means off.
 */
package com.android.bc.bean.channel;

import com.android.bc.bean.device.BC_LIST_VALUE_BEAN;
import com.android.bc.jna.BC_RF_ALARM_CFG;
import com.android.bc.util.ByteUtil;
import com.bc.library.BCLog;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BC_RF_ALARM_CFG_BEAN extends StructureBean<BC_RF_ALARM_CFG> implements IAlarmOutTask {

    /**
     * Each member carries the tag written into validField for one structure field.
     */
    public enum VALID_DATA {
        ENABLE("<bEnable>"),
        TIME_TABLE("<iTimeTable>"),
        INVALID("<iInvalid>"),
        TRIGGEREDHANDLETYPE("<triggeredHandleType>"),
        COPY_TO("<isCopyTo>"),
        SUPPORT_SENSITIVITY("<iSupportSensitivity>"),
        SENSITIVITY_MODE("<eSensitivity>"),
        SENSITIVITY_VALUE("<iSensitivityValue>"),
        INTERVAL("<iInterval>"),
        REDUCE_FALSE_ALARM("<iReduceFalseAlarm>"),
        CHANNEL_NUM("<channelNum>"),
        MAXALARMTIME("<iMaxAlarmTime>");

        private String tag;

        VALID_DATA(String tag) {
            this.tag = tag;
        }
    }

    // valid field
    public Set<VALID_DATA> validData = new HashSet<>();

    public BC_RF_ALARM_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_RF_ALARM_CFG()));
    }

    public BC_RF_ALARM_CFG_BEAN(BC_RF_ALARM_CFG origin) {
        super(origin);
    }

    public String validField() {
        return getString(origin.validField);
    }

    public void validField(String newValue) {
        setString(origin.validField, newValue);
    }

    @Override
    public boolean getIsEnable() {
        return origin.bEnable != 0;
    }

    @Override
    public void setIsEnable(boolean enable) {
        validData.add(VALID_DATA.ENABLE);
        origin.bEnable = enable ? (byte) 1 : 0;
    }

    /**
     * Always adds INVALID and CHANNEL_NUM, so those two tags go out with every call. Tags are
     * appended in HashSet iteration order, not declaration order. For example, after setInterval
     * alone the result holds the tags for iInterval, iInvalid and channelNum in some order.
     */
    public void setValidData() {
        StringBuilder sb = new StringBuilder();
        validData.add(VALID_DATA.INVALID);
        validData.add(VALID_DATA.CHANNEL_NUM);
        if (validData == null || validData.isEmpty())
            return;
        for (VALID_DATA data : validData) {
            sb.append(data.tag);
        }
        if (sb.length() > 0) {
            this.validField(sb.toString());
            validData.clear();
        }
    }

    @Override
    public void setTimeTable(long timeList, int position) {
        if (position >= 0 && position < origin.iTimeTable.length) {
            validData.add(VALID_DATA.TIME_TABLE);
            // The table holds ints, so only the low 32 bits of the long are kept.
            origin.iTimeTable[position] = (int) timeList;
        } else {
            BCLog.e("setTimeTable, out of index");
        }
    }

    @Override
    public long[] getTimeTable() {
        // Widens the int table to longs through ByteUtil to fit the interface.
        return ByteUtil.INSTANCE.convertIntArrayToLongArray(origin.iTimeTable);
    }

    @Override
    public int getInvalid() {
        return origin.iInvalid;
    }

    /**
     * In triggeredHandleType[0], bit 0x20 is record, 0x10 is email, 0x400 is audio warning and 4
     * is push. Each setter below changes only its own bit.
     */
    public boolean getIsRecord() {
        return (origin.triggeredHandleType[0] & 0x20) != 0;
    }

    public void setIsRecord(boolean enable) {
        validData.add(VALID_DATA.TRIGGEREDHANDLETYPE);
        if (enable) {
            origin.triggeredHandleType[0] |= 0x20;
        } else {
            origin.triggeredHandleType[0] &= ~0x20;
        }
    }

    public boolean getIsSendEmail() {
        return (origin.triggeredHandleType[0] & 0x10) != 0;
    }

    public void setIsSendEmail(boolean enable) {
        validData.add(VALID_DATA.TRIGGEREDHANDLETYPE);
        if (enable) {
            origin.triggeredHandleType[0] |= 0x10;
        } else {
            origin.triggeredHandleType[0] &= ~0x10;
        }
    }

    public boolean getIsAudioWarning() {
        return (origin.triggeredHandleType[0] & 0x400) != 0;
    }

    public void setIsAudioWarning(boolean enable) {
        validData.add(VALID_DATA.TRIGGEREDHANDLETYPE);
        if (enable) {
            origin.triggeredHandleType[0] |= 0x400;
        } else {
            origin.triggeredHandleType[0] &= ~0x400;
        }
    }

    public boolean getIsSendPush() {
        return (origin.triggeredHandleType[0] & 4) != 0;
    }

    public void setIsSendPush(boolean enable) {
        validData.add(VALID_DATA.TRIGGEREDHANDLETYPE);
        if (enable) {
            origin.triggeredHandleType[0] |= 4;
        } else {
            origin.triggeredHandleType[0] &= ~4;
        }
    }

    /**
     * Copies one day's 24 hourly entries onto another day; for example, copyVia 1 and copyTo 3
     * copy entries 24 to 47 onto 72 to 95. Both days must lie inside the table.
     */
    @Override
    public void copyTimeTable(int copyVia, int copyTo) {
        validData.add(VALID_DATA.TIME_TABLE);
        validData.add(VALID_DATA.COPY_TO);
        for (int i = 0; i < 24; i++) {
            origin.iTimeTable[copyTo * 24 + i] = origin.iTimeTable[copyVia * 24 + i];
        }
    }

    public boolean isCopyTo() {
        return origin.isCopyTo != 0;
    }

    public boolean isSupportSensitivity() {
        return origin.iSupportSensitivity != 0;
    }

    public int getSensitivityMode() {
        return origin.eSensitivity;
    }

    /**
     * Returns the mode it was given.
     */
    public int setSensitivityMode(int position) {
        validData.add(VALID_DATA.SENSITIVITY_MODE);
        origin.eSensitivity = position;
        return position;
    }

    public int getSensitivityValue() {
        return origin.iSensitivityValue;
    }

    public void setSensitivityValue(int iSensitivityValue) {
        validData.add(VALID_DATA.SENSITIVITY_VALUE);
        origin.iSensitivityValue = iSensitivityValue;
    }

    public int getInterval() {
        return origin.iInterval;
    }

    public void setInterval(int iInterval) {
        validData.add(VALID_DATA.INTERVAL);
        origin.iInterval = iInterval;
    }

    public boolean isReduceFalseAlarm() {
        return origin.iReduceFalseAlarm != 0;
    }

    public void setIsReduceFalseAlarm(boolean enable) {
        validData.add(VALID_DATA.REDUCE_FALSE_ALARM);
        this.origin.iReduceFalseAlarm = enable ? 1 : 0;
    }

    /**
     * Returns an empty list for days outside 0..6. Otherwise hour i of day d reads entry d * 24 +
     * i and is true when that entry differs from iInvalid; day 2 reads entries 48 to 71.
     */
    public List<Boolean> getDayTimetableByDay(int day) {
        List<Boolean> dayTimeTable = new ArrayList<>();
        if (day < 0 || day >= 7) {
            return dayTimeTable;
        }
        for (int i = 0; i < 24; i++) {
            boolean status = origin.iTimeTable[i + day * 24] != origin.iInvalid;
            dayTimeTable.add(status);
        }
        return dayTimeTable;
    }

    public int getMaxAlarmTime() {
        return origin.iMaxAlarmTime;
    }

    public void setMaxAlarmTime(int iMaxAlarmTime) {
        validData.add(VALID_DATA.MAXALARMTIME);
        origin.iMaxAlarmTime = iMaxAlarmTime;
    }

    /**
     * Both lists come from the structure's list-value fields, read through BC_LIST_VALUE_BEAN.
     */
    public List<Integer> getIntervalList() {
        return new BC_LIST_VALUE_BEAN(origin.intervalList).getList();
    }

    public List<Integer> getMaxAlarmTimeList() {
        return new BC_LIST_VALUE_BEAN(origin.maxAlarmTimeList).getList();
    }


    /**
     * Fixed at 0 rather than read from the structure, as is getSupportAlarmInTypes below.
     */
    @Override
    public int getXmlVer() {
        return 0;
    }

    @Override
    public long getSupportAlarmInTypes() {
        return 0;
    }

    /**
     * Only a value of exactly 1 counts as true.
     */
    public boolean useIntervalRange(){
        return origin.iUseIntervalRange == 1;
    }

    public int iIntervalSecMin(){
        return origin.iIntervalSecMin;
    }

    public int iIntervalSecMax(){
        return origin.iIntervalSecMax;
    }
}
