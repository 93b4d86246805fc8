/*
 * A settings screen that shows the daylight-saving rule of the device being edited and lets the
 * user change each part of it. On activity creation it binds a BCDSTData object, sets up the row
 * clicks and fills the rows. It fills them again each time the fragment is shown after being
 * hidden. Offset, month, week and weekday rows open GeneralSubSelFragment with that same data
 * object. Start and end time rows open a GeneralTimeFragment dialog. mTimeMode records which of
 * the two was opened, so that generalTimeFragmentDidSet writes the chosen hour and minute to the
 * matching fields.
 */
package com.android.bc.remoteConfig;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.remoteConfig.common.RemoteItemLayout;
import com.android.bc.sdkdata.remoteConfig.GeneralInfo.BCDSTData;
import com.android.bc.util.Utility;

public class GeneralDSTFragment extends BCFragment implements GeneralTimeFragment.GeneralTimeDelegate
{
    private static final String TAG = "GeneralDSTFragment";

    /**
     * These tell which time the open dialog edits; NONE means no time edit is under way.
     */
    private static final int DST_TIME_MODE_NONE = 0;

    private static final int DST_TIME_MODE_START = 1;

    private static final int DST_TIME_MODE_END = 2;

    private BCNavigationBar mBCNavigationBar;

    private BCDSTData mDstData;

    private RemoteItemLayout mDSTOffsetItem;

    private RemoteItemLayout mDSTStartMonthItem;

    private RemoteItemLayout mDSTStartWeekItem;

    private RemoteItemLayout mDSTStartDateItem;

    private RemoteItemLayout mDSTStartTimeItem;

    private RemoteItemLayout mDSTEndMonthItem;

    private RemoteItemLayout mDSTEndWeekItem;

    private RemoteItemLayout mDSTEndDateItem;

    private RemoteItemLayout mDSTEndTimeItem;

    /**
     * Set by showTimeFragment and reset after each time callback, so a callback that arrives while
     * it is NONE changes no field.
     */
    private int mTimeMode = DST_TIME_MODE_NONE;

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.remote_general_dst_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The order matters: findViews binds mDstData and the rows, setListener then reads the
        // data's weekday support, and refreshItems fills the rows.
        findViews();
        setListener();
        refreshItems();
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        if (!hidden)
        {
            // Fills the rows again when the screen comes back into view, because a sub-screen may
            // have changed the shared data while this one was hidden.
            refreshItems();
        }
    }

    private void findViews()
    {
        Device editDevice = GlobalAppManager.getInstance().getEditDevice();
        if (editDevice != null)
        {
            // Edits on this screen go to the object returned here. When no device is being edited,
            // a new default object is used so the screen can still be drawn.
            mDstData = editDevice.getDeviceRemoteManager().getGeneralDSTData();
        }
        else
        {
            mDstData = new BCDSTData();
        }
        mBCNavigationBar = (BCNavigationBar)getView().findViewById(R.id.remote_dst_navigation_bar);
        mBCNavigationBar.getRightButton().setVisibility(View.GONE);
        mBCNavigationBar.setTitle(getString(R.string.date_and_time_settings_dst_settings_page_title));

        mDSTOffsetItem = (RemoteItemLayout)getView().findViewById(R.id.dst_offset_item);
        mDSTOffsetItem.setDiverMode(2);

        mDSTStartMonthItem = (RemoteItemLayout)getView().findViewById(R.id.dst_start_month_item);
        mDSTStartWeekItem = (RemoteItemLayout)getView().findViewById(R.id.dst_start_week_item);
        mDSTStartDateItem = (RemoteItemLayout)getView().findViewById(R.id.dst_start_date_item);
        mDSTStartTimeItem = (RemoteItemLayout)getView().findViewById(R.id.dst_start_time_item);
        mDSTStartMonthItem.setDiverMode(1);
        mDSTStartWeekItem.setDiverMode(1);
        mDSTStartDateItem.setDiverMode(1);
        mDSTStartTimeItem.setDiverMode(2);

        mDSTEndMonthItem = (RemoteItemLayout)getView().findViewById(R.id.dst_end_month_item);
        mDSTEndWeekItem = (RemoteItemLayout)getView().findViewById(R.id.dst_end_week_item);
        mDSTEndDateItem = (RemoteItemLayout)getView().findViewById(R.id.dst_end_date_item);
        mDSTEndTimeItem = (RemoteItemLayout)getView().findViewById(R.id.dst_end_time_item);
        mDSTEndMonthItem.setDiverMode(1);
        mDSTEndWeekItem.setDiverMode(1);
        mDSTEndDateItem.setDiverMode(1);
        mDSTEndTimeItem.setDiverMode(2);
    }

    @Override
    public boolean onBackPressed()
    {
        // Moves back to the previous fragment first and then passes the result of the base class
        // on.
        backToLastFragment();
        return super.onBackPressed();
    }

    private void setListener()
    {
        mBCNavigationBar.getLeftButton().setOnClickListener(v -> onBackPressed());

        // The number passed picks the list the sub-selection screen shows. As wired here, 23 is
        // offset, 24 start month, 25 start week, 26 end month, 27 end week, 28 start weekday and
        // 29 end weekday.
        mDSTStartMonthItem.setOnClickListener(
            v -> { gotoPositionSelFragment(24); });

        mDSTOffsetItem.setOnClickListener(
            v -> { gotoPositionSelFragment(23); });

        mDSTStartWeekItem.setOnClickListener(
            v -> { gotoPositionSelFragment(25); });

        mDSTEndMonthItem.setOnClickListener(
            v -> { gotoPositionSelFragment(26); });

        mDSTEndWeekItem.setOnClickListener(
            v -> { gotoPositionSelFragment(27); });

        mDSTStartTimeItem.setOnClickListener(v -> {
            // When Utility.isFastClick reports true the tap is dropped; otherwise the time dialog
            // opens in start mode.
            if (Utility.isFastClick())
            {
                return;
            }
            showTimeFragment(DST_TIME_MODE_START);
        });

        mDSTEndTimeItem.setOnClickListener(v -> {
            if (Utility.isFastClick())
            {
                return;
            }

            showTimeFragment(DST_TIME_MODE_END);
        });

        // Weekday rows can be tapped only when the data supports weekday configuration. Otherwise
        // their listeners are cleared, and refreshItems shows them as fixed info rows. This check
        // runs only once, at activity creation.
        if (mDstData != null && mDstData.isSupportWeekDayConfig())
        {
            mDSTStartDateItem.setOnClickListener(
                v -> { gotoPositionSelFragment(28); });

            mDSTEndDateItem.setOnClickListener(
                v -> { gotoPositionSelFragment(29); });
        }
        else
        {
            mDSTStartDateItem.setOnClickListener(null);
            mDSTEndDateItem.setOnClickListener(null);
        }
    }

    private void refreshItems()
    {
        if (!isAdded())
        {
            Log.e(TAG, "(refreshItems) --- !isAdded()");
            return;
        }

        if (mDstData == null)
        {
            Log.e(TAG, "(refreshItems) --- mDstData is null");
            return;
        }

        // This is called before any array is indexed. Offset, month and week are read as 1-based
        // values, so mStartMonth 3 reads mMonthStrings[2].
        mDstData.makeDstDataAvailable();

        Resources res = GlobalApplication.getInstance().getResources();

        mDSTOffsetItem.setHasSubModeWithParams(
            res.getString(R.string.date_and_time_settings_dst_settings_offset_page_title),
            BCDSTData.mOffsetStrings[mDstData.mOffset - 1]);
        mDSTStartMonthItem.setHasSubModeWithParams(
            res.getString(R.string.date_and_time_settings_dst_settings_page_month_tip),
            BCDSTData.mMonthStrings[mDstData.mStartMonth - 1]);
        mDSTStartWeekItem.setHasSubModeWithParams(
            res.getString(R.string.date_and_time_settings_dst_settings_page_week_tip),
            BCDSTData.mWeekStrings[mDstData.mStartWeek - 1]);

        if (mDstData.isSupportWeekDayConfig())
        {
            // The weekday value indexes the list from getWeekDayStrings directly, as a 0-based
            // index, unlike month and week.
            mDSTStartDateItem.setHasSubModeWithParams(
                res.getString(R.string.date_and_time_settings_dst_settings_page_date_tip),
                (String)BCDSTData.getWeekDayStrings().get(mDstData.mStartWeekDay));
        }
        else
        {
            mDSTStartDateItem.setSysInfoModeWithParams(
                res.getString(R.string.date_and_time_settings_dst_settings_page_date_tip),
                res.getString(R.string.date_and_time_settings_dst_settings_page_sunday_tip));
        }

        // Shows seconds as well, zero-padded, so 2, 0, 0 is shown as "02:00:00".
        mDSTStartTimeItem.setHasSubModeWithParams(res.getString(R.string.common_schedule_page_selecte_time),
            String.format("%02d:%02d:%02d", mDstData.mStartHour, mDstData.mStartMinute, mDstData.mStartSecond));

        mDSTEndMonthItem.setHasSubModeWithParams(
            res.getString(R.string.date_and_time_settings_dst_settings_page_month_tip),
            BCDSTData.mMonthStrings[mDstData.mEndMonth - 1]);
        mDSTEndWeekItem.setHasSubModeWithParams(
            res.getString(R.string.date_and_time_settings_dst_settings_page_week_tip),
            BCDSTData.mWeekStrings[mDstData.mEndWeek - 1]);

        if (mDstData.isSupportWeekDayConfig())
        {
            mDSTEndDateItem.setHasSubModeWithParams(
                res.getString(R.string.date_and_time_settings_dst_settings_page_date_tip),
                (String)BCDSTData.getWeekDayStrings().get(mDstData.mEndWeekDay));
        }
        else
        {
            mDSTEndDateItem.setSysInfoModeWithParams(
                res.getString(R.string.date_and_time_settings_dst_settings_page_date_tip),
                res.getString(R.string.date_and_time_settings_dst_settings_page_sunday_tip));
        }

        mDSTEndTimeItem.setHasSubModeWithParams(res.getString(R.string.common_schedule_page_selecte_time),
            String.format("%02d:%02d:%02d", mDstData.mEndHour, mDstData.mEndMinute, mDstData.mEndSecond));
    }

    /**
     * Puts the selection mode into the arguments under KEY_POSITION_MODE, hands over the same data
     * object, and navigates to the new fragment.
     */
    private void gotoPositionSelFragment(int select)
    {
        GeneralSubSelFragment fragment = new GeneralSubSelFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("KEY_POSITION_MODE", select);
        fragment.setArguments(bundle);
        fragment.setOperateDSTData(mDstData);
        goToSubFragment(fragment);
    }

    private void showTimeFragment(int diffValue)
    {
        // Recorded before the dialog is shown, so the later callback knows whether to update the
        // start fields or the end fields.
        mTimeMode = diffValue;
        FragmentManager fragmentManager = getActivity().getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // A dialog already registered under the class-name tag is reused. Only a newly created one
        // gets this fragment as its delegate.
        GeneralTimeFragment fragment =
            (GeneralTimeFragment)fragmentManager.findFragmentByTag(GeneralTimeFragment.class.getName());

        if (fragment == null)
        {
            fragment = new GeneralTimeFragment();
            fragment.setDelegate(this);
            fragmentTransaction.add(fragment, GeneralTimeFragment.class.getName());
        }

        // Fills the dialog with the current hour and minute of the chosen end; seconds are not
        // passed to it.
        if (mTimeMode == DST_TIME_MODE_START)
        {
            fragment.setHour(mDstData.mStartHour);
            fragment.setMinute(mDstData.mStartMinute);
        }
        else if (mTimeMode == DST_TIME_MODE_END)
        {
            fragment.setHour(mDstData.mEndHour);
            fragment.setMinute(mDstData.mEndMinute);
        }

        fragment.show(getActivity().getFragmentManager(), GeneralTimeFragment.class.getName());
    }

    @Override
    public void generalTimeFragmentDidSet(int hour, int minute)
    {
        BCDSTData dstData = mDstData;

        // Only hour and minute are written, so the stored seconds keep their value.
        if (DST_TIME_MODE_START == mTimeMode)
        {
            dstData.mStartHour = hour;
            dstData.mStartMinute = minute;
        }
        else if (DST_TIME_MODE_END == mTimeMode)
        {
            dstData.mEndHour = hour;
            dstData.mEndMinute = minute;
        }

        // Reset so that a later callback without a new showTimeFragment call writes nothing.
        mTimeMode = DST_TIME_MODE_NONE;

        // Draws the rows again so the new time shows at once.
        refreshItems();
    }
}
