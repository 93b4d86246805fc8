package com.android.bc.bean.device;

import android.content.Context;

import com.android.bc.global.GlobalApplication;
import com.android.bc.jna.BC_DST_CFG;
import com.android.bc.sdkdata.remoteConfig.GeneralInfo.BCDSTData;
import com.android.bc.util.Utility;
import com.mcu.bralerex.R;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the daylight saving config and holds the label tables used to show its fields.
 */
@SuppressWarnings({"unused", "DanglingJavadoc"})
public class BC_DST_CFG_BEAN extends StructureBean<BC_DST_CFG>
{
    // Get context
    private static final Context mContext = GlobalApplication.getInstance().getBaseContext();

    // Labels follow iOffset order, one hour then two hours, and end with a fixed "unknown" entry.
    public static final String[] mOffsetStrings = {
            mContext.getString(R.string.date_and_time_settings_dst_settings_offset_page_offset_one_hour),
            mContext.getString(R.string.date_and_time_settings_dst_settings_offset_page_offset_two_hour),
            "unknown"
    };

    // Twelve month labels in calendar order, then "unknown". Month 1 to 12 maps to index 0 to 11,
    // and index 12 is the fallback.
    public static final String[] mMonthStrings = {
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

    // "5th" and "unknown" are fixed English text, not resources, so they are not translated like
    // the other entries.
    public static final String[] mWeekStrings = {
            mContext.getString(R.string.date_and_time_settings_dst_settings_page_1st_tip),
            mContext.getString(R.string.date_and_time_settings_dst_settings_page_2nd_tip),
            mContext.getString(R.string.date_and_time_settings_dst_settings_page_3rd_tip),
            mContext.getString(R.string.date_and_time_settings_dst_settings_page_4th_tip),
            "5th",
            mContext.getString(R.string.date_and_time_settings_dst_settings_page_last_tip),
            "unknown"
    };

    // Filled lazily by getWeekDayStrings. It is only filled while empty, so anything added to it
    // first stops the fill.
    public static List<String> mDayOfWeekStrings = new ArrayList<>();

    public BC_DST_CFG_BEAN()
    {
        this(CmdDataCaster.zero(new BC_DST_CFG()));
    }

    public BC_DST_CFG_BEAN(BC_DST_CFG origin)
    {
        super(origin);
    }

    public String validField()
    {
        return getString(origin.validField);
    }

    public void validField(String valid)
    {
        setString(origin.validField, valid);
    }

    public boolean enable()
    {
        return origin.bEnable != 0;
    }

    public void enable(boolean e)
    {
        // Stored as byte 1 or 0; the getter treats any nonzero byte as enabled.
        origin.bEnable = e ? (byte) 1 : (byte) 0;
    }

    // Fills the list on the first call only, Sunday first, so the index matches the weekday codes
    // 0 to 6. Later calls return the same list object.
    public static List<String> getWeekDayStrings() {
        if (mDayOfWeekStrings.size() == 0) {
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
     * Make DST data available
     * <p>
     * Clamps each DST field into its valid range.
     * <p>
     * iOffset has 2 available values
     * {@literal
     * {
     *      1: One hour,
     *      2: Two hours
     * }
     * }
     * <p>
     * iStartIndex 1-2-3-4-5: 1st week, 2nd week, 3rd week, 4th week, last week
     * iEndIndex 1-2-3-4-5: 1st week, 2nd week, 3rd week, 4th week, last week
     * <p>
     * iStartMonth 1-2-3-4-5-6-7-8-9-10-11-12
     * iEndMonth 1-2-3-4-5-6-7-8-9-10-11-12
     * <p>
     * iStartWeekday 0-1-2-3-4-5-6: Sunday, Monday, Tuesday, Wednesday, Thursday, Friday, Saturday
     * iEndWeekday 0-1-2-3-4-5-6: Sunday, Monday, Tuesday, Wednesday, Thursday, Friday, Saturday
     */
    public void makeDstDataAvailable()
    {
        // -------------------------------------------------------------------------------------------
        // There are two choices for how much the daylight time offset is
        // 1        One hour
        // 2        Two hours
        origin.iOffset = Math.max(origin.iOffset, 1);
        // The floor is raised first and then capped, so any value ends in 1 to 2. For example, 0
        // becomes 1 and 7 becomes 2.
        origin.iOffset = Math.min(origin.iOffset, 2);

        // -------------------------------------------------------------------------------------------
        // There are 5 choices for when daylight saving time start
        // 1        The 1st week that the "origin.iStartMonth", "origin.iStartWeekday" match.
        // 2        The 2nd week that the "origin.iStartMonth", "origin.iStartWeekday" match.
        // 3        The 3rd week that the "origin.iStartMonth", "origin.iStartWeekday" match.
        // 4        The 4th week that the "origin.iStartMonth", "origin.iStartWeekday" match.
        // 5        The last week that the "origin.iStartMonth", "origin.iStartWeekday" matches.
        origin.iStartIndex = Math.max(origin.iStartIndex, 1);
        // Out-of-range positions move to the nearest end: 0 becomes 1 and 9 becomes 5.
        origin.iStartIndex = Math.min(origin.iStartIndex, 5);

        // There are 5 choices for when daylight saving time end
        // 1        The 1st week that the "origin.iEndMonth", "origin.iEndWeekday" match.
        // 2        The 2nd week that the "origin.iEndMonth", "origin.iEndWeekday" match.
        // 3        The 3rd week that the "origin.iEndMonth", "origin.iEndWeekday" match.
        // 4        The 4th week that the "origin.iEndMonth", "origin.iEndWeekday" match.
        // 5        The last week that the "origin.iEndMonth", "origin.iEndWeekday" matches.
        origin.iEndIndex = Math.max(origin.iEndIndex, 1);
        // Same clamp as the start position. For example, -3 becomes 1 and 6 becomes 5.
        origin.iEndIndex = Math.min(origin.iEndIndex, 5);

        // -------------------------------------------------------------------------------------------
        // There are 12 months
        origin.iStartMonth = Math.min(origin.iStartMonth, 12);
        // Here the cap is applied before the floor, unlike the other fields. The result is the
        // same because 1 is below 12: 0 becomes 1 and 13 becomes 12.
        origin.iStartMonth = Math.max(origin.iStartMonth, 1);

        // There are 12 months
        origin.iEndMonth = Math.min(origin.iEndMonth, 12);
        // The end month gets the same clamp. For example, 15 becomes 12.
        origin.iEndMonth = Math.max(origin.iEndMonth, 1);

        // -------------------------------------------------------------------------------------------
        // There are 7 days in a week
        // 0        Sunday
        // 1        Monday
        // 2        Tuesday
        // 3        Wednesday
        // 4        Thursday
        // 5        Friday
        // 6        Saturday
        origin.iStartWeekday = Math.max(origin.iStartWeekday, 0);
        // Weekday codes are clamped to 0 to 6. For example, -1 becomes 0 (Sunday) and 8 becomes 6
        // (Saturday).
        origin.iStartWeekday = Math.min(origin.iStartWeekday, 6);

        // There are 7 days in a week
        origin.iEndWeekday = Math.max(origin.iEndWeekday, 0);
        // Same weekday clamp for the end day. The fields are changed in place on the wrapped
        // structure.
        origin.iEndWeekday = Math.min(origin.iEndWeekday, 6);
    }

    /**
     * Caches the rule in the shared preferences under the keys and in the order that
     * BCDSTData.storeDataLocal uses, so BCDSTData.getSpCacheData reads it back.
     */
    public void storeDataLocal(Context context)
    {
        String dstDurationStr = origin.iOffset + "_" + origin.iStartMonth + "_"
                + origin.iStartIndex + "_" + origin.iStartHour + "_" + origin.iStartMinute + "_"
                + origin.iStartSecond + "_" + origin.iEndMonth + "_" + origin.iEndIndex + "_"
                + origin.iEndHour + "_" + origin.iEndMinute + "_" + origin.iEndSecond + "_"
                + origin.iStartWeekday + "_" + origin.iEndWeekday;
        Utility.setShareFileData(context, BCDSTData.DST_DURATION_SP_KEY, dstDurationStr);
        Utility.setShareFileData(context, BCDSTData.DST_OPEN_SP_KEY, enable());
    }
}
