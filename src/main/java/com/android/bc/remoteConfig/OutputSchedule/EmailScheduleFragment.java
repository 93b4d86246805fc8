/*
 * Edits a channel's weekly email schedule as seven day pages, each drawing hour lines for timed
 * sending, motion triggers and RF triggers. Data flows from the global channel's EmailTaskInfo
 * into a cloned copy on the edit channel. The clone comes straight from the cached object, or from
 * a device get command whose reply arrives through UIHandler. All edits touch only the copy's flat
 * timetable, indexed as day * 24 + hour. Saving posts a set command with the copy's enable flag
 * and timetable, and on success clones the copy back into the global channel, so leaving
 * afterwards finds both equal and does not prompt.
 */
package com.android.bc.remoteConfig.OutputSchedule;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.remoteConfig.BaseSaveCallback;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.BC_ALARM_IN_TYPE;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.EmailTaskInfo;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Each timetable cell holds one of three things: 0 for a timed hour, the getInvalid() value for an
 * hour with no trigger, or an OR of alarm-in type bits for hours that send on motion or RF. The
 * three hour pickers below write cells so that a cell is either timed or alarm-triggered, never
 * both.
 */
public class EmailScheduleFragment extends ScheduleBaseFragment
{
    private static final String TAG = "EmailScheduleFragment";

    /**
     * Holds the picker from the latest edit click; each click replaces it with a fresh
     * getScheduleHourPickerFragment() result and sets its icon, title, hours and listeners again.
     */
    private ScheduleHourPickerFragment mScheduleHourPickerFragment;

    /**
     * Created on the first remote get and reused on later ones; unregistered in
     * onRemoveUIHandlerCallbackOnDestroy.
     */
    private ICallbackDelegate mGetDataCallback;
    /**
     * Same lifetime as mGetDataCallback; its exit flag is rewritten before every save, so a reused
     * instance always follows the latest request.
     */
    private BaseSaveCallback mSetDataCallback;

    @Override
    protected void onGetData()
    {
        // Without a selected channel there is nothing to read, so the page keeps whatever load
        // mode it already had.
        if (null == mSelGlobalChannel)
        {
            Log.e(TAG, "(onGetData) --- mSelGlobalChannel is null");
            return;
        }

        getEmailTaskData();
    }

    @Override
    protected void refreshDataAndItems()
    {
        super.refreshDataAndItems();

        if (null == mEditChannel)
        {
            Log.e(TAG, "(refreshDataAndItems) --- mEditChannel is null");
            return;
        }

        // Pages are rebuilt on every refresh, so old views are dropped first; without this, a
        // second load would append another seven pages after the first week.
        if (!mPageFragmentList.isEmpty())
        {
            mPageFragmentList.clear();
        }

        String pageTipText = String.format(Utility.getResString(R.string.common_schedule_page_settings_tip),
                Utility.getResString(R.string.common_schedule_page_action_type_email));

        // The loop index is both the page position and the day passed to the timetable getters, so
        // page 0 always shows day 0 of the timetable.
        for (int i = 0; i < 7; i++)
        {
            SchedulePageView schedulePageContentFragment = new SchedulePageView(getContext());

            schedulePageContentFragment.setTipText(pageTipText);

            // Timing
            schedulePageContentFragment.setScheduleDayLineStyle(0,
                    R.color.schedule_email_timing_line_color, R.drawable.schedule_interval);
            schedulePageContentFragment.setScheduleDayLineInfo(0,
                    mEditChannel.getChannelRemoteManager().getEmailTaskInfo().getDayTimetableOfTimingMode(i));

            // Md
            if (mEditDevice.getIsAnyChannelSupportMotion())
            {
                schedulePageContentFragment.setScheduleDayLineStyle(1,
                        R.color.schedule_motion_line_color, R.drawable.schedule_motion);
                schedulePageContentFragment.setScheduleDayLineInfo(1,
                        mEditChannel.getChannelRemoteManager().getEmailTaskInfo().getDayTimetableByAlarmInType(
                                BC_ALARM_IN_TYPE.BC_ALARM_IN_MD,
                                i));
            }

            // RF
            if (mEditDevice.getIsSupportRf())
            {
                schedulePageContentFragment.setScheduleDayLineStyle(2,
                        R.color.schedule_rf_line_color, R.drawable.schedule_rf);
                schedulePageContentFragment.setScheduleDayLineInfo(2,
                        mEditChannel.getChannelRemoteManager().getEmailTaskInfo().getDayTimetableByAlarmInType(
                                BC_ALARM_IN_TYPE.BC_ALARM_IN_RF,
                                i));
            }

            String emailIntervalTip = String.format(Utility.getResString(R.string.common_schedule_page_timer_description),
                    Utility.getResString(R.string.common_schedule_page_action_type_email));
            schedulePageContentFragment.setTipLineStyle(0,
                    R.color.schedule_email_timing_line_color, emailIntervalTip);

            if (mSelGlobalDevice.getIsAnyChannelSupportMotion())
            {
                String mdTip = String.format(Utility.getResString(R.string.common_schedule_page_md_description),
                        Utility.getResString(R.string.common_schedule_page_action_type_email));
                schedulePageContentFragment.setTipLineStyle(1,
                        R.color.schedule_motion_line_color, mdTip);
            }

            if (mSelGlobalDevice.getIsSupportRf())
            {
                String rfTip = String.format(Utility.getResString(R.string.common_schedule_page_rf_description),
                        Utility.getResString(R.string.common_schedule_page_action_type_email));
                schedulePageContentFragment.setTipLineStyle(2,
                        R.color.schedule_rf_line_color, rfTip);
            }

            String noTriggerTip = String.format(Utility.getResString(R.string.common_schedule_page_no_trigger_description),
                    Utility.getResString(R.string.common_schedule_page_action_type_email));
            schedulePageContentFragment.setTipLineStyle(3,
                    R.color.schedule_hour_view_not_select_color, noTriggerTip);

            mPageFragmentList.add(schedulePageContentFragment);
        }

        // The adapter is also registered as the page change listener so the day tabs follow
        // swipes.
        ScheduleBaseFragment.ScheduleViewPagerAdapter scheduleViewPagerAdapter =
                new ScheduleBaseFragment.ScheduleViewPagerAdapter(mPageFragmentList);

        mViewPager.setAdapter(scheduleViewPagerAdapter);
        mViewPager.addOnPageChangeListener(scheduleViewPagerAdapter);

        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 opens
        // today's page. On a Wednesday it returns 4, which gives page 3.
        int pageIndex = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        mViewPager.setCurrentItem(pageIndex);
        scheduleViewPagerAdapter.refreshTab(pageIndex);

        // Called after the list is filled, because it walks mPageFragmentList and binds each page
        // to its own index.
        setPagerFragmentListener();
    }

    @Override
    protected void setListener()
    {
        super.setListener();

        // Repeat mode copies the day being viewed onto every other selected day in the edit copy,
        // then redraws those pages. The current day is skipped so it is not copied onto itself.
        // For example, viewing page 1 with a selection of [1, 3, 5] copies day 1 into days 3 and
        // 5.
        setRepeatModeSelectListener(new RepeatModeSelectListener()
        {
            @Override
            public void onDaysSelect(ArrayList<Integer> selectedDayIndexList)
            {
                EmailTaskInfo editEmailTaskInfo = mEditChannel.getChannelRemoteManager().getEmailTaskInfo();

                for (int i = 0; i < selectedDayIndexList.size(); i++)
                {
                    int selectDayIndex = selectedDayIndexList.get(i);

                    if (selectDayIndex != mCurrentPosition)
                    {
                        editEmailTaskInfo.copyTimeTable(mCurrentPosition, selectDayIndex);
                        refreshScheduleLines(selectDayIndex);
                    }
                }
            }
        });

        reportEvent("RemoteConfig", "enterEmailSchedulePage");
    }

    @Override
    public void backToLastFragment()
    {
        // Check is data modified
        EmailTaskInfo glObj = mSelGlobalChannel.getChannelRemoteManager().getEmailTaskInfo();
        EmailTaskInfo editObj = mEditChannel.getChannelRemoteManager().getEmailTaskInfo();

        // The save prompt appears only when both objects exist and EmailTaskInfo.equals reports a
        // difference. If either object is null, the page leaves without asking.
        if (glObj != null
                && editObj != null
                && !glObj.equals(editObj))
        {
            mSafeInfoDialog = new AlertDialog.Builder(getContext())
                    .setTitle(R.string.common_schedule_page_title)
                    .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                    .setPositiveButton(R.string.common_dialog_yes_button, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Yes saves with the exit flag set, so leaving happens in the save
                            // callback only after the device accepts. On failure or timeout the
                            // user stays on this page with the edits intact.
                            setEmailScheduleInfo(true);
                        }
                    })
                    .setNegativeButton(R.string.common_dialog_no_button, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // No leaves at once through the base class, without sending the edited
                            // timetable.
                            EmailScheduleFragment.super.backToLastFragment();
                        }
                    })
                    .create();

            mSafeInfoDialog.show();
        }
        else
        {
            mViewPager.setAdapter(null);
            super.backToLastFragment();
        }
    }

    /**
     * Each page gets its own listener carrying its index, so picker results are written only to
     * that day's 24 cells.
     */
    private void setPagerFragmentListener()
    {
        if (null != mPageFragmentList)
        {
            for (int i = 0; i < mPageFragmentList.size(); i++)
            {
                SchedulePageView schedulePageContentFragment = mPageFragmentList.get(i);
                schedulePageContentFragment.setOnEditAlarmClickListener(new OnEditAlarmClickListener(i));
            }
        }
    }

    /**
     * Handles the three edit buttons of one day page: button one edits timed hours, two edits
     * motion hours and three edits RF hours. Each opens the hour picker seeded from the current
     * edit copy and, on Done, rewrites that day's cells and redraws the page.
     */
    private class OnEditAlarmClickListener implements SchedulePageView.OnEditAlarmClickListener
    {
        private int mFragmentIndex = 0;
        /**
         * Holds the hour list last handed to the picker; it is rebuilt from the edit copy on every
         * click.
         */
        private List<Boolean> hoursSelectedList;

        public OnEditAlarmClickListener(int fragmentIndex)
        {
            mFragmentIndex = fragmentIndex;
            hoursSelectedList = new ArrayList<>();
        }

        @Override
        public void onEditScheduleOneClick()
        {
            mScheduleHourPickerFragment = getScheduleHourPickerFragment();
            mScheduleHourPickerFragment.setAlarmTypeImageRes(R.drawable.schedule_interval);
            mScheduleHourPickerFragment.setTitleTextStringRes(R.string.common_schedule_page_time_sel_dialog_title_timer);
            hoursSelectedList = mEditChannel.getChannelRemoteManager().getEmailTaskInfo()
                    .getDayTimetableOfTimingMode(mFragmentIndex);
            mScheduleHourPickerFragment.setHoursEnableList(hoursSelectedList);
            mScheduleHourPickerFragment.setHourViewBackgroundRes(R.drawable.email_schedule_timing_selector);

            mScheduleHourPickerFragment.setOnHourSelectListener(new ScheduleHourPickerFragment.OnHourSelectListener()
            {
                @Override
                public void onHourClick(View view, int hourIndex)
                {
                }

                @Override
                public void onAllHoursClick(boolean isAllButtonSelected)
                {
                }
            });

            mScheduleHourPickerFragment.setOnDoneClickListener(new ScheduleHourPickerFragment.OnDoneClickListener()
            {
                @Override
                public void onDoneClick(List<Boolean> hoursEnableList)
                {
                    // A result that does not have exactly 24 entries is ignored. The timetable
                    // stays unchanged and the picker stays open, since the loop below reads hours
                    // 0 to 23.
                    if (hoursEnableList == null || hoursEnableList.size() != 24)
                        return;

                    for (int i = 0; i < 24; i++)
                    {
                        // Cells for page d start at d * 24; for example, hour 5 of page 2 is index
                        // 53.
                        int hourState = mEditChannel.getChannelRemoteManager().getEmailTaskInfo().getTimeTable()[mFragmentIndex * 24 + i];
                        // A ticked hour becomes 0 (timed), which also wipes any motion or RF bits
                        // in that cell. An unticked hour that was timed becomes the invalid
                        // marker. An unticked hour that holds alarm bits keeps them, so removing
                        // timing never erases motion or RF.
                        if (hoursEnableList.get(i))
                            hourState = 0;
                        else
                        {
                            if (hourState == 0)
                                hourState =
                                        mEditChannel.getChannelRemoteManager().getEmailTaskInfo().getInvalid();
                        }

                        mEditChannel.getChannelRemoteManager().getEmailTaskInfo()
                                .getTimeTable()[mFragmentIndex * 24 + i] = hourState;
                    }

                    // The page is redrawn from the edit copy before the picker is closed, so the
                    // lines already show the new cells.
                    refreshScheduleLines(mFragmentIndex);
                    hideCalendarFragment();
                }
            });

            // Keeps the picker fragment instance across activity recreation, so its listeners and
            // hour list survive a configuration change while it is shown.
            mScheduleHourPickerFragment.setRetainInstance(true);
            FragmentManager fm = getActivity().getFragmentManager();
            mScheduleHourPickerFragment.show(fm, mScheduleHourPickerFragment.getClass().
                    getName());
        }

        @Override
        public void onEditScheduleTwoClick()
        {
            mScheduleHourPickerFragment = getScheduleHourPickerFragment();
            mScheduleHourPickerFragment.setAlarmTypeImageRes(R.drawable.schedule_motion);
            mScheduleHourPickerFragment.setTitleTextStringRes(R.string.common_schedule_page_time_sel_dialog_tip);
            hoursSelectedList = mEditChannel.getChannelRemoteManager().getEmailTaskInfo()
                    .getDayTimetableByAlarmInType(BC_ALARM_IN_TYPE.BC_ALARM_IN_MD, mFragmentIndex);
            mScheduleHourPickerFragment.setHoursEnableList(hoursSelectedList);
            mScheduleHourPickerFragment.setHourViewBackgroundRes(R.drawable.schedule_motion_hour_background);

            mScheduleHourPickerFragment.setOnHourSelectListener(new ScheduleHourPickerFragment.OnHourSelectListener()
            {
                @Override
                public void onHourClick(View view, int hourIndex)
                {
                }

                @Override
                public void onAllHoursClick(boolean isAllButtonSelected)
                {
                }
            });

            mScheduleHourPickerFragment.setOnDoneClickListener(new ScheduleHourPickerFragment.OnDoneClickListener()
            {
                @Override
                public void onDoneClick(List<Boolean> hoursEnableList)
                {
                    if (hoursEnableList == null || hoursEnableList.size() != 24)
                        return;

                    for (int i = 0; i < 24; i++)
                    {
                        int hourState = mEditChannel.getChannelRemoteManager().getEmailTaskInfo().getTimeTable()[mFragmentIndex * 24 + i];
                        // Ticking motion turns an invalid cell into the motion bit alone.
                        // Otherwise the motion bit is ORed in, so a cell with RF gains motion
                        // beside it. A timed cell (0) becomes motion only, which drops timing.
                        if (hoursEnableList.get(i))
                        {
                            // hide invalid value, add md value.
                            if (hourState == mEditChannel.getChannelRemoteManager().getEmailTaskInfo().getInvalid())
                                hourState = BC_ALARM_IN_TYPE.BC_ALARM_IN_MD.getValue();
                            else
                                hourState = hourState | (BC_ALARM_IN_TYPE.BC_ALARM_IN_MD.getValue());
                        }
                        else if (hourState != 0)
                        {
                            // Unticking clears only the motion bit, so a cell with motion and RF
                            // keeps RF. A cell with motion alone drops to 0 and is then replaced
                            // by the invalid marker, because 0 would read as a timed hour. Timed
                            // cells are 0, so the else-if skips them and they stay timed.
                            hourState = hourState & (~BC_ALARM_IN_TYPE.BC_ALARM_IN_MD.getValue());
                            // replace '0' value with invalid value.
                            if (hourState == 0)
                                hourState =
                                        mEditChannel.getChannelRemoteManager().getEmailTaskInfo().getInvalid();
                        }

                        mEditChannel.getChannelRemoteManager().getEmailTaskInfo()
                                .getTimeTable()[mFragmentIndex * 24 + i] = hourState;
                    }

                    refreshScheduleLines(mFragmentIndex);
                    hideCalendarFragment();
                }
            });

            mScheduleHourPickerFragment.setRetainInstance(true);
            FragmentManager fm = getActivity().getFragmentManager();
            mScheduleHourPickerFragment.show(fm, mScheduleHourPickerFragment.getClass().
                    getName());
        }

        @Override
        public void onEditScheduleThreeClick()
        {
            mScheduleHourPickerFragment = getScheduleHourPickerFragment();
            mScheduleHourPickerFragment.setAlarmTypeImageRes(R.drawable.schedule_rf);
            mScheduleHourPickerFragment.setTitleTextStringRes(R.string.common_schedule_page_time_sel_dialog_tip);
            hoursSelectedList = mEditChannel.getChannelRemoteManager().getEmailTaskInfo()
                    .getDayTimetableByAlarmInType(BC_ALARM_IN_TYPE.BC_ALARM_IN_RF, mFragmentIndex);
            mScheduleHourPickerFragment.setHoursEnableList(hoursSelectedList);
            mScheduleHourPickerFragment.setHourViewBackgroundRes(R.drawable.schedule_rf_hour_background);

            mScheduleHourPickerFragment.setOnHourSelectListener(new ScheduleHourPickerFragment.OnHourSelectListener()
            {
                @Override
                public void onHourClick(View view, int hourIndex)
                {
                }

                @Override
                public void onAllHoursClick(boolean isAllButtonSelected)
                {
                }
            });

            mScheduleHourPickerFragment.setOnDoneClickListener(new ScheduleHourPickerFragment.OnDoneClickListener()
            {
                @Override
                public void onDoneClick(List<Boolean> hoursEnableList)
                {
                    if (hoursEnableList == null || hoursEnableList.size() != 24)
                        return;

                    for (int i = 0; i < 24; i++)
                    {
                        int hourState = mEditChannel.getChannelRemoteManager().getEmailTaskInfo().getTimeTable()[mFragmentIndex * 24 + i];
                        // Same rules as the motion picker, applied to the RF bit: an invalid cell
                        // becomes RF alone, and any other cell, including a timed 0, gets RF ORed
                        // in.
                        if (hoursEnableList.get(i))
                        {
                            // hide invalid value, add rf value.
                            if (hourState == mEditChannel.getChannelRemoteManager().getEmailTaskInfo().getInvalid())
                                hourState = BC_ALARM_IN_TYPE.BC_ALARM_IN_RF.getValue();
                            else
                                hourState = hourState | (BC_ALARM_IN_TYPE.BC_ALARM_IN_RF.getValue());
                        }
                        else if (hourState != 0)
                        {
                            // Clearing RF from a cell with both bits leaves motion. A cell with RF
                            // alone drops to 0 and becomes the invalid marker, while timed cells
                            // are left as they are.
                            hourState = hourState & (~BC_ALARM_IN_TYPE.BC_ALARM_IN_RF.getValue());
                            // replace '0' value with invalid value.
                            if (hourState == 0)
                                hourState =
                                        mEditChannel.getChannelRemoteManager().getEmailTaskInfo().getInvalid();
                        }

                        mEditChannel.getChannelRemoteManager().getEmailTaskInfo()
                                .getTimeTable()[mFragmentIndex * 24 + i] = hourState;
                    }

                    refreshScheduleLines(mFragmentIndex);
                    hideCalendarFragment();
                }
            });

            mScheduleHourPickerFragment.setRetainInstance(true);
            FragmentManager fm = getActivity().getFragmentManager();
            mScheduleHourPickerFragment.show(fm, mScheduleHourPickerFragment.getClass().
                    getName());
        }
    }

    private void refreshScheduleLines(int fragmentIndex)
    {
        mPageFragmentList.get(fragmentIndex).setScheduleDayLineInfo(0,
                mEditChannel.getChannelRemoteManager().getEmailTaskInfo().getDayTimetableOfTimingMode(
                        fragmentIndex));

        mPageFragmentList.get(fragmentIndex).setScheduleDayLineInfo(1,
                mEditChannel.getChannelRemoteManager().getEmailTaskInfo().getDayTimetableByAlarmInType(
                        BC_ALARM_IN_TYPE.BC_ALARM_IN_MD,
                        fragmentIndex));

        mPageFragmentList.get(fragmentIndex).setScheduleDayLineInfo(2,
                mEditChannel.getChannelRemoteManager().getEmailTaskInfo().getDayTimetableByAlarmInType(
                        BC_ALARM_IN_TYPE.BC_ALARM_IN_RF,
                        fragmentIndex));
    }

    @Override
    protected void onSaveDataButtonClick()
    {
        // The save button passes false, so the page stays open after a successful save and only
        // the progress bar is hidden.
        setEmailScheduleInfo(false);
    }

    @Override
    protected void onRemoveUIHandlerCallbackOnDestroy()
    {
        // Unregisters both callbacks for the selected channel when the fragment is destroyed;
        // either may still be null if no get or save has run.
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mGetDataCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSetDataCallback);
    }

    private void getEmailTaskData()
    {
        setLoadMode(LOADING_MODE);

        EmailTaskInfo updateData = mSelGlobalChannel.getChannelRemoteManager().getEmailTaskInfo();
        // With cached data, the edit copy receives a clone, so edits never change the global
        // object until a save succeeds.
        if (null != updateData)
        {
            // Copy new data
            mEditChannel.getChannelRemoteManager().setEmailTaskInfo((EmailTaskInfo) updateData.clone());

            setLoadMode(LOAD_SUCCESS_MODE);
            refreshDataAndItems();
            mBCNavigationBar.getRightButton().setVisibility(View.VISIBLE);
        }
        else
        {
            // The right navigation button stays hidden while data is fetched and is shown again
            // only on a successful load.
            mBCNavigationBar.getRightButton().setVisibility(View.GONE);
            final BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_GET_EMAIL_TASK;

            mSelGlobalDevice.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // The get runs on the device's post queue rather than the UI thread. A nonzero
                    // JNI return puts the page into fail mode without registering any callback.
                    if (openDeviceAndRefreshUIBeforeGet(mSelGlobalDevice))
                    {
                        // Get Email schedule info data
                        int ret = mSelGlobalChannel.remoteGetEmailTaskInfoJni();
                        if (ret != 0)
                        {
                            setLoadMode(LOAD_FAIL_MODE);

                            return;
                        }

                        // The callback is built once and reused by later loads of this fragment.
                        if (null == mGetDataCallback)
                        {
                            mGetDataCallback = new BaseCallbackDelegate()
                            {
                                @Override
                                public void successCallback(Object callbackObj, int ret)
                                {
                                    // On success, the global channel's object is cloned into the
                                    // edit copy, so both start equal and leaving without edits
                                    // does not prompt.
                                    EmailTaskInfo updateData =
                                            (EmailTaskInfo) mSelGlobalChannel.getChannelRemoteManager()
                                                    .getEmailTaskInfo().clone();

                                    // Copy new data
                                    mEditChannel.getChannelRemoteManager().setEmailTaskInfo(updateData);

                                    refreshDataAndItems();
                                    setLoadMode(LOAD_SUCCESS_MODE);
                                    mBCNavigationBar.getRightButton().setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void failCallback(Object callbackObj, int ret)
                                {
                                    setLoadMode(LOAD_FAIL_MODE);
                                }

                                @Override
                                public void timeoutCallback(Object callbackObj, int ret)
                                {
                                    setLoadMode(LOAD_FAIL_MODE);
                                }
                            };
                        }

                        UIHandler.getInstance().addCallback(bcCmdE, mSelGlobalChannel,
                                mGetDataCallback, true,
                                6);
                    }
                }
            });
        }
    }

    /**
     * Also called from the back prompt with true. If the channels, the device or the edit info are
     * missing, it logs and returns before any progress bar is shown.
     */
    public void setEmailScheduleInfo(final boolean isExitAfterSuccess)
    {
        if (null == mSelGlobalChannel || null == mEditChannel || null == mSelGlobalDevice)
        {
            Log.e(TAG, "null == mSelGlobalChannel || null == mEditChannel || null == mSelGlobalDevice");
            return;
        }

        final EmailTaskInfo editEmailTaskInfo =
                mEditChannel.getChannelRemoteManager().getEmailTaskInfo();
        if (editEmailTaskInfo == null)
        {
            Log.e(TAG, "(setEncodeInfo) --- editEmailTaskInfo is null");
            return;
        }

        // Show Progress bar
        mDescriptionProgressBar.showWithContent(R.string.common_setting_info);

        mSelGlobalDevice.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice))
                {
                    // Sends the edit copy's enable flag and its whole timetable. A nonzero return
                    // shows failure, hides the progress bar and registers no callback.
                    int ret = mSelGlobalChannel.remoteSetEmailTaskInfoJni(editEmailTaskInfo.getIsEnable(),
                            editEmailTaskInfo.getTimeTable());
                    if (0 != ret)
                    {
                        showFailAndHideProgress();

                        return;
                    }

                    if (null == mSetDataCallback)
                    {
                        mSetDataCallback = new SaveEmailScheduleInfoCallback();
                    }

                    // The flag is set before the callback is registered, so a reused callback
                    // reads this request's choice rather than the previous one.
                    mSetDataCallback.setIsExitAfterSuccess(isExitAfterSuccess);
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_SET_EMAIL_TASK,
                            mSelGlobalChannel, mSetDataCallback, true,
                            6);
                }
            }
        });
    }

    /**
     * Handles the device's reply to the set command; the exit flag it reads comes from
     * BaseSaveCallback and is set in setEmailScheduleInfo.
     */
    private class SaveEmailScheduleInfoCallback extends BaseSaveCallback
    {
        @Override
        public void successCallback(Object callbackObj, int ret)
        {
            // The edit copy is cloned into the global channel, so the two compare equal and
            // backToLastFragment no longer prompts. Because it is a clone, further edits still go
            // to the separate edit object.
            EmailTaskInfo updateData = (EmailTaskInfo) mEditChannel.getChannelRemoteManager()
                    .getEmailTaskInfo().clone();
            mSelGlobalChannel.getChannelRemoteManager().setEmailTaskInfo(updateData);

            // The exit path calls the base backToLastFragment directly, skipping this class's
            // comparison and prompt.
            if (isExitAfterSaveSuccess())
            {
                mDescriptionProgressBar.hideImmediately();
                EmailScheduleFragment.super.backToLastFragment();
            }
            else
            {
                mDescriptionProgressBar.hideAfterMinimumTime();
            }
        }

        @Override
        public void failCallback(Object callbackObj, int ret)
        {
            // Failure leaves both copies as they were, so the edits remain on the page and can be
            // saved again.
            showFailAndHideProgress();
        }

        @Override
        public void timeoutCallback(Object callbackObj, int ret)
        {
            showFailAndHideProgress();
        }
    }
}
