/*
 * Edits a channel's alarm-sound schedule as seven day pages, each showing hour rows for motion
 * (row 0) and RF (row 1) triggers, plus a legend line for hours with no trigger. The channel's
 * cached AudioTaskInfo is cloned into the edit channel, all edits touch only that clone, and
 * saving sends the clone to the device through JNI. When the device confirms the save, a clone of
 * the edited copy replaces the cached copy. Loading and saving run on the device's posted thread,
 * and results come back through callbacks registered with UIHandler. Those callbacks are removed
 * when the fragment is destroyed.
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
import com.android.bc.sdkdata.remoteConfig.AlarmOut.AudioTaskInfo;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.BC_ALARM_IN_TYPE;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AudioScheduleFragment extends ScheduleBaseFragment {

    private static final String TAG = "AudioScheduleFragment";

    /**
     * Created on the first load that needs the device, then reused; removed in
     * onRemoveUIHandlerCallbackOnDestroy.
     */
    private ICallbackDelegate mGetAudioTaskCallback;
    /**
     * Created on the first save and reused; its exit-after-success flag is reset on every save.
     */
    private BaseSaveCallback mSetAudioTaskCallback;
    /**
     * Holds the picker most recently opened by an edit click, replaced on each click.
     */
    private ScheduleHourPickerFragment mScheduleHourPickerFragment;

    @Override
    protected void onGetData() {

        // Loading needs the selected channel, because both the cached data and the JNI request
        // come from it.
        if (mSelGlobalChannel == null) {
            Log.e(TAG, "(onGetData) --- mSelGlobalChannel is null");
        } else {
            setLoadMode(LOADING_MODE);
            getAudioTaskData();
        }

    }


    @Override
    protected void refreshDataAndItems() {
        // Calls the base refresh first, then rebuilds all seven pages from the edit channel's
        // AudioTaskInfo, so call it only after getAudioTaskData has stored a clone there.
        super.refreshDataAndItems();

        if (mEditChannel == null) {
            Log.e(TAG, "(refreshDataAndItems) --- mEditChannel is null");
        } else {

            // Clears old pages because this method runs again after each successful load, and
            // leftover pages would shift the day indexes.
            if (mPageFragmentList.size() != 0) {
                mPageFragmentList.clear();
            }

            String pageTipText = String.format(Utility.getResString(R.string.common_schedule_page_settings_tip),
                    Utility.getResString(R.string.common_schedule_page_action_type_alarm_sound));


            // Builds one page per day index 0 to 6. The same index selects the day in
            // getDayTimetableByAlarmInType and in the flat timetable.
            for (int i = 0; i < 7; i++) {

                SchedulePageView schedulePageContentFragment = new SchedulePageView(getContext());

                schedulePageContentFragment.setTipText(pageTipText);

                // The motion row is styled and filled only when the device reports a channel with
                // motion support; otherwise row 0 keeps its default style.
                if (mEditDevice.getIsAnyChannelSupportMotion()) {
                    // set motion line style
                    schedulePageContentFragment.setScheduleDayLineStyle(0,
                            R.color.schedule_motion_line_color, R.drawable.schedule_motion);
                    // set line info
                    schedulePageContentFragment.setScheduleDayLineInfo(0,
                            mEditChannel.getChannelRemoteManager().getAudioTaskInfo()
                                    .getDayTimetableByAlarmInType(BC_ALARM_IN_TYPE.BC_ALARM_IN_MD, i));
                    // set md tip
                    String mdTip = String.format(Utility.getResString(R.string.common_schedule_page_md_description),
                            Utility.getResString(R.string.common_schedule_page_action_type_alarm_sound));
                    // set tip style
                    schedulePageContentFragment.setTipLineStyle(0,
                            R.color.schedule_motion_line_color, mdTip);

                }

                // The RF row is filled only when the device supports RF, in the same way as the
                // motion row but in slot 1.
                if (mEditDevice.getIsSupportRf()) {
                    // set rf line style
                    schedulePageContentFragment.setScheduleDayLineStyle(1,
                            R.color.schedule_rf_line_color, R.drawable.schedule_rf);
                    // set line info
                    schedulePageContentFragment.setScheduleDayLineInfo(1,
                            mEditChannel.getChannelRemoteManager().getAudioTaskInfo()
                                    .getDayTimetableByAlarmInType(BC_ALARM_IN_TYPE.BC_ALARM_IN_RF, i));
                    // set rf tip
                    String rfTip = String.format(Utility.getResString(R.string.common_schedule_page_rf_description),
                            Utility.getResString(R.string.common_schedule_page_action_type_alarm_sound));
                    // set tip style
                    schedulePageContentFragment.setTipLineStyle(1,
                            R.color.schedule_rf_line_color, rfTip);
                }

                // set no trigger tip style and description
                String doNotSendTip = String.format(Utility.getResString(R.string.common_schedule_page_no_trigger_description),
                        Utility.getResString(R.string.common_schedule_page_action_type_alarm_sound));
                // set tip style
                schedulePageContentFragment.setTipLineStyle(2,
                        R.color.schedule_hour_view_not_select_color, doNotSendTip);

                // The list position must equal the day index, because setPagerFragmentListener and
                // refreshScheduleLines look up pages by that index.
                mPageFragmentList.add(schedulePageContentFragment);

            }

            // Each refresh makes a new adapter over the rebuilt list. The adapter is also the
            // page-change listener, so it can refresh its tab when the user swipes.
            ScheduleViewPagerAdapter scheduleViewPagerAdapter
                    = new ScheduleViewPagerAdapter(mPageFragmentList);
            mViewPager.setAdapter(scheduleViewPagerAdapter);
            mViewPager.addOnPageChangeListener(scheduleViewPagerAdapter);

            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives a page
            // from 0 to 6. For example, Wednesday is 4 and opens page 3, so the current weekday
            // shows first.
            int pageIndex = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
            mViewPager.setCurrentItem(pageIndex);
            scheduleViewPagerAdapter.refreshTab(pageIndex);
            // Listeners are attached after the page list is complete, so each page's listener gets
            // its final index.
            setPagerFragmentListener();
        }

    }

    @Override
    protected void setListener() {
        super.setListener();

        // The repeat-mode picker copies the day being viewed to each selected day, within the edit
        // copy only.
        setRepeatModeSelectListener(new RepeatModeSelectListener() {
            @Override
            public void onDaysSelect(ArrayList<Integer> selectedDayIndexList) {

                AudioTaskInfo editAudioTaskInfo = mEditChannel.getChannelRemoteManager().getAudioTaskInfo();
                for (int i = 0; i < selectedDayIndexList.size(); i++) {
                    int selFragmentIndex = selectedDayIndexList.get(i);
                    // Skips the source day, since copying a day onto itself changes nothing.
                    // mCurrentPosition is the page shown when the days were chosen.
                    if (selFragmentIndex != mCurrentPosition) {
                        // After each copy, the target page's rows are redrawn at once, so the
                        // pages already built show the copied hours.
                        editAudioTaskInfo.copyTimeTable(mCurrentPosition, selFragmentIndex);
                        refreshScheduleLines(selFragmentIndex);
                    }
                }
            }
        });
    }

    private void setPagerFragmentListener() {


        if (mPageFragmentList != null) {
            for (int i = 0; i < mPageFragmentList.size(); i++) {
                SchedulePageView schedulePageView = mPageFragmentList.get(i);
                // Each listener keeps its own page index, so an edit click always writes to the
                // day of the page that was clicked.
                schedulePageView.setOnEditAlarmClickListener(new OnEditAlarmClickListener(i));
            }
        }
    }

    /**
     * Re-reads both motion and RF rows of one day from the edit copy and pushes them into that
     * day's page. It is called after any change to the timetable.
     */
    private void refreshScheduleLines(int fragmentIndex) {

        mPageFragmentList.get(fragmentIndex).setScheduleDayLineInfo(
                0, mEditChannel.getChannelRemoteManager().getAudioTaskInfo()
                        .getDayTimetableByAlarmInType(BC_ALARM_IN_TYPE.BC_ALARM_IN_MD, fragmentIndex));
        mPageFragmentList.get(fragmentIndex).setScheduleDayLineInfo(
                1, mEditChannel.getChannelRemoteManager().getAudioTaskInfo()
                        .getDayTimetableByAlarmInType(BC_ALARM_IN_TYPE.BC_ALARM_IN_RF, fragmentIndex));

    }


    @Override
    protected void onSaveDataButtonClick() {
        // A plain save keeps the user on this screen after success; only the back-dialog path
        // passes true.
        setAudioTaskInfo(false);
    }

    @Override
    protected void onRemoveUIHandlerCallbackOnDestroy() {
        // Unregisters both callbacks so a late device reply does not touch the views of a
        // destroyed fragment. Either field may still be null if no load or save happened.
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mGetAudioTaskCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSetAudioTaskCallback);
    }

    @Override
    public void backToLastFragment() {

        // Compares the cached copy with the edited copy. After a successful save they match,
        // because SaveInfoCallback copies the edit back to the cache.
        AudioTaskInfo glObj = mSelGlobalChannel.getChannelRemoteManager().getAudioTaskInfo();
        AudioTaskInfo editObj = mEditChannel.getChannelRemoteManager().getAudioTaskInfo();

        // If either object is null, or they are equal, the user leaves without a prompt.
        if (glObj != null && editObj != null && !glObj.equals(editObj)) {
            mSafeInfoDialog = new AlertDialog.Builder(getContext())
                    .setTitle(R.string.common_schedule_page_title)
                    .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                    .setPositiveButton(R.string.common_dialog_yes_button,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Saves, then leaves only when the device confirms; on failure
                                    // the user stays on the page.
                                    setAudioTaskInfo(true);
                                }
                            })
                    .setNegativeButton(R.string.common_dialog_no_button,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Leaves without saving. The edited clone is not copied back,
                                    // so the cached copy keeps the device's last known schedule.
                                    AudioScheduleFragment.super.backToLastFragment();
                                }
                            })
                    .create();
            mSafeInfoDialog.show();
        } else {
            super.backToLastFragment();
        }


    }

    /**
     * Takes the fast path when the channel already caches schedule data; otherwise it asks the
     * device and waits for a callback.
     */
    private void getAudioTaskData() {

        AudioTaskInfo updateData = mSelGlobalChannel.getChannelRemoteManager().getAudioTaskInfo();
        if (updateData != null) {
            // Clones so that edits never reach the cached object. backToLastFragment depends on
            // the two staying separate to find unsaved changes.
            AudioTaskInfo editObj = (AudioTaskInfo) updateData.clone();
            mEditChannel.getChannelRemoteManager().setAudioTaskInfo(editObj);
            setLoadMode(LOAD_SUCCESS_MODE);
            refreshDataAndItems();
            // The save button is shown only after data is loaded, so a save can never send an
            // empty or missing timetable.
            mBCNavigationBar.getRightButton().setVisibility(View.VISIBLE);
        } else {
            setLoadMode(LOADING_MODE);
            // Hides save while loading so the user cannot submit before the edit copy exists.
            mBCNavigationBar.getRightButton().setVisibility(View.GONE);

            final BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_GET_AUDIO_TASK;
            mSelGlobalDevice.post(new Runnable() {
                @Override
                public void run() {
                    // If the device cannot be opened, the helper handles the UI and the request is
                    // skipped.
                    if (!openDeviceAndRefreshUIBeforeGet(mSelGlobalDevice)) {
                        return;
                    }
                    // A nonzero return means the request was not sent, so no callback is
                    // registered and the page shows the failure state at once.
                    int ret = mSelGlobalChannel.remoteGetAudioTaskInfoJni();

                    if (ret != 0) {
                        setLoadMode(LOAD_FAIL_MODE);
                    } else {
                        if (mGetAudioTaskCallback == null) {
                            mGetAudioTaskCallback = new BaseCallbackDelegate() {
                                @Override
                                public void successCallback(Object o, int i) {
                                    // On success the channel manager now holds the device's data.
                                    // A clone goes to the edit channel, keeping the cache and the
                                    // edit copy separate as on the fast path.
                                    AudioTaskInfo updateData
                                            = (AudioTaskInfo) mSelGlobalChannel.getChannelRemoteManager().getAudioTaskInfo().clone();
                                    mEditChannel.getChannelRemoteManager().setAudioTaskInfo(updateData);
                                    refreshDataAndItems();
                                    // Pages are rebuilt before load success is shown, so the user
                                    // never sees an empty pager marked as loaded.
                                    setLoadMode(LOAD_SUCCESS_MODE);
                                    mBCNavigationBar.getRightButton().setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void failCallback(Object o, int i) {
                                    setLoadMode(LOAD_FAIL_MODE);
                                }

                                @Override
                                public void timeoutCallback(Object o, int i) {
                                    setLoadMode(LOAD_FAIL_MODE);
                                }
                            };
                        }

                        // The callback is registered after the JNI call returns 0, under the
                        // get-audio-task command for this channel.
                        UIHandler.getInstance().addCallback(
                                bcCmdE, mSelGlobalChannel, mGetAudioTaskCallback,
                                true, 6);

                    }

                }
            });
        }

    }

    /**
     * Saves the edited schedule to the device. When isExitAfterSuccess is true, the fragment
     * leaves after the device confirms. If a channel, the device or the edit data is null, it only
     * logs and shows no progress.
     */
    public void setAudioTaskInfo(final boolean isExitAfterSuccess) {

        if (null == mSelGlobalChannel || null == mEditChannel || null == mSelGlobalDevice) {
            Log.e(TAG, "null == mSelGlobalChannel || null == mEditChannel || null == mSelGlobalDevice");
        } else {

            final AudioTaskInfo editAudioTaskInfo = mEditChannel.getChannelRemoteManager().getAudioTaskInfo();
            if (editAudioTaskInfo == null) {
                Log.e(TAG, "(setEncodeInfo) --- editAudioTaskInfo is null");
            } else {

                // Progress appears before the posted work runs, and the callbacks or
                // showFailAndHideProgress hide it later.
                mDescriptionProgressBar.showWithContent(R.string.common_setting_info);

                mSelGlobalDevice.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice)) {
                            return;
                        }

                        // Sends only the enable flag and the flat timetable array of the edit
                        // copy; other fields of AudioTaskInfo are not sent.
                        int ret = mSelGlobalChannel.remoteSetAudioTaskInfoJni(editAudioTaskInfo.getIsEnable(), editAudioTaskInfo.getTimeTable());

                        if (ret != 0) {
                            showFailAndHideProgress();
                        } else {

                            if (mSetAudioTaskCallback == null) {
                                mSetAudioTaskCallback = new SaveInfoCallback();
                            }
                            // The shared callback object gets the flag of this save, so each
                            // save's choice to exit or stay replaces the previous one.
                            mSetAudioTaskCallback.setIsExitAfterSuccess(isExitAfterSuccess);
                            UIHandler.getInstance().addCallback(
                                    BC_CMD_E.E_BC_CMD_SET_AUDIO_TASK, mSelGlobalChannel,
                                    mSetAudioTaskCallback,
                                    true, 6);

                        }

                    }
                });
            }
        }

    }

    /**
     * Handles the device's reply to a save. On success the cache is synced, and the screen either
     * stays open or returns.
     */
    private class SaveInfoCallback extends BaseSaveCallback {

        @Override
        public void successCallback(Object o, int i) {
            // Copies a clone of the edit into the cache, not the edit itself, so later edits
            // cannot change the cached copy before they are saved.
            AudioTaskInfo updateData
                    = (AudioTaskInfo) mEditChannel.getChannelRemoteManager().getAudioTaskInfo().clone();
            mSelGlobalChannel.getChannelRemoteManager().setAudioTaskInfo(updateData);

            if (isExitAfterSaveSuccess()) {
                // Hides at once when leaving, so no progress view is left over the previous
                // screen.
                mDescriptionProgressBar.hideImmediately();
                AudioScheduleFragment.super.backToLastFragment();
            } else {
                // Stays on the page; the progress view shows for at least its minimum time so the
                // save feedback does not flicker.
                mDescriptionProgressBar.hideAfterMinimumTime();
            }
        }

        @Override
        public void failCallback(Object o, int i) {
            showFailAndHideProgress();
        }

        @Override
        public void timeoutCallback(Object o, int i) {
            showFailAndHideProgress();
        }
    }


    /**
     * Opens the hour picker for one day's motion or RF row and writes the chosen hours back into
     * the edit copy's flat timetable.
     */
    private class OnEditAlarmClickListener implements SchedulePageView.OnEditAlarmClickListener {

        /**
         * The day index, 0 to 6, fixed when setPagerFragmentListener creates the listener.
         */
        private int mFragmentIndex = 0;
        /**
         * The motion or RF hours of this day, read again from the edit copy on each click before
         * being passed to the picker.
         */
        private List<Boolean> hoursSelectedList;

        public OnEditAlarmClickListener(int fragmentIndex) {
            mFragmentIndex = fragmentIndex;
            hoursSelectedList = new ArrayList<>();
        }

        @Override
        public void onEditScheduleOneClick() {

            mScheduleHourPickerFragment = getScheduleHourPickerFragment();
            mScheduleHourPickerFragment.setAlarmTypeImageRes(R.drawable.schedule_motion);
            mScheduleHourPickerFragment.setTitleTextStringRes(R.string.common_schedule_page_time_sel_dialog_title_md);

            hoursSelectedList =
                    mEditChannel.getChannelRemoteManager().getAudioTaskInfo()
                            .getDayTimetableByAlarmInType(BC_ALARM_IN_TYPE.BC_ALARM_IN_MD, mFragmentIndex);

            mScheduleHourPickerFragment.setHoursEnableList(hoursSelectedList);
            mScheduleHourPickerFragment.setHourViewBackgroundRes(R.drawable.schedule_motion_hour_background);
            mScheduleHourPickerFragment.setOnHourSelectListener(new ScheduleHourPickerFragment.OnHourSelectListener() {
                @Override
                public void onHourClick(View view, int hour) {

                }

                @Override
                public void onAllHoursClick(boolean isAllButtonSelected) {

                }
            });
            mScheduleHourPickerFragment.setOnDoneClickListener(new ScheduleHourPickerFragment.OnDoneClickListener() {
                @Override
                public void onDoneClick(List<Boolean> hoursEnableList) {
                    // A result that is null or not 24 entries long changes nothing, and the picker
                    // is not hidden by this code.
                    if (hoursEnableList == null || hoursEnableList.size() != 24) {

                    } else {
                        // Each timetable cell is a bitmask of trigger types for one hour, stored
                        // at day times 24 plus hour. For example, day 2 at hour 5 is index 53.
                        for (int i = 0; i < 24; i++) {
                            int hourState = mEditChannel.getChannelRemoteManager()
                                    .getAudioTaskInfo().getTimeTable()[mFragmentIndex * 24 + i];
                            if (hoursEnableList.get(i)) {
                                // The invalid value marks an hour with no trigger, so it is
                                // replaced by the motion bit instead of being ORed with it.
                                if (hourState == mEditChannel.getChannelRemoteManager().getAudioTaskInfo().getInvalid()) {
                                    hourState = BC_ALARM_IN_TYPE.BC_ALARM_IN_MD.getValue();
                                } else {
                                    hourState |= BC_ALARM_IN_TYPE.BC_ALARM_IN_MD.getValue();
                                }
                            } else {
                                // Clearing the motion bit keeps any RF bit in the same hour. For
                                // example, a motion-plus-RF hour becomes RF only.
                                hourState &= ~BC_ALARM_IN_TYPE.BC_ALARM_IN_MD.getValue();
                            }
                            // When no bits remain, the hour is stored as invalid rather than 0,
                            // keeping one form for "no trigger".
                            if (hourState == 0) {
                                hourState = mEditChannel.getChannelRemoteManager().getAudioTaskInfo().getInvalid();
                            }
                            mEditChannel.getChannelRemoteManager().getAudioTaskInfo().getTimeTable()[mFragmentIndex * 24 + i] = hourState;
                        }

                        // The timetable was changed in place, so the page is redrawn from it
                        // before the picker closes.
                        refreshScheduleLines(mFragmentIndex);

                        hideCalendarFragment();

                    }
                }
            });
            // Keeps the picker across configuration changes. It is shown through the activity's
            // fragment manager, tagged with its class name.
            mScheduleHourPickerFragment.setRetainInstance(true);
            FragmentManager fm = getActivity().getFragmentManager();
            mScheduleHourPickerFragment.show(fm, mScheduleHourPickerFragment.getClass().getName());

        }

        /**
         * Same as the motion editor, but it sets and clears the RF bit and uses the RF icon, title
         * and background.
         */
        @Override
        public void onEditScheduleTwoClick() {
            mScheduleHourPickerFragment = getScheduleHourPickerFragment();
            mScheduleHourPickerFragment.setAlarmTypeImageRes(R.drawable.schedule_rf);
            mScheduleHourPickerFragment.setTitleTextStringRes(R.string.common_schedule_page_time_sel_dialog_title_alarm);

            hoursSelectedList =
                    mEditChannel.getChannelRemoteManager().getAudioTaskInfo()
                            .getDayTimetableByAlarmInType(BC_ALARM_IN_TYPE.BC_ALARM_IN_RF, mFragmentIndex);

            mScheduleHourPickerFragment.setHoursEnableList(hoursSelectedList);
            mScheduleHourPickerFragment.setHourViewBackgroundRes(R.drawable.schedule_rf_hour_background);
            mScheduleHourPickerFragment.setOnHourSelectListener(new ScheduleHourPickerFragment.OnHourSelectListener() {
                @Override
                public void onHourClick(View view, int hour) {

                }

                @Override
                public void onAllHoursClick(boolean isAllButtonSelected) {

                }
            });
            mScheduleHourPickerFragment.setOnDoneClickListener(new ScheduleHourPickerFragment.OnDoneClickListener() {
                @Override
                public void onDoneClick(List<Boolean> hoursEnableList) {
                    if (hoursEnableList == null || hoursEnableList.size() != 24) {

                    } else {

                        for (int i = 0; i < 24; i++) {
                            int hourState = mEditChannel.getChannelRemoteManager()
                                    .getAudioTaskInfo().getTimeTable()[mFragmentIndex * 24 + i];
                            if (hoursEnableList.get(i)) {
                                // An invalid hour becomes RF only, and a valid hour gets the RF
                                // bit added beside any motion bit.
                                if (hourState == mEditChannel.getChannelRemoteManager().getAudioTaskInfo().getInvalid()) {
                                    hourState = BC_ALARM_IN_TYPE.BC_ALARM_IN_RF.getValue();
                                } else {
                                    hourState |= BC_ALARM_IN_TYPE.BC_ALARM_IN_RF.getValue();
                                }
                            } else {
                                hourState &= ~BC_ALARM_IN_TYPE.BC_ALARM_IN_RF.getValue();
                            }
                            // Clearing the RF bit from an RF-only hour leaves 0, so the hour goes
                            // back to invalid.
                            if (hourState == 0) {
                                hourState = mEditChannel.getChannelRemoteManager().getAudioTaskInfo().getInvalid();
                            }
                            mEditChannel.getChannelRemoteManager().getAudioTaskInfo().getTimeTable()[mFragmentIndex * 24 + i] = hourState;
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

        @Override
        public void onEditScheduleThreeClick() {

        }
    }

}
