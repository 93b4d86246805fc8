/*
 * Shows and edits a channel's motion-detection settings as a list of toggle and navigation rows.
 * On entry, the current global channel and its device are read, and a MultiTaskStateMonitor runs
 * the motion fetch, plus the AI config fetch when the channel supports AI tracking. Each fetch
 * registers a UIHandler callback that reports success, failure or timeout back to the monitor.
 * When the monitor reports its combined result, refreshDataAndItems rebuilds the rows from the
 * channel's cached MDetector and AI config. Row taps arrive in onItemEvent by item ID and either
 * open a sub page or send a set command whose callback rebuilds the rows from the cache.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCToast;
import com.android.bc.component.MultiTaskStateMonitor;
import com.android.bc.component.TempBaseLoadingFragment;
import com.android.bc.deviceList.BCRemoteRecyclerAdapter;
import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.bean.otherbean.BlankItem;
import com.android.bc.deviceList.bean.RemoteSubItem;
import com.android.bc.bean.otherbean.ToggleItem;
import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.OutputSchedule.MotionInputScheduleFragment;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.motion.MDetector;
import com.android.bc.sdkdata.remoteConfig.motion.Sensitivity;
import com.android.bc.util.Utility;

import java.util.ArrayList;

/**
 * Acts as its own adapter listener, so every row event comes through onItemEvent.
 */
public class MotionHomeFragment extends TempBaseLoadingFragment implements OnItemEventListener {
    /**
     * Item IDs tie each row built in refreshDataAndItems to its branch in onItemEvent; a row whose
     * ID matches no branch does nothing when tapped.
     */
    private static final String ENABLE_ALARM = "ENABLE_ALARM";
    private static final String TRIGGER_ALARM = "TRIGGER_ALARM";
    private static final String SENSITIVITY = "SENSITIVITY";
    private static final String SCHEDULE = "SCHEDULE";
    private static final String ALARM_ZONE = "ALARM_ZONE";
    private static final String AI_TRACKING = "AI_TRACKING";

    /**
     * Set only in callGetDataOnEnterPage; until then both are null and getData refuses to run.
     */
    private Device mDevice;
    Channel mChannel;
    private RecyclerView mRcyMd;
    private TextView mDescriptionTv;
    private BCRemoteRecyclerAdapter mRecyclerAdapter;

    /**
     * Kept as fields so removeCallbacksOnDestroy can unregister them from UIHandler; the two get
     * callbacks are built once and reused, while the set callbacks are rebuilt on each request.
     */
    private ICallbackDelegate mGetMotionCallback;
    private ICallbackDelegate mAIGetCallback;
    private ICallbackDelegate mSetMotionCallback;
    private ICallbackDelegate mSetTriggerCallback;
    private ICallbackDelegate mSetAICallback;

    /**
     * Tracks the one or two get tasks started by getData, which calls init on it before
     * registering each new round of tasks.
     */
    MultiTaskStateMonitor mMultiTaskStateMonitor = new MultiTaskStateMonitor();

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.motion_home_fragment;
    }

    @Override
    protected TempBaseLoadingFragment.SetLoadViewPosParams setLoadViewPos(LoadDataView loadDataView) {
        return null;
    }

    @Override
    protected void findContainerChildViews() {
        // Runs before any data arrives, so the adapter is created with null and only receives rows
        // later through loadData in refreshDataAndItems.
        mRcyMd = getView().findViewById(R.id.rcy_md);
        mDescriptionTv = getView().findViewById(R.id.md_description_tv);

        mRcyMd.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerAdapter = new BCRemoteRecyclerAdapter(null);
        mRecyclerAdapter.setOnItemEventListener(this);
        mRcyMd.setAdapter(mRecyclerAdapter);
    }

    @Override
    protected void callGetDataOnEnterPage() {
        // The channel is taken from the app-wide current channel at entry time, and the device is
        // derived from it, so the page edits whichever channel is current when it opens.
        mChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        mDevice = mChannel.getDevice();
        getData();
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.motion_config_page_title;
    }

    @Override
    protected boolean isHideContainerByDefault() {
        return true;
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Rebuilds the rows from cached data each time the page becomes visible, so they reflect
        // whatever the channel's cached detector holds when the user returns from a sub page.
        refreshDataAndItems();
    }

    @Override
    protected void onFragmentHiddenChanged(boolean hidden) {
        // A bare return without calling super replaces the inherited hidden-state handling; row
        // refreshes come from onFragmentVisible instead.
        return;
    }

    //region <Data Fetch>
    /****************** Data Fetch ****************/
    private void getData() {
        // Both fields come from callGetDataOnEnterPage; without them nothing can be fetched, so
        // only an error tag is shown and the load mode is left unchanged.
        if (mDevice == null || mChannel == null) {
            Utility.showErrorTag();
            return;
        }
        setLoadMode(LOADING_MODE);
        mMultiTaskStateMonitor.init();
        // Each task ID is a BC_CMD_E value, and the same value later picks the fetch in the
        // dispatcher lambda and names the task when callbacks report back. For example, a channel
        // with AI tracking gets two tasks, GET_MOTION and GET_AI_CFG, while one without gets only
        // GET_MOTION.
        ArrayList<Integer> taskList = new ArrayList<>();
        taskList.add(BC_CMD_E.E_BC_CMD_GET_MOTION.getValue());
        boolean isSupportAiTrack = mChannel != null && mChannel.getIsSupportAiTrack();
        if (isSupportAiTrack) {
            taskList.add(BC_CMD_E.E_BC_CMD_GET_AI_CFG.getValue());
        }
        // The first lambda receives the combined result: a false result shows the fail state,
        // otherwise rows are built before the success mode reveals them. The second lambda is
        // called once per task ID to start that task's fetch.
        mMultiTaskStateMonitor.setMonitorMulTasks(taskList, (result, failTaskIdMap) -> {
            if (!result) {
                setLoadMode(LOAD_FAIL_MODE);
                return;
            }
            refreshDataAndItems();
            setLoadMode(LOAD_SUCCESS_MODE);
        }, taskId -> {
            // Any ID other than the two added above falls to default and only shows an error tag.
            switch (BC_CMD_E.getEnumByValue(taskId)) {
                case E_BC_CMD_GET_MOTION:
                    getMotionData();
                    break;
                case E_BC_CMD_GET_AI_CFG:
                    getAICfgData();
                    break;
                default:
                    Utility.showErrorTag();
                    break;
            }
        });
    }

    private void getMotionData() {
        // Captured by the callbacks so each one reports under the same task ID that getData
        // registered.
        final BC_CMD_E e = BC_CMD_E.E_BC_CMD_GET_MOTION;
        setLoadMode(LOADING_MODE);
        // The open check and the JNI request run inside the device's post; the reply arrives later
        // through the callback registered with UIHandler for this command and channel.
        mDevice.post(() -> {
            if (!openDeviceAndRefreshUIBeforeGet(mDevice)) {
                return;
            }
            int errorCode = mChannel.remoteGetMotionJni();
            // On this failure the callback is never registered, so the page is switched to the
            // fail state directly rather than through the monitor.
            if (BC_RSP_CODE.isFailedNoCallback(errorCode)) {
                setLoadMode(LOAD_FAIL_MODE);
                return;
            }
            // Built once and reused on later fetches; it only forwards outcomes to the monitor,
            // and the fetched values are read later from the channel's remote manager in
            // refreshDataAndItems.
            if (mGetMotionCallback == null) {
                mGetMotionCallback = new BaseCallbackDelegate() {
                    @Override
                    public void successCallback(Object obj, int errorCode) {
                        mMultiTaskStateMonitor.taskSucceeded(e.getValue());
                    }

                    @Override
                    public void failCallback(Object obj, int errorCode) {
                        mMultiTaskStateMonitor.taskFailed(e.getValue());
                    }

                    @Override
                    public void timeoutCallback(Object obj, int errorCode) {
                        mMultiTaskStateMonitor.taskTimeout(e.getValue());
                    }
                };
            }
            // Registered after the request is sent; UIHandler routes the GET_MOTION reply for this
            // channel to the delegate.
            UIHandler.getInstance().addCallback(e, mChannel, mGetMotionCallback);
        });
    }

    private void getAICfgData() {
        // Unlike getMotionData this does not set the loading mode, because getData already set it
        // for the whole round.
        if (mDevice == null || mChannel == null) {
            return;
        }
        final BC_CMD_E e = BC_CMD_E.E_BC_CMD_GET_AI_CFG;
        mDevice.post(() -> {
            if (!openDeviceAndRefreshUIBeforeGet(mDevice)) {
                return;
            }
            int errorCode = mChannel.remoteGetAiCfg();
            // Here the failure is reported to the monitor as a task failure, so the outcome goes
            // through getData's result handler like any other.
            if (BC_RSP_CODE.isFailedNoCallback(errorCode)) {
                mMultiTaskStateMonitor.taskFailed(e.getValue());
                return;
            }
            if (mAIGetCallback == null) {
                mAIGetCallback = new BaseCallbackDelegate() {
                    @Override
                    public void successCallback(Object obj, int errorCode) {
                        mMultiTaskStateMonitor.taskSucceeded(e.getValue());
                    }

                    @Override
                    public void failCallback(Object obj, int errorCode) {
                        mMultiTaskStateMonitor.taskFailed(e.getValue());
                    }

                    @Override
                    public void timeoutCallback(Object obj, int errorCode) {
                        mMultiTaskStateMonitor.taskTimeout(e.getValue());
                    }
                };
            }
            UIHandler.getInstance().addCallback(e, mChannel, mAIGetCallback);
        });
    }
    /****************** Data Fetch ****************/
    //endregion

    @Override
    protected void refreshDataAndItems() {
        // Without a cached detector there is nothing to show, and the current rows and description
        // are left as they were.
        MDetector mdDetector = mChannel.getChannelRemoteManager().getMDDetector();
        if (mdDetector == null) {
            return;
        }

        ArrayList<Viewable> viewList = new ArrayList<>();
        // Rows are added in a fixed order, and most appear only when motion detection is enabled.
        // For example, a non-IPC device without email task support, with detection enabled, PIR
        // support and no AI tracking, yields ENABLE_ALARM, blank, TRIGGER_ALARM, SENSITIVITY,
        // ALARM_ZONE, SCHEDULE.
        boolean isIPC = mDevice.getIsIPCDevice();

        // motion detection switch
        if (!isIPC && !mDevice.isSupportEmailTask()) {
            // The enable toggle exists only for non-IPC devices without email task support; on
            // other devices a disabled detector leaves the list empty, since every other row needs
            // detection enabled.
            viewList.add(new ToggleItem(ENABLE_ALARM, Utility.getResString(R.string.motion_config_page_title),
                    mdDetector.getIsEnable(), true));
            viewList.add(new BlankItem());
        }

        // trigger alarm item
        if (mdDetector.getIsEnable() && mChannel.getSupportMDWithPIRSDK()) {
            // Tapping this row opens AlarmTypeSelFragment through onTriggerAlarmClick.
            viewList.add(new RemoteSubItem(true, TRIGGER_ALARM,
                    Utility.getResString(R.string.motion_config_page_trigger_alarm), ""));
        }

        // calculate sensitivity summary
        if (mdDetector.getIsEnable()) {
            // Called before each sub item that may follow another, turning off the full bottom
            // line on the preceding RemoteSubItem.
            adaptBottomLine(viewList);

            // Reads the detector again from the same manager that supplied mdDetector above.
            MDetector mdDetectorTemp = mChannel.getChannelRemoteManager().getMDDetector();
            ArrayList<Sensitivity> sensitivityList = mdDetectorTemp.getSensitivities();
            String sensDes = "";
            // The new and old detector formats use different equality checks. If every sensitivity
            // period shares one value, the summary shows that value's label, taken from the
            // detector default in the new format and from the first entry in the old one;
            // otherwise it stays empty. For example, old-format entries 50 and 50 show the label
            // for 50, while 50 and 70 show nothing.
            if (mdDetectorTemp.getIsNewVersion()) {
                if (NewMultiSensitivityFragment.isAllSensitivitiesEqual(sensitivityList)) {
                    sensDes = SelectSensitivityValueView.getStringByValue(mdDetectorTemp.getDefaultValue(), true);
                }
            } else {
                if (SensitivityMultiFragment.isAllSensitivitiesEqual(sensitivityList)) {
                    sensDes = SelectSensitivityValueView.getStringByValue(sensitivityList.get(0).getSensitivity(), true);
                }
            }
            viewList.add(new RemoteSubItem(true, SENSITIVITY,
                    Utility.getResString(R.string.motion_config_page_sensitivity_item), sensDes));
        }

        // detection area
        if (mdDetector.getIsEnable()) {
            adaptBottomLine(viewList);
            viewList.add(new RemoteSubItem(true, ALARM_ZONE,
                    Utility.getResString(R.string.alarm_settings_alarm_area_page_title), ""));
        }

        // schedule item
        if (!mDevice.isSupportEmailTask() && mdDetector.getIsEnable()) {
            adaptBottomLine(viewList);
            viewList.add(new RemoteSubItem(true, SCHEDULE,
                    Utility.getResString(R.string.motion_config_page_schedule_item), ""));
        }

        // AI tracking
        boolean isSupportAiTrack = mChannel != null && mChannel.getIsSupportAiTrack();
        // Tracking counts as on when the AI config exists and its smart-track value is above zero;
        // for example, 1 shows the toggle checked, while 0 or a missing config shows it unchecked.
        if (mdDetector.getIsEnable() && isSupportAiTrack) {
            adaptBottomLine(viewList);
            boolean isTrackEnable = mChannel != null && mChannel.getChannelRemoteManager().getAiCfg() != null
                    && mChannel.getChannelRemoteManager().getAiCfg().getSmartTrack() > 0;
            viewList.add(new ToggleItem(AI_TRACKING, Utility.getResString(R.string.ptz_ai_track_title),
                    isTrackEnable, true));
        }

        // Hands the freshly built list to the adapter on every refresh.
        mRecyclerAdapter.loadData(viewList);
        // The description text depends only on siren-related support, either the audio alarm
        // toggle or a custom ringtone, and not on the detector state.
        boolean isShowAlarmInDeviceSetting = false;
        if (mChannel != null) {
            isShowAlarmInDeviceSetting = mChannel.isSupportAudioAlarmToggle() || mChannel.getIsSupportCustomRingtone();
        }
        if (isShowAlarmInDeviceSetting) {
            mDescriptionTv.setText(R.string.remote_config_md_describe_with_siren);
        } else {
            mDescriptionTv.setText(R.string.remote_config_md_describe_no_siren);
        }
    }

    /**
     * Ignores an empty list and any last item that is not a RemoteSubItem, such as a BlankItem or
     * ToggleItem. For example, with [toggle, blank] and no trigger row, adding SENSITIVITY changes
     * nothing; with TRIGGER_ALARM last, that row's bottom line fill is turned off.
     */
    private void adaptBottomLine(ArrayList<Viewable> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (list.get(list.size() - 1) instanceof RemoteSubItem) {
            ((RemoteSubItem) list.get(list.size() - 1)).setBottomLineFill(false);
        }
    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Unregisters every callback this page may have added to UIHandler for the channel, so
        // later replies are not delivered to the destroyed fragment.
        UIHandler.getInstance().removeCallback(mChannel, mGetMotionCallback);
        UIHandler.getInstance().removeCallback(mChannel, mSetMotionCallback);
        UIHandler.getInstance().removeCallback(mChannel, mSetTriggerCallback);
        UIHandler.getInstance().removeCallback(mChannel, mAIGetCallback);
        UIHandler.getInstance().removeCallback(mChannel, mSetAICallback);
    }

    @Override
    public void onItemEvent(String itemID, boolean isChecked, Bundle data) {
        // isChecked matters only for the two toggle rows, and navigation rows ignore it; every
        // branch except AI_TRACKING reports an event before acting.
        if (ENABLE_ALARM.equals(itemID)) {
            reportEvent("RemoteConfig    ", isChecked ? "remoteAlarmEnable" : "remoteAlarmDisable");
            mdEnableMdItemClick(isChecked);
        } else if (TRIGGER_ALARM.equals(itemID)) {
            reportEvent("RemoteConfig    ", "remoteAlarmRecordAction");
            onTriggerAlarmClick();
        } else if (SENSITIVITY.equals(itemID)) {
            reportEvent("RemoteConfig    ", "remoteAlarmSensitivity");
            // The sub page is chosen with the same format and equality checks that built the
            // summary: equal values open SingleSensitivityFragment, otherwise the format's
            // multi-period page opens.
            MDetector mdMangerTemp = mChannel.getChannelRemoteManager().getMDDetector();
            ArrayList<Sensitivity> sensitivities = mdMangerTemp.getSensitivities();
            goToSubFragment(mdMangerTemp.getIsNewVersion()
                    ? (NewMultiSensitivityFragment.isAllSensitivitiesEqual(sensitivities)
                            ? new SingleSensitivityFragment() : new NewMultiSensitivityFragment())
                    : (SensitivityMultiFragment.isAllSensitivitiesEqual(sensitivities)
                            ? new SingleSensitivityFragment() : new SensitivityMultiFragment()));
        } else if (SCHEDULE.equals(itemID)) {
            reportEvent("RemoteConfig    ", "remoteAlarmSchedule");
            goToSubFragment(new MotionInputScheduleFragment());
        } else if (ALARM_ZONE.equals(itemID)) {
            reportEvent("RemoteConfig    ", "remoteAlarmCustomArea");
            goToSubFragment(new AlarmZoneSettingFragment());
        } else if (AI_TRACKING.equals(itemID)) {
            mdEnableTrackItemClick(isChecked);
        }
    }

    private void onTriggerAlarmClick() {
        MDetector mdDetector = mChannel.getChannelRemoteManager().getMDDetector();
        AlarmTypeSelFragment fragment = new AlarmTypeSelFragment();
        // Only a usePIR value of exactly 1 counts as using PIR; any other value is passed as
        // false.
        fragment.setIsMdWithPir(mdDetector.getUsePIR() == 1);
        goToSubFragment(fragment);
    }

    public void mdEnableMdItemClick(final boolean enable) {
        // Without admin rights the flipped toggle is undone on screen by rebuilding the rows from
        // the unchanged cache.
        if (!mDevice.getHasAdminPermission()) {
            showFailed(R.string.common_no_admin_permission_message);
            refreshDataAndItems();
            return;
        }

        // Rows are also rebuilt here so the flipped toggle snaps back when there is no detector to
        // send.
        if (mChannel.getChannelRemoteManager().getMDDetector() == null) {
            refreshDataAndItems();
            return;
        }

        setNavProgress(true);
        // The cached enable flag changes only on success; failure and timeout rebuild the rows
        // from the old value, which undoes the toggle the user flipped.
        mSetMotionCallback = new BaseCallbackDelegate() {
            @Override
            public void successCallback(Object obj, int errorCode) {
                mChannel.getChannelRemoteManager().getMDDetector().setIsEnable(enable);
                refreshDataAndItems();
                setNavProgress(false);
            }

            @Override
            public void failCallback(Object obj, int errorCode) {
                refreshDataAndItems();
                setNavProgress(false);
            }

            @Override
            public void timeoutCallback(Object obj, int errorCode) {
                refreshDataAndItems();
                setNavProgress(false);
            }
        };
        // postAsync sends the SET_MOTION command for this channel with mSetMotionCallback as the
        // reply handler; onFail only rebuilds the rows.
        mDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                // The whole motion config is resent with only the enable flag replaced, and every
                // other value comes from the cache so the device keeps its current settings.
                MDetector mdDetectorTemp = mChannel.getChannelRemoteManager().getMDDetector();
                // Fixed four-slot arrays: slots past the list size stay zero, and a sensitivity
                // list longer than four would throw ArrayIndexOutOfBoundsException in the copy
                // loop.
                int[] timeBaseStartH = new int[4];
                int[] timeBaseStartM = new int[4];
                int[] timeBaseEndH = new int[4];
                int[] timeBaseEndM = new int[4];
                int[] sensitivity = new int[4];
                for (int i = 0; i < mdDetectorTemp.getSensitivities().size(); i++) {
                    timeBaseStartH[i] = mdDetectorTemp.getSensitivities().get(i).getStartHour();
                    timeBaseStartM[i] = mdDetectorTemp.getSensitivities().get(i).getStartMin();
                    timeBaseEndH[i] = mdDetectorTemp.getSensitivities().get(i).getEndHour();
                    timeBaseEndM[i] = mdDetectorTemp.getSensitivities().get(i).getEndMin();
                    sensitivity[i] = mdDetectorTemp.getSensitivities().get(i).getSensitivity();
                }
                return mChannel.remoteSetMotionJni(
                        enable,
                        timeBaseStartH,
                        timeBaseStartM,
                        timeBaseEndH,
                        timeBaseEndM,
                        sensitivity,
                        mdDetectorTemp.getTimeTable(),
                        mdDetectorTemp.getRecordChannels(),
                        mdDetectorTemp.getIsSendEmail(),
                        mdDetectorTemp.getIsAudioWarning(),
                        mdDetectorTemp.getIsSendPush(),
                        mdDetectorTemp.getUsePIR());
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int errorCode) {
                refreshDataAndItems();
            }
        }, BC_CMD_E.E_BC_CMD_SET_MOTION, mChannel, mSetMotionCallback);
    }

    public void mdEnableTrackItemClick(final boolean on) {
        if (mDevice == null || mChannel == null) {
            Utility.showErrorTag();
            return;
        }
        // Shows a toast and returns before any cache change or device command.
        if (!mDevice.getHasAdminPermission()) {
            BCToast.showToast(getContext(), R.string.common_no_admin_permission_message);
            return;
        }

        setNavProgress(true);
        mDevice.post(() -> {
            // If the device cannot be opened, the rows are rebuilt on the UI thread from the
            // unchanged cache, reverting the toggle, and the navigation progress is cleared.
            if (!openDeviceAndRefreshUIBeforeSet(mDevice)) {
                runOnUiThread(() -> {
                    refreshDataAndItems();
                    setNavProgress(false);
                });
                return;
            }
            // remoteSetAiCfg takes no arguments, so the new value is written into the cached AI
            // config first; each failure path below writes back the opposite value to undo it. For
            // example, turning tracking on sets 1, and a failed send restores 0.
            mChannel.getChannelRemoteManager().getAiCfg().setSmartTrack(on ? 1 : 0);
            int errorCode = mChannel.remoteSetAiCfg();
            if (BC_RSP_CODE.isFailedNoCallback(errorCode)) {
                mChannel.getChannelRemoteManager().getAiCfg().setSmartTrack(on ? 0 : 1);
                runOnUiThread(() -> refreshDataAndItems());
                showFailed();
                return;
            }
            // A callback left from an earlier toggle is unregistered before the field is replaced,
            // so only the newest set-AI handler stays registered for the channel.
            if (mSetAICallback != null) {
                UIHandler.getInstance().removeCallback(mChannel, mSetAICallback);
            }
            mSetAICallback = new BaseSaveCallback() {
                @Override
                public void successCallback(Object obj, int errorCode) {
                    refreshDataAndItems();
                    setNavProgress(false);
                }

                @Override
                public void failCallback(Object obj, int errorCode) {
                    mChannel.getChannelRemoteManager().getAiCfg().setSmartTrack(on ? 0 : 1);
                    refreshDataAndItems();
                    setNavProgress(false);
                }

                @Override
                public void timeoutCallback(Object obj, int errorCode) {
                    mChannel.getChannelRemoteManager().getAiCfg().setSmartTrack(on ? 0 : 1);
                    refreshDataAndItems();
                    setNavProgress(false);
                }
            };
            UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_SET_AI_CFG, mChannel, mSetAICallback);
        });
    }

    private void setTrigger(final int index, final byte value) {
        mBCNavigationBar.showProgress();
        MDetector mdDetectorTemp = mChannel.getChannelRemoteManager().getMDDetector();
        if (mdDetectorTemp == null) {
            refreshDataAndItems();
            return;
        }
        mSetTriggerCallback = new BaseCallbackDelegate() {

            @Override
            public void successCallback(Object obj, int errorCode) {
                mBCNavigationBar.stopProgress();
                mChannel.getChannelRemoteManager().getMDDetector().getRecordChannels()[index] = value;
            }

            @Override
            public void failCallback(Object obj, int errorCode) {
                mBCNavigationBar.stopProgress();
                refreshDataAndItems();
                Utility.showToast(Utility.getResString(R.string.common_setting_info_failed));
            }

            @Override
            public void timeoutCallback(Object obj, int errorCode) {
                mBCNavigationBar.stopProgress();
                refreshDataAndItems();
                Utility.showToast(Utility.getResString(R.string.common_setting_info_failed));
            }
        };
        mDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                MDetector mdDetectorTemp = mChannel.getChannelRemoteManager().getMDDetector();
                int[] timeBaseStartH = new int[4];
                int[] timeBaseStartM = new int[4];
                int[] timeBaseEndH = new int[4];
                int[] timeBaseEndM = new int[4];
                int[] sensitivity = new int[4];
                for (int i = 0; i < mdDetectorTemp.getSensitivities().size(); i++) {
                    timeBaseStartH[i] = mdDetectorTemp.getSensitivities().get(i).getStartHour();
                    timeBaseStartM[i] = mdDetectorTemp.getSensitivities().get(i).getStartMin();
                    timeBaseEndH[i] = mdDetectorTemp.getSensitivities().get(i).getEndHour();
                    timeBaseEndM[i] = mdDetectorTemp.getSensitivities().get(i).getEndMin();
                    sensitivity[i] = mdDetectorTemp.getSensitivities().get(i).getSensitivity();
                }
                byte[] schedule = mdDetectorTemp.getRecordChannels().clone();
                schedule[index] = value;
                return mChannel.remoteSetMotionJni(
                        mdDetectorTemp.getIsEnable(),
                        timeBaseStartH,
                        timeBaseStartM,
                        timeBaseEndH,
                        timeBaseEndM,
                        sensitivity,
                        mdDetectorTemp.getTimeTable(),
                        schedule,
                        mdDetectorTemp.getIsSendEmail(),
                        mdDetectorTemp.getIsAudioWarning(),
                        mdDetectorTemp.getIsSendPush(),
                        mdDetectorTemp.getUsePIR());
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int errorCode) {
                refreshDataAndItems();
                Utility.showToast(Utility.getResString(R.string.common_setting_info_failed));
            }
        }, BC_CMD_E.E_BC_CMD_SET_MOTION, mChannel, mSetTriggerCallback);
    }
}
