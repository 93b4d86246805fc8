/*
 * Shows one pick-list for a single general or daylight-saving setting, then writes the chosen row
 * back into a settings object that the caller hands in. The caller sets the mode under the
 * "KEY_POSITION_MODE" argument and may pass a BCSYSGeneral or BCDSTData through the setters.
 * iniData fills mStringList for that mode and calls updateViewByMode, which sets the title and
 * highlights the current value. listItemClick maps the tapped row back to a field value, mutates
 * the same object in place, and then leaves the page. Setters must run before iniData; otherwise
 * row 0 is highlighted and taps change nothing.
 */
package com.android.bc.remoteConfig;

import android.util.Log;
import android.view.View;

import com.android.bc.R;
import com.android.bc.sdkdata.remoteConfig.GeneralInfo.BCDSTData;
import com.android.bc.sdkdata.remoteConfig.GeneralInfo.BCSYSGeneral;

import java.util.List;

public class GeneralSubSelFragment extends RemotePositionSelBaseFragment implements RemotePositionSelPage.IPositionPageDelegate {
    private static final String TAG = "GeneralSubSelFragment";

    // general
    public static final int VIDEO_STANDARD_MODE = 10;
    public static final int TIMEZONE_MODE = 11;
    public static final int DATE_FORMAT_MODE = 12;
    public static final int TIME_FORMAT_MODE = 13;

    // dst
    public static final int DST_OFFSET_MODE = 23;
    public static final int DST_START_MONTH_MODE = 24;
    public static final int DST_START_WEEK_MODE = 25;
    public static final int DST_END_MONTH_MODE = 26;
    public static final int DST_END_WEEK_MODE = 27;
    public static final int DST_START_WEEK_DAY_MODE = 28;
    public static final int DST_END_WEEK_DAY_MODE = 29;

    /**
     * Held by reference and edited in place by listItemClick; null means taps only move the
     * highlight and go back.
     */
    private BCSYSGeneral mOperateSysGeneral = null;
    private BCDSTData mOperateDSTData = null;

    public void setOperateSysGeneral(BCSYSGeneral sysGeneral){
        mOperateSysGeneral = sysGeneral;
    }

    public void setOperateDSTData(BCDSTData dstData){
        mOperateDSTData = dstData;
    }

    @Override
    public void initViews(){
        super.initViews();
        // Routes list taps and navigation-bar clicks from the page back to this fragment.
        mPage.setDelegate(this);
    }

    @Override
    public void iniData(){
        // getArguments() can be null, so any failure here falls back to the video-standard list
        // instead of crashing.
        try {
            mPositionMode = getArguments().getInt("KEY_POSITION_MODE");
        } catch (Exception e) {
            mPositionMode = VIDEO_STANDARD_MODE;
            e.printStackTrace();
        }

        // Without the list there is nothing to fill or show, so the title and selection are not
        // set either.
        if (mStringList == null) {
            Log.e(TAG, "(iniData) --- is null");
            return;
        }

        // Cleared first so re-entering the page does not append a second copy of the options.
        mStringList.clear();

        switch (mPositionMode) {
            // All daylight-saving modes (23 to 29) land here and are told apart by the inner
            // switch; an unknown code logs and leaves the list empty.
            default:
                switch (mPositionMode) {
                    case GeneralSubSelFragment.DST_OFFSET_MODE: {
                        for (int i = 0; i < BCDSTData.mOffsetStrings.length; ++i) {
                            mStringList.add(BCDSTData.mOffsetStrings[i]);
                        }
                    }
                    break;
                    case GeneralSubSelFragment.DST_START_MONTH_MODE:
                    case GeneralSubSelFragment.DST_END_MONTH_MODE:
                        for (int i = 0; i < BCDSTData.mMonthStrings.length; ++i) {
                            mStringList.add(BCDSTData.mMonthStrings[i]);
                        }
                        break;
                    case GeneralSubSelFragment.DST_START_WEEK_MODE:
                    case GeneralSubSelFragment.DST_END_WEEK_MODE:
                        for (int i = 0; i < BCDSTData.mWeekStrings.length; ++i) {
                            mStringList.add(BCDSTData.mWeekStrings[i]);
                        }
                        break;
                    case GeneralSubSelFragment.DST_START_WEEK_DAY_MODE:
                    case GeneralSubSelFragment.DST_END_WEEK_DAY_MODE:
                        List<String> weekDays = BCDSTData.getWeekDayStrings();
                        for (int i = 0; i < weekDays.size(); ++i) {
                            mStringList.add(weekDays.get(i));
                        }
                        break;
                    default:
                        Log.e(TAG, "(updateViewByMode) --- error mode");
                        break;
                }
                break;
            case GeneralSubSelFragment.VIDEO_STANDARD_MODE:
                // Row order is the value order: getVideoStandardString(0) and (1) become rows 0
                // and 1, matching the mapping in listItemClick.
                for (int i = 0; i < 2; ++i) {
                    String value = BCSYSGeneral.getVideoStandardString(i);
                    mStringList.add(value);
                }
                break;
            case GeneralSubSelFragment.TIME_FORMAT_MODE:
                for (int i = 0; i < 2; ++i) {
                    String value = BCSYSGeneral.getTimeFormatString(i);
                    mStringList.add(value);
                }
                break;
            case GeneralSubSelFragment.DATE_FORMAT_MODE:
                // Three date formats, rows 0 to 2; listItemClick maps them to MDY, YMD and DMY in
                // that order.
                for (int i = 0; i < 3; ++i) {
                    String value = BCSYSGeneral.getDateFormatString(i);
                    mStringList.add(value);
                }
                break;
            case GeneralSubSelFragment.TIMEZONE_MODE: {
                // Rows follow mTimezoneStrings, so row i must pair with mTimezones[i], which
                // listItemClick uses.
                String[] timezones = BCSYSGeneral.mTimezoneStrings;
                for (int i = 0; i < timezones.length; ++i) {
                    mStringList.add(timezones[i]);
                }
            }
            break;
            }

        updateViewByMode();
    }

    /**
     * Picks a title resource and a 0-based row to highlight from the current field value, then
     * pushes both plus mStringList to the page. Daylight-saving offset, month and week are stored
     * 1-based, so 1 is subtracted; for example, mStartMonth 3 highlights row 2. Week days are
     * stored 0-based and used as they are. With no settings object, row 0 is highlighted.
     */
    private void updateViewByMode(){
        int titleRes = 0;
        int selectIndex = 0;
        switch (mPositionMode) {
            default:
                // An unknown mode still reaches the shared tail below, with title resource 0 and
                // row 0.
                Log.e(TAG, "(updateViewByMode) --- error mode");
                break;
            case GeneralSubSelFragment.VIDEO_STANDARD_MODE:
                titleRes = R.string.nothing;
                if (mOperateSysGeneral != null){
                    // The enum's numeric value is used directly as the row, so it must match the
                    // order built in iniData.
                    selectIndex = mOperateSysGeneral.mVideStandard.getValue();
                }
                break;
            case GeneralSubSelFragment.TIMEZONE_MODE:
                titleRes = R.string.date_and_time_settings_time_zone_page_title;
                if (mOperateSysGeneral != null){
                    // The stored time zone is turned back into a row by lookup, not by raw value.
                    selectIndex = BCSYSGeneral.getTimezoneIndex(mOperateSysGeneral.mTimezone);
                }
                break;
            case GeneralSubSelFragment.DATE_FORMAT_MODE:
                titleRes = R.string.remoteConfig_dateTime_dateFormat;
                if (mOperateSysGeneral != null){
                    selectIndex = mOperateSysGeneral.mDateFormat.getValue();
                }
                break;
            case GeneralSubSelFragment.TIME_FORMAT_MODE:
                titleRes = R.string.date_and_time_settings_page_time_format;
                if (mOperateSysGeneral != null){
                    selectIndex = mOperateSysGeneral.mTimeFormat.getValue();
                }
                break;
            case GeneralSubSelFragment.DST_OFFSET_MODE:
                titleRes = R.string.date_and_time_settings_dst_settings_offset_page_title;
                if (mOperateDSTData != null){
                    // Stored offsets start at 1; an offset of 1 highlights row 0.
                    selectIndex = mOperateDSTData.mOffset - 1;
                }
                mPage.getNavigationBar().setTitle(titleRes);
                mPage.refreshListData(mStringList, selectIndex);
                return;
            case GeneralSubSelFragment.DST_START_MONTH_MODE:
                titleRes = R.string.date_and_time_settings_dst_settings_page_month_tip;
                if (mOperateDSTData != null){
                    selectIndex = mOperateDSTData.mStartMonth - 1;
                }
                break;
            case GeneralSubSelFragment.DST_END_MONTH_MODE:
                titleRes = R.string.date_and_time_settings_dst_settings_page_month_tip;
                if (mOperateDSTData != null){
                    selectIndex = mOperateDSTData.mEndMonth - 1;
                }
                break;
            case GeneralSubSelFragment.DST_START_WEEK_MODE:
                titleRes = R.string.date_and_time_settings_dst_settings_page_week_tip;
                if (mOperateDSTData != null){
                    selectIndex = mOperateDSTData.mStartWeek - 1;
                }
                break;
            case GeneralSubSelFragment.DST_END_WEEK_MODE:
                titleRes = R.string.date_and_time_settings_dst_settings_page_week_tip;
                if (mOperateDSTData != null){
                    selectIndex = mOperateDSTData.mEndWeek - 1;
                }
                break;
            case GeneralSubSelFragment.DST_START_WEEK_DAY_MODE:
                titleRes = R.string.date_and_time_settings_dst_settings_page_date_tip;
                if (mOperateDSTData != null){
                    // No adjustment here, unlike months and weeks: week-day rows and stored values
                    // both start at 0.
                    selectIndex = mOperateDSTData.mStartWeekDay;
                }
                mPage.getNavigationBar().setTitle(titleRes);
                mPage.refreshListData(mStringList, selectIndex);
                return;
            case GeneralSubSelFragment.DST_END_WEEK_DAY_MODE:
                titleRes = R.string.date_and_time_settings_dst_settings_page_date_tip;
                if (mOperateDSTData != null){
                    selectIndex = mOperateDSTData.mEndWeekDay;
                }
                mPage.getNavigationBar().setTitle(titleRes);
                mPage.refreshListData(mStringList, selectIndex);
                return;
        }

        mPage.getNavigationBar().setTitle(titleRes);
        mPage.refreshListData(mStringList, selectIndex);
    }

    @Override
    public void leftClick() {
        onBackPressed();
    }

    @Override
    public boolean onBackPressed(){
        // Returns to the previous fragment before the base class handles the back press.
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    public void listItemClick(View v, int position) {
        switch (mPositionMode) {
            case GeneralSubSelFragment.VIDEO_STANDARD_MODE:{
                if (mOperateSysGeneral == null){
                    break;
                }

                // PAL is the default, so any row other than 1 stores PAL.
                BCSYSGeneral.BC_TVSYSTEM_E videoStandard = BCSYSGeneral.BC_TVSYSTEM_E.E_BC_TS_PAL;
                if (0 == position){
                    videoStandard = BCSYSGeneral.BC_TVSYSTEM_E.E_BC_TS_PAL;
                }else if (1 == position){
                    videoStandard = BCSYSGeneral.BC_TVSYSTEM_E.E_BC_TS_NTSC;
                }
                mOperateSysGeneral.mVideStandard = videoStandard;
            }
            break;
            case GeneralSubSelFragment.TIMEZONE_MODE:{
                if (mOperateSysGeneral == null){
                    break;
                }

                // An index past the end of mTimezones throws; rows come from mTimezoneStrings, so
                // both arrays must stay the same length.
                mOperateSysGeneral.mTimezone = BCSYSGeneral.mTimezones[position];
            }
            break;
            case GeneralSubSelFragment.DATE_FORMAT_MODE:{
                if (mOperateSysGeneral == null){
                    break;
                }

                // MDY is both the default and row 0, so a row outside 0 to 2 stores MDY.
                BCSYSGeneral.BC_DATE_TYPE_E dateType = BCSYSGeneral.BC_DATE_TYPE_E.E_BC_OSD_MDY;
                if (0 == position){
                    dateType = BCSYSGeneral.BC_DATE_TYPE_E.E_BC_OSD_MDY;
                }else if (1 == position){
                    dateType = BCSYSGeneral.BC_DATE_TYPE_E.E_BC_OSD_YMD;
                }else if (2 == position){
                    dateType = BCSYSGeneral.BC_DATE_TYPE_E.E_BC_OSD_DMY;
                }
                mOperateSysGeneral.mDateFormat = dateType;
            }
            break;
            case GeneralSubSelFragment.TIME_FORMAT_MODE:{
                if (mOperateSysGeneral == null){
                    break;
                }

                BCSYSGeneral.BC_TIME_FMT_E timeType = null;
                // Row 0 is 24-hour and row 1 is 12-hour, the reverse of the order in the comment
                // labels.
                if (0 == position){
                    timeType = BCSYSGeneral.BC_TIME_FMT_E.OSD_TIME_24;//24 hour
                }else if (1 == position){
                    timeType = BCSYSGeneral.BC_TIME_FMT_E.OSD_TIME_12;//12 hour
                }
                mOperateSysGeneral.mTimeFormat = timeType;
            }
            break;
            case GeneralSubSelFragment.DST_OFFSET_MODE:
                if (mOperateDSTData == null){
                    break;
                }
                // Row 0 stores offset 1, matching the subtraction in updateViewByMode.
                mOperateDSTData.mOffset = position + 1;
                break;
            case GeneralSubSelFragment.DST_START_MONTH_MODE:
                if (mOperateDSTData == null){
                    break;
                }
                mOperateDSTData.mStartMonth = position + 1;
                break;
            case GeneralSubSelFragment.DST_START_WEEK_MODE:
                if (mOperateDSTData == null){
                    break;
                }
                mOperateDSTData.mStartWeek = position + 1;
                break;
            case GeneralSubSelFragment.DST_END_MONTH_MODE:
                if (mOperateDSTData == null){
                    break;
                }
                mOperateDSTData.mEndMonth = position + 1;
                break;
            case GeneralSubSelFragment.DST_END_WEEK_MODE:
                if (mOperateDSTData == null){
                    break;
                }
                mOperateDSTData.mEndWeek = position + 1;
                break;
            case GeneralSubSelFragment.DST_START_WEEK_DAY_MODE:
                if (mOperateDSTData == null){
                    break;
                }
                mOperateDSTData.mStartWeekDay = position;
                break;
            case GeneralSubSelFragment.DST_END_WEEK_DAY_MODE:
                if (mOperateDSTData == null){
                    break;
                }
                mOperateDSTData.mEndWeekDay = position;
                break;
            default:
                Log.e(TAG, "error mPositionMode ... error mPositionMode ... error mPositionMode ...");
                break;
        }

        // Moves the highlight first so it is visible if the page lingers, then leaves through the
        // same path as the back button.
        mPage.refreshSel(position);

        leftClick();
    }
}
