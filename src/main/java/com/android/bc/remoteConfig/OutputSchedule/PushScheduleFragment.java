/*
 * Edits a channel's weekly push schedule. The push task is loaded from the selected global
 * channel, either from its cache or by a device request, and cloned into the edit channel. One
 * SchedulePageView is built per weekday, showing the motion and RF hour lines, and the user
 * changes hours for a day through an hour picker dialog. Edits touch only the edit channel's copy:
 * saving sends its enable flag and time table to the device, and on success a clone is written
 * back into the global channel. Device calls run inside runnables posted to the device, and their
 * replies arrive through callbacks registered with UIHandler, which are removed on destroy.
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
import com.android.bc.sdkdata.remoteConfig.AlarmOut.PushTaskInfo;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PushScheduleFragment extends ScheduleBaseFragment {
    private static final String TAG = "PushScheduleFragment";

    /**
     * Created on the first get request the device accepts and reused for later ones; it is
     * unregistered in onRemoveUIHandlerCallbackOnDestroy.
     */
    private ICallbackDelegate mPushScheduleCallback;    //获取回调
    /**
     * Holds whichever picker was shown last; each edit click replaces it with the instance
     * returned by getScheduleHourPickerFragment.
     */
    private ScheduleHourPickerFragment mScheduleHourPickerFragment;
    /**
     * Created on the first accepted save and reused, so its exit-after-success flag is reset on
     * every save call.
     */
    private BaseSaveCallback mSetCallback;              //设置回调

    @Override
    protected void onGetData() {
        // Both the cache lookup and the device request read from the global channel, so nothing
        // can load without it.
        if (null == mSelGlobalChannel) {
            Log.e(TAG, "(onGetData) --- mSelGlobalChannel is null");
            return;
        }

        setLoadMode(LOADING_MODE);
        getPushTaskData();
    }

    @Override
    protected void refreshDataAndItems() {
        // Rebuilds every page from the edit channel's push task, so it must run only after
        // getPushTaskData has stored a clone there.
        super.refreshDataAndItems();

        reportEvent("RemoteConfig", "enterPushSchedulePage");

        if (null == mEditChannel) {
            Log.e(TAG, "(refreshDataAndItems) --- mEditChannel is null");
            return;
        }

        // Without clearing, a second call after a reload would append another seven pages behind
        // the first set.
        if (mPageFragmentList.size() != 0) {
            mPageFragmentList.clear();
        }

        String pageTipText = String.format(Utility.getResString(R.string.common_schedule_page_settings_tip),
                Utility.getResString(R.string.common_schedule_page_action_type_push));
        // Page i is day index i, the same index getDayTimetableByAlarmInType and the time table
        // use for that day.
        for (int i = 0; i < 7; i++) {   // 7 days in a week
            SchedulePageView schedulePageContentFragment = new SchedulePageView(getContext());
            schedulePageContentFragment.setTipText(pageTipText);

            if (mEditDevice.getIsAnyChannelSupportMotion()) {
                schedulePageContentFragment.setScheduleDayLineStyle(0, R.color.schedule_motion_line_color, R.drawable.schedule_motion);
                schedulePageContentFragment.setScheduleDayLineInfo(0, mEditChannel.getChannelRemoteManager().getPushTaskInfo().getDayTimetableByAlarmInType(BC_ALARM_IN_TYPE.BC_ALARM_IN_MD, i));
                String mdTip = String.format(Utility.getResString(R.string.common_schedule_page_md_description),
                        Utility.getResString(R.string.common_schedule_page_action_type_push));
                schedulePageContentFragment.setTipLineStyle(0, R.color.schedule_motion_line_color, mdTip);
            }

            if (mEditDevice.getIsSupportRf()) {
                schedulePageContentFragment.setScheduleDayLineStyle(1, R.color.schedule_rf_line_color, R.drawable.schedule_rf);
                schedulePageContentFragment.setScheduleDayLineInfo(1, mEditChannel.getChannelRemoteManager().getPushTaskInfo().getDayTimetableByAlarmInType(BC_ALARM_IN_TYPE.BC_ALARM_IN_RF, i));
                String rfTip = String.format(Utility.getResString(R.string.common_schedule_page_rf_description),
                        Utility.getResString(R.string.common_schedule_page_action_type_push));
                schedulePageContentFragment.setTipLineStyle(1, R.color.schedule_rf_line_color, rfTip);
            }

            String doNotSendTip = String.format(Utility.getResString(R.string.common_schedule_page_no_trigger_description),
                    Utility.getResString(R.string.common_schedule_page_action_type_push));
            schedulePageContentFragment.setTipLineStyle(2, R.color.schedule_hour_view_not_select_color, doNotSendTip);

            mPageFragmentList.add(schedulePageContentFragment);
        }

        // The adapter is also the page-change listener, so it can update its tabs as the user
        // swipes.
        ScheduleViewPagerAdapter scheduleViewPagerAdapter = new ScheduleViewPagerAdapter(mPageFragmentList);
        mViewPager.setAdapter(scheduleViewPagerAdapter);
        mViewPager.addOnPageChangeListener(scheduleViewPagerAdapter);

        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives 0–6;
        // on a Wednesday (4) page 3 opens, and page 0 stands for Sunday.
        final int pageIndex = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        mViewPager.setCurrentItem(pageIndex);
        scheduleViewPagerAdapter.refreshTab(pageIndex);

        // Must follow the loop above, because it attaches one listener to each page already in the
        // list.
        setPagerFragmentListener();
    }

    @Override
    protected void setListener() {
        super.setListener();

        // Repeat mode copies the day being viewed to every day the user ticked, one day at a time.
        setRepeatModeSelectListener(new RepeatModeSelectListener() {
            @Override
            public void onDaysSelect(ArrayList<Integer> selectedDayIndexList) {
                PushTaskInfo editPushTaskInfo = mEditChannel.getChannelRemoteManager().getPushTaskInfo();

                for (int i = 0; i < selectedDayIndexList.size(); i++) {
                    int selFragmentIndex = selectedDayIndexList.get(i);

                    // The current day is skipped since it is the copy's source; each target page
                    // is redrawn from the edit copy after its day is overwritten.
                    if (selFragmentIndex != mCurrentPosition) {
                        editPushTaskInfo.copyTimeTable(mCurrentPosition, selFragmentIndex);
                        refreshScheduleLines(selFragmentIndex);
                    }
                }
            }
        });

        reportEvent("RemoteConfig", "enterPushSchedulePage");
    }

    private void setPagerFragmentListener() {
        if (null == mPageFragmentList) {
            return;
        }

        // Each page gets its own listener carrying its index, so picker results are written to
        // that page's day.
        for (int i = 0; i < mPageFragmentList.size(); i++) {
            SchedulePageView schedulePageView = mPageFragmentList.get(i);
            schedulePageView.setOnEditAlarmClickListener(new OnEditAlarmClickListener(i));
        }
    }

    /**
     * Ties the picker dialog to one day index: button one edits the motion bit of that day's hours
     * and button two the RF bit.
     */
    private class OnEditAlarmClickListener implements SchedulePageView.OnEditAlarmClickListener {
        private int mFragmentIndex = 0;
        private List<Boolean> hoursSelectedList;

        public OnEditAlarmClickListener(int fragmentIndex) {
            mFragmentIndex = fragmentIndex;
            hoursSelectedList = new ArrayList<>();
        }

        @Override
        public void onEditScheduleOneClick() {
            // The picker is preloaded with this day's current motion hours, so the user sees and
            // changes the existing selection.
            mScheduleHourPickerFragment = getScheduleHourPickerFragment();

            mScheduleHourPickerFragment.setAlarmTypeImageRes(R.drawable.schedule_motion);
            mScheduleHourPickerFragment.setTitleTextStringRes(R.string.common_schedule_page_time_sel_dialog_title_md);
            hoursSelectedList = mEditChannel.getChannelRemoteManager().getPushTaskInfo().getDayTimetableByAlarmInType(BC_ALARM_IN_TYPE.BC_ALARM_IN_MD, mFragmentIndex);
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
                    // The picker must hand back one flag per hour; any other length leaves the
                    // schedule untouched.
                    if (null == hoursEnableList || hoursEnableList.size() != 24) {
                        return;
                    }

                    // The time table is one flat int array of day slots, hour h of day d at
                    // d*24+h; for example, day 3 hour 10 is slot 82. Each slot holds the OR of the
                    // alarm-in type bits set for that hour, or the invalid value when no type is
                    // set.
                    for (int i = 0; i < 24; i++) {
                        int hourState = mEditChannel.getChannelRemoteManager().getPushTaskInfo().getTimeTable()[mFragmentIndex * 24 + i];

                        if (hoursEnableList.get(i)) {
                            // The invalid value is replaced rather than OR-ed into, so its own
                            // bits never mix with the type bits.
                            if (hourState == mEditChannel.getChannelRemoteManager().getPushTaskInfo().getInvalid()) {
                                hourState = BC_ALARM_IN_TYPE.BC_ALARM_IN_MD.getValue();
                            } else {
                                hourState |= BC_ALARM_IN_TYPE.BC_ALARM_IN_MD.getValue();
                            }
                        } else {
                            // Only the motion bit is cleared, so an RF bit set for the same hour
                            // survives.
                            hourState &= ~BC_ALARM_IN_TYPE.BC_ALARM_IN_MD.getValue();
                        }

                        // A slot left with no bits goes back to the invalid value, so an hour with
                        // no trigger is stored the same way the comparison above expects.
                        if (0 == hourState) {
                            hourState = mEditChannel.getChannelRemoteManager().getPushTaskInfo().getInvalid();
                        }

                        mEditChannel.getChannelRemoteManager().getPushTaskInfo().getTimeTable()[mFragmentIndex * 24 + i] = hourState;
                    }

                    // The page is redrawn from the updated edit copy before the picker is
                    // dismissed.
                    refreshScheduleLines(mFragmentIndex);
                    hideCalendarFragment();
                }
            });
            // A retained dialog fragment is kept across activity recreation instead of being
            // rebuilt.
            mScheduleHourPickerFragment.setRetainInstance(true);
            FragmentManager fm = getActivity().getFragmentManager();
            mScheduleHourPickerFragment.show(fm, mScheduleHourPickerFragment.getClass().getName());
        }

        @Override
        public void onEditScheduleTwoClick() {
            mScheduleHourPickerFragment = getScheduleHourPickerFragment();

            mScheduleHourPickerFragment.setAlarmTypeImageRes(R.drawable.schedule_rf);
            mScheduleHourPickerFragment.setTitleTextStringRes(R.string.common_schedule_page_time_sel_dialog_title_alarm);
            hoursSelectedList = mEditChannel.getChannelRemoteManager().getPushTaskInfo().getDayTimetableByAlarmInType(BC_ALARM_IN_TYPE.BC_ALARM_IN_RF, mFragmentIndex);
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
                    if (null == hoursEnableList || hoursEnableList.size() != 24) {
                        return;
                    }

                    for (int i = 0; i < 24; i++) {
                        int hourState = mEditChannel.getChannelRemoteManager().getPushTaskInfo().getTimeTable()[mFragmentIndex * 24 + i];

                        // Setting the RF bit keeps any motion bit already in the slot, and an
                        // invalid slot becomes RF alone.
                        if (hoursEnableList.get(i)) {
                            if (hourState == mEditChannel.getChannelRemoteManager().getPushTaskInfo().getInvalid()) {
                                hourState = BC_ALARM_IN_TYPE.BC_ALARM_IN_RF.getValue();
                            } else {
                                hourState |= BC_ALARM_IN_TYPE.BC_ALARM_IN_RF.getValue();
                            }
                        } else {
                            hourState &= ~BC_ALARM_IN_TYPE.BC_ALARM_IN_RF.getValue();
                        }

                        // As with motion, an hour with no bits left is stored as the invalid
                        // value.
                        if (0 == hourState) {
                            hourState = mEditChannel.getChannelRemoteManager().getPushTaskInfo().getInvalid();
                        }

                        mEditChannel.getChannelRemoteManager().getPushTaskInfo().getTimeTable()[mFragmentIndex * 24 + i] = hourState;
                    }

                    refreshScheduleLines(mFragmentIndex);
                    hideCalendarFragment();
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

    /**
     * Re-reads both lines for one day from the edit copy, after a picker edit or a repeat-mode
     * copy has changed it.
     */
    private void refreshScheduleLines(int fragmentIndex) {
        mPageFragmentList.get(fragmentIndex).setScheduleDayLineInfo(0, mEditChannel.getChannelRemoteManager().getPushTaskInfo().getDayTimetableByAlarmInType(BC_ALARM_IN_TYPE.BC_ALARM_IN_MD, fragmentIndex));
        mPageFragmentList.get(fragmentIndex).setScheduleDayLineInfo(1, mEditChannel.getChannelRemoteManager().getPushTaskInfo().getDayTimetableByAlarmInType(BC_ALARM_IN_TYPE.BC_ALARM_IN_RF, fragmentIndex));
    }

    @Override
    protected void onSaveDataButtonClick() {
        // Saves without leaving the page; success only hides the progress bar.
        setPushTaskInfo(false);
    }

    @Override
    protected void onRemoveUIHandlerCallbackOnDestroy() {
        // Both callbacks are removed so UIHandler does not keep them or call into the fragment
        // after it is destroyed.
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mPushScheduleCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSetCallback);
    }

    @Override
    public void backToLastFragment() {
        PushTaskInfo glObj = mSelGlobalChannel.getChannelRemoteManager().getPushTaskInfo();
        PushTaskInfo editObj = mEditChannel.getChannelRemoteManager().getPushTaskInfo();

        // When either copy is missing or the two are equal, there is nothing to save and the page
        // closes at once.
        if (null == glObj || null == editObj || glObj.equals(editObj)){
            super.backToLastFragment();
            return;
        }

        // Otherwise the user chooses between Yes, which saves and leaves after a successful save,
        // and No, which leaves and drops the edit copy.
        mSafeInfoDialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.common_schedule_page_title)
                .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                .setPositiveButton(R.string.common_dialog_yes_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPushTaskInfo(true);
                    }
                })
                .setNegativeButton(R.string.common_dialog_no_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PushScheduleFragment.super.backToLastFragment();
                    }
                })
                .create();

        mSafeInfoDialog.show();
    }

    // 获取推送任务数据
    private void getPushTaskData() {
        // A push task already cached on the global channel is reused without asking the device.
        PushTaskInfo updateData = mSelGlobalChannel.getChannelRemoteManager().getPushTaskInfo();
        if (updateData != null) {    // 已经缓存了数据，不再请求设备
            // A clone is stored so edits never change the cached global data until a save
            // succeeds.
            mEditChannel.getChannelRemoteManager().setPushTaskInfo((PushTaskInfo) updateData.clone());
            setLoadMode(LOAD_SUCCESS_MODE);
            refreshDataAndItems();

            // The save button appears only once data is loaded, so an empty schedule cannot be
            // saved.
            mBCNavigationBar.getRightButton().setVisibility(View.VISIBLE);
        } else {
            setLoadMode(LOADING_MODE);
            mBCNavigationBar.getRightButton().setVisibility(View.GONE);

            final BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_GET_PUSH_TASK;

            // The device call runs inside a runnable posted to the device, not inline.
            mSelGlobalDevice.post(new Runnable() {
                @Override
                public void run() {
                    if (openDeviceAndRefreshUIBeforeGet(mSelGlobalDevice)) {
                        int ret = mSelGlobalChannel.remoteGetPushTaskInfoJni();
                        // A nonzero return means the request failed at once; zero means the reply
                        // comes later through the callback registered for the get command below.
                        if (ret != 0) {
                            setLoadMode(LOAD_FAIL_MODE);
                        } else {
                            if (null == mPushScheduleCallback) {
                                mPushScheduleCallback = new BaseCallbackDelegate() {
                                    @Override
                                    public void successCallback(Object callbackObj, int ret) {
                                        // By the time this runs, the global channel holds the
                                        // device's reply, and a clone of it becomes the new edit
                                        // copy.
                                        PushTaskInfo updateData = (PushTaskInfo) mSelGlobalChannel.getChannelRemoteManager().getPushTaskInfo().clone();
                                        mEditChannel.getChannelRemoteManager().setPushTaskInfo(updateData);
                                        refreshDataAndItems();
                                        setLoadMode(LOAD_SUCCESS_MODE);

                                        mBCNavigationBar.getRightButton().setVisibility(View.VISIBLE);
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
                            UIHandler.getInstance().addCallback(bcCmdE, mSelGlobalChannel, mPushScheduleCallback);
                        }
                    }
                }
            });
        }
    }

    // 设置推送任务数据
    public void setPushTaskInfo(final boolean isExitAfterSuccess) {
        // Saving reads the edit copy and writes the result to the global channel through the
        // device, so all three are required.
        if (null == mSelGlobalChannel || null == mEditChannel || null == mSelGlobalDevice) {
            Log.e(TAG, "null == mSelGlobalChannel || null == mEditChannel || null == mSelGlobalDevice");
            return;
        }

        final PushTaskInfo editPushTaskInfo = mEditChannel.getChannelRemoteManager().getPushTaskInfo();
        if (null == editPushTaskInfo) {
            Log.e(TAG, "(setEncodeInfo) --- editPushTaskInfo is null");
            return;
        }

        mDescriptionProgressBar.showWithContent(R.string.common_setting_info);
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                if (openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice)) {
                    // Only the enable flag and the whole flat time table are sent; the device
                    // reply arrives through the set callback.
                    int ret = mSelGlobalChannel.remoteSetPushTaskInfoJni(editPushTaskInfo.getIsEnable(), editPushTaskInfo.getTimeTable());
                    if (ret != 0) {
                        showFailAndHideProgress();
                    } else {
                        if (null == mSetCallback) {
                            mSetCallback = new BaseSaveCallback() {
                                @Override
                                public void successCallback(Object callbackObj, int ret) {
                                    // The saved edit copy is cloned into the global channel, so a
                                    // later backToLastFragment finds the two equal and leaves
                                    // without asking.
                                    PushTaskInfo updateData = (PushTaskInfo) mEditChannel.getChannelRemoteManager().getPushTaskInfo().clone();
                                    mSelGlobalChannel.getChannelRemoteManager().setPushTaskInfo(updateData);

                                    // The flag read here is the one stored just before
                                    // registration, so a save started from the back dialog closes
                                    // the page and a plain save stays.
                                    if (isExitAfterSaveSuccess()) {
                                        PushScheduleFragment.super.backToLastFragment();
                                        mDescriptionProgressBar.hideImmediately();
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

                        // Set on every call because the callback object is shared across saves
                        // started from the button and from the back dialog.
                        mSetCallback.setIsExitAfterSuccess(isExitAfterSuccess);
                        UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_SET_PUSH_TASK, mSelGlobalChannel, mSetCallback);
                    }
                }
            }
        });
    }
}
