/*
 * Wraps the native general recording config and builds localized display strings for the overwrite
 * mode, the post-record time and the record pack duration. The static helpers take raw values, so
 * they can format values that do not come from a bean.
 */
package com.android.bc.bean.device;

import android.content.Context;

import com.android.bc.global.GlobalApplication;
import com.android.bc.jna.BC_RECORD_GENERAL_CFG;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.mcu.bralerex.R;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_RECORD_GENERAL_CFG_BEAN extends StructureBean<BC_RECORD_GENERAL_CFG> {
    public BC_RECORD_GENERAL_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_RECORD_GENERAL_CFG()));
    }

    public BC_RECORD_GENERAL_CFG_BEAN(BC_RECORD_GENERAL_CFG origin) {
        super(origin);
    }

    @Override
    public String toString() {
        return " overwrite: " + origin.iOverWrite
                + " packTime: " + origin.iPackageTime
                + " postTime " + origin.iPostRecordTime
                + " isPre " + (int) origin.bPreRecord;
    }

    public String validField() {
        return getString(origin.validField);
    }

    public void validField(String validField) {
        setString(origin.validField, validField);
    }

    public boolean iOverWrite() {
        // Any nonzero value reads as true, including the negative day counts that
        // getOverwriteDaysString formats.
        return origin.iOverWrite != 0;
    }

    public void iOverWrite(boolean state) {
        // Setting true stores 1, which replaces any day count that was in the field.
        if (state) {
            origin.iOverWrite = 1;
        } else {
            origin.iOverWrite = 0;
        }
    }

    public int getAutoExtendMaxTime() {
        // Raw value from the struct with no unit conversion.
        return origin.iMaxTime;
    }

    public static String getOverwriteDaysString(int iOverWrite) {
        String daysString;
        // 0 formats as none and 1 as overwrite oldest; any other value is taken as a negated day
        // count, so -7 gives "7" followed by the localized day word.
        if (iOverWrite == 0) {
            daysString = Utility.getResString(R.string.common_view_none);
        } else if (iOverWrite == 1) {
            daysString = Utility.getResString(R.string.common_overwrite_oldest);
        } else {
            daysString = -iOverWrite + " " +
                    GlobalApplication.getInstance().getBaseContext().getResources().getString(R.string.common_time_day);
        }
        return daysString;
    }

    public static String getPostRecordString(Context context, int iPostRecordTime) {
        // A null context gives an empty string and a debug log instead of an exception.
        if (context == null) {
            BCLog.d("getPostRecordString, context is null");
            return "";
        }
        return iPostRecordTime + " " +
                context.getResources().getString(R.string.common_time_second);
    }

    public static String getRecordDurString(int iPackageTime) {
        // Uses the application's base context, so unlike getPostRecordString it needs no context
        // argument.
        return iPackageTime + " " +
                GlobalApplication.getInstance().getBaseContext().getResources().getString(R.string.common_time_minute);
    }

}
