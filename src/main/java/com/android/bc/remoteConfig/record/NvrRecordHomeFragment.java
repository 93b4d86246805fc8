/*
 * Shows and edits a device's general recording settings: overwrite, the post-record duration for
 * mains and battery power, and the package duration. On entry it opens the device, fetches the
 * record config through a multi-task handler, then caches it in tempRecordConfig and builds the
 * list rows from the device's ability flags. Each row opens a dialog or flips a toggle. The chosen
 * value is written into tempRecordConfig and sent to the device on the device's post queue, and a
 * subscription callback waits for the result. On any failure the old values are put back and an
 * error is shown, so the cached bean stays in step with the device.
 */
package com.android.bc.remoteConfig.record;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_RECORD_GENERAL_CFG_BEAN;
import com.android.bc.bean.otherbean.BlankItem;
import com.android.bc.bean.otherbean.BottomDescriptionItem;
import com.android.bc.bean.otherbean.GroupTitleItem;
import com.android.bc.bean.otherbean.RemoteSubItem;
import com.android.bc.bean.otherbean.ToggleItem;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.component.TempBaseLoadingFragment;
import com.android.bc.deviceList.adapter.BCRemoteRecyclerAdapter;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.jna.BC_RECORD_GENERAL_CFG;
import com.android.bc.jna.BC_RECORD_TIME_LIST;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.BCToast;
import com.bc.library.component.dialog.RemoteDialog;
import com.bc.library.util.MultiTaskUIHandler;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Rows are identified by the string keys below, and the adapter's item listener dispatches on
 * those same keys.
 */
public class NvrRecordHomeFragment extends TempBaseLoadingFragment {
    private static final String TAG = "NvrRecordHomeFragment";
    private BCRemoteRecyclerAdapter mCommonUserAdapter;
    private Device mDevice;
    private Channel mChannel;
    /**
     * True while an overwrite write is in flight; refreshDataAndItems passes it to the toggle row
     * so that row can show progress.
     */
    private boolean isOverWriteProcessing = false;
    /**
     * Cached copy of the device's record config, set by updateData. Every dialog and row reads it,
     * so none of them can run before the first successful load.
     */
    private BC_RECORD_GENERAL_CFG_BEAN tempRecordConfig;
    private MultiTaskUIHandler mGetMultiTaskUIHandler;
    private MultiTaskUIHandler mSetMultiTaskUIHandler;
    private RemoteDialog mPackageDurationDialog;
    private RemoteDialog mPostDurationDialog;
    private RemoteDialog mOverwriteDaysDialog;
    private TextView mRecordDescriptionTv;
    /**
     * At most one overwrite callback and one duration callback are kept, so each is unsubscribed
     * before it is replaced and both are dropped on destroy.
     */
    private ICallbackDelegate mSetOverwriteCallback;
    private ICallbackDelegate mSetRecordDurationCallback;
    /**
     * Read once on page entry; it decides whether the battery group with its own post-record row
     * is shown.
     */
    private boolean mIsSupportBattery = false;

    /**
     * Keys passed as the first argument of the item event listener; each must match a case in
     * findContainerChildViews.
     */
    private static final String OVERWRITE_ITEM = "OVERWRITE_ITEM";
    private static final String OVERWRITE_DAYS_ITEM = "OVERWRITE_DAYS_ITEM";
    private static final String RECORD_EXTENSION_ITEM = "RECORD_EXTENSION_ITEM";
    private static final String BATTERY_RECORD_EXTENSION_ITEM = "BATTERY_RECORD_EXTENSION_ITEM";
    private static final String PACKAGE_DURATION_ITEM = "PACKAGE_DURATION_ITEM";
    /**
     * Fallback post-record options in seconds, as 300 for five minutes. They are used only when
     * the device gives no extension time list.
     */
    private static final int POST_RECORD_TIME_5_MIN = 300;
    private static final int POST_RECORD_TIME_10_MIN = 600;
    private static final int POST_RECORD_TIME_1_MIN = 60;
    private static final int POST_RECORD_TIME_2_MIN = 120;
    private static final int POST_RECORD_TIME_8_SECOND = 8;
    private static final int POST_RECORD_TIME_15_SECOND = 15;
    private static final int POST_RECORD_TIME_30_SECOND = 30;

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.record_main_fragment;
    }

    @Override
    public String getModuleName() {
        return "RemoteConfig    ";
    }

    @Override
    protected boolean isHideContainerByDefault() {
        return true;
    }

    @Override
    protected void onFragmentHiddenChanged(boolean hidden) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HashMap<String, Object> map = new HashMap<>();
        // Logs a view event with an empty parameter map each time the fragment is created.
        BCEvent.INSTANCE.save(EventListManager.AppEventType.View.name(),
                EventListManager.AppEventID.settings_battery_mode_selection.name(), "01_03_0004", map);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
    }

    //返回键监听  记录post motion time参数
    @Override
    public boolean onBackPressed() {
        HashMap<String, Object> map = new HashMap<>();
        // Logs the current post-record time on back press, or an empty string if the config never
        // loaded.
        map.put("post-motion_record_duration", tempRecordConfig == null ? "" : tempRecordConfig.origin.iPostRecordTime);
        BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(),
                "settings_camera_post-motion_record_duration",
                "01_03_0004", map);
        return super.onBackPressed();
    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    @Override
    protected int getTitleTextRes() {
        return com.mcu.bralerex.R.string.common_view_settings;
    }

    @Override
    protected void findContainerChildViews() {

        View containerView = getView();
        if (containerView == null) {
            return;
        }

        RecyclerView recyclerView = containerView.findViewById(R.id.recycler_view);
        // 记录描述文本Tv
        mRecordDescriptionTv = containerView.findViewById(R.id.record_description_tv);
        // The adapter starts empty; rows are loaded by refreshDataAndItems once data arrives.
        mCommonUserAdapter = new BCRemoteRecyclerAdapter(new ArrayList<>());
        recyclerView.setAdapter(mCommonUserAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // The overwrite toggle sends the inverse of the current state: when overwrite is on it
        // sends 0, when off it sends 1.
        mCommonUserAdapter.setOnItemEventListener((s, b, o) -> {
            switch (s) {
                case OVERWRITE_ITEM:
                    setOverwrite(tempRecordConfig.iOverWrite() ? 0 : 1);
                    break;
                case OVERWRITE_DAYS_ITEM:
                    showOverwriteDaysItemDialog();
                    break;
                case RECORD_EXTENSION_ITEM:
                    showPostRecordDurationDialog(false);
                    break;
                case BATTERY_RECORD_EXTENSION_ITEM:
                    showPostRecordDurationDialog(true);
                    break;
                case PACKAGE_DURATION_ITEM:
                    showPackageDurationDialog();
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void callGetDataOnEnterPage() {
        // Both the device and the channel are needed; without either the page stays in whatever
        // load mode it already has.
        mDevice = getEditDevice();
        mChannel = getEditChannel();
        if (mDevice == null || mChannel == null) {
            return;
        }
        mIsSupportBattery = mDevice.getDBAbilityInfo().getIsSupportBatteryDevice();
        setLoadMode(LOADING_MODE);
        mDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // The config fetch task is added only when the device reports record config
                // support; the handler then runs its tasks and calls back with one overall result.
                boolean isSupportDailySummaryRecord = mDevice.getIsSupportRecordConfig(-1);
                mGetMultiTaskUIHandler = new MultiTaskUIHandler();
                if (isSupportDailySummaryRecord) {
                    mGetMultiTaskUIHandler.addTask(2027, mDevice,
                            () -> BC_RSP_CODE.SUCCEED(mDevice.remoteGetRecordGenCfg(0)));
                }
                //多任务框架结束 结果回调
                mGetMultiTaskUIHandler.start(result -> {
                    if (result) {
                        // updateData runs before the mode switches to success, so the list is
                        // already filled when the container shows.
                        updateData();
                        setLoadMode(LOAD_SUCCESS_MODE);
                    } else {
                        setLoadMode(LOAD_FAIL_MODE);
                    }
                });
            }

            @Override
            public void onError(int code) {
                setLoadMode(DEVICE_OPEN_FAIL_MODE);
            }

            @Override
            public void onWrongPassword() {
                setLoadMode(DEVICE_OPEN_PASSWORD_ERROR_MODE);
            }
        });
    }

    private void showPackageDurationDialog() {
        final ArrayList<RemoteDialog.DialogAdapter.DialogModel> list = new ArrayList<>();
        // The three current values are captured when the dialog is built; picking a package time
        // sends the other two unchanged.
        final int iPackageTime = tempRecordConfig.origin.iPackageTime;
        final int iPostRecordTime = tempRecordConfig.origin.iPostRecordTime;
        final int iBatteryRecordTime = tempRecordConfig.origin.iBatteryRecordTime;

        // Fixed options of 30, 45 and 60. The row whose value equals iPackageTime is marked
        // selected; for example, 45 marks the middle row.
        list.add(new RemoteDialog.DialogAdapter.DialogModel(
                BC_RECORD_GENERAL_CFG_BEAN.getRecordDurString(30),
                "", iPackageTime == 30,
                v -> {
                    mPackageDurationDialog.dismiss();
                    // The device is looked up again here because the dialog may outlive the device
                    // being edited.
                    if (getEditDevice() == null) {
                        return;
                    }
                    setRecordData(30, iPostRecordTime, iBatteryRecordTime);
                }));

        list.add(new RemoteDialog.DialogAdapter.DialogModel(
                BC_RECORD_GENERAL_CFG_BEAN.getRecordDurString(45),
                "", iPackageTime == 45,
                v -> {
                    mPackageDurationDialog.dismiss();
                    if (getEditDevice() == null) {
                        return;
                    }
                    setRecordData(45, iPostRecordTime, iBatteryRecordTime);
                }));

        list.add(new RemoteDialog.DialogAdapter.DialogModel(
                BC_RECORD_GENERAL_CFG_BEAN.getRecordDurString(60),
                "", iPackageTime == 60,
                v -> {
                    mPackageDurationDialog.dismiss();
                    if (getEditDevice() == null) {
                        return;
                    }
                    setRecordData(60, iPostRecordTime, iBatteryRecordTime);
                }));

        mPackageDurationDialog = new RemoteDialog.Builder(getContext())
                .setTitle(Utility.getResString(com.mcu.bralerex.R.string.remoteConfig_recording_PackDuration))
                .setRecyclerViewAdapter(list)
                .create();
        mPackageDurationDialog.show();
    }

    private void showPostRecordDurationDialog(boolean isBattery) {
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> list = new ArrayList<>();
        List<Integer> listTime = new ArrayList<>();
        if (mDevice == null) {
            BCLog.e(TAG, "showPostRecordDurationDialog: device is null");
            return;
        }
        // Options come from the device's own time list when it supports one; otherwise from the
        // fixed battery set (8, 15, 30) or the mains set (60, 120, 300, 600).
        boolean isSupport = mDevice.getIsSupportRecRecordExtensionTimeList(-1);
        if (isSupport) {
            BC_RECORD_TIME_LIST time_list = tempRecordConfig.origin.timeList;
            // Copies the first iSize entries in the order the device gave them.
            for (int i = 0; i < time_list.iSize; i++) {
                listTime.add(listTime.size(), time_list.durationTime[i]);
            }
        } else if (isBattery) {
            listTime.add(0, POST_RECORD_TIME_8_SECOND);
            listTime.add(1, POST_RECORD_TIME_15_SECOND);
            listTime.add(2, POST_RECORD_TIME_30_SECOND);
        } else {
            listTime.add(0, POST_RECORD_TIME_1_MIN);
            listTime.add(1, POST_RECORD_TIME_2_MIN);
            listTime.add(2, POST_RECORD_TIME_5_MIN);
            listTime.add(3, POST_RECORD_TIME_10_MIN);
        }
        for (int i = 0; i < listTime.size(); i++) {
            // The battery dialog compares against iBatteryRecordTime and the mains dialog against
            // iPostRecordTime. For example, if iPostRecordTime is 120, the two-minute row is
            // marked.
            int currentTime = isBattery ? tempRecordConfig.origin.iBatteryRecordTime : tempRecordConfig.origin.iPostRecordTime;
            int finalI = i;
            list.add(new RemoteDialog.DialogAdapter.DialogModel(
                    BC_RECORD_GENERAL_CFG_BEAN.getPostRecordString(getContext(), listTime.get(i)),
                    "", currentTime == listTime.get(i),
                    v -> {
                        mPostDurationDialog.dismiss();
                        if (getEditDevice() == null) {
                            return;
                        }
                        // Only the field that belongs to this dialog changes; the package time and
                        // the other post-record time are passed back as they are.
                        if (isBattery) {
                            setRecordData(tempRecordConfig.origin.iPackageTime, tempRecordConfig.origin.iPostRecordTime, listTime.get(finalI));
                        } else {
                            setRecordData(tempRecordConfig.origin.iPackageTime, listTime.get(finalI), tempRecordConfig.origin.iBatteryRecordTime);
                        }
                    }));
        }

        mPostDurationDialog = new RemoteDialog.Builder(getContext())
                .setTitle(Utility.getResString(com.mcu.bralerex.R.string.recording_page_post_record))
                .setRecyclerViewAdapter(list)
                .create();
        mPostDurationDialog.show();
    }

    private void showOverwriteDaysItemDialog() {
        // Overwrite choices come from the device's overwrite list, and iOverWrite holds the
        // currently chosen entry.
        final BC_RECORD_TIME_LIST timeList = tempRecordConfig.origin.overWriteList;
        final List<Integer> listDays = new ArrayList<>();
        final int iOverWrite = tempRecordConfig.origin.iOverWrite;

        for (int i = 0; i < timeList.iSize; i++) {
            listDays.add(timeList.durationTime[i]);
        }
        // Sorts in descending order but pushes 0 and 1 to the end, mapping them to -10001 and
        // -10000. For example, [0, 1, 7, 30] becomes [30, 7, 1, 0].
        Collections.sort(listDays, (o1, o2) -> {
            int first = (o1 == 0) ? -10001 : (o1 == 1) ? -10000 : o1;
            int second = (o2 == 0) ? -10001 : (o2 == 1) ? -10000 : o2;
            return second - first;
        });

        final ArrayList<RemoteDialog.DialogAdapter.DialogModel> list = new ArrayList<>();
        for (int i = 0; i < listDays.size(); i++) {
            int finalI = i;
            list.add(new RemoteDialog.DialogAdapter.DialogModel(
                    BC_RECORD_GENERAL_CFG_BEAN.getOverwriteDaysString(listDays.get(i)),
                    "", iOverWrite == listDays.get(i),
                    v -> {
                        mOverwriteDaysDialog.dismiss();
                        // No device check here; setOverwrite returns early itself when the device
                        // or channel is missing.
                        setOverwrite(listDays.get(finalI));
                    }));
        }

        mOverwriteDaysDialog = new RemoteDialog.Builder(getContext())
                .setTitle(Utility.getResString(com.mcu.bralerex.R.string.recording_page_overwrite_interval_title))
                .setRecyclerViewAdapter(list)
                .create();

        mOverwriteDaysDialog.show();
    }

    private void setOverwrite(int days) {
        if (mDevice == null || mChannel == null) {
            return;
        }
        //打开覆盖加载图
        setOverwriteItemProcessing(true);
        mDevice.post(() -> {
            // If opening fails, the failure path gets the current value, which has not been
            // changed yet, so the restore is a no-op.
            boolean openSuccess = openDeviceAndRefreshUIBeforeSet(mDevice, false);
            if (openSuccess) {
                // After a successful open, a shared preference flag records that the record
                // settings have been set.
                Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_HAVE_SET_RECORD", true);
            } else {
                onSetOverwriteFailed(tempRecordConfig.origin.iOverWrite);
                return;
            }

            //保留旧值  失败回退
            int tempOverWrite = tempRecordConfig.origin.iOverWrite;
            tempRecordConfig.origin.iOverWrite = days;
            // The new value is written into the cached bean before the call, because the call
            // sends that bean. If the call reports failure, the old value is restored.
            if (BC_RSP_CODE.FAILED(mDevice.remoteSetRecordGenConfig(tempRecordConfig, 1, 0))) {
                onSetOverwriteFailed(tempOverWrite);
                return;
            }
            // Any earlier overwrite callback is removed so a stale result cannot clear or roll
            // back the current attempt.
            if (mSetOverwriteCallback != null) {
                CmdSubscriptionCenter.unsubscribe(mDevice, mSetOverwriteCallback);
            }
            // A nonzero result rolls back to the saved value; zero only clears the busy state,
            // which also rebuilds the list with the new value.
            mSetOverwriteCallback = (commandId, result, bundle) -> {
                if (result != 0) {
                    Log.d(TAG, "setOverwrite fail");
                    onSetOverwriteFailed(tempOverWrite);
                } else {
                    Log.d(TAG, "setOverwrite success");
                    runOnUiThread(() -> setOverwriteItemProcessing(false));
                }
            };
            // The callback is subscribed under 2028 for this device, with the extra arguments 1,
            // false and 30.
            CmdSubscriptionCenter.subscribe(2028, 1, mDevice,
                    mSetOverwriteCallback, false, 30);
        });
    }

    /**
     * Runs on the UI thread: it clears the busy state, restores the previous overwrite value and
     * shows the failure message.
     */
    private void onSetOverwriteFailed(int tempOverWrite) {
        runOnUiThread(() -> {
            setOverwriteItemProcessing(false);
            tempRecordConfig.origin.iOverWrite = tempOverWrite;
            showFailed();
        });
    }

    /**
     * Puts back all three duration fields, shows a generic failure toast and clears the title bar
     * progress.
     */
    private void setRecodeFailed(int packageTime, int postRecordTime, int batteryRecordTime) {
        runOnUiThread(() -> {
            tempRecordConfig.origin.iPackageTime = packageTime;
            tempRecordConfig.origin.iPostRecordTime = postRecordTime;
            tempRecordConfig.origin.iBatteryRecordTime = batteryRecordTime;
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
            setNavProgress(false);
        });
    }

    /**
     * Every change of busy state rebuilds the whole list, since the toggle row reads the flag only
     * when it is created.
     */
    private void setOverwriteItemProcessing(boolean b) {
        isOverWriteProcessing = b;
        refreshDataAndItems();
    }

    private void setRecordData(int packageTime, int postRecordTime, int batteryRecordTime) {

        BCLog.d(TAG, "test (setRecordData) --- recDur = " + packageTime);
        if (mDevice == null || mChannel == null) {
            return;
        }
        // The rollback values are read from the device's stored config before the cached bean's
        // fields are overwritten below.
        BC_RECORD_GENERAL_CFG_BEAN origin = mDevice.getCommonBean().getBCRecordGeneralConfig(0);
        int tempPackageTime = origin.origin.iPackageTime;
        int tempPostRecordTime = origin.origin.iPostRecordTime;
        int tempBatteryRecordTime = origin.origin.iBatteryRecordTime;
        // The new values go into the cached bean at once, but the list is refreshed only after the
        // device confirms success.
        tempRecordConfig.origin.iPackageTime = packageTime;
        tempRecordConfig.origin.iPostRecordTime = postRecordTime;
        tempRecordConfig.origin.iBatteryRecordTime = batteryRecordTime;


        mDevice.post(() -> {
            // Here the device is opened synchronously inside the posted task, unlike the async
            // open used on page entry.
            if (!mDevice.openDevice()) {
                setRecodeFailed(tempPackageTime, tempPostRecordTime, tempBatteryRecordTime);
                return;
            }

            // On failure the three saved values are restored and the toast is shown.
            if (BC_RSP_CODE.FAILED(mDevice.remoteSetRecordGenConfig(tempRecordConfig, 0))) {
                setRecodeFailed(tempPackageTime, tempPostRecordTime, tempBatteryRecordTime);
                return;
            }

            // The previous duration callback is removed before a new one is subscribed, so only
            // one result handler is active.
            if (mSetRecordDurationCallback != null) {
                CmdSubscriptionCenter.unsubscribe(Integer.valueOf(2028), mSetRecordDurationCallback);
            }
            mSetRecordDurationCallback = (commandId, result, bundle) -> {
                if (result != 0) {
                    setRecodeFailed(tempPackageTime, tempPostRecordTime, tempBatteryRecordTime);
                } else {
                    // On success the list is rebuilt from the cached bean, which already holds the
                    // new values.
                    refreshDataAndItems();
                }
            };
            CmdSubscriptionCenter.subscribe(2028, mDevice, mSetRecordDurationCallback);
        });
    }

    /**
     * Before a new row or group is appended, a trailing RemoteSubItem has its full-width bottom
     * line turned off. Other row types and an empty list are left as they are.
     */
    private void adaptBottomLine(ArrayList<Viewable> viewableList) {
        if (viewableList.isEmpty()) {
            return;
        }
        Viewable item = viewableList.get(viewableList.size() - 1);
        if (item instanceof RemoteSubItem) {
            ((RemoteSubItem) item).setBottomLineFill(false);
        }
    }

    @Override
    protected void refreshDataAndItems() {
        // Without a device or channel, no rows are built and an error tag is shown.
        if (mChannel == null || mDevice == null) {
            Utility.showErrorTag();
            return;
        }
        try {
            ArrayList<Viewable> resultArray = new ArrayList<>();
            // 记录
            boolean isSupportOverwrite = mDevice.getIsSupportRecOverWriteCfg(-1);
            boolean isSupportRecDurationCfg = mDevice.getIsSupportRecPackDurationCfg(-1);
            boolean isSupportRecPostRecordCfg = mDevice.getIsSupportRecRecordExtensionCfg(-1);
            //隐藏描述文本
            mRecordDescriptionTv.setVisibility(View.GONE);
            // A blank row always leads the list.
            resultArray.add(new BlankItem());
            if (isSupportOverwrite) {
                // With two or fewer overwrite choices, overwrite is shown as an on/off toggle;
                // with more, it becomes a row that opens the days dialog.
                if (tempRecordConfig.origin.overWriteList.iSize <= 2) {
                    resultArray.add(new ToggleItem(OVERWRITE_ITEM, Utility.getResString(com.mcu.bralerex.R.string.common_Overwrite),
                            tempRecordConfig.iOverWrite(), true, isOverWriteProcessing,
                            Utility.getResString(com.mcu.bralerex.R.string.record_page_overwright_tip)));
                } else {
                    resultArray.add(new RemoteSubItem(true, OVERWRITE_DAYS_ITEM, Utility.getResString(com.mcu.bralerex.R.string.common_Overwrite),
                            BC_RECORD_GENERAL_CFG_BEAN.getOverwriteDaysString(tempRecordConfig.origin.iOverWrite),
                            false, Utility.getResString(com.mcu.bralerex.R.string.recording_page_overwrite_with_date_description), true));
                }
            }
            if (isSupportRecPostRecordCfg || isSupportRecDurationCfg) {
                // The mains power group title is added only for battery devices, where it
                // separates the mains rows from the battery rows.
                if(mDevice.getDBAbilityInfo().getIsSupportBatteryDevice()){
                    resultArray.add(new GroupTitleItem(Utility.getResString(com.mcu.bralerex.R.string.str_channel_power_supply)));
                }
                if (isSupportRecPostRecordCfg) {
                    adaptBottomLine(resultArray);
                    resultArray.add(new RemoteSubItem(true, RECORD_EXTENSION_ITEM, Utility.getResString(com.mcu.bralerex.R.string.recording_page_post_record),
                            BC_RECORD_GENERAL_CFG_BEAN.getPostRecordString(getContext(), tempRecordConfig.origin.iPostRecordTime),
                            false, Utility.getResString(com.mcu.bralerex.R.string.recording_page_extension_description), true));
                }
                // The package duration row is added without a description, unlike the post-record
                // row.
                if (isSupportRecDurationCfg) {
                    adaptBottomLine(resultArray);
                    resultArray.add(new RemoteSubItem(true, PACKAGE_DURATION_ITEM, Utility.getResString(com.mcu.bralerex.R.string.remoteConfig_recording_PackDuration),
                            BC_RECORD_GENERAL_CFG_BEAN.getRecordDurString(tempRecordConfig.origin.iPackageTime)));
                }
            }
            // The battery section gets its own title and a post-record row bound to
            // iBatteryRecordTime.
            if (mIsSupportBattery) {
                adaptBottomLine(resultArray);
                resultArray.add(new GroupTitleItem(Utility.getResString(com.mcu.bralerex.R.string.str_channel_battery_supply)));
                resultArray.add(new RemoteSubItem(true, BATTERY_RECORD_EXTENSION_ITEM,
                        Utility.getResString(com.mcu.bralerex.R.string.recording_page_post_record),
                        BC_RECORD_GENERAL_CFG_BEAN.getPostRecordString(getContext(), tempRecordConfig.origin.iBatteryRecordTime),
                        false, Utility.getResString(com.mcu.bralerex.R.string.recording_page_extension_description), true));
                //支持电池模式时显示后录时长说明
                if (mDevice.getIsSupportBatteryMode()) {
                    resultArray.add(new BottomDescriptionItem(Utility.getResString(com.mcu.bralerex.R.string.post_motion_record_duration_description)));
                    resultArray.add(new BlankItem());
                }
            }

            mCommonUserAdapter.loadData(resultArray);
        } catch (NullPointerException error) {
            error.printStackTrace();
        }

    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Pending fetch and set tasks are cancelled and dropped so their callbacks cannot touch
        // the destroyed view.
        if (mGetMultiTaskUIHandler != null) {
            mGetMultiTaskUIHandler.cancel();
            mGetMultiTaskUIHandler = null;
        }
        if (mSetMultiTaskUIHandler != null) {
            mSetMultiTaskUIHandler.cancel();
            mSetMultiTaskUIHandler = null;
        }
        // Both result callbacks are unsubscribed for the edited device.
        CmdSubscriptionCenter.unsubscribe(getEditDevice(), mSetOverwriteCallback);
        CmdSubscriptionCenter.unsubscribe(getEditDevice(), mSetRecordDurationCallback);
    }

    private void updateData() {
        if (mDevice == null) {
            return;
        }
        // The cached config is replaced with the device's stored copy before the rows are rebuilt.
        tempRecordConfig = mDevice.getCommonBean().getBCRecordGeneralConfig(0);
        refreshDataAndItems();
    }

}
