/*
 * Wraps a BC_SYS_GENERAL_CFG structure holding a device's general system settings, and adds static
 * helpers that turn device codes into display text and Android settings into device codes. Time
 * zones travel as seconds with the sign opposite to the UTC offset, a convention that
 * getLocalTimezone, the parallel mTimezones and mTimezoneStrings tables and getCalendar all share.
 * Date and time format codes are shared by getSystemDateFormat, getDateFormatString,
 * getTimeFormatString, getDataFormatType and storeDataLocal: date 0 is month/day/year, 1
 * year/month/day, 2 day/month/year; time 0 is 24-hour and 1 is 12-hour.
 */
package com.android.bc.bean.device;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;

import com.android.bc.global.GlobalApplication;
import com.android.bc.jna.BC_SYS_GENERAL_CFG;
import com.android.bc.util.Utility;
import com.mcu.bralerex.R;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.Calendar;
import java.util.TimeZone;

public class BC_SYS_GENERAL_CFG_BEAN extends StructureBean<BC_SYS_GENERAL_CFG> {

    /**
     * Shared-preference keys under which storeDataLocal saves the raw eTimeFormat and eDateFormat
     * codes.
     */
    public static final String TIME_FORMAT_SP_KEY = "TIME_FORMAT_SP_KEY";
    public static final String DATE_FORMAT_SP_KEY = "DATE_FORMAT_SP_KEY";

    /**
     * Values of iSyncTime as returned by getSyncTime; -1 means the device reports no sync support.
     */
    public static final int NOT_SUPPORT_SYNC_TIME = -1;
    public static final int NOT_SYNC_TIME = 0;
    public static final int SYNCED_TIME = 1;

    /**
     * Login lock status.
     *
     * 0: not lock.
     *
     * {@link #NOT_SUPPORT_LOGIN_LOCK} not support login lock.
     *
     * {@link #LOGIN_LOCK} lock.
     *
     */
    public static final int LOGIN_LOCK = 1;
    public static final int LOGIN_NOT_LOCK = 0;
    public static final int NOT_SUPPORT_LOGIN_LOCK = -1;

    public BC_SYS_GENERAL_CFG_BEAN() {
        // The no-argument form passes a new structure through CmdDataCaster.zero before handing it
        // to StructureBean.
        this(CmdDataCaster.zero(new BC_SYS_GENERAL_CFG()));
    }

    public BC_SYS_GENERAL_CFG_BEAN(BC_SYS_GENERAL_CFG origin) {
        super(origin);
    }

    public String validField() {
        return getString(origin.validField);
    }

    public void validField(String validField) {
        setString(origin.validField, validField);
    }

    public String cDeviceName() {
        return getString(origin.cDeviceName);
    }

    public void cDeviceName(String cDeviceName) {
        setString(origin.cDeviceName, cDeviceName);
    }

    /**
     * Offsets in seconds with the sign flipped relative to UTC, in the same order as
     * mTimezoneStrings so one index selects both; for example +05:45 is 5*3600 + 45*60 = 20700,
     * stored as -20700. getLocalTimezone produces values in this form, but only whole matches are
     * found by the lookups below.
     */
    public static final int[] mTimezones = {
            43200,      // -12:00
            39600,      // -11:00
            36000,      // -10:00
            32400,      // -09:00
            28800,      // -08:00
            25200,      // -07:00
            21600,      // -06:00
            18000,      // -05:00
            16200,      // -04:30
            14400,      // -04:00
            12600,      // -03:30
            10800,      // -03:00
            7200,       // -02:00
            3600,       // -01:00
            0,          // +00:00
            -3600,      // +01:00
            -7200,      // +02:00
            -10800,     // +03:00
            -12600,     // +03:30
            -14400,     // +04:00
            -16200,     // +04:30
            -18000,     // +05:00
            -19800,     // +05:30
            -20700,     // +05:45
            -21600,     // +06:00
            -23400,     // +06:30
            -25200,     // +07:00
            -28800,     // +08:00
            -32400,     // +09:00
            -34200,     // +09:30
            -36000,     // +10:00
            -39600,     // +11:00
            -43200,     // +12:00
    };

    /**
     * Labels are loaded through Utility.getResString once, when the class is initialized, so they
     * keep the language in effect at that moment; the array must keep the same length and order as
     * mTimezones or the shared index will pair wrong labels.
     */
    public static final String[] mTimezoneStrings = {
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_0),    // -12:00
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_1),    // -11:00
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_2),    // -10:00
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_3),    // -09:00
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_4),    // -08:00
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_5),    // -07:00
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_6),    // -06:00
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_7),    // -05:00
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_8),    // -04:30
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_9),    // -04:00
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_10),    // -03:30
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_11),    // -03:00
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_12),    // -02:00
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_13),    // -01:00
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_14),    // +00:00
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_15),    // +01:00
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_16),    // +02:00
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_17),    // +03:00
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_18),    // +03:30
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_19),    // +04:00
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_20),    // +04:30
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_21),    // +05:00
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_22),    // +05:30
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_23),    // +05:45
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_24),    // +06:00
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_25),    // +06:30
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_26),    // +07:00
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_27),    // +08:00
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_28),    // +09:00
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_29),    // +09:30
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_30),    // +10:00
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_31),    // +11:00
            Utility.getResString(R.string.date_and_time_settings_time_zone_page_item_32),    // +12:00
    };

    /**
     * Linear search of mTimezones; an offset not in the table, such as -19000, falls back to the
     * first entry, the -12:00 label, giving the same result as an exact 43200.
     */
    public static String getTimezoneString(int zoneOffset) {
        String zoneString = mTimezoneStrings[0];
        int size = mTimezones.length;
        for (int i = 0; i < size; i++) {
            if (zoneOffset == mTimezones[i]) {
                zoneString = mTimezoneStrings[i];
                break;
            }
        }
        return zoneString;
    }

    /**
     * Same search as getTimezoneString but returns the position, again 0 when nothing matches; for
     * -28800 (+08:00) it returns 27.
     */
    public static int getTimezoneIndex(int zoneOffset) {
        int size = mTimezones.length;
        int index = 0;
        for (int i = 0; i < size; i++) {
            if (zoneOffset == mTimezones[i]) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Calculate the default Time Zone offset
     *
     * @return the local offset in seconds, with the sign the device uses
     */
    public static int getLocalTimezone() {
        // getOffset includes daylight saving at the current instant and is in milliseconds;
        // dividing by -1000 converts to seconds and flips the sign, so UTC+8 gives 28800000 /
        // -1000 = -28800, the +08:00 entry of mTimezones. In UTC-5 during one hour of daylight
        // saving it gives 14400, the -04:00 entry.
        return TimeZone.getDefault().getOffset(Calendar.getInstance().getTimeInMillis()) / -1000;
    }

    /**
     * Unlike getLocalTimezone this stays in milliseconds and keeps Android's sign: the current
     * total offset minus the standard offset, so 3600000 while one hour of daylight saving is in
     * effect and 0 otherwise.
     */
    public static int getLocalDSTOffset() {
        return TimeZone.getDefault().getOffset(Calendar.getInstance().getTimeInMillis()) - TimeZone.getDefault().getRawOffset();
    }

    /**
     * Code 1 gives the NTSC label, 2 the literal text INVALID, and 0 or any other value the PAL
     * label.
     */
    public static String getVideoStandardString(int standard) {
        String videoStandardString = Utility.getResString(R.string.video_standard_page_pal_label);
        switch (standard) {
            case 1:
                videoStandardString = Utility.getResString(R.string.video_standard_page_ntsc_label);
                break;
            case 2:
                videoStandardString = "INVALID";
                break;
        }
        return videoStandardString;
    }

    /**
     * Codes 0, 1 and 2 select the month-day-year, year-month-day and day-month-year labels; any
     * other code keeps the month-day-year label set before the switch.
     */
    public static String getDateFormatString(int eDateFormat) {
        String dateFormatString = GlobalApplication.getInstance().getResources().getString(R.string.date_and_time_settings_date_format_page_month_day_year);
        switch (eDateFormat) {
            case 0:
                dateFormatString = GlobalApplication.getInstance().getResources().getString(R.string.date_and_time_settings_date_format_page_month_day_year);
                break;
            case 1:
                dateFormatString = GlobalApplication.getInstance().getResources().getString(R.string.date_and_time_settings_date_format_page_year_month_day);
                break;
            case 2:
                dateFormatString = GlobalApplication.getInstance().getResources().getString(R.string.date_and_time_settings_date_format_page_day_month_year);
                break;
            default:
                break;
        }
        return dateFormatString;
    }

    /**
     * Code 1 gives the 12-hour label; 0 and any other code give the 24-hour label.
     */
    public static String getTimeFormatString(int eTimeFormat) {
        String timeFormatString = GlobalApplication.getInstance().getResources().getString(R.string.date_and_time_settings_page_time_format_24_hour);
        switch (eTimeFormat) {
            case 0:
                timeFormatString = GlobalApplication.getInstance().getResources().getString(R.string.date_and_time_settings_page_time_format_24_hour);
                break;
            case 1:
                timeFormatString = GlobalApplication.getInstance().getResources().getString(R.string.date_and_time_settings_page_time_format_12_hour);
                break;
            default:
                break;
        }
        return timeFormatString;
    }

    private static final String MDY_FORMAT = "mdy";
    private static final String YMD_FORMAT = "ymd";
    private static final String DMY_FORMAT = "dmy";

    /**
     * Maps the system's date field order to the eDateFormat codes: an order reading mdy gives 0,
     * ymd gives 1 and dmy gives 2, compared without regard to case.
     */
    public static int getSystemDateFormat() {
        int systemDateFormat = 0;
        try {
            // getDateFormatOrder returns the order as characters such as d, M and y; any other
            // order, or an exception while reading it, leaves the result at 0.
            String tempFormat = new String(DateFormat.
                    getDateFormatOrder(GlobalApplication.getInstance().getApplicationContext()));
            if (tempFormat.equalsIgnoreCase(MDY_FORMAT)) {
                systemDateFormat = 0;
            } else if (tempFormat.equalsIgnoreCase(YMD_FORMAT)) {
                systemDateFormat = 1;
            } else if (tempFormat.equalsIgnoreCase(DMY_FORMAT)) {
                systemDateFormat = 2;
            }
        } catch (Exception exception) {
            Log.e("BCSYSGeneral", "getSystemDateFormat error: " + exception.getMessage());
        }
        return systemDateFormat;
    }

    /**
     * Builds a date-time pattern from the structure's codes; for example eDateFormat 1 with
     * eTimeFormat 1 gives yyyy/MM/dd hh:mm:ss E. Date codes other than 0 and 1 fall to
     * day-month-year.
     */
    public String getDataFormatType() {
        StringBuilder dateTimeFormat = new StringBuilder();

        switch (origin.eDateFormat) {
            case 0:
                dateTimeFormat.append("MM/dd/yyyy");
                break;
            case 1:
                dateTimeFormat.append("yyyy/MM/dd");
                break;
            default:
                dateTimeFormat.append("dd/MM/yyyy");
        }

        dateTimeFormat.append(" ");

        // Only code 1 uses the 12-hour hh field; every other value uses HH. The trailing E adds
        // the day-of-week name.
        switch (origin.eTimeFormat) {
            case 1:
                dateTimeFormat.append("hh:mm:ss E");
                break;
            default:
                dateTimeFormat.append("HH:mm:ss E");
                break;
        }

        return dateTimeFormat.toString();
    }

    /**
     * The date format is always written; the time format only when needTimeFormat is true, so
     * otherwise an earlier stored time format stays in place.
     */
    public void storeDataLocal(Context context, boolean needTimeFormat) {
        if (needTimeFormat) {
            Utility.setShareFileData(context, TIME_FORMAT_SP_KEY, origin.eTimeFormat);
        }
        Utility.setShareFileData(context, DATE_FORMAT_SP_KEY, origin.eDateFormat);
    }

    /**
     * Builds a Calendar for the device's clock fields in the device's own zone, whose raw offset
     * comes from iTimeZone.
     */
    public Calendar getCalendar() {
        Calendar currentDevTimeCalendar = Calendar.getInstance();
        TimeZone timeZone = TimeZone.getDefault();

        int offset = origin.iTimeZone;
        // The device offset is in seconds with the opposite sign of Android's millisecond offset.
        timeZone.setRawOffset(offset * -1000);
        // The zone is attached first so the fields set next are interpreted as device local time.
        currentDevTimeCalendar.setTimeZone(timeZone);
        // Calendar months start at 0, so iMonth is taken as 1-based and reduced by one; this form
        // of set leaves the millisecond field from the current time untouched.
        currentDevTimeCalendar.set(
                origin.iYear,
                origin.iMonth - 1,
                origin.iDay,
                origin.iHour,
                origin.iMin,
                origin.iSecond);
        return currentDevTimeCalendar;
    }

    /**
     * Gets sync time.
     *
     * @see #NOT_SUPPORT_SYNC_TIME
     * @see #NOT_SYNC_TIME
     * @see #SYNCED_TIME
     */
    public int getSyncTime() {
        return origin.iSyncTime;
    }

    /**
     * Sets login lock.
     *
     * @param iLoginLock the i login lock
     */
    public void setLoginLock(int iLoginLock) {
        // Stored unchanged; the values read back by iLoginLock are the constants described above.
        this.origin.iLoginLock = iLoginLock;
    }

    /**
     * IsLoginLock login lock.
     *
     * @see #NOT_SUPPORT_LOGIN_LOCK
     * @see #LOGIN_NOT_LOCK
     * @see #LOGIN_LOCK
     */
    public int iLoginLock() {
        return origin.iLoginLock;
    }

    public int iLoginLockTime() {
        return origin.iLoginLockTime;
    }

    public int iAllowedLoginTimes() {
        return origin.iAllowedLoginTimes;
    }
}
