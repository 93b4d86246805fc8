/*
 * Shows the channel's weekly audio alarm schedule as a 168-hour grid and opens a one-day editor
 * when an hour is tapped. On entry, callGetDataOnEnterPage asks the device for the audio task on
 * the device's thread and subscribes a callback that refreshes the grid when the response is OK.
 * getScheduleInfoByType reads the channel cache, which the editor updates after a successful save,
 * so refreshing when the page is shown again brings in saved edits. The editor gets an ability
 * provider that mirrors this page's show flags.
 */
package com.android.bc.remoteConfig.OutputSchedule;

import android.util.Log;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.devicemanager.ALARM_DEF;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.AudioTaskInfo;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class AudioNewScheduleFragment extends BaseScheduleFragment {

    @Override
    protected boolean getIsShowMd() {
        // Motion is shown when any channel of the device supports it, not only the current
        // channel.
        return getGlobalSelDevice().getIsAnyChannelSupportMotion();
    }

    @Override
    protected boolean getIsShowRf() {
        return getGlobalSelDevice().getIsSupportRf();
    }

    @Override
    protected boolean getIsShowTiming() {
        return false;
    }

    @Override
    protected boolean getIsShowPir() {
        return false;
    }

    private AudioTaskInfo getAudioTask() {
        return GlobalAppManager.getInstance().getCurrentGlobalChannel().getChannelRemoteManager().getAudioTaskInfo();
    }

    @Override
    protected List<Integer> getScheduleInfoByType() {
        // One entry per hour of the week, at index day*24+hour; missing data gives an empty list.
        List<Integer> result = new ArrayList<>();
        AudioTaskInfo audioTaskInfo = getAudioTask();
        if (audioTaskInfo == null) {
            Log.e(this.getClass().getName(), "(getScheduleInfoByType) --- data is null");
            return result;
        } else {
            List<Integer> listMd = audioTaskInfo.getTimetableByAlarmInType(ALARM_DEF.BC_ALARM_IN_MD);
            List<Integer> listRf = audioTaskInfo.getTimetableByAlarmInType(ALARM_DEF.BC_ALARM_IN_RF);

            // 1 = motion, 2 = rf, 0 = off
            for (int i = 0; i < 168; i++) {
                // Motion takes precedence over RF when both are set, and a hidden type counts as
                // off.
                if (getIsShowMd() && listMd.get(i) != 0) {
                    result.add(1);
                } else if (getIsShowRf() && listRf.get(i) != 0) {
                    result.add(2);
                } else {
                    result.add(0);
                }
            }
            return result;
        }
    }

    /**
     * Built on the first request that reaches the device and reused afterwards; it is unsubscribed
     * in removeCallbacksOnDestroy.
     */
    private CMDSubscriptionCenter.OnCMDCallBack mGetDataCallback;

    @Override
    protected void callGetDataOnEnterPage() {
        setLoadMode(LOADING_MODE);
        // The right button is hidden as loading starts.
        mBCNavigationBar.hideRightButton();

        BC_CMD_E cmd = BC_CMD_E.E_BC_CMD_GET_AUDIO_TASK;
        Device globalSelDevice = getGlobalSelDevice();
        Channel globalSelChannel = getGlobalSelChannel();
        globalSelDevice.post(() -> {
            if (openDeviceAndRefreshUIBeforeGet(globalSelDevice)) {
                int ret = globalSelChannel.remoteGetAudioTaskInfoJni();

                // A code meaning no callback will come fails the load at once.
                if (BC_RSP_CODE.isFailedNoCallback(ret)) {
                    setLoadMode(LOAD_FAIL_MODE);
                } else {
                    if (mGetDataCallback == null) {
                        mGetDataCallback = (sender, msgRet, data) -> {
                            if (BC_RSP_CODE.E_BC_RSP_OK != msgRet) {
                                setLoadMode(LOAD_FAIL_MODE);
                            } else {
                                // The grid is rebuilt from the cache before the success state is
                                // set.
                                refreshDataAndItems();
                                setLoadMode(LOAD_SUCCESS_MODE);
                            }
                        };
                    }
                    CMDSubscriptionCenter.subscribe(cmd, globalSelChannel, mGetDataCallback);
                }
            }
        });
    }

    @Override
    protected void onFragmentHiddenChanged(boolean isHidden) {
        if (!isHidden) {
            // Refreshing on re-show picks up a schedule that the editor stored after a successful
            // save.
            refreshDataAndItems();
        }
        super.onFragmentHiddenChanged(isHidden);
    }

    @Override
    protected String getFunctionTip() {
        return Utility.getResString(R.string.common_schedule_page_select_time_tip_sound);
    }

    @Override
    protected void onHourZoneClick(int clickDayIndex, int hour, int zone, int viewType) {
        // Only the tapped day index is passed on; hour, zone and view type are not used, and the
        // editor starts with an empty selection list.
        AudioEditScheduleFragment audioEditFrag = new AudioEditScheduleFragment();
        List<Integer> selList = new ArrayList<>();
        audioEditFrag.setInitData(clickDayIndex, selList);
        // The editor's supported types follow this page's visibility flags, so both pages encode
        // hours the same way.
        audioEditFrag.setOnAbilityProvider(new OnAbilityProvider() {
            @Override
            public boolean getIsSupportMd() {
                return AudioNewScheduleFragment.this.getIsShowMd();
            }

            @Override
            public boolean getIsSupportRf() {
                return AudioNewScheduleFragment.this.getIsShowRf();
            }

            @Override
            public boolean getIsSupportTiming() {
                return AudioNewScheduleFragment.this.getIsShowTiming();
            }

            @Override
            public boolean getIsSupportPir() {
                return AudioNewScheduleFragment.this.getIsShowPir();
            }
        });
        goToSubFragment(audioEditFrag);
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        CMDSubscriptionCenter.unsubscribe(getGlobalSelChannel(), mGetDataCallback);
    }
}
