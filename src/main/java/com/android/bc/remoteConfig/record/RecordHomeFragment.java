/*
 * Builds the recording settings screen for the channel being edited and applies the user's changes
 * to the device. On entry, callGetDataOnEnterPage opens the device and queues only the
 * configuration reads the device reports support for in a MultiTaskUIHandler. When that handler
 * reports success, updateData caches the general record config in tempRecordConfig and
 * refreshDataAndItems rebuilds the list from capability flags and cached beans. The adapter
 * listener routes each row event by key to a toggle handler, a choice dialog or a sub-fragment.
 * Setters write new values into tempRecordConfig or the cached beans first, post the remote set to
 * the device thread, then either wait for a subscribed ack or put back saved values on failure.
 */
package com.android.bc.remoteConfig.record;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.bean.channel.BC_RECORD_SCHEDULE_CFG_BEAN;
import com.android.bc.bean.channel.BC_RF_ALARM_CFG_BEAN;
import com.android.bc.bean.device.BC_AI_EXT_REC_CFG_BEAN;
import com.android.bc.bean.device.BC_RECORD_GENERAL_CFG_BEAN;
import com.android.bc.bean.otherbean.BlankItem;
import com.android.bc.bean.otherbean.BottomDescriptionItem;
import com.android.bc.bean.otherbean.RemoteSubItem;
import com.android.bc.bean.otherbean.ToggleItem;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.component.TempBaseLoadingFragment;
import com.android.bc.deviceList.adapter.BCRemoteRecyclerAdapter;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BC_RECORD_GENERAL_CFG;
import com.android.bc.jna.BC_RECORD_TIME_LIST;
import com.android.bc.remoteConfig.common.PirNotOpenTipsView;
import com.android.bc.remoteConfig.schedule.v1.record.RecordScheduleFragment;
import com.android.bc.remoteConfig.schedule.v2.ScheduleFragment;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.BCToast;
import com.bc.library.component.dialog.RemoteDialog;
import com.bc.library.util.MultiTaskUIHandler;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.mcu.bralerex.R;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the cached device and channel, the general config being edited, the row objects it must
 * update in place, and the handlers and ack callbacks that removeCallbacksOnDestroy releases.
 */
public class RecordHomeFragment extends TempBaseLoadingFragment {
    private static final String TAG = "RecordHomeFragment";

    /**
     * Recreated on every list rebuild that shows a toggle; it stays null until the first rebuild,
     * and onEnableToggle bails out in that case.
     */
    private ToggleItem mRecToggleItem;

    /**
     * Both are refreshed from getEditDevice and getEditChannel on each page entry; the setters
     * return early when either is null.
     */
    private Device mDevice;
    private Channel mChannel;

    /**
     * Fed into the overwrite ToggleItem so the row shows progress; set true when a set starts and
     * cleared on ack or failure.
     */
    private boolean isOverWriteProcessing = false;
    /**
     * Read once in onCreate; when true it hides the description text and the package-duration and
     * overwrite rows. Channel-id selection elsewhere calls getIsHomeBaseIpc() again instead of
     * using this field.
     */
    private boolean isDeviceInHomeBase = false;

    /**
     * Row keys; each one is matched by a case in the item-event listener set up in
     * findContainerChildViews.
     */
    public static final String RECORD_PRE_ITEM = "IPC_RECORD_ITEM";
    public static final String OVERWRITE_ITEM = "OVERWRITE_ITEM";
    public static final String RECORD_SCHEDULE_KEY = "RECORD_SCHEDULE_KEY";
    public static final String RECORD_TIME_SCHEDULE_KEY = "RECORD_TIME_SCHEDULE_KEY";
    public static final String RECORD_EXTENSION_ITEM = "RECORD_EXTENSION_ITEM";
    public static final String RECORD_TOGGLE_KEY = "RECORD_TOGGLE_KEY";
    public static final String PACKAGE_DURATION_ITEM = "PACKAGE_DURATION_ITEM";
    public static final String OVERWRITE_DAYS_ITEM = "OVERWRITE_DAYS_ITEM";
    public static final String AUTO_EXTEND_ITEM = "AUTO_EXTEND_ITEM";

    private BCRemoteRecyclerAdapter mCommonUserAdapter;

    /**
     * Kept so that a repeated set can unsubscribe the previous ack handler before subscribing a
     * new one, and so that destroy can remove both.
     */
    private ICallbackDelegate mSetOverwriteCallback, mSetRecordDurationCallback;

    private RemoteDialog mOverwriteDaysDialog;
    private RemoteDialog mPostDurationDialog, mPackageDurationDialog;
    private RemoteSubItem mPreRecordItem;
    private PirNotOpenTipsView mPirNotOpenTipsView;
    private ToggleItem mAutoExtendItem;

    /**
     * Set when the post-record dialog is opened so that onBackPressed logs the chosen duration;
     * nothing in this class clears it.
     */
    private boolean showPostRecordDurationDialog = false;

    private TextView mRecordDescriptionTv;
    /**
     * Null until a load succeeds. Its origin, cast to BC_RECORD_GENERAL_CFG, is read to build rows
     * and dialogs and is written by every general-config setter.
     */
    private BC_RECORD_GENERAL_CFG_BEAN tempRecordConfig;

    private MultiTaskUIHandler mGetMultiTaskUIHandler, mSetMultiTaskUIHandler;
    /**
     * Set only by showPreRecordFragment, so a full reload happens when the page becomes visible
     * again after the pre-record page.
     */
    boolean needRefreshData = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDeviceInHomeBase = getIsHomeBaseIpc();
        Map<String, Object> otherMap = new HashMap<>();
        // Records a view analytics event; the extra-parameter map is sent empty.
        BCEvent.INSTANCE.save(EventListManager.AppEventType.View.name(), EventListManager.AppEventID.settings_camera_record_view.name(), "01_03_0004", otherMap);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // The flag is cleared before the reload so that later visibility changes don't fetch
        // again.
        if (needRefreshData) {
            needRefreshData = false;
            callGetDataOnEnterPage();
        }
    }

    @Override
    protected int getTitleTextRes() {
        // NVR devices get the generic settings title; any other device, or a null edit device,
        // gets the record label.
        if (getEditDevice() != null && getEditDevice().getIsNVRDevice()) {
            return R.string.common_view_settings;
        } else {
            return R.string.remote_config_page_storage_section_record_item_label;
        }
    }

    @Override
    protected int getContainerLayoutRes() {
        return com.android.bc.R.layout.record_main_fragment;
    }

    @Override
    public String getModuleName() {
        return "RemoteConfig    ";
    }

    @Override
    protected void onFragmentHiddenChanged(boolean isHidden) {

    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    @Override
    protected boolean isHideContainerByDefault() {
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // Logs the post-record duration only if its dialog was opened on this page; an empty
        // string is sent when no config has been loaded.
        if (showPostRecordDurationDialog) {
            Map<String, Object> otherMap = new HashMap<>();
            otherMap.put("post-motion_record_duration", tempRecordConfig == null ? "" : ((BC_RECORD_GENERAL_CFG)tempRecordConfig.origin).iPostRecordTime);
            BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(), "settings_camera_post-motion_record_duration", "01_03_0004", otherMap);
        }
        return super.onBackPressed();
    }

    @Override
    protected void findContainerChildViews() {
        View rootView = getView();
        // Views can't be looked up before the fragment view exists.
        if (rootView == null) {
            return;
        }

        RecyclerView recyclerView = rootView.findViewById(com.android.bc.R.id.recycler_view);
        mPirNotOpenTipsView = rootView.findViewById(com.android.bc.R.id.record_main_not_open_pir_tips_view);
        mRecordDescriptionTv = rootView.findViewById(com.android.bc.R.id.record_description_tv);

        mCommonUserAdapter = new BCRemoteRecyclerAdapter(new ArrayList<>());
        recyclerView.setAdapter(mCommonUserAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // Rows report their key, the new boolean value and extra data; only the toggle and
        // auto-extend cases use the value.
        mCommonUserAdapter.setOnItemEventListener((key, value, extraData) -> {
            switch (key) {
                case RECORD_TOGGLE_KEY:
                    onEnableToggle(value);
                    break;
                case RECORD_SCHEDULE_KEY:
                    try {
                        // A non-zero XML version opens the v2 schedule page with type 2. Inside
                        // this branch showPreContinuity is always true, so only the
                        // supported-types bit chooses between the pre-incident plan title and the
                        // plain schedule title.
                        if (getEditChannel().getChannelBean().getRecordTask().getXmlVer() != 0) {
                            boolean supportRecord = (getEditChannel().getChannelBean().getRecordTask().getSupportAlarmInTypes() & 0x10000L) != 0L;
                            boolean showPreContinuity = getEditChannel().getChannelBean().getRecordTask().getXmlVer() != 0;
                            goToSubFragment(ScheduleFragment.newInstance((supportRecord && showPreContinuity) ? Utility.getResString(R.string.common_pre_incident_recording_plan) : Utility.getResString(R.string.common_view_schedule), 2));
                        } else {
                            goToSubFragment(new RecordScheduleFragment());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        goToSubFragment(new RecordScheduleFragment());
                    }
                break;
                case OVERWRITE_ITEM:
                    // Sends 0 when overwrite is currently on and 1 when it is off, through the
                    // same path the days dialog uses.
                    setOverwrite(tempRecordConfig.iOverWrite() ? 0 : 1);
                    break;
                case RECORD_PRE_ITEM:
                    showPreRecordFragment();
                    break;
                case RECORD_EXTENSION_ITEM:
                    showPostRecordDurationDialog();
                    break;
                case PACKAGE_DURATION_ITEM:
                    showPackageDurationDialog();
                    break;
                case OVERWRITE_DAYS_ITEM:
                    showOverwriteDaysItemDialog();
                    break;
                case RECORD_TIME_SCHEDULE_KEY:
                    // Opens the continuous-recording plan as schedule type 10; this row only
                    // exists when the pre-incident plan row is shown.
                    goToSubFragment(ScheduleFragment.newInstance(Utility.getResString(R.string.common_pre_continuous_recording_plan), 10));
                    break;
                case AUTO_EXTEND_ITEM:
                    setAutoExtendItem(value);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void callGetDataOnEnterPage() {
        // Re-read on every entry, so a change of edited device or channel is picked up before any
        // request goes out.
        mDevice = getEditDevice();
        mChannel = getEditChannel();
        if (mDevice == null || mChannel == null) {
            return;
        }

        setLoadMode(LOADING_MODE);

        // Opening is asynchronous; the capability checks and reads run only once the device is
        // open.
        mDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // Capability flags are evaluated after opening, so each one reflects the open
                // device's reported abilities.
                boolean isSupportPirRecord = getIsSupportPirRecord();
                boolean isSupportRecordSchedule = getIsSupportRecordSchedule();
                boolean isSupportRecordConfig = mDevice.getIsSupportRecordConfig(mCmdChannelId);
                boolean isSupportPowerMode = mDevice.getIsSupportPowerMode(mCmdChannelId);
                boolean isSupportPreRecord = mDevice.isSupportPreRecord(mCmdChannelId);
                boolean isSupportExtendRecord = mDevice.isSupportAIExtendRecord(mCmdChannelId);

                // A fresh handler is built on each entry, holding one task per supported read, so
                // unsupported configurations are never requested.
                mGetMultiTaskUIHandler = new MultiTaskUIHandler();

                if (isSupportRecordConfig) {
                    mGetMultiTaskUIHandler.addTask(2027, mDevice, () -> {
                        // Home-base cameras are addressed through mCmdChannelId and any other
                        // device through the channel's own id; the same rule is used by updateData
                        // and by every general-config set.
                        int channelId = getIsHomeBaseIpc() ? mCmdChannelId : mChannel.getChannelId();
                        return BC_RSP_CODE.SUCCEED(mDevice.remoteGetRecordGenCfg(channelId));
                    });
                }
                if (isSupportPirRecord) {
                    mGetMultiTaskUIHandler.addTask(2172, mDevice, () -> BC_RSP_CODE.SUCCEED(mDevice.remoteGetRfAlarmConfig(mCmdChannelId)));
                }
                if (isSupportRecordSchedule) {
                    mGetMultiTaskUIHandler.addTask(2029, mChannel, () -> BC_RSP_CODE.SUCCEED(mChannel.remoteGetRecordTaskInfo()));
                }
                if (isSupportPowerMode) {
                    mGetMultiTaskUIHandler.addTask(2378, mDevice, () -> BC_RSP_CODE.SUCCEED(mDevice.remoteGetPowerMode(mCmdChannelId)));
                }
                if (isSupportPreRecord) {
                    mGetMultiTaskUIHandler.addTask(2487, mChannel, () -> BC_RSP_CODE.SUCCEED(mChannel.remoteGetPreRecordCfg()));
                }
                if (isSupportExtendRecord) {
                    mGetMultiTaskUIHandler.addTask(2539, mDevice, () -> BC_RSP_CODE.SUCCEED(mDevice.remoteGetAIExtendRecordConfig(mCmdChannelId)));
                }

                // On a reported success the config is cached and the rows are built before success
                // mode is shown; any other result shows the failure mode without touching the
                // rows.
                mGetMultiTaskUIHandler.start(isSuccess -> {
                    if (isSuccess) {
                        updateData();
                        setLoadMode(LOAD_SUCCESS_MODE);
                    } else {
                        setLoadMode(LOAD_FAIL_MODE);
                    }
                });
            }

            @Override
            public void onError(int errorCode) {
                // Open errors and password errors map to separate modes so the base class can show
                // different states.
                setLoadMode(DEVICE_OPEN_FAIL_MODE);
            }

            @Override
            public void onWrongPassword() {
                setLoadMode(DEVICE_OPEN_PASSWORD_ERROR_MODE);
            }
        });
    }

    /**
     * Appends a BlankItem unless the list is empty or already ends with one, so dividers never
     * stack. For example, [toggle] becomes [toggle, blank], and a second call leaves it unchanged.
     */
    private void addDivider(ArrayList<Viewable> mItems) {
        if (!mItems.isEmpty() && !(mItems.get(mItems.size() - 1) instanceof BlankItem)) {
            mItems.add(new BlankItem());
        }
    }

    /**
     * Offers fixed package lengths of 30, 45 and 60 and checks the one equal to the current
     * iPackageTime. A choice keeps the post-record time read when the dialog was built.
     */
    private void showPackageDurationDialog() {
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> heights = new ArrayList<>();
        int packageDuration = ((BC_RECORD_GENERAL_CFG)tempRecordConfig.origin).iPackageTime;
        int postRecordTime = ((BC_RECORD_GENERAL_CFG)tempRecordConfig.origin).iPostRecordTime;

        heights.add(new RemoteDialog.DialogAdapter.DialogModel(BC_RECORD_GENERAL_CFG_BEAN.getRecordDurString(30), "", packageDuration == 30, view -> {
            // Each choice dismisses the dialog before the device check, so it closes even when the
            // edit device is gone.
            mPackageDurationDialog.dismiss();
            if (getEditDevice() == null) {
                return;
            }
            setRecordData(30, postRecordTime);
        }));
        heights.add(new RemoteDialog.DialogAdapter.DialogModel(BC_RECORD_GENERAL_CFG_BEAN.getRecordDurString(45), "", packageDuration == 45, view -> {
            mPackageDurationDialog.dismiss();
            if (getEditDevice() == null) {
                return;
            }
            setRecordData(45, postRecordTime);
        }));
        heights.add(new RemoteDialog.DialogAdapter.DialogModel(BC_RECORD_GENERAL_CFG_BEAN.getRecordDurString(60), "",  packageDuration == 60, view -> {
            mPackageDurationDialog.dismiss();
            if (getEditDevice() == null) {
                return;
            }
            setRecordData(60, postRecordTime);
        }));

        mPackageDurationDialog = new RemoteDialog.Builder(getContext())
                .setTitle(Utility.getResString(R.string.remoteConfig_recording_PackDuration))
                .setRecyclerViewAdapter(heights)
                .create();
        mPackageDurationDialog.show();
    }

    /**
     * Builds the post-record duration choices from a device-reported list when one applies,
     * otherwise from fixed defaults, and marks the current value as checked.
     */
    private void showPostRecordDurationDialog() {
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> heights = new ArrayList<>();
        List<Integer> mPostDurs = new ArrayList<>();
        // mDevice is needed for the capability and device-type checks below; without it an error
        // tag is shown and no dialog opens.
        if (mDevice == null) {
            Utility.showErrorTag();
            return;
        }

        showPostRecordDurationDialog = true;

        // Since && binds tighter than ||, this reads (list supported and not home base) or (home
        // base and the config's time list is non-empty). In every other case the fixed defaults
        // apply: 15, 30 and 60 for IPC devices, and 60, 120, 300 and 600 otherwise.
        if (mDevice.getIsSupportRecRecordExtensionTimeList(mCmdChannelId) && !getIsHomeBaseIpc() ||
                getIsHomeBaseIpc() && ((BC_RECORD_GENERAL_CFG)tempRecordConfig.origin).timeList.iSize > 0) {
            BC_RECORD_TIME_LIST mTimeList = ((BC_RECORD_GENERAL_CFG)tempRecordConfig.origin).timeList;
            for (int i = 0; i < mTimeList.iSize; i++) {
                // Adding at index size() appends, so the device's order is kept; only the first
                // iSize entries of durationTime are used.
                mPostDurs.add(mPostDurs.size(), mTimeList.durationTime[i]);
            }
        } else {
            if (mDevice.getIsIPCDevice()) {
                mPostDurs.add(0, 15);
                mPostDurs.add(1, 30);
                mPostDurs.add(2, 60);
            } else {
                mPostDurs.add(0, 60);
                mPostDurs.add(1, 120);
                mPostDurs.add(2, 300);
                mPostDurs.add(3, 600);
            }
        }

        for (int i = 0; i < mPostDurs.size(); i++) {
            int finalI = i;
            // A row is checked when the current iPostRecordTime equals its value. A choice resends
            // the current package time along with the new post-record time.
            heights.add(new RemoteDialog.DialogAdapter.DialogModel(BC_RECORD_GENERAL_CFG_BEAN.getPostRecordString(getContext(), mPostDurs.get(i)), "",  ((BC_RECORD_GENERAL_CFG)tempRecordConfig.origin).iPostRecordTime == mPostDurs.get(i), view -> {
                        mPostDurationDialog.dismiss();
                        if (getEditDevice() == null) {
                            return;
                        }
                        setRecordData(((BC_RECORD_GENERAL_CFG)tempRecordConfig.origin).iPackageTime, mPostDurs.get(finalI));
                    }));
        }

        mPostDurationDialog = new RemoteDialog.Builder(getContext())
                .setTitle(Utility.getResString(R.string.recording_page_post_record))
                .setRecyclerViewAdapter(heights)
                .create();
        mPostDurationDialog.show();
    }

    private void showOverwriteDaysItemDialog() {
        // The choices come from the config's overWriteList, limited to its first iSize entries.
        BC_RECORD_TIME_LIST overwriteDays = ((BC_RECORD_GENERAL_CFG)tempRecordConfig.origin).overWriteList;
        List<Integer> mShowDays = new ArrayList<>();
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> heights;

        int currentOverwriteDaysItem = ((BC_RECORD_GENERAL_CFG)tempRecordConfig.origin).iOverWrite;

        for (int i = 0; i < overwriteDays.iSize; i++) {
            mShowDays.add(overwriteDays.durationTime[i]);
        }

        // Descending order, with 1 and then 0 placed at the end
        Collections.sort(mShowDays, (o1, o2) -> {
            // 0 and 1 are mapped to large negative sentinels, with 0 lower than 1, so they sort
            // below any positive day count. For example, [0, 7, 1, 30] sorts to [30, 7, 1, 0].
            if (o1 == 0) {
                o1 = -10001;
            }

            if (o1 == 1) {
                o1 = -10000;
            }

            if (o2 == 0) {
                o2 = -10001;
            }

            if (o2 == 1) {
                o2 = -10000;
            }

            return o2 - o1;
        });

        heights = new ArrayList<>();

        for (int i = 0; i < mShowDays.size(); i++) {
            int finalI = i;
            // The row equal to the current iOverWrite is checked; a choice passes the sorted value
            // at that position to setOverwrite.
            heights.add(new RemoteDialog.DialogAdapter.DialogModel(BC_RECORD_GENERAL_CFG_BEAN.getOverwriteDaysString(mShowDays.get(i)), "", currentOverwriteDaysItem == mShowDays.get(i), view -> {
                        mOverwriteDaysDialog.dismiss();
                        setOverwrite(mShowDays.get(finalI));
                    }));
        }

        mOverwriteDaysDialog = new RemoteDialog.Builder(getContext())
                .setTitle(Utility.getResString(R.string.recording_page_overwrite_interval_title))
                .setRecyclerViewAdapter(heights)
                .create();
        mOverwriteDaysDialog.show();
    }

    /**
     * Marks the overwrite row as busy on the calling thread, then on the device thread writes the
     * new value into tempRecordConfig, sends it, and waits for the ack to clear the busy state.
     */
    private void setOverwrite(int days) {
        if (mDevice == null || mChannel == null) {
            return;
        }
        setOverwriteItemProcessing(true);

        mDevice.post(() -> {
            // If the device can't be opened, failure handling runs with the value currently in the
            // config, since nothing has been changed yet.
            if (!openDeviceAndRefreshUIBeforeSet(mDevice, false)) {
                onSetOverwriteFailed(((BC_RECORD_GENERAL_CFG)tempRecordConfig.origin).iOverWrite);
                return;
            }
            // The shared-preference flag is written before the send, so it is set even if the
            // device later rejects the change.
            Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_HAVE_SET_RECORD", true);
            // The previous value is saved before the optimistic write so that every failure path
            // below can put it back.
            int backupDays = ((BC_RECORD_GENERAL_CFG)tempRecordConfig.origin).iOverWrite;
            ((BC_RECORD_GENERAL_CFG)tempRecordConfig.origin).iOverWrite = days;

            int channelId = getIsHomeBaseIpc() ? mCmdChannelId : mChannel.getChannelId();
            // An immediate failure code skips the subscription entirely and restores the saved
            // value.
            if (BC_RSP_CODE.FAILED(mDevice.remoteSetRecordGenConfig(tempRecordConfig, 1, channelId))) {
                onSetOverwriteFailed(backupDays);
                return;
            }

            // Removes the previous handler so that only one overwrite ack handler is registered at
            // a time.
            if (mSetOverwriteCallback != null) {
                CmdSubscriptionCenter.unsubscribe(mDevice, mSetOverwriteCallback);
            }
            mSetOverwriteCallback = (deviceUid, ackId, bundle) -> {
                // Any non-zero ack id counts as a rejection; only zero clears the busy state
                // without restoring.
                if (ackId != 0) {
                    Log.d("RecordHomeFragment", "setOverwrite fail");
                    onSetOverwriteFailed(backupDays);
                    return;
                }
                Log.d("RecordHomeFragment", "setOverwrite success");
                runOnUiThread(() -> setOverwriteItemProcessing(false));
            };

            //根据反馈确定覆盖录像天数
            CmdSubscriptionCenter.subscribe(2028, 1, mDevice, mSetOverwriteCallback, false, 30);
        });
    }

    /**
     * Runs on the UI thread; clearing the busy flag rebuilds the list, then the saved value is
     * written back and a failure is shown.
     */
    private void onSetOverwriteFailed(final int backupDaysItem) {
        runOnUiThread(() -> {
            setOverwriteItemProcessing(false);
            ((BC_RECORD_GENERAL_CFG)tempRecordConfig.origin).iOverWrite = backupDaysItem;
            showFailed();
        });
    }

    /**
     * Puts back both values saved before setRecordData changed them, shows the failure toast and
     * turns off the navigation progress.
     */
    private void setRecodeFailed(final int recDur, final int postRecodeTime) {
        runOnUiThread(() -> {
            ((BC_RECORD_GENERAL_CFG)tempRecordConfig.origin).iPackageTime = recDur;
            ((BC_RECORD_GENERAL_CFG)tempRecordConfig.origin).iPostRecordTime = postRecodeTime;
            BCToast.showToast(getContext(), R.string.common_operate_failed);
            setNavProgress(false);
        });
    }

    /**
     * The flag is read during the rebuild, so the list has to be rebuilt for the overwrite row to
     * show the new state.
     */
    private void setOverwriteItemProcessing(boolean processing) {
        isOverWriteProcessing = processing;
        refreshDataAndItems();
    }

    /**
     * Logs the switch event with 1 or 0, starts the remote change, then marks the toggle row busy
     * until the change finishes or fails.
     */
    private void onEnableToggle(boolean isToggleOn) {
        if (mRecToggleItem == null) {
            Log.e(this.getClass().getName(), "(onEnableToggle) --- mRecToggleItem is null");
            return;
        }

        Map<String, Object> otherMap = new HashMap<>();
        otherMap.put(EventListManager.AppEventParameter.record_switch_on_or_off.name(), isToggleOn ? 1 : 0);
        BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(),
                EventListManager.AppEventID.settings_camera_record_switch.name(),
                "01_03_0004", otherMap);

        onOldDeviceToggleChange(isToggleOn);
        setIsRecToggleProcessing(true);
    }

    /**
     * Opens the device again and queues one set for the PIR record flag and/or one for the
     * schedule enable flag, depending on support, both set to the same toggle state.
     */
    private void onOldDeviceToggleChange(boolean isToggleOn) {
        mDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                boolean isSupportPirRecord = getIsSupportPirRecord();
                boolean isSupportRecordSchedule = getIsSupportRecordSchedule();
                mSetMultiTaskUIHandler = new MultiTaskUIHandler();

                if (isSupportPirRecord) {
                    // The cached beans are fetched now and changed inside the tasks, so the cache
                    // holds the new value even if the send fails.
                    BC_RF_ALARM_CFG_BEAN rfAlarmCfgBean = mDevice.getCommonBean().getRFAlarmConfig(mCmdChannelId);
                    mSetMultiTaskUIHandler.addTask(2173, mDevice, () -> {
                        rfAlarmCfgBean.setIsRecord(isToggleOn);
                        return BC_RSP_CODE.SUCCEED(mDevice.remoteSetRfAlarmConfig(rfAlarmCfgBean, mCmdChannelId));
                    });
                }
                if (isSupportRecordSchedule) {
                    BC_RECORD_SCHEDULE_CFG_BEAN recordTask = mChannel.getChannelBean().getRecordTask();
                    mSetMultiTaskUIHandler.addTask(2030, mChannel, () -> {
                        recordTask.setIsEnable(isToggleOn);
                        return BC_RSP_CODE.SUCCEED(mChannel.remoteSetRecordSchedule(recordTask));
                    });
                }
                // Success clears the busy state and rebuilds the rows that depend on the toggle;
                // any failure, including open errors, goes through onToggleFailed.
                mSetMultiTaskUIHandler.start(isSuccess -> {
                    if (isSuccess) {
                        setIsRecToggleProcessing(false);
                        refreshDataAndItems();
                    } else {
                        onToggleFailed();
                    }
                });
            }

            @Override
            public void onError(int errorCode) {
                onToggleFailed();
            }

            @Override
            public void onWrongPassword() {
                onToggleFailed();
            }
        });
    }

    /**
     * Requires mRecToggleItem to be non-null; redraws the whole list to show the busy state.
     */
    private void setIsRecToggleProcessing(boolean processing) {
        mRecToggleItem.setProcessing(processing);
        mCommonUserAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the busy state, inverts the row's toggled state, redraws the list and shows the
     * failure toast.
     */
    private void onToggleFailed() {
        setIsRecToggleProcessing(false);
        mRecToggleItem.setIsToggled(!mRecToggleItem.isToggled());

        mCommonUserAdapter.notifyDataSetChanged();
        BCToast.showToast(getContext(), R.string.common_operate_failed);
    }

    /**
     * These helpers read from getEditDevice() without a null check, so callers depend on an edit
     * device being present.
     */
    private boolean getIsSupportRecordSchedule() {
        return getEditDevice().getIsSupportRecordSchedule(mCmdChannelId);
    }

    private boolean getIsSupportSdCard() {
        return getEditDevice().getIsSupportSDCard();
    }

    private boolean getIsSupportHdd() {
        return getEditDevice().getIsSupportHDD();
    }

    private boolean getIsSupportPirRecord() {
        return getEditDevice().getIsSupportRFAlarmCfg(mCmdChannelId);
    }

    /**
     * Saves the current package and post-record times from the common bean cache before writing
     * the new ones into tempRecordConfig, so a failure can restore them. It then opens the device,
     * sends the config and waits for an ack.
     */
    private void setRecordData(final int recDur, final int postRecodeTime) {
        BCLog.d(TAG, "setRecordData --- recDur = " + recDur);
        if (mDevice == null || mChannel == null) {
            return;
        }

        int channelId = getIsHomeBaseIpc() ? mCmdChannelId : mChannel.getChannelId();
        BC_RECORD_GENERAL_CFG_BEAN generalConfigBean = mDevice.getCommonBean().getBCRecordGeneralConfig(channelId);
        final int backupRecDur = ((BC_RECORD_GENERAL_CFG)generalConfigBean.origin).iPackageTime;
        final int backupPostRecordTime = ((BC_RECORD_GENERAL_CFG)generalConfigBean.origin).iPostRecordTime;
        ((BC_RECORD_GENERAL_CFG)tempRecordConfig.origin).iPackageTime = recDur;
        ((BC_RECORD_GENERAL_CFG)tempRecordConfig.origin).iPostRecordTime = postRecodeTime;

        int finalChannelId = channelId;
        mDevice.post(() -> {
            // Runs on the device thread, where a blocking open is used; if the open fails, the
            // saved times are restored.
            if (!mDevice.openDevice()) {
                setRecodeFailed(backupRecDur, backupPostRecordTime);
                return;
            }

            if (BC_RSP_CODE.FAILED(mDevice.remoteSetRecordGenConfig(tempRecordConfig, finalChannelId))) {
                setRecodeFailed(backupRecDur, backupPostRecordTime);
                return;
            }

            if (mSetRecordDurationCallback != null) {
                // This callback is unsubscribed by command id, not by device as in setOverwrite,
                // before the new one is registered.
                CmdSubscriptionCenter.unsubscribe(Integer.valueOf(2028), mSetRecordDurationCallback);
            }

            mSetRecordDurationCallback = (deviceUid, ackId, bundle) -> {
                if (ackId != 0) {
                    setRecodeFailed(backupRecDur, backupPostRecordTime);
                    return;
                }
                // Only a zero ack reaches here; the rows are rebuilt from the updated
                // tempRecordConfig.
                refreshDataAndItems();
            };

            CmdSubscriptionCenter.subscribe(2028, mDevice, mSetRecordDurationCallback);
        });
    }

    /**
     * The flag makes onFragmentVisible reload every configuration when this page shows again, so
     * the pre-record status row reflects changes made there.
     */
    private void showPreRecordFragment() {
        needRefreshData = true;
        goToSubFragment(new PreRecordHomeFragment(), mDevice, mChannel);
    }

    /**
     * When the last row is a RemoteSubItem, its bottom line is set not to fill, before another row
     * is appended after it; an empty list is left alone.
     */
    private void adaptBottomLine(ArrayList<Viewable> mItems) {
        if (mItems.isEmpty()) {
            return;
        }

        if (mItems.get(mItems.size() - 1) instanceof RemoteSubItem) {
            ((RemoteSubItem) mItems.get(mItems.size() - 1)).setBottomLineFill(false);
        }
    }

    /**
     * Rebuilds the whole row list in a fixed order: toggle, schedule, pre-record, extension,
     * package duration, overwrite. Every row except the toggle appears only while recording is on.
     * A NullPointerException from a missing bean is caught, and the adapter keeps its previous
     * rows.
     */
    @Override
    protected void refreshDataAndItems() {
        if (mChannel == null || mDevice == null) {
            Utility.showErrorTag();
            return;
        }

        try {
            ArrayList<Viewable> mItems = new ArrayList<>();
            boolean isSupportRecordSchedule = getIsSupportRecordSchedule();
            boolean isSupportPirRec = getIsSupportPirRecord();
            boolean isSupportBatteryMode = mDevice.getIsSupportBatteryMode(mCmdChannelId);

            boolean isSupportOverWriteCfg = mDevice.getIsSupportRecOverWriteCfg(mCmdChannelId);
            boolean isSupportRecPackTimeCfg = mDevice.getIsSupportRecPackDurationCfg(mCmdChannelId);
            boolean isSupportRecExtCfg = mDevice.getIsSupportRecRecordExtensionCfg(mCmdChannelId);
            int currentChannelId = getIsHomeBaseIpc() ? mCmdChannelId : mChannel.getChannelId();
            BC_RECORD_GENERAL_CFG_BEAN generalConfigBean = mDevice.getCommonBean().getBCRecordGeneralConfig(currentChannelId);

            BC_AI_EXT_REC_CFG_BEAN aiExtendCfgBean = mDevice.getCommonBean().getAIExtendRecordConfig(currentChannelId);
            boolean isSupportAIExtendRecord = mDevice.isSupportAIExtendRecord(mCmdChannelId);
            boolean autoExtendEnable = aiExtendCfgBean.getAutoExtendEnable();
            boolean isSupportPreRecord = mDevice.isSupportPreRecord(mCmdChannelId);

            boolean isToggleOn;
            boolean showToggle;

            boolean showPreRecord = false;
            String preRecordStatus = "";
            RemoteSubItem postRecordTimeItem = null;
            RemoteSubItem packageDurationItem = null;
            ToggleItem overwriteItem = null;
            RemoteSubItem overwriteDaysItem = null;

            BC_RF_ALARM_CFG_BEAN mRfAlarmCfg = mDevice.getCommonBean().getRFAlarmConfig(mCmdChannelId);
            BC_RECORD_SCHEDULE_CFG_BEAN mRecordTask = mChannel.getChannelBean().getRecordTask();

            // Tests a single bit of the supported alarm-in types; together with a non-zero XML
            // version it switches the schedule row to the pre-incident plan form.
            boolean supportRecord = (mRecordTask.getSupportAlarmInTypes() & 0x10000L) != 0L;
            boolean showPreContinuity = mChannel.getChannelBean().getRecordTask().getXmlVer() != 0;

            // With both features, recording counts as on only when both flags are set. For
            // example, schedule enabled but PIR record off gives off, which hides all dependent
            // rows.
            if (isSupportRecordSchedule && isSupportPirRec) {
                isToggleOn = mRecordTask.getIsEnable() && mRfAlarmCfg.getIsRecord();
                showToggle = true;

            } else if (isSupportRecordSchedule) {
                isToggleOn = mRecordTask.getIsEnable();
                BCLog.d(TAG, "isSupportRecordSchedule isToggleOn: " + isToggleOn);
                showToggle = true;
            } else if (isSupportPirRec) {
                isToggleOn = mRfAlarmCfg.getIsRecord();
                // In the PIR-only case, the tips view is also shown according to whether PIR is
                // enabled.
                mPirNotOpenTipsView.setVisibleByState(mRfAlarmCfg.getIsEnable());
                mPirNotOpenTipsView.setMessage(Utility.getResString(R.string.remote_config_no_recording_when_pir_off));
                showToggle = true;
                BCLog.d(TAG, "isSupportPirRecord isToggleOn: " + isToggleOn);
            } else {
                isToggleOn = false;
                showToggle = false;
            }

            // Outside a home base, HDD text takes precedence over SD card text; with neither, the
            // text view is left as it was.
            if (isDeviceInHomeBase) {
                mRecordDescriptionTv.setVisibility(View.GONE);
            } else {
                if (getIsSupportHdd()) {
                    mRecordDescriptionTv.setText(R.string.remote_config_record_describe_with_hdd);
                } else if (getIsSupportSdCard()) {
                    mRecordDescriptionTv.setText(R.string.remote_config_record_describe_with_sd_card);
                }
            }

            if (showToggle) {
                mRecToggleItem = new ToggleItem(RECORD_TOGGLE_KEY, Utility.getResString(R.string.remote_config_page_storage_section_record_item_label), isToggleOn, true);
                mItems.add(mRecToggleItem);
                addDivider(mItems);
            }

            // When no toggle is shown, isToggleOn is false, so none of the dependent rows below
            // are added either.
            if (isSupportRecordSchedule && isToggleOn) {
                adaptBottomLine(mItems);
                String tipString = Utility.getResString(R.string.common_view_schedule);
                String describeString = "";
                // The description is filled only when the edit channel from GlobalAppManager
                // supports AI; otherwise the row has an empty description.
                if (GlobalAppManager.getInstance().getEditChannel().getIsSupportAi()) {
                    describeString = (supportRecord && showPreContinuity) ? Utility.getResString(R.string.common_pre_incident_recording_plan_describe) : Utility.getResString(R.string.remote_config_page_schedule_lable_tip);

                }
                String title = (supportRecord && showPreContinuity) ? Utility.getResString(R.string.common_pre_incident_recording_plan) : tipString;

                mItems.add(new RemoteSubItem(true, RECORD_SCHEDULE_KEY, title, "", false, describeString));
                // The extra continuous-plan row is separated from the pre-incident plan row by a
                // blank item.
                if (supportRecord && showPreContinuity) {
                 mItems.add(new BlankItem());
                    mItems.add(new RemoteSubItem(true,RECORD_TIME_SCHEDULE_KEY, Utility.getResString(R.string.common_pre_continuous_recording_plan), "", false, Utility.getResString(R.string.common_pre_continuous_recording_plan_describe)));
                }
            }

            // Separates the schedule group from the rows that follow; it does nothing if the list
            // already ends with a divider or is empty.
            addDivider(mItems);
            if (isSupportPreRecord && isToggleOn) {
                showPreRecord = true;
                // Shows on or off text from the channel's cached pre-record config, which the
                // initial load fetches when pre-record is supported.
                boolean isPreRecordOn = mChannel.getChannelBean().getPreRecordCfg().isEnable();
                preRecordStatus = isPreRecordOn ? Utility.getResString(R.string.common_view_on_button) : Utility.getResString(R.string.common_view_off_full);
            }

            if (showPreRecord) {
                mPreRecordItem = new RemoteSubItem(true, RECORD_PRE_ITEM, Utility.getResString(R.string.recording_page_pre_record), preRecordStatus);
                mItems.add(mPreRecordItem);
            }

            // When AI auto-extend is supported and on, only its toggle is shown and the
            // post-record row is hidden. Otherwise the post-record row appears, preceded by an off
            // auto-extend toggle when that feature is supported.
            if (isSupportRecExtCfg && isToggleOn) {
                adaptBottomLine(mItems);
                // The description embeds the maximum auto-extend time from the general config
                // bean.
                String autoExtendDesc = String.format(Utility.getResString(R.string.record_auto_extend_recording_des), generalConfigBean.getAutoExtendMaxTime());
                if (isSupportAIExtendRecord && autoExtendEnable) {
                    mItems.add(mAutoExtendItem = new ToggleItem(AUTO_EXTEND_ITEM, Utility.getResString(R.string.record_auto_extend_recording_title), true, false, autoExtendDesc));
                } else {
                    if (isSupportAIExtendRecord)
                        mItems.add(mAutoExtendItem = new ToggleItem(AUTO_EXTEND_ITEM, Utility.getResString(R.string.record_auto_extend_recording_title), false, false, autoExtendDesc));

                    BCLog.d(TAG, "post record time " + ((BC_RECORD_GENERAL_CFG)tempRecordConfig.origin).iPostRecordTime);
                    postRecordTimeItem = new RemoteSubItem(true, RECORD_EXTENSION_ITEM, Utility.getResString(R.string.recording_page_post_record),
                            BC_RECORD_GENERAL_CFG_BEAN.getPostRecordString(getContext(), ((BC_RECORD_GENERAL_CFG)tempRecordConfig.origin).iPostRecordTime),
                            false, Utility.getResString(R.string.recording_page_extension_description), true);
                    mItems.add(postRecordTimeItem);
                    // Battery-capable devices get an extra explanatory line under the post-record
                    // row, followed by a divider.
                    if (isSupportBatteryMode) {
                        BottomDescriptionItem postTimeDescriptionItem = new BottomDescriptionItem(Utility.getResString(R.string.post_motion_record_duration_description));
                        mItems.add(postTimeDescriptionItem);
                        mItems.add(new BlankItem());
                    }
                }
            }

            // Package duration is hidden for home-base cameras, just like overwrite below.
            if (isSupportRecPackTimeCfg && isToggleOn && !isDeviceInHomeBase) {
                adaptBottomLine(mItems);
                packageDurationItem = new RemoteSubItem(true, PACKAGE_DURATION_ITEM, Utility.getResString(R.string.remoteConfig_recording_PackDuration),
                        BC_RECORD_GENERAL_CFG_BEAN.getRecordDurString(((BC_RECORD_GENERAL_CFG)tempRecordConfig.origin).iPackageTime));
                mItems.add(packageDurationItem);
            }

            if (isSupportOverWriteCfg && isToggleOn && !isDeviceInHomeBase) {
                // A list of two or fewer entries is shown as a plain on/off toggle that carries
                // the busy flag. A longer list becomes a row showing the current days value, which
                // opens the sorted days dialog.
                if (((BC_RECORD_GENERAL_CFG)tempRecordConfig.origin).overWriteList.iSize <= 2) {
                    adaptBottomLine(mItems);
                    overwriteItem = new ToggleItem(OVERWRITE_ITEM, Utility.getResString(R.string.common_Overwrite), tempRecordConfig.iOverWrite(), true, isOverWriteProcessing, Utility.getResString(R.string.record_page_overwright_tip));
                    mItems.add(overwriteItem);
                } else {
                    adaptBottomLine(mItems);
                    overwriteDaysItem = new RemoteSubItem(true, OVERWRITE_DAYS_ITEM, Utility.getResString(R.string.common_Overwrite),
                            BC_RECORD_GENERAL_CFG_BEAN.getOverwriteDaysString(((BC_RECORD_GENERAL_CFG)tempRecordConfig.origin).iOverWrite),
                            false, Utility.getResString(R.string.recording_page_overwrite_with_date_description), true);
                    mItems.add(overwriteDaysItem);
                }
            }

            // Replaces the adapter's whole data set with the rows built here.
            mCommonUserAdapter.loadData(mItems);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Cancels any pending get or set task batch and removes both ack callbacks from the edit
     * device's subscriptions.
     */
    @Override
    protected void removeCallbacksOnDestroy() {
        if (mGetMultiTaskUIHandler != null) {
            mGetMultiTaskUIHandler.cancel();
            mGetMultiTaskUIHandler = null;
        }

        if (mSetMultiTaskUIHandler != null) {
            mSetMultiTaskUIHandler.cancel();
            mSetMultiTaskUIHandler = null;
        }

        CmdSubscriptionCenter.unsubscribe(getEditDevice(), mSetOverwriteCallback);
        CmdSubscriptionCenter.unsubscribe(getEditDevice(), mSetRecordDurationCallback);
    }

    /**
     * Caches the general config for the channel chosen by the home-base rule, then builds the rows
     * from it; the cached bean is the one later setters change.
     */
    private void updateData() {
        if (mDevice == null)
            return;

        int channelId = getIsHomeBaseIpc() ? mCmdChannelId : mChannel.getChannelId();
        tempRecordConfig = mDevice.getCommonBean().getBCRecordGeneralConfig(channelId);
        refreshDataAndItems();
    }

    /**
     * Marks the auto-extend row busy, then on the device thread updates the cached AI extend bean
     * and sends it, with the result arriving in the callback.
     */
    private void setAutoExtendItem(boolean isToggled) {
        BCLog.d(TAG, "setAutoExtendItem: " + isToggled);
        mAutoExtendItem.setProcessing(true);
        mCommonUserAdapter.notifyDataSetChanged();
        mDevice.postAsync(() -> {
            int channelId = getIsHomeBaseIpc() ? mCmdChannelId : mChannel.getChannelId();
            BC_AI_EXT_REC_CFG_BEAN extendRecCfgBean = mDevice.getCommonBean().getAIExtendRecordConfig(channelId);
            extendRecCfgBean.setAutoExtendEnable(isToggled);
            return mDevice.remoteSetAIExtendRecordConfig(extendRecCfgBean, channelId);
        }, 2540, (deviceUid, ackId, bundle) -> {
            // On any ack the busy state is cleared. A non-zero ack inverts the row back to the
            // other state. A zero ack rebuilds the list, which shows or hides the post-record row
            // to match.
            mAutoExtendItem.setProcessing(false);
            if (ackId != 0) {
                BCLog.e(TAG, "setAutoExtendItem, fail " + ackId);
                Utility.showToast(R.string.common_operate_failed);
                mAutoExtendItem.setIsToggled(!isToggled);
                mCommonUserAdapter.notifyDataSetChanged();
            } else {
                BCLog.d(TAG, "setAutoExtendItem, success");
                refreshDataAndItems();
            }
        });
    }
}
