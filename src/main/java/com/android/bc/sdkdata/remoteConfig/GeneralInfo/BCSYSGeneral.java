/*
 * Holds a set of general system settings (video standard, time zone, date and time display format,
 * clock fields, name, id and language) and converts between their numeric codes, enum values and
 * localized labels. Three enums map integer codes to settings, and each enumForValue falls back to
 * a default for unknown codes. Static helpers turn codes or offsets into display strings and read
 * the phone's own time zone, daylight-saving offset and date order. storeDataLocal caches the date
 * format, and optionally the time format, in shared preferences, and getSpCacheData restores them
 * into an instance. Instances are plain public-field holders, copied shallowly by clone.
 */
package com.android.bc.sdkdata.remoteConfig.GeneralInfo;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;

import com.android.bc.R;
import com.android.bc.global.GlobalApplication;
import com.android.bc.sdkdata.BCCmpSerializableObject;
import com.android.bc.util.Utility;

import java.util.Calendar;
import java.util.TimeZone;

public class BCSYSGeneral extends BCCmpSerializableObject implements Cloneable {
    private static final String TAG = "BCSYSGeneral";
    /**
     * Resolved once when the class is first loaded, from the application instance. The time zone
     * label array below depends on it, so that instance has to exist before the class is first
     * used.
     */
    private static final Context mContext = GlobalApplication.getInstance().getBaseContext();
    public static final String NTSC_STRING = "NTSC";
    public static final String PAL_STRING = "PAL";
    public static final String MDY_FORMAT = "mdy";
    public static final String YMD_FORMAT = "ymd";
    public static final String DMY_FORMAT = "dmy";

    /**
     * Offsets in seconds, kept in the same order as mTimezoneStrings so one index selects both.
     * The lookup helpers below return index 0 when a value is missing, so the first entry doubles
     * as the fallback.
     */
    public static final int[] mTimezones = {
            43200, //"UTC+12"
            39600, //"UTC+11"
            36000, //"UTC+10"
            32400, //"UTC+9"
            28800, //"UTC+8"
            25200, //"UTC+7"
            21600, //"UTC+6"
            18000, //"UTC+5"
            16200, //"UTC+4.5"
            14400, //"UTC+4"
            12600, //"UTC+3.5"
            10800, //"UTC+3"
            7200, //"UTC+2"
            3600, //"UTC+1"
            0, //"UTC"
            -3600, //"UTC-1"
            -7200, //"UTC-2"
            -10800, //"UTC-3"
            -12600, //"UTC-3.5"
            -14400, //"UTC-4"
            -16200, //"UTC-4.5"
            -18000, //"UTC-5"
            -19800, //"UTC-5.5"
            -20700, //"UTC-5.75"
            -21600, //"UTC-6"
            -23400, //"UTC-6.5"
            -25200, //"UTC-7"
            -28800, //"UTC-8"
            -32400, //"UTC-9"
            -34200, //"UTC-9.5"
            -36000, //"UTC-10"
            -39600, //"UTC-11"
            -43200, //"UTC-12"
    };

    /**
     * Labels are read from resources once, at class initialization, so they keep the language in
     * effect at that moment. Adding or removing an entry here needs the same change in mTimezones
     * to keep the indices aligned.
     */
    public static final String[] mTimezoneStrings = {
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_0), //UTC+12
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_1), //UTC+11
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_2), //UTC+10
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_3), //UTC+9
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_4), //UTC+8
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_5), //UTC+7
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_6), //UTC+6
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_7), //UTC+5
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_8), //UTC+4:30
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_9), //UTC+4
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_10), //UTC+3.5
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_11), //UTC+3
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_12), //UTC+2
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_13), //UTC+1
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_14), //UTC
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_15), //UTC-1
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_16), //UTC-2
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_17), //UTC-3
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_18), //UTC-3.5
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_19), //UTC-4
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_20), //UTC-4.5
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_21), //UTC-5
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_22), //UTC-5.5
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_23), //UTC-5.75
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_24), //UTC-6
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_25), //UTC-6.5
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_26), //UTC-7
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_27), //UTC-8
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_28), //UTC-9
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_29), //UTC-9:30
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_30), //UTC-10
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_31), //UTC-11
            mContext.getString(R.string.date_and_time_settings_time_zone_page_item_32), //UTC-12
    };

    /**
     * Searches mTimezones for an exact match and returns the label at the same index. An offset
     * not in the table, such as 3000, yields the first label rather than null.
     */
    public static String getTimezoneString(int UTCTimezoneOffset) {
        int i = 0, timezonesCount = mTimezones.length;
        String timezoneString = mTimezoneStrings[0];
        for (i = 0; i < timezonesCount; ++i) {
            if (UTCTimezoneOffset == mTimezones[i]) {
                timezoneString = mTimezoneStrings[i];
                break;
            }
        }
        return timezoneString;
    }

    /**
     * Same search as getTimezoneString but returns the position, falling back to 0 for unknown
     * offsets. That fallback cannot be told apart from a real match on the first entry.
     */
    public static int getTimezoneIndex(int timezoneOffset) {
        int i = 0, timezonesCount = mTimezones.length, timezoneIndex = 0;
        for (i = 0; i < timezonesCount; ++i) {
            if (timezoneOffset == mTimezones[i]) {
                timezoneIndex = i;
                break;
            }
        }
        return timezoneIndex;
    }

    /**
     * Uses the offset at the current instant, so daylight saving is included. Dividing by -1000
     * turns milliseconds into seconds and flips the sign: a phone at UTC+8 gives 28800000 ms,
     * returned as -28800.
     */
    public static int getLocalTimezone() {
        // Get default timezone, in milliseconds.
        Calendar now = Calendar.getInstance();
        int timeZone = TimeZone.getDefault().getOffset(now.getTimeInMillis());
        // Convert milliseconds to seconds.
        timeZone /= -1000;
        return timeZone;
    }

    /**
     * Result is in milliseconds: the current total offset minus the raw standard offset. It is 0
     * outside daylight saving and, for example, 3600000 while a one-hour shift is active.
     */
    public static int getLocalDSTOffset() {
        Calendar calendar = Calendar.getInstance();
        TimeZone timeZone = TimeZone.getDefault();
        return timeZone.getOffset(calendar.getTimeInMillis())
                - timeZone.getRawOffset();
    }

    /**
     * Codes follow BC_TVSYSTEM_E values: 0 gives the PAL label, 1 the NTSC label and 2 the fixed
     * unlocalized text "INVALID". Any other code falls back to the PAL label.
     */
    public static String getVideoStandardString(int standard) {
        switch (standard) {
            case 0:
                return Utility.getResString(R.string.video_standard_page_pal_label);
            case 1:
                return Utility.getResString(R.string.video_standard_page_ntsc_label);
            case 2:
                return "INVALID";
        }
        return Utility.getResString(R.string.video_standard_page_pal_label);
    }

    /**
     * Codes follow BC_DATE_TYPE_E values. The label is preset to month-day-year, so any code
     * outside 0 to 2 gets that label.
     */
    public static String getDateFormatString(int dateFormat) {
        String dateFormatString = GlobalApplication.getInstance().getResources()
                .getString(R.string.date_and_time_settings_date_format_page_month_day_year);
        switch (dateFormat) {
            case 0:
                dateFormatString = GlobalApplication.getInstance().getResources().getString(
                        R.string.date_and_time_settings_date_format_page_month_day_year);
                break;
            case 1:
                dateFormatString = GlobalApplication.getInstance().getResources().getString(
                        R.string.date_and_time_settings_date_format_page_year_month_day);
                break;
            case 2:
                dateFormatString = GlobalApplication.getInstance().getResources().getString(
                        R.string.date_and_time_settings_date_format_page_day_month_year);
                break;
        }
        return dateFormatString;
    }

    /**
     * Codes follow BC_TIME_FMT_E values. Anything other than 1, including 2 for OSD_TIME_BUTT,
     * gives the 24-hour label.
     */
    public static String getTimeFormatString(int timeFormat) {
        String timeFormatString = GlobalApplication.getInstance().getResources()
                .getString(R.string.date_and_time_settings_page_time_format_24_hour);
        switch (timeFormat) {
            case 1:
                timeFormatString = GlobalApplication.getInstance().getResources().getString(
                        R.string.date_and_time_settings_page_time_format_12_hour);
                break;
            case 0:
                timeFormatString = GlobalApplication.getInstance().getResources().getString(
                        R.string.date_and_time_settings_page_time_format_24_hour);
                break;
        }
        return timeFormatString;
    }

    /**
     * Shared-preference keys written by storeDataLocal and read by getSpCacheData. Changing them
     * leaves values stored under the old keys unreachable.
     */
    public static final String DATE_FORMAT_SP_KEY = "DATE_FORMAT_SP_KEY";
    public static final String TIME_FORMAT_SP_KEY = "TIME_FORMAT_SP_KEY";


    /**
     * Each numeric code is paired with a letter order that getSystemDateFormat compares, ignoring
     * case, against the system's date order.
     */
    public enum BC_DATE_TYPE_E {
        E_BC_OSD_MDY(0, MDY_FORMAT),
        E_BC_OSD_YMD(1, YMD_FORMAT),
        E_BC_OSD_DMY(2, DMY_FORMAT);

        private int mValue;
        private String mDateFormatString;
        private BC_DATE_TYPE_E(int value, String dateFormatString) {
            this.mValue = value;
            this.mDateFormatString = dateFormatString;
        }

        public int getValue() {
            return mValue;
        }

        public String getDateFormatString() {
            return mDateFormatString;
        }

        /**
         * Unknown codes, such as 5 or -1, map to E_BC_OSD_MDY.
         */
        public static BC_DATE_TYPE_E enumForValue(int value) {
            BC_DATE_TYPE_E dateType = E_BC_OSD_MDY;
            switch (value) {
                case 0:
                    dateType = E_BC_OSD_MDY;
                    break;
                case 1:
                    dateType = E_BC_OSD_YMD;
                    break;
                case 2:
                    dateType = E_BC_OSD_DMY;
                    break;
                default:
                    break;
            }
            return dateType;
        }
    }


    /**
     * Saves the integer codes rather than the enum names. getValue is called on mDateFormat every
     * time, and on mTimeFormat when storeTimeFormat is true, so those fields must be set.
     */
    public void storeDataLocal(Context context, boolean storeTimeFormat) {
        if (storeTimeFormat) {
            Utility.setShareFileData(context, TIME_FORMAT_SP_KEY, mTimeFormat.getValue());
        }
        Utility.setShareFileData(context, DATE_FORMAT_SP_KEY, mDateFormat.getValue());
    }

    /**
     * Treats -1 as the missing marker, so only keys that were saved overwrite fields of server.
     * Returns true when at least one requested format was found: a stored date code of 1 sets
     * E_BC_OSD_YMD and returns true even if no time format exists.
     */
    public static boolean getSpCacheData(Context context, BCSYSGeneral server, boolean loadTimeFormat) {
        boolean isExist = false;
        if (loadTimeFormat) {
            Integer timeFormat = (Integer) Utility.getShareFileData(context, TIME_FORMAT_SP_KEY, -1);
            // The null test comes before the -1 comparison, which unboxes the Integer.
            if (null != timeFormat && -1 != timeFormat) {
                server.mTimeFormat = BC_TIME_FMT_E.enumForValue(timeFormat);
                isExist = true;
            }
        }
        Integer dateFormatType = (Integer) Utility.getShareFileData(context, DATE_FORMAT_SP_KEY, -1);
        if (null != dateFormatType && -1 != dateFormatType) {
            server.mDateFormat = BC_DATE_TYPE_E.enumForValue(dateFormatType);
            isExist = true;
        }
        return isExist;
    }

    /**
     * getDateFormatOrder returns characters such as 'd','M','y'. Joined as "dMy", they match "dmy"
     * ignoring case and yield E_BC_OSD_DMY. An unmatched order or any exception leaves the default
     * E_BC_OSD_MDY.
     */
    public static BC_DATE_TYPE_E getSystemDateFormat() {
        BC_DATE_TYPE_E systemDateType = BC_DATE_TYPE_E.E_BC_OSD_MDY;
        try {
            String systemFormat =  new String(DateFormat.getDateFormatOrder(GlobalApplication.getInstance().getApplicationContext()));
            if (systemFormat.equalsIgnoreCase(BC_DATE_TYPE_E.E_BC_OSD_MDY.getDateFormatString())) {
                systemDateType = BC_DATE_TYPE_E.E_BC_OSD_MDY;
            } else if (systemFormat.equalsIgnoreCase(BC_DATE_TYPE_E.E_BC_OSD_YMD.getDateFormatString())) {
                systemDateType = BC_DATE_TYPE_E.E_BC_OSD_YMD;
            } else if (systemFormat.equalsIgnoreCase(BC_DATE_TYPE_E.E_BC_OSD_DMY.getDateFormatString())) {
                systemDateType = BC_DATE_TYPE_E.E_BC_OSD_DMY;
            }
        } catch (Exception e) {
            Log.e(TAG, "getSystemDateFormat error: " + e.getMessage());
            return systemDateType;
        }
        return systemDateType;
    }

    /**
     * OSD_TIME_BUTT has code 2 and can come out of enumForValue, but getTimeFormatString labels it
     * as 24-hour.
     */
    public static enum BC_TIME_FMT_E {
        OSD_TIME_24(0),
        OSD_TIME_12(1),
        OSD_TIME_BUTT(2);

        private int mValue;
        private BC_TIME_FMT_E(int value) {
            this.mValue = value;
        }
        public int getValue() {
            return mValue;
        }
        /**
         * Unknown codes map to OSD_TIME_24.
         */
        public static BC_TIME_FMT_E enumForValue(int value){
            BC_TIME_FMT_E timeFormat = OSD_TIME_24;
            switch (value) {
                case 0:
                    timeFormat = OSD_TIME_24;
                    break;
                case 1:
                    timeFormat = OSD_TIME_12;
                    break;
                case 2:
                    timeFormat = OSD_TIME_BUTT;
                    break;
                default:
                    break;
            }
            return timeFormat;
        }
    }

    /**
     * E_BC_TS_INVALID carries PAL_STRING as its text, so getStandardString returns "PAL" for it as
     * well.
     */
    public static enum BC_TVSYSTEM_E {
        E_BC_TS_PAL(0, PAL_STRING),
        E_BC_TS_NTSC(1, NTSC_STRING),
        E_BC_TS_INVALID(2, PAL_STRING);

        private int mValue;
        private String mStandardString;
        private BC_TVSYSTEM_E(int value, String standardString) {
            this.mValue = value;
            this.mStandardString = standardString;
        }
        public int getValue() {
            return mValue;
        }

        public String getStandardString() {
            return mStandardString;
        }
        /**
         * Unknown codes map to E_BC_TS_PAL, whereas enumForString maps unknown text to
         * E_BC_TS_INVALID.
         */
        public static BC_TVSYSTEM_E enumForValue(int value) {
            BC_TVSYSTEM_E videoStandard = E_BC_TS_PAL;
            switch (value) {
                case 0:
                    videoStandard = E_BC_TS_PAL;
                    break;
                case 1:
                    videoStandard = E_BC_TS_NTSC;
                    break;
                case 2:
                    videoStandard = E_BC_TS_INVALID;
                    break;
                default:
                    break;
            }
            return videoStandard;
        }

        /**
         * Matching is exact and case-sensitive, so "ntsc" gives E_BC_TS_INVALID. A null argument
         * throws NullPointerException, because a switch on a String dereferences it.
         */
        public static BC_TVSYSTEM_E enumForString(String standardString) {
            BC_TVSYSTEM_E videoStandard = E_BC_TS_PAL;
            switch (standardString) {
                case PAL_STRING:
                    videoStandard = E_BC_TS_PAL;
                    break;
                case NTSC_STRING:
                    videoStandard = E_BC_TS_NTSC;
                    break;
                default:
                    videoStandard = E_BC_TS_INVALID;
                    break;
            }
            return videoStandard;
        }
    }

    /**
     * Defaults match the enum fallbacks, the clock fields come from the phone's current local
     * time, and mDeviceId and mLanguage stay at 0.
     */
    public BCSYSGeneral() {
        Calendar calendar = Calendar.getInstance();
        mVideStandard = BC_TVSYSTEM_E.E_BC_TS_PAL;
        // Index 1 holds 39600 seconds; it is not the first entry that the lookup helpers fall back
        // to.
        mTimezone = mTimezones[1];
        mDateFormat = BC_DATE_TYPE_E.E_BC_OSD_MDY;
        mTimeFormat = BC_TIME_FMT_E.OSD_TIME_24;
        mYear = calendar.get(Calendar.YEAR);
        // Calendar months run 0 to 11, so one is added to store 1 to 12.
        mMonth = calendar.get(Calendar.MONTH) + 1;//0-11
        mDay = calendar.get(Calendar.DAY_OF_MONTH);//01-31
        mHour = calendar.get(Calendar.HOUR_OF_DAY);//0-23
        mMin = calendar.get(Calendar.MINUTE);//0-59
        mSecond = calendar.get(Calendar.SECOND);// 0-59
        mDeviceName = "";
    }

    /**
     * Stores every argument as given, with no range check. Unlike the no-arg constructor, no 1 is
     * added to month here, so the value is kept exactly as passed.
     */
    public BCSYSGeneral(BC_TVSYSTEM_E cmrVideoStandard, int timezone, BC_DATE_TYPE_E dateType, BC_TIME_FMT_E timeFormat, int year,
                        int month, int day, int hour, int min, int second, int deviceID, int language, String deviceName) {
        mVideStandard = cmrVideoStandard;
        mTimezone = timezone;
        mDateFormat = dateType;
        mTimeFormat = timeFormat;
        mYear = year;
        mMonth = month;
        mDay = day;
        mHour = hour;
        mMin = min;
        mSecond = second;
        mDeviceId = deviceID;
        mLanguage = language;
        mDeviceName = deviceName;
    }


    public BC_TVSYSTEM_E mVideStandard;   // TV System
    /**
     * Seconds in the same convention as mTimezones, so getTimezoneString and getTimezoneIndex can
     * look it up.
     */
    public int mTimezone;
    public BC_DATE_TYPE_E mDateFormat;
    public BC_TIME_FMT_E mTimeFormat;      //0 - 24hour, 1 - 12hour
    public int mYear;
    /**
     * Holds 1 to 12 when filled by the no-arg constructor.
     */
    public int mMonth;
    public int mDay;
    public int mHour;
    public int mMin;
    public int mSecond;
	public String mDeviceName;
	public int mDeviceId;
	public int mLanguage;

    @Override
    public Object clone() {
        BCSYSGeneral o = null;
        try {
            o = (BCSYSGeneral) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
