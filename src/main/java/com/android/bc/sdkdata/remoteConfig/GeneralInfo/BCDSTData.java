/*
 * Holds one daylight-saving configuration: an enable flag, an offset in hours, and start and end
 * rules each given as month, week of month, weekday and time, plus localized label tables used to
 * render them. makeDstDataAvailable clamps the rule fields into the ranges those tables are
 * indexed by, and getStartTimeString and getEndTimeString turn the fields into display text.
 * storeDataLocal saves the fields to shared preferences as one underscore-joined string plus the
 * enable flag, and getSpCacheData reads them back into an object supplied by the caller. mVersion
 * decides whether the weekday fields are restored from that cache.
 */
package com.android.bc.sdkdata.remoteConfig.GeneralInfo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.bc.R;
import com.android.bc.global.GlobalApplication;
import com.android.bc.sdkdata.BCCmpSerializableObject;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 命令BC_CMD_GET_DST_CFG 与BC_CMD_SET_DST_CFG对应的夏令时设置信息
 * <p>
 */
public class BCDSTData extends BCCmpSerializableObject implements
        Cloneable{

    /**
     * Both keys are shared by storeDataLocal and getSpCacheData, so renaming one loses previously
     * cached values.
     */
    public static final String DST_DURATION_SP_KEY = "DST_DURATION_SP_KEY";
    public static final String DST_OPEN_SP_KEY = "DST_OPEN_SP_KEY";
    /**
     * Only the value 1 makes isSupportWeekDayConfig true, which lets getSpCacheData restore the
     * two weekday fields.
     */
    public int mVersion;
    // 是否开启 true/flase
    public boolean mEnable = false;
    // 1/2h
    public int mOffset = 0;
    // 开始、结束时间 拆分存储,方便后续解析
    /** 开始时闰月 */
    public int mStartMonth = 1;
    /**开始闰周，1～5为第一周～第五周，6为最后一周*/
    public int mStartWeek = 1;
    /** 开始时间，HH：MM：SS*/
    public int mStartHour = 2;
    public int mStartMinute = 0;
    public int mStartSecond = 0;
    /** 开始时星期，0～6为周日～周六 */
    public int mStartWeekDay = 0;

    /** 结束时间月份*/
    public int mEndMonth = 2;
    /**结束闰周，1～5为第一周～第五周，6为最后一周**/
    public int mEndWeek = 1;
    /**结束时间，HH：MM：SS**/
    public int mEndHour = 2;
    public int mEndMinute = 0;
    public int mEndSecond = 0;
    /** 结束时星期，0～6为周日～周六 */
    public int mEndWeekDay;

    // offset用到的string
    private static final Context mContext = GlobalApplication.getInstance().getBaseContext();
    /**
     * Resolved once, when the class is initialized, from the application context, so
     * GlobalApplication must already exist at that point. Index 0 is the one-hour label, 1 the
     * two-hour label and 2 "unknown".
     */
    public static final String[] mOffsetStrings = new String[] {
            mContext.getString(R.string.date_and_time_settings_dst_settings_offset_page_offset_one_hour),
            mContext.getString(R.string.date_and_time_settings_dst_settings_offset_page_offset_two_hour),
            "unknown"
    };

    //闰月
    public static final String[] mMonthStrings = new String[]{
            mContext.getString(R.string.date_and_time_settings_dst_settings_page_1_month_tip),
            mContext.getString(R.string.date_and_time_settings_dst_settings_page_2_month_tip),
            mContext.getString(R.string.date_and_time_settings_dst_settings_page_3_month_tip),
            mContext.getString(R.string.date_and_time_settings_dst_settings_page_4_month_tip),
            mContext.getString(R.string.date_and_time_settings_dst_settings_page_5_month_tip),
            mContext.getString(R.string.date_and_time_settings_dst_settings_page_6_month_tip),
            mContext.getString(R.string.date_and_time_settings_dst_settings_page_7_month_tip),
            mContext.getString(R.string.date_and_time_settings_dst_settings_page_8_month_tip),
            mContext.getString(R.string.date_and_time_settings_dst_settings_page_9_month_tip),
            mContext.getString(R.string.date_and_time_settings_dst_settings_page_10_month_tip),
            mContext.getString(R.string.date_and_time_settings_dst_settings_page_11_month_tip),
            mContext.getString(R.string.date_and_time_settings_dst_settings_page_12_month_tip),
            "unknown"
    };

    /**
     * Indexed by week minus one: indices 0 to 3 are first to fourth, 4 is the literal "5th", 5 is
     * the last week and 6 is "unknown".
     */
    public static final String[] mWeekStrings = new String[]{
            mContext.getString(R.string.date_and_time_settings_dst_settings_page_1st_tip),
            mContext.getString(R.string.date_and_time_settings_dst_settings_page_2nd_tip),
            mContext.getString(R.string.date_and_time_settings_dst_settings_page_3rd_tip),
            mContext.getString(R.string.date_and_time_settings_dst_settings_page_4th_tip),
            "5th",
            mContext.getString(R.string.date_and_time_settings_dst_settings_page_last_tip),
            "unknown",
    };

    public static List<String> mDayOfWeekStrings = new ArrayList<String>();
    /**
     * Filled on the first call while the list is empty, then reused for the life of the process;
     * index 0 to 6 is Sunday to Saturday, matching mStartWeekDay and mEndWeekDay.
     */
    public static List<String> getWeekDayStrings(){
        if(mDayOfWeekStrings.size() == 0){
            mDayOfWeekStrings.add(Utility.getResString(R.string.common_week_sunday));
            mDayOfWeekStrings.add(Utility.getResString(R.string.common_week_monday));
            mDayOfWeekStrings.add(Utility.getResString(R.string.common_week_tuesday));
            mDayOfWeekStrings.add(Utility.getResString(R.string.common_week_wednesday));
            mDayOfWeekStrings.add(Utility.getResString(R.string.common_week_thursday));
            mDayOfWeekStrings.add(Utility.getResString(R.string.common_week_friday));
            mDayOfWeekStrings.add(Utility.getResString(R.string.common_week_saturday));
        }
        return mDayOfWeekStrings;
    }


    /**
     * Clamps each rule field into its range. For example, mOffset 0 becomes 1 and mOffset 3
     * becomes 2. Months are kept to 1..12, weeks to 1..6 and weekdays to 0..6, which keeps the
     * value-minus-one lookups in the time-string methods inside mMonthStrings and mWeekStrings.
     * Hours, minutes and seconds are not touched.
     */
    public void makeDstDataAvailable() {
        mOffset = Math.max(mOffset, 1);
        mOffset = Math.min(mOffset, 2);

        // Clamped to 1 to 6, where 6 means the last week.
        mStartWeek = Math.min(mStartWeek, 6);
        mStartWeek = Math.max(mStartWeek, 1);

        mEndWeek = Math.min(mEndWeek, 6);
        mEndWeek = Math.max(mEndWeek, 1);

        mStartMonth = Math.min(mStartMonth, 12);
        mStartMonth = Math.max(mStartMonth, 1);

        mEndMonth = Math.min(mEndMonth, 12);
        mEndMonth = Math.max(mEndMonth, 1);

        mStartWeekDay = Math.max(mStartWeekDay, 0);
        mStartWeekDay = Math.min(mStartWeekDay, 6);

        mEndWeekDay = Math.max(mEndWeekDay, 0);
        mEndWeekDay = Math.min(mEndWeekDay, 6);
    }

    @Override
    public Object clone() {
        BCDSTData dstData = null;

        try {
            // Returns null if CloneNotSupportedException is caught, so callers receive either a
            // copy or null.
            dstData = (BCDSTData) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return dstData;
    }

    /**
     * 缓存这些数据至sp.
     */
    public void storeDataLocal(Context context){
        // 缓存时长
        String dstDurationStr = mOffset + "_" + mStartMonth + "_"
                + mStartWeek + "_" + mStartHour + "_" + mStartMinute + "_"
                + mStartSecond + "_" + mEndMonth + "_" + mEndWeek + "_"
                + mEndHour + "_" + mEndMinute + "_" + mEndSecond + "_"
                + mStartWeekDay + "_" + mEndWeekDay;

        // The stored string has 13 fields in this order: offset, start month, week, hour, minute,
        // second, then the same for the end, then start and end weekday. The field defaults give
        // "0_1_1_2_0_0_2_1_2_0_0_0_0". getSpCacheData relies on this order.
        Utility.setShareFileData(context, DST_DURATION_SP_KEY, dstDurationStr);
        Utility.setShareFileData(context, DST_OPEN_SP_KEY, mEnable);
        Log.d(getClass().getName(), "fortest (storeDataLocal) --- dstDurationStr = " + dstDurationStr);
    }


    /**
     * 从sp读取缓存的数据填入传入的对象，少于11个参数时不做修改。
     */
    public static BCDSTData getSpCacheData(Context context, BCDSTData cacheDstData){
        // When nothing is stored, these reads fall back to false and the empty string.
        Boolean enable = (Boolean)  Utility.getShareFileData(context, DST_OPEN_SP_KEY, false);
        String dstDurationStr = (String)Utility.getShareFileData(context, DST_DURATION_SP_KEY, "");

        try {
            Log.d("BCDSTData", "fortest (getSpCacheData) --- storeDataLocal = " + dstDurationStr);
            if(!TextUtils.isEmpty(dstDurationStr)){
                String[] durationTimeArr = dstDurationStr.split("_");
                // With fewer than 11 parts the object is returned unchanged. If a part fails to
                // parse, the exception is caught and the fields assigned before it keep their new
                // values.
                if(durationTimeArr.length >= 11){
                    cacheDstData.mOffset = Integer.parseInt(durationTimeArr[0]);
                    cacheDstData.mStartMonth = Integer.parseInt(durationTimeArr[1]);
                    cacheDstData.mStartWeek = Integer.parseInt(durationTimeArr[2]);
                    cacheDstData.mStartHour = Integer.parseInt(durationTimeArr[3]);
                    cacheDstData.mStartMinute = Integer.parseInt(durationTimeArr[4]);
                    cacheDstData.mStartSecond = Integer.parseInt(durationTimeArr[5]);

                    cacheDstData.mEndMonth = Integer.parseInt(durationTimeArr[6]);
                    cacheDstData.mEndWeek = Integer.parseInt(durationTimeArr[7]);
                    cacheDstData.mEndHour = Integer.parseInt(durationTimeArr[8]);
                    cacheDstData.mEndMinute = Integer.parseInt(durationTimeArr[9]);
                    cacheDstData.mEndSecond = Integer.parseInt(durationTimeArr[10]);
                    // The enable flag is applied only when the duration string had enough parts,
                    // so a flag stored without a duration is ignored.
                    cacheDstData.mEnable = enable;

                    // The weekday fields are restored only when mVersion is 1 and the string has
                    // all 13 parts; otherwise the object's own weekday values stay.
                    if(cacheDstData.isSupportWeekDayConfig()) {
                        if (durationTimeArr.length >= 13) {
                            cacheDstData.mStartWeekDay = Integer.parseInt(durationTimeArr[11]);
                            cacheDstData.mEndWeekDay = Integer.parseInt(durationTimeArr[12]);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the same object that was passed in, filled in place.
        return cacheDstData;
    }

    public String getEndTimeString() {
        // For example, mEndWeek 6, mEndWeekDay 0, mEndMonth 3 and 2:0:0 give mWeekStrings[5] + " "
        // + Sunday + "(" + mMonthStrings[2] + ") 02:00:00". The fields must already be in range,
        // as makeDstDataAvailable leaves them.
        return mWeekStrings[mEndWeek - 1] + " " + getWeekDayStrings().get(mEndWeekDay)  + "(" + mMonthStrings[mEndMonth - 1] + ")"
                 + " " + String.format("%02d:%02d:%02d", mEndHour, mEndMinute, mEndSecond);
    }

    public String getStartTimeString() {
        // Builds the start text the same way from the start fields, with each time part
        // zero-padded to two digits.
        return mWeekStrings[mStartWeek - 1] + " " + getWeekDayStrings().get(mStartWeekDay) + "(" + mMonthStrings[mStartMonth - 1] + ")"
                + " " + String.format("%02d:%02d:%02d", mStartHour, mStartMinute, mStartSecond);
    }

    public boolean isSupportWeekDayConfig(){
        return mVersion == 1;
    }
}
