/*
 * Shows a channel's weekly audio schedule as one value per hour and opens the day editor. On
 * entering, callGetDataOnEnterPage subscribes for the reply and then requests the audio task on
 * the device's thread; a successful reply refreshes the items from getScheduleInfoByType. That
 * method reads the MD and RF timetables from the channel's audio task and marks each of the 168
 * hours by the type that applies, with MD taking precedence. Tapping a day opens
 * AudioEditScheduleFragment with an ability provider that forwards this page's getIsShow values.
 * Showing the page again refreshes it, and the reply callback is unsubscribed on destroy.
 */
package com.android.bc.remoteConfig.schedule.v1.audio;

import com.android.bc.bean.channel.BC_AUDIO_TASK_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.remoteConfig.schedule.v1.base.BaseScheduleFragment;
import com.android.bc.util.Utility;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.List;

public class AudioScheduleFragment extends BaseScheduleFragment {
    
    // fields
    private ICallbackDelegate mGetDataCallback;
    
    // check for device's ability
    
    @Override
    protected boolean getIsShowMd() {
        Device device = getEditDevice();
        // MD is shown when any channel of the device supports motion, not only the edited channel.
        return device.getIsAnyChannelSupportMotion();
    }
    
    @Override
    protected boolean getIsShowRf() {
        Device device = getEditDevice();
        return device.getIsSupportRf();
    }
    
    @Override
    protected boolean getIsShowTiming() {
        // Timing and PIR are never shown here, and the edit page receives the same false values
        // through the ability provider.
        return false;
    }
    
    @Override
    protected boolean getIsShowPir() {
        return false;
    }
    
    //////////////////////////////////////// life cycle ////////////////////////////////////////
    
    @Override
    protected List<Long> getScheduleInfoByType() {
        // After showErrorTag, an empty list is returned when the channel or its audio task is
        // missing.
        List<Long> dataList = new ArrayList<>();
    
        Channel cur = getEditChannel();
        if (cur == null) {
            Utility.showErrorTag();
            return dataList;
        }
    
        BC_AUDIO_TASK_BEAN audioTask = cur.getChannelBean().getAudioTask();
        if (audioTask == null) {
            Utility.showErrorTag();
            return dataList;
        }
    
        // The loop reads indices 0 to 167, one per hour of the week, so each timetable needs at
        // least 168 entries.
        List<Long> mdSch = audioTask.getTimetableByAlarmInType(1L); // MD schedule plan
        List<Long> rfSch = audioTask.getTimetableByAlarmInType(256L); // RF schedule plan
        for (int hourIndex = 0; hourIndex < 7 * 24; hourIndex++) {
            // Example: an hour set in both tables gives 1, an hour set only in RF gives 2 when RF
            // is shown, and an hour whose only type is hidden gives 0.
            if (getIsShowMd() && mdSch.get(hourIndex) != 0) {
                dataList.add(1L);
            } else if (getIsShowRf() && rfSch.get(hourIndex) != 0) {
                dataList.add(2L);
            } else {
                dataList.add(0L);
            }
        }
        return dataList;
    }
    
    @Override
    protected void callGetDataOnEnterPage() {
        Device device = getEditDevice();
        Channel channel = getEditChannel();
        if (device == null || channel == null) {
            return;
        }
    
        // Loading mode is replaced only by the reply callback or by a rejected request below.
        setLoadMode(LOADING_MODE);
    
        device.post(() -> {
            // If the device cannot be opened, nothing is subscribed or requested.
            if (!openDeviceAndRefreshUIBeforeGet(device)) {
                return;
            }
            // The reply is subscribed before the request is sent; a rejected request drops the
            // subscription and sets the failed mode.
            CmdSubscriptionCenter.subscribe(
                    2183,
                    channel,
                    mGetDataCallback = (cmd, flag, rspData) -> {
                        // Any non-zero flag marks the load as failed and leaves the items
                        // unchanged.
                        if (flag != 0) {
                            setLoadMode(LOAD_FAIL_MODE);
                            return;
                        }
                        // Items are rebuilt from the channel's audio task before success mode is
                        // shown.
                        refreshDataAndItems();
                        setLoadMode(LOAD_SUCCESS_MODE);
                    });
            
            if (BC_RSP_CODE.FAILED(channel.remoteGetAudioTaskInfo())) {
                CmdSubscriptionCenter.unsubscribe(channel, mGetDataCallback);
                setLoadMode(LOAD_FAIL_MODE);
                return;
            }
            
        });
    }
    
    @Override
    protected void onFragmentHiddenChanged(boolean hidden) {
        super.onFragmentHiddenChanged(hidden);
        if (!hidden) {
            // Refreshing on return lets edits saved from the day editor appear without a new
            // request.
            refreshDataAndItems();
        }
    }
    
    @Override
    protected String getFunctionTip() {
        return Utility.getResString(R.string.common_schedule_page_select_time_tip_sound);
    }
    
    @Override
    protected void onHourZoneClick(int selectDayIndex) {
        // setInitData is called before goToSubFragment because it takes the channel's task as the
        // editor's mTask.
        AudioEditScheduleFragment fragment = new AudioEditScheduleFragment();
        fragment.setInitData(selectDayIndex);
        fragment.setOnAbilityProvider(new OnAbilityProvider() {
            @Override
            public boolean getIsSupportMd() {
                return AudioScheduleFragment.this.getIsShowMd();
            }
    
            @Override
            public boolean getIsSupportRf() {
                return AudioScheduleFragment.this.getIsShowRf();
            }
    
            @Override
            public boolean getIsSupportTiming() {
                return AudioScheduleFragment.this.getIsShowTiming();
            }
    
            @Override
            public boolean getIsSupportPir() {
                return AudioScheduleFragment.this.getIsShowPir();
            }
        });
        
        goToSubFragment(fragment);
    }
    
    @Override
    protected void removeCallbacksOnDestroy() {
        // Drops the reply subscription set up in callGetDataOnEnterPage.
        CmdSubscriptionCenter.unsubscribe(getEditChannel(), mGetDataCallback);
    }
}
