/*
 * Wraps a native motion-detection config and exposes its enable flag, its weekly hour timetable,
 * its alarm-out action bits, its per-channel record marks, its sensitivity schedule and its
 * detection-area mask. Sensitivity entries come from one of two native arrays, chosen by
 * iSensVerion: 0 selects sensitivityInfo, wrapped as BC_SENSITIVITY_INFO_BEAN, and any other value
 * selects newSensInfo.sensItems, wrapped as BC_NEW_SENS_ITEM_BEAN. Every accessor reads or writes
 * fields of the wrapped origin directly, with no caching of its own.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_MOTION_CFG;
import com.android.bc.util.ByteUtil;
import com.bc.library.BCLog;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;
import java.util.List;

public class BC_MOTION_CFG_BEAN extends StructureBean<BC_MOTION_CFG> implements IDetectArea, IAlarmOutTask {

    /**
     * Per-channel values in byRelRecordChannel: setChannelTriggerRec writes 1, and
     * isChannelTriggerRecord tests for exactly 1, so any other value reads as not set.
     */
    public static final int NOT_SET_REL_RECORD_CHANNEL = 0;
    public static final int SET_REL_RECORD_CHANNEL = 1;

    public BC_MOTION_CFG_BEAN() {
        // Starts from a native structure zeroed by CmdDataCaster.zero, so flags, timetable and
        // version all begin at 0.
        this(CmdDataCaster.zero(new BC_MOTION_CFG()));
    }

    public BC_MOTION_CFG_BEAN(BC_MOTION_CFG origin) {
        super(origin);
    }

    public String validField() {
        return getString(origin.validField);
    }

    public void validField(String validField) {
        setString(origin.validField, validField);
    }

    public boolean getUsePIR() {
        return origin.iUsePir != 0;
    }

    public void setUsePIR(boolean bUse) {
        origin.iUsePir = bUse ? 1 : 0;
    }

    /**
     * Returns the native array itself, so writes to it change the config without going through
     * setChannelTriggerRec.
     */
    public byte[] getRelRecordChannel() {
        return origin.byRelRecordChannel;
    }

    /**
     * An out-of-range index returns null. The bound is checked against sensitivityInfo's length
     * for both versions.
     */
    public ISensitivity getSensitivityInfo(int index) {
        if (index >= 0 && index < origin.sensitivityInfo.length) {
            if (origin.iSensVerion == 0) {
                return new BC_SENSITIVITY_INFO_BEAN(origin.sensitivityInfo[index]);
            } else {
                return new BC_NEW_SENS_ITEM_BEAN(origin.newSensInfo.sensItems[index]);
            }
        } else
            return null;
    }

    /**
     * Only a positive iSensVerion counts as new here; otherwise the fixed value 20 is returned,
     * because only the new layout stores a default.
     */
    public int getDefaultValue() {
        return getIsNewVersion() ? origin.newSensInfo.iDefSensitivity : 20;
    }

    /**
     * Ignored on old-version structures, which have no default field to write.
     */
    public void setDefaultValue(int imDefaultValue) {
        if (!getIsNewVersion()) {
            return;
        }
        origin.newSensInfo.iDefSensitivity = imDefaultValue;
    }

    /**
     * Builds a fresh list on each call, with one new bean per native entry of whichever array the
     * version selects.
     */
    public List<ISensitivity> getSensitivities() {
        List<ISensitivity> ret = new ArrayList<>();
        if (origin.iSensVerion == 0) {
            for (int i = 0; i < origin.sensitivityInfo.length; i++) {
                ret.add(new BC_SENSITIVITY_INFO_BEAN(origin.sensitivityInfo[i]));
            }
        } else {
            for (int i = 0; i < origin.newSensInfo.sensItems.length; i++) {
                ret.add(new BC_NEW_SENS_ITEM_BEAN(origin.newSensInfo.sensItems[i]));
            }
        }
        return ret;
    }

    /**
     * Decides whether the schedule reduces to a single sensitivity. For the new version it is true
     * only when no item is enabled. For the old version it is true only when every entry equals
     * the first, e.g. 20,20,20 gives true and 20,35,20 gives false. An empty list gives false.
     */
    public boolean isSingleSensitivity() {
        List<ISensitivity> sensitivities = getSensitivities();
        if (sensitivities.size() <= 0) {
            return false;
        }
        int tmpSensitizity = sensitivities.get(0).getSensitivity();
        for (int i = 0; i < sensitivities.size(); i++) {
            if (getIsNewVersion()) {
                if (sensitivities.get(i).getIsEnable())
                    return false;
            } else {
                if (i != 0) {
                    if (sensitivities.get(i).getSensitivity() != tmpSensitizity)
                        return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean getIsEnable() {
        return origin.bEnable != 0;
    }

    @Override
    public void setIsEnable(boolean bEnable) {
        // The native field is a byte, so the flag is stored as 1 or 0.
        origin.bEnable = bEnable ? (byte)1 : (byte)0;
    }

    @Override
    public void setTimeTable(long iTimeTable, int index) {
        if (index >= 0 && index < origin.iTimeTable.length) {
            // The long is narrowed to int and keeps only its low 32 bits. An out-of-range index is
            // logged and otherwise ignored.
            origin.iTimeTable[index] = (int)iTimeTable;
        } else {
            BCLog.e("setTimeTable, out of index");
        }
    }

    @Override
    public long[] getTimeTable() {
        // Widens each int slot to long to fit the IAlarmOutTask interface.
        return ByteUtil.INSTANCE.convertIntArrayToLongArray(origin.iTimeTable);
    }

    @Override
    public int getInvalid() {
        return origin.iInvalid;
    }

    @Override
    public long getSupportAlarmInTypes() {
        // Always reports no supported alarm-in types.
        return 0;
    }

    /**
     * alarmOut.iType is one bit mask holding three flags: 0x10 email, 0x02 audio warning and 0x04
     * push. Each setter sets or clears only its own bit and leaves the others as they are.
     */
    public boolean getIsSendEmail() {
        return (origin.alarmOut.iType & 0x10) != 0;
    }

    public void setIsSendEmail(boolean isSendEmail) {
        if (isSendEmail) {
            origin.alarmOut.iType |= 0x10;
        } else {
            origin.alarmOut.iType &= ~0x10;
        }
    }

    public boolean getIsAudioWarning() {
        return (origin.alarmOut.iType & 0x02) != 0;
    }

    public void setIsAudioWarning(boolean isAudioWarning) {
        if (isAudioWarning) {
            origin.alarmOut.iType |= 0x02;
        } else {
            origin.alarmOut.iType &= ~0x02;
        }
    }

    public boolean getIsSendPush() {
        return (origin.alarmOut.iType & 0x04) != 0;
    }

    public void setIsSendPush(boolean isSendPush) {
        if (isSendPush) {
            origin.alarmOut.iType |= 0x04;
        } else {
            origin.alarmOut.iType &= ~0x04;
        }
    }

    /**
     * The timetable holds 24 hour slots per day, so day 2, hour 5 maps to index 2*24+5 = 53. There
     * is no bounds check, so a bad day or hour throws ArrayIndexOutOfBoundsException.
     */
    public void setTimeTableItem(int day, int hour, int status) {
        origin.iTimeTable[day*24+hour] = status;
    }

    public int getTimeTableItem(int day, int hour) {
        return origin.iTimeTable[day*24+hour];
    }

    @Override
    public void copyTimeTable(int fromDay, int toDay) {
        // Copies all 24 hour slots of one day over another, with no index check.
        System.arraycopy(origin.iTimeTable, fromDay*24,
                origin.iTimeTable, toDay*24, 24);
    }

    /**
     * Gives one entry per hour, true where the slot differs from iInvalid. A day outside 0..6
     * gives an empty list.
     */
    public List<Boolean> getDayTimetableByDay(int day) {
        List<Boolean> dayTable = new ArrayList<>();
        // day index in [0, 6]
        if (day < 0 || day > 6) {
            return dayTable;
        }
        for (int j = 0; j < 24; j++) {
            int timePeriod = origin.iTimeTable[day * 24 + j];
            dayTable.add(timePeriod != origin.iInvalid);
        }
        return dayTable;
    }

    /**
     * A null array or an out-of-range channel is ignored. This method only marks a channel and
     * never clears one.
     */
    public void setChannelTriggerRec(int channel) {
        if ((origin.byRelRecordChannel != null)
                && (channel >= 0)
                && (channel < origin.byRelRecordChannel.length)) {
            origin.byRelRecordChannel[channel] = SET_REL_RECORD_CHANNEL;
        }
    }

    public boolean isChannelTriggerRecord(int channel) {
        return (origin.byRelRecordChannel != null)
                && (channel >= 0)
                && (channel < origin.byRelRecordChannel.length)
                && (origin.byRelRecordChannel[channel] == SET_REL_RECORD_CHANNEL);
    }

    public boolean getIsNewVersion() {
        return (origin.iSensVerion > 0);
    }

    /**
     * 获取检测范围
     * @return 布尔数组
     */
    @Override
    public boolean[] getScopeMask() {
        // Rows in bMotionScope have a fixed stride of 155 cells. The width may therefore not
        // exceed 155, and the height may not exceed the number of full rows in the buffer (length
        // / 155). An invalid size gives an empty mask.
        if (origin.iWidth < 0 || origin.iWidth > 155
                || origin.iHeight < 0 || origin.iHeight > origin.bMotionScope.length / 155) {
            BCLog.e("getScopeMask, scope size out of range");
            return new boolean[0];
        }
        // The result is packed with stride iWidth. For width 22, row 3 and column 4 are read from
        // bMotionScope[3*155+4] = 469 and stored at mask[3*22+4] = 70.
        boolean[] mask = new boolean[origin.iWidth * origin.iHeight];
        for (int i = 0; i < origin.iHeight; i++) {
            for (int j = 0; j < origin.iWidth; j++) {
                // each row of the native scope buffer is 155 cells wide
                mask[i * origin.iWidth + j] =
                        origin.bMotionScope[i * 155 + j] != 0;
            }
        }

        return mask;
    }

    /**
     * 获取宽度
     */
    @Override
    public int getScopeWidth() {
        return origin.iWidth;
    }

    /**
     * 获取高度
     */
    @Override
    public int getScopeHeight() {
        return origin.iHeight;
    }

    @Override
    public int getXmlVer() {
        // Always 0.
        return 0;
    }
}
