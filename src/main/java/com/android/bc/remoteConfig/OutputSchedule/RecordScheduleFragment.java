/*
 * Edits a channel's weekly recording schedule as seven day pages, each with up to three hour
 * lines: timed recording, motion-triggered recording and alarm-input-triggered recording. Two
 * RecordTaskInfo objects are kept: the one on mSelGlobalChannel holds the last loaded or saved
 * schedule, and the one on mEditChannel is a clone that the pages and hour pickers change in
 * place. getRecordScheduleData fills the edit copy, either from the global copy or by a device
 * request whose callback clones the result. refreshDataAndItems then builds the pages from it.
 * setRecordScheduleInfo sends the edit copy and, on success, clones it back into the global copy,
 * so a later comparison in backToLastFragment finds them equal.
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
import com.android.bc.sdkdata.remoteConfig.AlarmOut.RecordTaskInfo;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Schedule page for recording; all device, channel, pager and dialog fields used below are
 * inherited from ScheduleBaseFragment.
 */
public class RecordScheduleFragment extends ScheduleBaseFragment {

    private static final String TAG = "RecordScheduleFragment";

    /**
     * Created on the first device request and reused after that; it is registered for the
     * get-record-schedule command and removed again on destroy.
     */
    private ICallbackDelegate mGetRecordScheduleListener;
    /**
     * Reused across saves like the get listener, so the exit-after-save flag is set on it before
     * each registration rather than captured at creation.
     */
    private BaseSaveCallback mSetRecordScheduleListener;
    /**
     * Holds whichever hour picker was opened last; each edit handler replaces it before
     * configuring and showing it.
     */
    private ScheduleHourPickerFragment mScheduleHourPickerFragment;


    // ------------------------------------------------------------------------
    //                         Override methods
    // ------------------------------------------------------------------------

    @Override
    protected void onGetData() {
        // Without a selected channel there is nothing to load, so the page stays in whatever load
        // state it already had.
        if (null == mSelGlobalChannel) {
            Log.e(TAG, "(onGetData) --- mSelGlobalChannel is null");
            return;
        }

        // The schedule belongs to the one channel already chosen, so switching channels from the
        // navigation bar is turned off here.
        mBCNavigationBar.hideChannelSelView();
        getRecordScheduleData();
    }

    @Override
    protected void refreshDataAndItems() {
        // The edit copy must already hold a RecordTaskInfo, because every page below reads its day
        // tables from it.
        super.refreshDataAndItems();

        if (null == mEditChannel) {
            Log.e(TAG, "(refreshDataAndItems) --- mEditChannel is null");
            return;
        }

        // Pages are rebuilt from scratch on every refresh, so old ones are dropped first to keep
        // exactly seven in the list.
        if (!mPageFragmentList.isEmpty()) {
            mPageFragmentList.clear();
        }

        // One page per weekday, indexed 0 to 6; the same index picks the day's block of 24 hours
        // in the time table.
        for (int i = 0; i < 7; i++) {
            SchedulePageView schedulePageContentFragment = new SchedulePageView(getContext());
            schedulePageContentFragment.setTipText(Utility.getResString(R.string.recording_schedule_page_tip));
            // Each line slot is filled only when the device supports that trigger: slot 0 for
            // timed recording, slot 1 for motion, slot 2 when the device has at least one alarm
            // input port. Unsupported slots are left unset.
            if (mSelGlobalDevice.getIsSupportTimingRecordFromSDK()) {
                schedulePageContentFragment.setScheduleDayLineStyle(0, R.color.schedule_email_timing_line_color, R.drawable.schedule_interval);
                schedulePageContentFragment.setScheduleDayLineInfo(0, mEditChannel.getChannelRemoteManager().getRecordTaskInfo().
                        getDayTimetableOfTimingMode(i));
            }
            if (mEditDevice.getIsAnyChannelSupportMotion()) {
                schedulePageContentFragment.setScheduleDayLineStyle(1, R.color.schedule_motion_line_color, R.drawable.schedule_motion);
                schedulePageContentFragment.setScheduleDayLineInfo(1, mEditChannel.getChannelRemoteManager().getRecordTaskInfo().
                        getDayTimetableByAlarmInType(BC_ALARM_IN_TYPE.BC_ALARM_IN_MD, i));
            }
            if (mSelGlobalDevice.getAlarmInPortCount() > 0) {
                schedulePageContentFragment.setScheduleDayLineStyle(2, R.color.schedule_rf_line_color, R.drawable.schedule_rf);
                schedulePageContentFragment.setScheduleDayLineInfo(2, mEditChannel.getChannelRemoteManager().getRecordTaskInfo().
                        getDayTimetableByAlarmInType(BC_ALARM_IN_TYPE.BC_ALARM_IN_IO, i));
            }
            if (mSelGlobalDevice.getIsSupportTimingRecordFromSDK()) {
                String timerTip = Utility.getResString(R.string.recording_schedule_page_timing_description);
                schedulePageContentFragment.setTipLineStyle(0, R.color.schedule_email_timing_line_color, timerTip);
            }
            if (mSelGlobalDevice.getIsAnyChannelSupportMotion()) {
                schedulePageContentFragment.setTipLineStyle(1, R.color.schedule_motion_line_color, Utility.getResString(R.string.recording_schedule_page_md_description));
            }
            if (mSelGlobalDevice.getAlarmInPortCount() > 0) {
                schedulePageContentFragment.setTipLineStyle(2, R.color.schedule_rf_line_color, Utility.getResString(R.string.recording_schedule_page_rf_description));
            }
            // The fourth legend entry, for hours with no recording, is added on every page
            // whatever the device supports.
            schedulePageContentFragment.setTipLineStyle(3, R.color.schedule_hour_view_not_select_color, Utility.getResString(R.string.recording_schedule_page_no_record_description));
            mPageFragmentList.add(schedulePageContentFragment);
        }
        ScheduleViewPagerAdapter scheduleViewPagerAdapter = new ScheduleViewPagerAdapter(mPageFragmentList);
        mViewPager.setAdapter(scheduleViewPagerAdapter);
        // The adapter is also the page-change listener, which lets it keep its tab highlight in
        // step with the swiped page.
        mViewPager.addOnPageChangeListener(scheduleViewPagerAdapter);

        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 opens
        // today's page: Sunday gives page 0, Wednesday (4) gives page 3, Saturday gives page 6.
        int pageIndex = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        mViewPager.setCurrentItem(pageIndex);
        scheduleViewPagerAdapter.refreshTab(pageIndex);
        // Listeners are attached after the pages exist, since each one is bound to its page's
        // index.
        setPagerFragmentListener();
    }

    @Override
    protected void setListener() {
        super.setListener();

        // Copies the schedule of the page being viewed onto every other day the user picked in the
        // repeat dialog, then redraws those pages.
        setRepeatModeSelectListener(new RepeatModeSelectListener() {
            @Override
            public void onDaysSelect(ArrayList<Integer> selectedDayIndexList) {
                RecordTaskInfo editRecordScheduleInfo = mEditChannel.getChannelRemoteManager().getRecordTaskInfo();
                for (int i = 0; i < selectedDayIndexList.size(); i++) {
                    int selectDayIndex = selectedDayIndexList.get(i);
                    // The current day is skipped because copying a day onto itself changes nothing
                    // and needs no redraw.
                    if (selectDayIndex != mCurrentPosition) {
                        editRecordScheduleInfo.copyTimeTable(mCurrentPosition, selectDayIndex);
                        refreshScheduleLines(selectDayIndex);
                    }
                }
            }
        });
    }

    @Override
    public void backToLastFragment() {
        // Only IPC devices get an unsaved-changes check; on other devices the edit copy is kept,
        // since getRecordScheduleData reuses it when it exists.
        if (!mSelGlobalDevice.getIsIPCDevice()) {
            super.backToLastFragment();
        } else {
            RecordTaskInfo glObj = mSelGlobalChannel.getChannelRemoteManager().getRecordTaskInfo();
            RecordTaskInfo editObj = mEditChannel.getChannelRemoteManager().getRecordTaskInfo();
            // If either copy is missing there is nothing to compare, so leaving is allowed without
            // asking.
            if (glObj == null || editObj == null || glObj.equals(editObj)) {
                super.backToLastFragment();
            } else {
                // The copies differ, so the user chooses between saving first and leaving without
                // saving.
                mSafeInfoDialog = new AlertDialog.Builder(getContext()).setTitle(R.string.common_schedule_page_title)
                        .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                        .setPositiveButton(R.string.common_dialog_yes_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Passing true makes the save callback close the page once the
                                // device confirms the change.
                                setRecordScheduleInfo(true);
                            }
                        }).setNegativeButton(R.string.common_dialog_no_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Calls the base method directly, because this class's own
                                // override would only show the dialog again.
                                RecordScheduleFragment.super.backToLastFragment();
                            }
                        }).create();
                mSafeInfoDialog.show();
            }
        }
    }


    // ------------------------------------------------------------------------
    //                         Other methods
    // ------------------------------------------------------------------------

    private void setPagerFragmentListener() {
        // Binds each page to its own listener instance carrying the page index, so the edit
        // handlers know which day's 24 hours to change.
        if (mPageFragmentList != null) {
            for (int i = 0; i < mPageFragmentList.size(); i++) {
                SchedulePageView schedulePageContentFragment = mPageFragmentList.get(i);
                schedulePageContentFragment.setOnEditAlarmClickListener(new OnEditAlarmClickListener(i));
            }
        }
    }

    // 设置三种报警模式线条改变,1,录像；2,移动侦测报警；3,rf 报警
    private void refreshScheduleLines(int fragmentIndex) {
        // All three lines are redrawn whether or not the device supports that trigger, so this is
        // only safe to call on pages already in mPageFragmentList.
        mPageFragmentList.get(fragmentIndex).setScheduleDayLineInfo(0, mEditChannel.getChannelRemoteManager().getRecordTaskInfo().
                getDayTimetableOfTimingMode(fragmentIndex));
        mPageFragmentList.get(fragmentIndex).setScheduleDayLineInfo(1, mEditChannel.getChannelRemoteManager().getRecordTaskInfo().
                getDayTimetableByAlarmInType(BC_ALARM_IN_TYPE.BC_ALARM_IN_MD, fragmentIndex));
        mPageFragmentList.get(fragmentIndex).setScheduleDayLineInfo(2, mEditChannel.getChannelRemoteManager().getRecordTaskInfo().
                getDayTimetableByAlarmInType(BC_ALARM_IN_TYPE.BC_ALARM_IN_IO, fragmentIndex));
    }


    // ------------------------------------------------------------------------
    //                         listeners
    // ------------------------------------------------------------------------
    @Override
    protected void onSaveDataButtonClick() {
        // Saving from the button keeps the page open after success; only the back dialog saves and
        // exits.
        setRecordScheduleInfo(false);
    }

    @Override
    protected void onRemoveUIHandlerCallbackOnDestroy() {
        // Both listeners are tied to mSelGlobalChannel, the same channel used when they were
        // registered.
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mGetRecordScheduleListener);
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSetRecordScheduleListener);
    }


    // ------------------------------------------------------------------------
    //                         Getting， Setting and other methods
    // ------------------------------------------------------------------------

    private void getRecordScheduleData() {
        // IPC devices always show the loading state first, even when cached data is then used at
        // once.
        if (mSelGlobalDevice.getIsIPCDevice()) {
            setLoadMode(LOADING_MODE);
        }

        RecordTaskInfo updateData = mSelGlobalChannel.getChannelRemoteManager().getRecordTaskInfo();
        if (updateData != null) {
            // On IPC devices the edit copy is always replaced by a fresh clone, discarding earlier
            // edits. On other devices an existing edit copy is kept, so unsaved edits survive
            // reopening the page.
            if (mSelGlobalDevice.getIsIPCDevice() || mEditChannel.getChannelRemoteManager().getRecordTaskInfo() == null) {
                mEditChannel.getChannelRemoteManager().setRecordTaskInfo((RecordTaskInfo) updateData.clone());
            }
            // The load state must be set before the pages are built and the save button is shown.
            setLoadMode(LOAD_SUCCESS_MODE);
            refreshDataAndItems();
            if (mSelGlobalDevice.getIsIPCDevice()) {
                mBCNavigationBar.getRightButton().setVisibility(View.VISIBLE);
            }
        } else {
            // IPC devices already entered the loading state above, so only other devices switch to
            // it here.
            if (!mSelGlobalDevice.getIsIPCDevice()) {
                setLoadMode(LOADING_MODE);
            }
            // The save button stays hidden until data has arrived, so an empty schedule cannot be
            // sent.
            mBCNavigationBar.getRightButton().setVisibility(View.GONE);
            // The device request runs inside the Runnable given to the device's post, not inline
            // in this method.
            mSelGlobalDevice.post(new Runnable() {
                @Override
                public void run() {
                    if (openDeviceAndRefreshUIBeforeGet(mSelGlobalDevice)) {
                        // A nonzero return means the request was not issued, so no reply is
                        // awaited and the page shows the failure state.
                        int ret = mSelGlobalChannel.remoteGetRecordScheduleInfoJni();
                        if (ret != 0) {
                            setLoadMode(LOAD_FAIL_MODE);
                        } else {
                            // The listener is built only once; later loads register the same
                            // object again.
                            if (null == mGetRecordScheduleListener) {
                                mGetRecordScheduleListener = new BaseCallbackDelegate() {
                                    @Override
                                    public void successCallback(Object callbackObj, int ret) {
                                        // The reply is read from the global channel and cloned, so
                                        // edits made on the pages never alter the stored copy
                                        // until a save succeeds.
                                        RecordTaskInfo updateData = (RecordTaskInfo) mSelGlobalChannel.getChannelRemoteManager().
                                                getRecordTaskInfo().clone();
                                        mEditChannel.getChannelRemoteManager().setRecordTaskInfo(updateData);
                                        refreshDataAndItems();
                                        setLoadMode(LOAD_SUCCESS_MODE);
                                        if (mSelGlobalDevice.getIsIPCDevice()) {
                                            mBCNavigationBar.getRightButton().setVisibility(View.VISIBLE);
                                        }
                                    }

                                    @Override
                                    public void failCallback(Object callbackObj, int ret) {
                                        setLoadMode(LOAD_FAIL_MODE);
                                    }

                                    @Override
                                    public void timeoutCallback(Object callbackObj, int ret) {
                                        setLoadMode(LOAD_FAIL_MODE);
                                    }
                                };
                            }
                            // The callback is registered after the request is issued, keyed by
                            // command and channel, and receives success, failure or timeout.
                            UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_RECORDSCHED, mSelGlobalChannel, mGetRecordScheduleListener);
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends the edit copy's enable flag and full time table to the device. isExitAfterSuccess
     * chooses whether the page closes after the device confirms.
     */
    public void setRecordScheduleInfo(final boolean isExitAfterSuccess) {
        if (null == mSelGlobalChannel || null == mEditChannel || null == mSelGlobalDevice) {
            Log.e(TAG, "null == mSelGlobalChannel || null == mEditChannel || null == mSelGlobalDevice");
            return;
        }

        // Kept final because the posted Runnable reads it later; the fields of this same object
        // are what gets sent.
        final RecordTaskInfo editRecordScheduleInfo = mEditChannel.getChannelRemoteManager().getRecordTaskInfo();
        if (null == editRecordScheduleInfo) {
            Log.e(TAG, "(setRecordScheduleInfo) --- editRecordScheduleInfo is null");
            return;
        }

        // The progress indicator is shown before the request is queued; every failure path below
        // hides it through showFailAndHideProgress.
        mDescriptionProgressBar.showWithContent(R.string.common_setting_info);
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                if (openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice)) {
                    // The whole time table is sent, covering all seven days, not only the pages
                    // that were edited.
                    int ret = mSelGlobalChannel.remoteSetRecordSchedule(editRecordScheduleInfo.getIsEnable(),
                            editRecordScheduleInfo.getTimeTable());
                    if (ret != 0) {
                        showFailAndHideProgress();
                    } else {
                        if (null == mSetRecordScheduleListener) {
                            mSetRecordScheduleListener = new BaseSaveCallback() {
                                @Override
                                public void successCallback(Object callbackObj, int ret) {
                                    // Cloning the edit copy into the global copy makes the two
                                    // compare equal afterward, so backToLastFragment lets the user
                                    // leave without asking.
                                    RecordTaskInfo updateData = (RecordTaskInfo) mEditChannel.getChannelRemoteManager().
                                            getRecordTaskInfo().clone();
                                    mSelGlobalChannel.getChannelRemoteManager().setRecordTaskInfo(updateData);
                                    // Reads the flag stored on the listener, not the method
                                    // parameter, because this callback object was built during the
                                    // first save and is reused by later ones.
                                    if (isExitAfterSaveSuccess()) {
                                        mDescriptionProgressBar.hideImmediately();
                                        RecordScheduleFragment.super.backToLastFragment();
                                    } else {
                                        mDescriptionProgressBar.hideAfterMinimumTime();
                                    }
                                }

                                @Override
                                public void failCallback(Object callbackObj, int ret) {
                                    showFailAndHideProgress();
                                }

                                @Override
                                public void timeoutCallback(Object callbackObj, int ret) {
                                    showFailAndHideProgress();
                                }
                            };
                        }
                        // Updated before every registration, since a reused listener would
                        // otherwise keep the flag from an earlier save.
                        mSetRecordScheduleListener.setIsExitAfterSuccess(isExitAfterSuccess);
                        UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_SET_RECORDSCHED,
                                mSelGlobalChannel, mSetRecordScheduleListener);
                    }
                }
            }
        });
    }


    //Edit a page内部类
    private class OnEditAlarmClickListener implements SchedulePageView.OnEditAlarmClickListener {

        /**
         * Last list loaded into the picker for this page; each edit handler overwrites it with the
         * line being edited.
         */
        private List<Boolean> hoursSelectedList;
        /**
         * Page (day) index this listener serves; the hour for slot i is at mFragmentIndex * 24 +
         * i, for example day 2, hour 5 is entry 53.
         */
        private int mFragmentIndex = 0;

        public OnEditAlarmClickListener(int fragmentIndex) {

            mFragmentIndex = fragmentIndex;
            hoursSelectedList = new ArrayList<>();
        }

        @Override
        public void onEditScheduleOneClick() {
            mScheduleHourPickerFragment = getScheduleHourPickerFragment();
            mScheduleHourPickerFragment.setAlarmTypeImageRes(R.drawable.schedule_interval);
            if (mSelGlobalDevice.getIsSupportTimingRecordFromSDK() && mSelGlobalDevice.getIsIPCDevice()) {
                mScheduleHourPickerFragment.setTitleTextStringRes(R.string.recording_schedule_page_timing_tip);
            } else if (mSelGlobalDevice.getIsSupportTimingRecordFromSDK()) {
                mScheduleHourPickerFragment.setTitleTextStringRes(R.string.common_schedule_page_time_sel_dialog_title_timer);
            }
            // The picker opens with the hours currently on this day's timed line.
            hoursSelectedList = mEditChannel.getChannelRemoteManager().getRecordTaskInfo().getDayTimetableOfTimingMode(mFragmentIndex);
            mScheduleHourPickerFragment.setHoursEnableList(hoursSelectedList);
            mScheduleHourPickerFragment.setHourViewBackgroundRes(R.drawable.email_schedule_timing_selector);
            mScheduleHourPickerFragment.setOnHourSelectListener(new ScheduleHourPickerFragment.OnHourSelectListener() {
                @Override
                public void onHourClick(View view, int hourIndex) {
                }

                @Override
                public void onAllHoursClick(boolean isAllButtonSelected) {
                }
            });
            mScheduleHourPickerFragment.setOnDoneClickListener(new ScheduleHourPickerFragment.OnDoneClickListener() {
                @Override
                public void onDoneClick(List<Boolean> hoursEnableList) {
                    // Only a list of exactly 24 hours is applied; anything else changes nothing
                    // and leaves the picker open.
                    if (null != hoursEnableList && hoursEnableList.size() == 24) {
                        for (int i = 0; i < 24; i++) {
                            // Each hour is one int in the flat table, rewritten in place in the
                            // edit copy.
                            int hourState = mEditChannel.getChannelRemoteManager().getRecordTaskInfo().getTimeTable()[mFragmentIndex * 24 + i];
                            // A selected hour is stored as 0, replacing any trigger bits that hour
                            // held.
                            if (hoursEnableList.get(i)) {
                                hourState = 0;
                            } else {
                                // Deselecting an hour stored as 0 turns it into the invalid value;
                                // hours holding trigger bits keep them unchanged.
                                if (hourState == 0) {
                                    hourState = mEditChannel.getChannelRemoteManager().getRecordTaskInfo().getInvalid();
                                }
                            }
                            mEditChannel.getChannelRemoteManager().getRecordTaskInfo().getTimeTable()[mFragmentIndex * 24 + i] = hourState;
                        }

                        // The day's lines are redrawn before the picker closes, so the page shows
                        // the new table at once.
                        refreshScheduleLines(mFragmentIndex);
                        hideCalendarFragment();
                    }
                }
            });
            // Retaining the instance keeps the picker and its listeners across an activity
            // recreation while it is showing.
            mScheduleHourPickerFragment.setRetainInstance(true);
            FragmentManager fm = getActivity().getFragmentManager();
            mScheduleHourPickerFragment.show(fm, mScheduleHourPickerFragment.getClass().getName());
        }

        @Override
        public void onEditScheduleTwoClick() {
            mScheduleHourPickerFragment = getScheduleHourPickerFragment();
            mScheduleHourPickerFragment.setAlarmTypeImageRes(R.drawable.schedule_motion);
            if (mSelGlobalDevice.getIsSupportTimingRecordFromSDK()) {
                mScheduleHourPickerFragment.setTitleTextStringRes(R.string.common_schedule_page_time_sel_dialog_tip);
            } else {
                mScheduleHourPickerFragment.setTitleTextStringRes(R.string.common_schedule_page_time_sel_dialog_title_md);
            }
            hoursSelectedList = mEditChannel.getChannelRemoteManager().getRecordTaskInfo().getDayTimetableByAlarmInType(BC_ALARM_IN_TYPE.BC_ALARM_IN_MD, mFragmentIndex);
            mScheduleHourPickerFragment.setHoursEnableList(hoursSelectedList);
            mScheduleHourPickerFragment.setHourViewBackgroundRes(R.drawable.schedule_motion_hour_background);
            mScheduleHourPickerFragment.setOnHourSelectListener(new ScheduleHourPickerFragment.OnHourSelectListener() {
                @Override
                public void onHourClick(View view, int hourIndex) {
                }

                @Override
                public void onAllHoursClick(boolean isAllButtonSelected) {
                }
            });
            mScheduleHourPickerFragment.setOnDoneClickListener(new ScheduleHourPickerFragment.OnDoneClickListener() {
                @Override
                public void onDoneClick(List<Boolean> hoursEnableList) {
                    if (null != hoursEnableList && hoursEnableList.size() == 24) {
                        for (int i = 0; i < 24; i++) {
                            int hourState = mEditChannel.getChannelRemoteManager().getRecordTaskInfo().getTimeTable()[mFragmentIndex * 24 + i];
                            // Selecting motion on an hour stored as the invalid value replaces it
                            // with the motion value alone; otherwise the motion bit is OR-ed into
                            // the bits already there.
                            if (hoursEnableList.get(i)) {
                                // Comparing with getInvalid() first means the invalid value's own
                                // bits are never mixed into a real trigger value.
                                if (hourState == mEditChannel.getChannelRemoteManager().getRecordTaskInfo().getInvalid()) {
                                    hourState = BC_ALARM_IN_TYPE.BC_ALARM_IN_MD.getValue();
                                } else {
                                    hourState = hourState | BC_ALARM_IN_TYPE.BC_ALARM_IN_MD.getValue();
                                }
                            } else {
                                // Clearing starts only from a nonzero hour; an hour stored as 0 is
                                // left as it is.
                                if (hourState != 0) {
                                    hourState = hourState & ~(BC_ALARM_IN_TYPE.BC_ALARM_IN_MD.getValue());
                                    // Clearing the last trigger bit would leave 0, which the timed
                                    // line uses, so the invalid value is stored instead. For
                                    // example, an hour holding motion and alarm input keeps only
                                    // the alarm input bit, and clearing that too gives the invalid
                                    // value.
                                    if (hourState == 0) {
                                        hourState = mEditChannel.getChannelRemoteManager().getRecordTaskInfo().getInvalid();
                                    }
                                }
                            }
                            mEditChannel.getChannelRemoteManager().getRecordTaskInfo().getTimeTable()[mFragmentIndex * 24 + i] = hourState;
                        }
                        // Only this page is redrawn; other days keep their lines because only this
                        // day's 24 entries changed.
                        refreshScheduleLines(mFragmentIndex);
                        hideCalendarFragment();
                    }
                }
            });
            mScheduleHourPickerFragment.setRetainInstance(true);
            FragmentManager fm = getActivity().getFragmentManager();
            mScheduleHourPickerFragment.show(fm, mScheduleHourPickerFragment.getClass().getName());
        }

        @Override
        public void onEditScheduleThreeClick() {
            mScheduleHourPickerFragment = getScheduleHourPickerFragment();
            mScheduleHourPickerFragment.setAlarmTypeImageRes(R.drawable.schedule_rf);
            if (mSelGlobalDevice.getIsSupportTimingRecordFromSDK()) {
                mScheduleHourPickerFragment.setTitleTextStringRes(R.string.common_schedule_page_time_sel_dialog_tip);
            } else {
                mScheduleHourPickerFragment.setTitleTextStringRes(R.string.common_schedule_page_time_sel_dialog_title_alarm);
            }
            // The picker opens with the hours whose value includes the alarm-input type.
            hoursSelectedList = mEditChannel.getChannelRemoteManager().getRecordTaskInfo().getDayTimetableByAlarmInType(BC_ALARM_IN_TYPE.BC_ALARM_IN_IO, mFragmentIndex);
            mScheduleHourPickerFragment.setHoursEnableList(hoursSelectedList);
            mScheduleHourPickerFragment.setHourViewBackgroundRes(R.drawable.schedule_rf_hour_background);
            mScheduleHourPickerFragment.setOnHourSelectListener(new ScheduleHourPickerFragment.OnHourSelectListener() {
                @Override
                public void onHourClick(View view, int hourIndex) {
                }

                @Override
                public void onAllHoursClick(boolean isAllButtonSelected) {
                }
            });
            mScheduleHourPickerFragment.setOnDoneClickListener(new ScheduleHourPickerFragment.OnDoneClickListener() {
                @Override
                public void onDoneClick(List<Boolean> hoursEnableList) {
                    if (null != hoursEnableList && hoursEnableList.size() == 24) {
                        for (int i = 0; i < 24; i++) {
                            // Same slot layout as the other lines: day index times 24 plus hour.
                            int hourState = mEditChannel.getChannelRemoteManager().getRecordTaskInfo().getTimeTable()[mFragmentIndex * 24 + i];
                            if (hoursEnableList.get(i)) {
                                if (hourState == mEditChannel.getChannelRemoteManager().getRecordTaskInfo().getInvalid()) {
                                    hourState = BC_ALARM_IN_TYPE.BC_ALARM_IN_IO.getValue();
                                } else {
                                    hourState = hourState | BC_ALARM_IN_TYPE.BC_ALARM_IN_IO.getValue();
                                }
                            } else {
                                // As with motion, only the alarm-input bit is removed, and an hour
                                // left at 0 is stored as the invalid value instead.
                                if (hourState != 0) {
                                    hourState = hourState & ~(BC_ALARM_IN_TYPE.BC_ALARM_IN_IO.getValue());
                                    if (hourState == 0) {
                                        hourState = mEditChannel.getChannelRemoteManager().getRecordTaskInfo().getInvalid();
                                    }
                                }
                            }
                            mEditChannel.getChannelRemoteManager().getRecordTaskInfo().getTimeTable()[mFragmentIndex * 24 + i] = hourState;
                        }
                        refreshScheduleLines(mFragmentIndex);
                        hideCalendarFragment();
                    }
                }
            });
            mScheduleHourPickerFragment.setRetainInstance(true);
            FragmentManager fm = getActivity().getFragmentManager();
            mScheduleHourPickerFragment.show(fm, mScheduleHourPickerFragment.getClass().getName());
        }

    }

}
