/*
 * Shows the recording settings of the globally selected device and channel as a list, loads them
 * from the device when the page opens, and sends the user's changes back. On entry,
 * callGetDataOnEnterPage opens the device and queues get commands in a MultiTaskUIHandler, one per
 * supported capability; when they finish, refreshDataAndItems rebuilds the whole item list from
 * the cached Record, channel task info and RF detector. Taps come back through the adapter's item
 * listener, which opens a dialog or sub-page or starts a write. Writes either change the cache
 * first and roll back on failure (durations), or show a processing state until the device confirms
 * (overwrite, record toggle), using callbacks registered with CMDSubscriptionCenter.
 * removeCallbacksOnDestroy cancels the task handlers and removes those callbacks.
 */
package com.android.bc.remoteConfig;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.bc.library.api.JniAPI;
import com.android.bc.component.BCToast;
import com.android.bc.component.TempBaseLoadingFragment;
import com.android.bc.deviceList.BCRemoteRecyclerAdapter;
import com.android.bc.bean.otherbean.BlankItem;
import com.android.bc.bean.otherbean.GroupTitleItem;
import com.android.bc.deviceList.bean.RemoteSubItem;
import com.android.bc.bean.otherbean.ToggleItem;
import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.DeviceRemoteManager;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.global.MultiTaskUIHandler;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.OutputSchedule.NewVersionBaseScheduleFragment;
import com.android.bc.remoteConfig.OutputSchedule.RecordNewScheduleFragment;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.AlarmOutTaskInfo;
import com.android.bc.sdkdata.remoteConfig.RF.RFDetector;
import com.android.bc.sdkdata.remoteConfig.motion.MDetector;
import com.android.bc.sdkdata.remoteConfig.record.Record;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.Collections;
import com.android.bc.remoteConfig.common.PirNotOpenTipsView;

/**
 * Supplies the layout, the title, the initial data load and the list rebuild as hooks of
 * TempBaseLoadingFragment; the list content comes entirely from cached device state, so every
 * change to that cache is followed by refreshDataAndItems.
 */
public class RecordHomeFragment extends TempBaseLoadingFragment {
    private static final String TAG = "RecordHomeFragment";

    /**
     * Created with an empty list; refreshDataAndItems replaces its whole content through loadData
     * on every rebuild.
     */
    private BCRemoteRecyclerAdapter mCommonUserAdapter;

    /**
     * Item keys given to the list items and passed back to the item-event listener, whose switch
     * decides what a tap does.
     */
    public static final String RECORD_TOGGLE_KEY = "RECORD_TOGGLE_KEY";
    public static final String RECORD_SCHEDULE_KEY = "RECORD_SCHEDULE_KEY";
    public static final String RECORD_SETTING_KEY = "RECORD_SETTING_KEY";

    public static final String OVERWRITE_ITEM = "OVERWRITE_ITEM";
    public static final String PRE_RECORD_ITEM = "PRE_RECORD_ITEM";
    public static final String PACKAGE_DURATION_ITEM = "PACKAGE_DURATION_ITEM";
    public static final String OVERWRITE_DAYS_ITEM = "OVERWRITE_DAYS_ITEM";
    public static final String RECORD_EXTENSION_ITEM = "RECORD_EXTENSION_ITEM";

    public static final String TRIGGER_RECORD = "TRIGGER_RECORD";

    /**
     * Replaced by a new ToggleItem on each rebuild that shows the record toggle, so it is null
     * until the first such rebuild; the toggle handlers read it and change it in place.
     */
    private ToggleItem mRecToggleItem;
    /**
     * Runs the get commands for one page entry; a new handler is created each time the device
     * opens successfully.
     */
    private MultiTaskUIHandler mGetMultiTaskUIHandler;
    /**
     * Runs the RF and schedule set commands for one toggle change on devices without the NVR
     * record-enable command.
     */
    private MultiTaskUIHandler mSetMultiTaskUIHandler;

    /**
     * Passed as the processing flag of the two-option overwrite ToggleItem, so it only shows after
     * a rebuild.
     */
    private boolean mIsSettingOverWrite;
    private TextView mRecordDescriptionTv;

    /**
     * Overwrite choices reported by the device, loaded by updateOverwriteByDevice. Two or fewer
     * entries give an on/off toggle; more give a picker dialog of day counts.
     */
    private int[] mOverwriteArray;
    /**
     * Overwrite value being sent by setOverwrite. The toggle flips it between 0 and 1, and the
     * picker sets it to the chosen entry; after a failed write it is reset from the cached Record.
     */
    private int mOverwrite;

    /**
     * Kept as fields so removeCallbacksOnDestroy can unsubscribe them from the device.
     */
    private CMDSubscriptionCenter.OnCMDCallBack mSetOverwriteCallback;
    private CMDSubscriptionCenter.OnCMDCallBack mSetRecordDurationCallback;
    private CMDSubscriptionCenter.OnCMDCallBack mSetRecordEnableCallback;

    /**
     * Held in fields because the option click lambdas dismiss them; each show replaces the
     * reference.
     */
    private RemoteDisplayDialog mPackageDurationDialog;
    private RemoteDisplayDialog mPostDurationDialog;
    private RemoteDisplayDialog mOverwriteDaysDialog;

    /**
     * Updated only in the PIR-only branch of refreshDataAndItems.
     */
    private PirNotOpenTipsView mPirNotOpenTipsView;

    @Override
    protected void findContainerChildViews() {
        // Finds the views, attaches the adapter with an empty vertical list and installs the item
        // listener; items arrive later through refreshDataAndItems.
        final View mainContentLayout = getView();
        final RecyclerView listView = mainContentLayout.findViewById(R.id.recycler_view);
        mPirNotOpenTipsView = mainContentLayout.findViewById(R.id.record_main_not_open_pir_tips_view);
        mRecordDescriptionTv = mainContentLayout.findViewById(R.id.record_description_tv);
        mCommonUserAdapter = new BCRemoteRecyclerAdapter(new ArrayList<>());
        listView.setAdapter(mCommonUserAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false);
        listView.setLayoutManager(layoutManager);

        // key identifies the tapped item; switchValue is the new switch state and only matters for
        // the record toggle.
        mCommonUserAdapter.setOnItemEventListener((key, switchValue, extra) -> {
            switch (key) {
                case RECORD_TOGGLE_KEY:
                    onEnableToggle(switchValue);
                    break;
                case OVERWRITE_ITEM:
                    // Flips the two-option overwrite value before sending it: 1 becomes 0 and 0
                    // becomes 1. Any other value is sent unchanged.
                    if (mOverwrite == 0) {
                        mOverwrite = 1;
                    } else if (mOverwrite == 1) {
                        mOverwrite = 0;
                    }
                    reportEvent("remoteRecordOverwrite");
                    setOverwrite();
                    break;
                case PACKAGE_DURATION_ITEM:
                    showPackageDurationDialog();
                    break;
                case OVERWRITE_DAYS_ITEM:
                    showOverwriteDaysItemDialog();
                    break;
                case RECORD_EXTENSION_ITEM:
                    showPostRecordDurationDialog();
                    break;
                case RECORD_SCHEDULE_KEY:
                    reportEvent("remoteRecordSchedule");
                    // The task info's XML version picks the schedule page: 0 opens
                    // RecordNewScheduleFragment; any other value opens
                    // NewVersionBaseScheduleFragment with the schedule title and argument 2.
                    try {
                        AlarmOutTaskInfo taskInfo = GlobalAppManager.getInstance().getCurrentGlobalChannel().getChannelRemoteManager().getRecordTaskInfo();
                        if (taskInfo.getXmlVer() == 0) {
                            // old
                            goToSubFragment(new RecordNewScheduleFragment());
                        } else {
                            // new
                            goToSubFragment(NewVersionBaseScheduleFragment.newInstance(Utility.getResString(R.string.common_view_schedule), 2));
                        }

                    } catch (Exception e) {
                        // Any exception while reading the channel or its task info, including a
                        // null along the call chain, falls back to the version-0 schedule page.
                        e.printStackTrace();
                        goToSubFragment(new RecordNewScheduleFragment());
                    }
                    break;
                case TRIGGER_RECORD:
                    goToSubFragment(new DeviceConfigRemoteMDRecordingSelFragemnt());
                    break;
            }
        });
    }

    /**
     * Adds a BlankItem only when the list is non-empty and does not already end in one, so
     * separators never lead the list or double up. For example, [toggle] becomes [toggle, blank],
     * while [toggle, blank] and [] stay as they are.
     */
    private void addDivider(ArrayList<Viewable> items) {
        if (!items.isEmpty() && !(items.get(items.size() - 1) instanceof BlankItem)) {
            items.add(new BlankItem());
        }
    }

    /**
     * Offers three fixed package durations, 30, 45 and 60, and checks the one equal to the cached
     * duration; a cached value such as 50 leaves none checked. Building the options reads the
     * cached Record, so one must exist when this is called.
     */
    private void showPackageDurationDialog() {
        ArrayList<RemoteDisplayDialog.DialogAdapter.DialogModel> dialogModels = new ArrayList<>();
        dialogModels.add(new RemoteDisplayDialog.DialogAdapter.DialogModel(
                DeviceRemoteManager.getRecordDurString(30),
                "", getGlobalSelDevice().getDeviceRemoteManager().getRecord().getRecordDur() == 30,
                v -> {
                    // Dismisses first so the dialog closes even when the guard below returns.
                    mPackageDurationDialog.dismiss();

                    if (getGlobalSelDevice() == null || getGlobalSelDevice().getDeviceRemoteManager().getRecord() == null) {
                        return;
                    }
                    reportEvent("remoteRecordDuration");

                    // Only the package duration changes; the cached post-record value is sent
                    // again unchanged.
                    setRecordData(30, getGlobalSelDevice().getDeviceRemoteManager().getRecord().getPostRecord());
                }));
        dialogModels.add(new RemoteDisplayDialog.DialogAdapter.DialogModel(
                DeviceRemoteManager.getRecordDurString(45),
                "", getGlobalSelDevice().getDeviceRemoteManager().getRecord().getRecordDur() == 45,
                v -> {
                    mPackageDurationDialog.dismiss();

                    if (getGlobalSelDevice() == null || getGlobalSelDevice().getDeviceRemoteManager().getRecord() == null) {
                        return;
                    }
                    reportEvent("remoteRecordDuration");

                    setRecordData(45, getGlobalSelDevice().getDeviceRemoteManager().getRecord().getPostRecord());
                }));
        dialogModels.add(new RemoteDisplayDialog.DialogAdapter.DialogModel(
                DeviceRemoteManager.getRecordDurString(60),
                "", getGlobalSelDevice().getDeviceRemoteManager().getRecord().getRecordDur() == 60,
                v -> {
                    mPackageDurationDialog.dismiss();

                    if (getGlobalSelDevice() == null || getGlobalSelDevice().getDeviceRemoteManager().getRecord() == null) {
                        return;
                    }
                    reportEvent("remoteRecordDuration");

                    setRecordData(60, getGlobalSelDevice().getDeviceRemoteManager().getRecord().getPostRecord());
                }));

        mPackageDurationDialog = new RemoteDisplayDialog.Builder(getContext())
                .setTitle(Utility.getResString(R.string.remoteConfig_recording_PackDuration))
                .setRecyclerViewAdapter(dialogModels)
                .create();
        mPackageDurationDialog.show();
    }

    /**
     * Builds the post-record options, checks the one equal to the cached post-record value, and on
     * a click sends the current package duration with the chosen post-record time.
     */
    private void showPostRecordDurationDialog() {
        ArrayList<RemoteDisplayDialog.DialogAdapter.DialogModel> dialogModels = new ArrayList<>();

        // Post record time options: from the device if it reports them, otherwise defaults by device type
        ArrayList<Integer> timeList = new ArrayList<>();
        Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
        // Devices that report their own list use it in the reported order; a null Record or null
        // array leaves the list empty, so the dialog then has no options.
        if (device != null && device.getIsSupportRecRecordExtensionTimeList()) {
            Record record = device.getDeviceRemoteManager().getRecord();
            if (record != null) {
                int[] array = record.getTimeList();
                if (array != null) {
                    for (int i : array) {
                        timeList.add(timeList.size(), i);
                    }
                }
            }
        } else if (device.getIsIPCDevice()) {
            timeList.add(0, 15);
            timeList.add(1, 30);
            timeList.add(2, 60);
        } else {
            timeList.add(0, 60);
            timeList.add(1, 120);
            timeList.add(2, 300);
            timeList.add(3, 600);
        }

        // No cached Record means no dialog is shown, because every option compares against its
        // post-record value.
        if (device.getDeviceRemoteManager().getRecord() == null) {
            return;
        }
        for (int i = 0; i < timeList.size(); i++) {
            // The loop index is copied into a final local so each click lambda reads its own entry
            // of timeList.
            final int index = i;
            dialogModels.add(new RemoteDisplayDialog.DialogAdapter.DialogModel(
                    DeviceRemoteManager.getPostRecordString(getContext(), timeList.get(i)),
                    "", device.getDeviceRemoteManager().getRecord().getPostRecord() == timeList.get(i),
                    v -> {
                        // Dismisses first so the dialog closes even when the guard below returns.
                        mPostDurationDialog.dismiss();

                        if (getGlobalSelDevice() == null || getGlobalSelDevice().getDeviceRemoteManager().getRecord() == null) {
                            return;
                        }
                        reportEvent("remoteRecordExtension");

                        // Keeps the cached package duration and replaces only the post-record
                        // time.
                        setRecordData(getGlobalSelDevice().getDeviceRemoteManager().getRecord().getRecordDur(), timeList.get(index));
                    }));
        }

        mPostDurationDialog = new RemoteDisplayDialog.Builder(getContext())
                .setTitle(Utility.getResString(R.string.recording_page_post_record))
                .setRecyclerViewAdapter(dialogModels)
                .create();
        mPostDurationDialog.show();
    }

    /**
     * Lists the device's overwrite choices in a fixed order, checks the one equal to the cached
     * overwrite value, and on a click sends the chosen value through setOverwrite.
     */
    private void showOverwriteDaysItemDialog() {
        // Sort array.
        ArrayList<Integer> overwriteArrayList = new ArrayList<>();
        for (int i : mOverwriteArray) {
            overwriteArrayList.add(i);
        }

        // The comparator maps 0 to -10001 and 1 to -10000, leaves other values as they are, and
        // returns o2 - o1, which sorts in descending order. For example, [0, 1, 7, 30] becomes
        // [30, 7, 1, 0]: day counts from largest down, then 1, then 0.
        Collections.sort(overwriteArrayList, (o1, o2) -> {
            int o1Number = o1;
            if (o1 == 0) {
                o1Number = -10001;
            } else if (o1 == 1) {
                o1Number = -10000;
            }

            int o2Number = o2;
            if (o2 == 0) {
                o2Number = -10001;
            } else if (o2 == 1) {
                o2Number = -10000;
            }

            return o2Number - o1Number;
        });

        ArrayList<RemoteDisplayDialog.DialogAdapter.DialogModel> dialogModels = new ArrayList<>();
        int overwrite = getGlobalSelDevice().getDeviceRemoteManager().getRecord().getOverwrite();

        // mOverwriteArray.length equals the sorted copy's size, so each index reaches every sorted
        // entry once.
        for (int i = 0; i < mOverwriteArray.length; i++) {
            final int index = i;

            dialogModels.add(new RemoteDisplayDialog.DialogAdapter.DialogModel(
                    DeviceRemoteManager.getOverwriteDaysString(overwriteArrayList.get(i)),
                    "", overwrite == overwriteArrayList.get(i),
                    v -> {
                        mOverwriteDaysDialog.dismiss();

                        // The chosen value goes into mOverwrite first, because setOverwrite and
                        // its callback read the field rather than a parameter.
                        mOverwrite = overwriteArrayList.get(index);
                        setOverwrite();
                    }));
        }

        mOverwriteDaysDialog = new RemoteDisplayDialog.Builder(getContext())
                .setTitle(Utility.getResString(R.string.recording_page_overwrite_interval_title))
                .setRecyclerViewAdapter(dialogModels)
                .create();
        mOverwriteDaysDialog.show();
    }

    /**
     * Returns silently when there is no device or cached Record. Otherwise it marks the overwrite
     * item as processing, which rebuilds the list, and runs the rest inside device.post: open the
     * device, send mOverwrite, and wait for the SET_ADVRECORD response. The cache is updated and
     * the processing state cleared only when the response is OK; every failure goes through
     * onSetOverwriteFailed.
     */
    private void setOverwrite() {
        Device device = getGlobalSelDevice();
        if (device == null) {
            return;
        }
        if(device.getDeviceRemoteManager().getRecord() == null) {
            return;
        }

        setOverwriteItemProcessing(true);
        device.post(() -> {
            // If the device cannot be opened, nothing is sent and the item's value is reset.
            if (!openDeviceAndRefreshUIBeforeSet(device, false)) {
                this.onSetOverwriteFailed();
                return;
            }

            // Stored before the command is sent, so the flag stays true even when the write later
            // fails.
            Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_HAVE_SET_RECORD", true);
            // A failure at send time means no response will arrive, so the rollback happens here
            // instead of in the callback.
            if (BC_RSP_CODE.isFailedNoCallback(JniAPI.nativeRemoteSetRecordOverWriteOnly(device.getDeviceHandle(), mOverwrite, 1))) {
                this.onSetOverwriteFailed();
                return;
            }

            // Built once and reused. It reads mOverwrite when the response arrives, not at send
            // time, so it caches the latest value chosen.
            if (mSetOverwriteCallback == null) {
                mSetOverwriteCallback = (source, response, extra) -> {
                    if (BC_RSP_CODE.E_BC_RSP_OK != response) {
                        Log.d(TAG, "setOverwrite fail");
                        this.onSetOverwriteFailed();
                    } else {
                        if (device.getDeviceRemoteManager().getRecord() == null) {
                            Log.d(TAG, "setOverwrite getRecord null");
                            return;
                        }

                        // Only a confirmed value reaches the cached Record, which is why
                        // onSetOverwriteFailed can restore mOverwrite from it.
                        device.getDeviceRemoteManager().getRecord().setOverwrite(mOverwrite);

                        Log.d(TAG, "setOverwrite success");
                        // The processing flag and the list rebuild are done through runOnUiThread.
                        runOnUiThread(() -> setOverwriteItemProcessing(false));
                    }
                };
            }

            // Registers the reused callback for this device's SET_ADVRECORD response.
            CMDSubscriptionCenter.subscribe(
                    BC_CMD_E.E_BC_CMD_SET_ADVRECORD,
                    1,
                    device,
                    mSetOverwriteCallback,
                    false,
                    8);
        });
    }

    /**
     * On the UI thread it resets mOverwrite to the cached value, so the next toggle tap flips the
     * device's confirmed state. It then clears the processing state, which rebuilds the list with
     * the old value, and reports the failure.
     */
    private void onSetOverwriteFailed() {
        this.runOnUiThread(() -> {
            mOverwrite = getGlobalSelDevice().getDeviceRemoteManager().getRecord().getOverwrite();
            setOverwriteItemProcessing(false);
            showFailed();
        });
    }

    /**
     * Rebuilds the list because the flag is only read when the overwrite item is created.
     */
    private void setOverwriteItemProcessing(boolean isProcessing) {
        mIsSettingOverWrite = isProcessing;
        refreshDataAndItems();
    }

    /**
     * Does nothing without both a selected device and channel. Otherwise it shows the loading
     * state, opens the device and queues one get task per supported capability. Each task sends
     * its command to the device or channel with argument 8 and counts as sent only if the send
     * does not fail at once. If the whole batch succeeds the page shows content and rebuilds;
     * otherwise it shows the load-fail state. Open errors and wrong passwords get their own load
     * modes.
     */
    @Override
    protected void callGetDataOnEnterPage() {
        final Device globalSelDevice = getGlobalSelDevice();
        final Channel globalSelChannel = getGlobalSelChannel();

        if (globalSelDevice == null || globalSelChannel == null) {
            return;
        }

        setLoadMode(LOADING_MODE);
        globalSelDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // Capabilities are read after the device has opened.
                boolean isSupportPirRecord = getIsSupportPirRecord();
                boolean isSupportRecordSchedule = getIsSupportRecordSchedule();
                boolean isSupportMdTriggerRecord = getIsSupportMdTriggerRecord();
                boolean isSupportRecordConfig = globalSelDevice.getIsSupportRecordConfig();

                mGetMultiTaskUIHandler = new MultiTaskUIHandler();
                if (isSupportRecordConfig) {
                    mGetMultiTaskUIHandler.addTask(
                            BC_CMD_E.E_BC_CMD_GET_ADVRECORD,
                            globalSelDevice,
                            8,
                            () -> !BC_RSP_CODE.isFailedNoCallback(globalSelDevice.remoteGetRecordInfoFromSDK()),
                            (cmd, taskResult) -> {
                                if (MultiTaskUIHandler.TASK_RESULT.SUCCEED == taskResult) {
                                    // The overwrite fields are loaded only after the
                                    // advanced-record get succeeds; the list rebuild reads them.
                                    updateOverwriteByDevice();
                                }
                            }
                    );
                }
                if (isSupportPirRecord) {
                    mGetMultiTaskUIHandler.addTask(
                            BC_CMD_E.E_BC_CMD_GET_RF_CFG,
                            globalSelDevice,
                            8,
                            () -> !BC_RSP_CODE.isFailedNoCallback(globalSelDevice.remoteGetRfAlarmCfgJni(0))
                    );
                }

                if (isSupportRecordSchedule) {
                    mGetMultiTaskUIHandler.addTask(
                            BC_CMD_E.E_BC_CMD_GET_RECORDSCHED,
                            globalSelChannel,
                            8,
                            () -> !BC_RSP_CODE.isFailedNoCallback(globalSelChannel.remoteGetRecordTaskInfoJni()));
                }

                if (isSupportMdTriggerRecord) {
                    mGetMultiTaskUIHandler.addTask(
                            BC_CMD_E.E_BC_CMD_GET_MOTION,
                            globalSelChannel,
                            8,
                            () -> !BC_RSP_CODE.isFailedNoCallback(globalSelChannel.remoteGetMotionJni()),
                            (cmd, taskResult) -> {
                                if (MultiTaskUIHandler.TASK_RESULT.SUCCEED == taskResult) {
                                    // If the motion detector does not yet trigger recording on
                                    // this channel, a clone with the trigger set is sent to the
                                    // device, and the cached detector is given the same trigger.
                                    // Opening this page therefore switches motion-triggered
                                    // recording on for the channel.
                                    MDetector mdDetector = globalSelChannel.getChannelRemoteManager().getMDDetector();
                                    if (!mdDetector.isChannelTriggerRecord(globalSelChannel.getChannelId())) {
                                        MDetector otherMdDetector = (MDetector) mdDetector.clone();
                                        otherMdDetector.setChannelTriggerRec(globalSelChannel.getChannelId());

                                        mdDetector.setChannelTriggerRec(globalSelChannel.getChannelId());

                                        globalSelChannel.remoteSetMotionJni(otherMdDetector);
                                    }
                                }
                            });
                }

                // Only NVRs with record-enable support fetch the device-wide record-enable state
                // that decides their toggle.
                if (globalSelDevice.getIsNVRDevice() && globalSelDevice.isSupportRecordEnable()) {
                    mGetMultiTaskUIHandler.addTask(
                            BC_CMD_E.E_BC_CMD_GET_RECORD_ENABLE,
                            globalSelDevice,
                            8,
                            () -> !BC_RSP_CODE.isFailedNoCallback(globalSelDevice.remoteGetRecordEnableInfo())
                    );
                }

                // On failure the list is not rebuilt; only the load mode changes.
                mGetMultiTaskUIHandler.start(isSucceed -> {
                    if (isSucceed) {
                        setLoadMode(LOAD_SUCCESS_MODE);
                        refreshDataAndItems();
                    } else {
                        setLoadMode(LOAD_FAIL_MODE);
                    }
                });
            }

            @Override
            public void onError(int error) {
                setLoadMode(DEVICE_OPEN_FAIL_MODE);
            }

            @Override
            public void onWrongPassword() {
                setLoadMode(DEVICE_OPEN_PASSWORD_ERROR_MODE);
            }
        });
    }

    /**
     * Returns with a log if the toggle item has not been built. NVRs with record-enable support
     * use one device-wide command; other devices write the RF record flag and the channel
     * schedule. The toggle is marked as processing after the write has been started.
     */
    private void onEnableToggle(boolean switchValue) {
        if (mRecToggleItem == null) {
            Log.e(this.getClass().getName(), "(onEnableToggle) --- mRecToggleItem is null");
            return;
        }

        if (getGlobalSelDevice().getIsNVRDevice() && getGlobalSelDevice().isSupportRecordEnable()) {
            onNewNvrToggleChange(switchValue);
        } else {
            onOldDeviceToggleChange(switchValue);
        }

        setIsRecToggleProcessing(true);
        reportEvent(switchValue ? "remoteRecordEnable" : "remoteRecordDisable");
    }

    /**
     * After the device opens, queues up to two set tasks: the RF detector config with only its
     * record flag replaced by switchValue, and the channel record schedule with its enable flag
     * replaced by switchValue. A confirmed task copies the toggle item's state into the matching
     * cache. Any failure, open error or wrong password reverts the toggle through onToggleFailed.
     */
    private void onOldDeviceToggleChange(boolean switchValue) {
        final Device globalSelDevice = getGlobalSelDevice();
        final Channel globalSelChannel = getGlobalSelChannel();

        globalSelDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                boolean isSupportPirRecord = getIsSupportPirRecord();
                boolean isSupportRecordSchedule = getIsSupportRecordSchedule();

                mSetMultiTaskUIHandler = new MultiTaskUIHandler();
                if (isSupportPirRecord) {
                    mSetMultiTaskUIHandler.addTask(
                            BC_CMD_E.E_BC_CMD_SET_RF_CFG,
                            globalSelDevice,
                            8,
                            () -> {
                                RFDetector rfDetector = globalSelDevice.getRFDetector();
                                // Every argument except switchValue comes from the cached
                                // detector, so the other RF settings are sent back unchanged.
                                return !BC_RSP_CODE.isFailedNoCallback(globalSelDevice.remoteSetRfAlarmCfgJni(rfDetector.isCopyTo(),
                                        rfDetector.getRfId(),
                                        rfDetector.getIsEnable(),
                                        rfDetector.getInvalid(),
                                        rfDetector.getIsAudioWarning(),
                                        rfDetector.getIsSendPush(),
                                        rfDetector.getIsSendEmail(),
                                        switchValue,
                                        rfDetector.getTimeTable(),
                                        rfDetector.getSensitivityMode(),
                                        rfDetector.getSensitivityValue(),
                                        rfDetector.isReduceFalseAlarm()));
                            },
                            (cmd, taskResult) -> {
                                if (MultiTaskUIHandler.TASK_RESULT.SUCCEED == taskResult) {
                                    // The cache takes the toggle item's current state rather than
                                    // switchValue.
                                    globalSelDevice.getRFDetector().setIsRecord(mRecToggleItem.isToggled());
                                }
                            }
                    );
                }

                if (isSupportRecordSchedule) {
                    mSetMultiTaskUIHandler.addTask(
                            BC_CMD_E.E_BC_CMD_SET_RECORDSCHED,
                            globalSelChannel,
                            8,
                            () -> !BC_RSP_CODE.isFailedNoCallback(globalSelChannel.remoteSetRecordSchedule(
                                    switchValue,
                                    globalSelChannel.getChannelRemoteManager().getRecordTaskInfo().getIgnoreDetectArea(),
                                    globalSelChannel.getChannelRemoteManager().getRecordTaskInfo().getTimeTable())),
                            (cmd, taskResult) -> {
                                if (MultiTaskUIHandler.TASK_RESULT.SUCCEED == taskResult) {
                                    globalSelChannel.getChannelRemoteManager().getRecordTaskInfo().setIsEnable(mRecToggleItem.isToggled());
                                }
                            });
                }

                mSetMultiTaskUIHandler.start(isSucceed -> {
                    if (isSucceed) {
                        // Clears the processing state, then rebuilds the list from the updated
                        // caches.
                        setIsRecToggleProcessing(false);
                        refreshDataAndItems();
                    } else {
                        onToggleFailed(switchValue);
                    }
                });
            }

            @Override
            public void onError(int error) {
                onToggleFailed(switchValue);
            }

            @Override
            public void onWrongPassword() {
                onToggleFailed(switchValue);
            }
        });
    }

    /**
     * Sends the record-enable command through postAsync. A send failure or a non-OK response
     * reverts the toggle. The callback is stored in mSetRecordEnableCallback inside the call, so
     * it can be unsubscribed on destroy. An OK response stores the flag on the device, sets every
     * channel's record task info to the same value (skipping channels without one), and rebuilds
     * the list.
     */
    private void onNewNvrToggleChange(boolean switchValue) {
        final Device selDevice = getGlobalSelDevice();

        selDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return selDevice.remoteSetRecordEnableJni(switchValue);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int error) {
                onToggleFailed(switchValue);
            }
        }, BC_CMD_E.E_BC_CMD_SET_RECORD_ENABLE, mSetRecordEnableCallback = (source, response, extra) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != response) {
                onToggleFailed(switchValue);
            } else {
                selDevice.setRecordEnable(switchValue);
                for (Channel channel : selDevice.getChannelListUnsorted()) {
                    AlarmOutTaskInfo recordTaskInfo = channel.getChannelRemoteManager().getRecordTaskInfo();
                    if (recordTaskInfo != null) {
                        recordTaskInfo.setIsEnable(switchValue);
                    }
                }
                refreshDataAndItems();
            }
        });
    }

    /**
     * Changes the existing item and only notifies the adapter; the list is not rebuilt.
     */
    private void setIsRecToggleProcessing(boolean isProcessing) {
        mRecToggleItem.setProcessing(isProcessing);
        mCommonUserAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the processing state and inverts the item's current toggled state so the switch goes
     * back, then shows a failure toast.
     */
    private void onToggleFailed(boolean switchValue) {
        setIsRecToggleProcessing(false);
        mRecToggleItem.setIsToggled(!mRecToggleItem.isToggled());
        mCommonUserAdapter.notifyDataSetChanged();
        BCToast.showToast(getContext(), R.string.common_operate_failed);
    }

    /**
     * Motion-triggered recording is offered only when the channel supports motion, the device
     * supports playback, the device does not support email tasks, and the channel's SDK flag is
     * set. The log joins these values with no separators.
     */
    private boolean getIsSupportMdTriggerRecord() {
        final Channel globalSelChannel = getGlobalSelChannel();
        final Device globalSelDevice = getGlobalSelDevice();
        Log.d(this.getClass().getName(), "fortest (getIsSupportMdTriggerRecord) --- " +
                globalSelChannel.getIsSupportMotion() +
                globalSelDevice.getIsSupportPlayback() +
                !globalSelDevice.isSupportEmailTask() +
                globalSelChannel.getSupportMDTriggerRecordSDK() +
                globalSelChannel.getChannelId());
        return globalSelChannel.getIsSupportMotion() &&
                globalSelDevice.getIsSupportPlayback() && !globalSelDevice.isSupportEmailTask() &&
                globalSelChannel.getSupportMDTriggerRecordSDK();
    }

    private boolean getIsSupportRecordSchedule() {
        final Device globalSelDevice = getGlobalSelDevice();
        return globalSelDevice.getIsSupportRecordSchedule();
    }

    private boolean getIsSupportSdCard() {
        final Device globalSelDevice = getGlobalSelDevice();
        return globalSelDevice.getIsSupportSDCard();
    }

    private boolean getIsSupportHdd() {
        final Device globalSelDevice = getGlobalSelDevice();
        return globalSelDevice.getIsSupportHDD();
    }

    /**
     * PIR recording support is taken from the device's RF alarm config support.
     */
    private boolean getIsSupportPirRecord() {
        final Device globalSelDevice = getGlobalSelDevice();
        return globalSelDevice.getIsSupportRFAlarmCfg();
    }

    /**
     * Changes the cache first and rolls back on failure. The old values are saved, the new ones
     * are written into the cached Record, and the list is rebuilt at once. The command, which also
     * resends the Record's overwrite and pre-record flags, then runs inside selDevice.post.
     * Example: with 30/15 cached, choosing 60 shows 60/15 right away; if the open, the send or the
     * response fails, the Record goes back to 30/15.
     */
    private void setRecordData(int recordDuration, int postRecordDuration) {
        Log.d(this.getClass().getName(), "fortest (setRecordData) --- recDur = " + recordDuration);
        final Device selDevice = getGlobalSelDevice();
        if (selDevice == null) {
            return;
        }

        Record record = selDevice.getDeviceRemoteManager().getRecord();
        if (record == null) {
            return;
        }
        final int oldRecordDur = record.getRecordDur();
        final int oldPostRecord = record.getPostRecord();

        // Writes into the same Record instance captured above, which restoreRecordData later
        // resets.
        selDevice.getDeviceRemoteManager().getRecord().setRecordDur(recordDuration);
        selDevice.getDeviceRemoteManager().getRecord().setPostRecord(postRecordDuration);

        refreshDataAndItems();

        selDevice.post(() -> {
            if (!selDevice.openDevice()) {
                restoreRecordData(record, oldRecordDur, oldPostRecord);
                return;
            }

            if (BC_RSP_CODE.isFailedNoCallback(selDevice.remoteSetRecordGenConfigSDK(record.getIsOverWrite(),
                    recordDuration,
                    postRecordDuration,
                    record.getIsPreRecord()))) {
                restoreRecordData(record, oldRecordDur, oldPostRecord);
                return;
            }

            // Removes the previous duration callback, so only the callback with the latest saved
            // old values is listening.
            if (mSetRecordDurationCallback != null) {
                CMDSubscriptionCenter.unsubscribe(BC_CMD_E.E_BC_CMD_SET_ADVRECORD, mSetRecordDurationCallback);
            }

            // Only a non-OK response changes anything; an OK response keeps the values already
            // written to the cache.
            mSetRecordDurationCallback = (source, response, extra) -> {
                if (BC_RSP_CODE.E_BC_RSP_OK != response) {
                    restoreRecordData(record, oldRecordDur, oldPostRecord);
                } else {
                    if (selDevice.getDeviceRemoteManager().getRecord() == null) {
                        return;
                    }
                }
            };

            CMDSubscriptionCenter.subscribe(
                    BC_CMD_E.E_BC_CMD_SET_ADVRECORD,
                    selDevice,
                    mSetRecordDurationCallback);
        });
    }

    /**
     * Puts the saved values back into the given Record, rebuilds the list on the UI thread and
     * reports the failure.
     */
    private void restoreRecordData(Record record, int recordDuration, int postRecordDuration) {
        record.setRecordDur(recordDuration);
        record.setPostRecord(postRecordDuration);
        runOnUiThread(this::refreshDataAndItems);
        showFailed();
    }

    /**
     * Turns off bottom-line fill on the last item when it is a RemoteSubItem. Each caller runs it
     * just before appending another row; other item types and an empty list are left alone.
     */
    private void adaptBottomLine(ArrayList<Viewable> items) {
        if (items.isEmpty()) {
            return;
        }
        if (items.get(items.size() - 1) instanceof RemoteSubItem) {
            ((RemoteSubItem) items.get(items.size() - 1)).setBottomLineFill(false);
        }
    }

    @Override
    protected void refreshDataAndItems() {
        // Rebuilds the whole list from cached state. The device comes from GlobalAppManager's
        // current device rather than getGlobalSelDevice. Without a device or channel, it shows the
        // error tag and leaves the list as it was.
        final Device selDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        final Channel globalSelChannel = getGlobalSelChannel();
        if (selDevice == null || globalSelChannel == null) {
            Utility.showErrorTag();
            return;
        }

        // A NullPointerException anywhere below is printed, and loadData is then not reached, so
        // the previous list stays on screen.
        try {
            ArrayList<Viewable> items = new ArrayList<>();

            final boolean isSupportScheduleItem = getIsSupportRecordSchedule();
            final boolean isSupportPirRecord = getIsSupportPirRecord();
            final Record record = selDevice.getDeviceRemoteManager().getRecord();
            final boolean isSupportRecordOverWriteSDK = selDevice.getIsSupportRecordOverWriteSDK();
            final boolean isSupportRecordPackDurationSDK = selDevice.getIsSupportRecordPackDurationSDK();
            final boolean isSupportRecordExtensionSDK = selDevice.getIsSupportRecordExtensionSDK();
            final boolean isNVRDevice = selDevice.getIsNVRDevice();
            boolean isSupportRecToggle = false;
            boolean isToggleOn = false;
            // Toggle source: NVRs with record-enable support use the device flag. Otherwise, with
            // both schedule and PIR support, the toggle is on only if the schedule is enabled and
            // the RF record flag is set; with one of them, that one alone decides. With neither,
            // there is no toggle and isToggleOn stays false.
            if (isNVRDevice && selDevice.isSupportRecordEnable()) {
                isSupportRecToggle = true;
                isToggleOn = selDevice.getRecordEnable();
            } else {
                if (isSupportScheduleItem && isSupportPirRecord) {
                    isSupportRecToggle = true;
                    isToggleOn = (globalSelChannel.getChannelRemoteManager().getRecordTaskInfo().getIsEnable() && selDevice.getRFDetector().getIsRecord());
                } else if (isSupportScheduleItem) {
                    isSupportRecToggle = true;
                    isToggleOn = globalSelChannel.getChannelRemoteManager().getRecordTaskInfo().getIsEnable();
                    Log.d(this.getClass().getName(), "fortest (refreshDataAndItems) --- globalSelChannel.getChannelRemoteManager().getRecordTaskInfo().getIsEnable() = " + globalSelChannel.getChannelRemoteManager().getRecordTaskInfo().getIsEnable());
                } else if (isSupportPirRecord) {
                    isSupportRecToggle = true;
                    isToggleOn = selDevice.getRFDetector().getIsRecord();
                    // The PIR tips view is updated here from the RF detector's enable state, with
                    // its message set to the PIR-off text.
                    mPirNotOpenTipsView.setVisibleByState(selDevice.getRFDetector().getIsEnable());
                    mPirNotOpenTipsView.setMessage(Utility.getResString(R.string.remote_config_no_recording_when_pir_off));
                    Log.d(this.getClass().getName(), "fortest (refreshDataAndItems) ---selDevice.getRFDetector().getIsRecord() " + selDevice.getRFDetector().getIsRecord());
                }
            }

            // The HDD text takes precedence over the SD card text; with neither, the description
            // text is left unchanged.
            if (getIsSupportHdd()) {
                mRecordDescriptionTv.setText(R.string.remote_config_record_describe_with_hdd);
            } else if (getIsSupportSdCard()) {
                mRecordDescriptionTv.setText(R.string.remote_config_record_describe_with_sd_card);
            }

            if (isSupportRecToggle) {
                // Only new NVRs get the extra description on the toggle item.
                if (selDevice.isNewNvr()) {
                    mRecToggleItem = new ToggleItem(
                            RECORD_TOGGLE_KEY,
                            Utility.getResString(R.string.remote_config_page_storage_section_record_item_label),
                            isToggleOn,
                            true,
                            Utility.getResString(R.string.remote_config_page_nvr_action_toggle));
                } else {
                    mRecToggleItem = new ToggleItem(
                            RECORD_TOGGLE_KEY,
                            Utility.getResString(R.string.remote_config_page_storage_section_record_item_label),
                            isToggleOn,
                            true);
                }
                items.add(mRecToggleItem);
            }

            // A new NVR with recording off shows only the toggle, so the build ends here.
            if (selDevice.isNewNvr() && !isToggleOn) {
                mCommonUserAdapter.loadData(items);
                return;
            }

            // A non-IPC new NVR with recording on groups the channel rows that follow under the
            // channel name; other devices get at most a divider.
            if (!selDevice.getIsIPCDevice() && isToggleOn && selDevice.isNewNvr()) {
                items.add(new BlankItem());
                items.add(new GroupTitleItem(globalSelChannel.getChannelName()));
            } else {
                addDivider(items);
            }

            // Channel rows appear when the toggle is on or no toggle exists. For example, a
            // schedule-only device with its schedule disabled shows the toggle but no schedule
            // row.
            if (isSupportScheduleItem &&
                    (isToggleOn || !isSupportRecToggle)) {
                adaptBottomLine(items);
                String aiDescribe = "";
                // The extra tip is shown only when the current global channel supports AI.
                if (GlobalAppManager.getInstance().getCurrentGlobalChannel().getIsSupportAi()) {
                    aiDescribe = Utility.getResString(R.string.remote_config_page_schedule_lable_tip) ;
                }
                items.add(new RemoteSubItem(
                        true,
                        RECORD_SCHEDULE_KEY,
                        Utility.getResString(R.string.common_view_schedule),
                        "",
                        false,
                        aiDescribe));
            }

            // The triggered-recording row appears on non-IPC devices only, under the same toggle
            // rule as the schedule row.
            if (getIsSupportMdTriggerRecord() && !selDevice.getIsIPCDevice() &&
                    (isToggleOn || !isSupportRecToggle)) {
                adaptBottomLine(items);
                items.add(new RemoteSubItem(
                        true,
                        TRIGGER_RECORD,
                        Utility.getResString(R.string.motion_config_page_triggered_recording_item),
                        "",
                        false,
                        Utility.getResString(R.string.remote_record_page_trigger_record_describe)));
            }

            // NVRs get a group title over the device-wide rows; other devices get at most a
            // divider.
            if (isNVRDevice) {
                items.add(new BlankItem());
                items.add(new GroupTitleItem(Utility.getResString(R.string.remote_record_page_nvr_items_title)));
            } else {
                addDivider(items);
            }

            // The post-record row needs SDK support plus one of: a non-IPC device without
            // record-enable support, the toggle on, no toggle, or an NVR with record-enable
            // support. That last case shows the row on such NVRs even when their toggle is off,
            // unless the new-NVR early return has already ended the build.
            if (isSupportRecordExtensionSDK &&
                    ((!selDevice.getIsIPCDevice() && !selDevice.isSupportRecordEnable()) || isToggleOn || !isSupportRecToggle ||
                            (selDevice.getIsNVRDevice() && selDevice.isSupportRecordEnable()))) {
                adaptBottomLine(items);
                items.add(new RemoteSubItem(
                        true,
                        RECORD_EXTENSION_ITEM,
                        Utility.getResString(R.string.recording_page_post_record),
                        DeviceRemoteManager.getPostRecordString(getContext(), record.getPostRecord()),
                        false,
                        Utility.getResString(R.string.recording_page_extension_description),
                        true));
            }

            // Same visibility rule as the post-record row, without the NVR record-enable case.
            if (isSupportRecordPackDurationSDK &&
                    ((!selDevice.getIsIPCDevice() && !selDevice.isSupportRecordEnable()) || isToggleOn || !isSupportRecToggle)) {
                adaptBottomLine(items);
                items.add(new RemoteSubItem(
                        true,
                        PACKAGE_DURATION_ITEM,
                        Utility.getResString(R.string.remoteConfig_recording_PackDuration),
                        DeviceRemoteManager.getRecordDurString(record.getRecordDur())));
            }

            if (isSupportRecordOverWriteSDK) {
                if ((!selDevice.getIsIPCDevice() && !selDevice.isSupportRecordEnable()) || isToggleOn || !isSupportRecToggle) {
                    // With two or fewer overwrite choices, a toggle is shown that is on exactly
                    // when the cached value is 1 and uses mIsSettingOverWrite as its processing
                    // flag. With more choices, a row shows the cached value as a day count and
                    // opens the picker.
                    if (mOverwriteArray.length <= 2) {
                        adaptBottomLine(items);
                        boolean isRecordOverwriteOn = record.getOverwrite() == 1;
                        items.add(new ToggleItem(
                                OVERWRITE_ITEM,
                                Utility.getResString(R.string.common_Overwrite),
                                isRecordOverwriteOn,
                                true,
                                mIsSettingOverWrite,
                                Utility.getResString(R.string.record_page_overwright_tip)));
                    } else {
                        adaptBottomLine(items);
                        items.add(new RemoteSubItem(
                                true,
                                OVERWRITE_DAYS_ITEM,
                                Utility.getResString(R.string.common_Overwrite),
                                DeviceRemoteManager.getOverwriteDaysString(record.getOverwrite()),
                                false,
                                Utility.getResString(R.string.recording_page_overwrite_with_date_description),
                                true));
                    }
                }
            }

            // Replaces the adapter's entire content with the newly built list.
            mCommonUserAdapter.loadData(items);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.record_main_fragment;
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.remote_config_page_storage_section_record_item_label;
    }

    @Override
    protected void onFragmentHiddenChanged(boolean isHidden) {
        // Changes in hidden state trigger no reload or refresh.
        return;
    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Cancels the get and set batches and drops the handlers, so a new page entry starts with
        // fresh ones.
        if (mGetMultiTaskUIHandler != null) {
            mGetMultiTaskUIHandler.cancel();
            mGetMultiTaskUIHandler = null;
        }

        if (mSetMultiTaskUIHandler != null) {
            mSetMultiTaskUIHandler.cancel();
            mSetMultiTaskUIHandler = null;
        }


        // Removes all three write callbacks from the currently selected device.
        CMDSubscriptionCenter.unsubscribe(getGlobalSelDevice(), mSetOverwriteCallback);
        CMDSubscriptionCenter.unsubscribe(getGlobalSelDevice(), mSetRecordDurationCallback);
        CMDSubscriptionCenter.unsubscribe(getGlobalSelDevice(), mSetRecordEnableCallback);
    }

    @Override
    protected boolean isHideContainerByDefault() {
        return true;
    }

    @Override
    public String getModuleName() {
        // Returned as written, trailing spaces included.
        return "RemoteConfig    ";
    }

    @Override
    protected SetLoadViewPosParams setLoadViewPos(LoadDataView loadDataView) {
        return null;
    }

    /**
     * Copies the overwrite value and its choices from the cached Record. It is called only after
     * the advanced-record get succeeds, and it is the only place mOverwriteArray is assigned.
     */
    private void updateOverwriteByDevice() {
        mOverwrite = getGlobalSelDevice().getDeviceRemoteManager().getRecord().getOverwrite();
        mOverwriteArray = getGlobalSelDevice().getDeviceRemoteManager().getRecord().getOverwriteArray();
    }
}
