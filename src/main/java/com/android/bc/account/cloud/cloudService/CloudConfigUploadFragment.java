/*
 * Shows and edits one device's cloud recording settings: the auto-upload switch, recording stream,
 * retention days and cloud schedule, plus a cloud test and unbinding the device from its plan.
 * onViewCreated finds the device from the arguments, and getData then starts four loads at once:
 * the device's cloud config, its cloud task, the server's stream rules and the subscription data.
 * The first three each set a wait flag, and setViewOnFinish reveals the items only once all three
 * flags are clear. The subscription load runs on its own and fills the retention text, the
 * subscription id and the plan's lifetime limit. Returning from the stream page with the matching
 * result code runs the whole load again.
 */
package com.android.bc.account.cloud.cloudService;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.android.bc.RemoteActivity;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.PatchJsonRequest;
import com.android.bc.account.cloud.cloudService.bean.CloudPlanInfo;
import com.android.bc.account.cloud.cloudService.bean.CloudUserDeviceList;
import com.android.bc.account.cloud.cloudService.request.AssociatePlanRequest;
import com.android.bc.account.cloud.cloudService.request.GetPlanByIdRequest;
import com.android.bc.account.cloud.cloudService.request.GetSubscriptionDevicesRequest;
import com.android.bc.account.cloud.cloudService.request.GetUserDeviceListRequest;
import com.android.bc.account.cloud.cloudService.request.UnAssociatePlanRequest;
import com.android.bc.bean.device.BC_CLOUD_CFG_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.schedule.v2.ScheduleFragment;
import com.android.bc.sysconfig.SettingsItemLayout;
import com.android.bc.util.LaunchForJavaKt;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.dialog.LoadingDialog;
import com.bc.library.component.dialog.RemoteDialog;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.google.gson.Gson;
import com.mcu.bralerex.R;
import com.bralerex.design.component.dialog.BCDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The remote page of upload config
 */

public class CloudConfigUploadFragment extends BCFragment implements View.OnClickListener {
    private static final String TAG = "CloudConfigUploadFragment";
    /**
     * Argument key whose string value becomes the navigation bar title.
     */
    public static final String DEVICE_MODEL_NAME_KEY = "DEVICE_MODEL_NAME_KEY";

    /**
     * Only this result code from the stream page makes the launcher in initLauncher reload the
     * page; any other result is ignored.
     */
    public static final int CONFIG_STREAM_RESULT_CODE = 333;

    private LoadDataView mLoadingView;

    private SettingsItemLayout mSilUpload;
    private SettingsItemLayout mSilChooseStream;
    private SettingsItemLayout mStorageTimeItem;
    private SettingsItemLayout mScheduleItem;
    private ImageView mStorageDivideLine;
    private ImageView mScheduleDivideLine;

    /**
     * UID from the "DEVICE_UID" argument; used to look up the device, in the unbind request body
     * and to remove the entry from the saved cloud device list.
     */
    private String mSelUid;
    private TextView mTestButton;
    private BCNavigationBar mNav;
    private Device mDevice;

    /**
     * Kept so a pending unbind can be cancelled when a new one starts and in onDestroy; the
     * callback below is created once and reused by later unbinds.
     */
    private UnAssociatePlanRequest mRemoveDeviceRequest;
    private BaseRequest.Delegate mRemoveDeviceCallback;

    private ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Kept in a field so each option's click handler can dismiss the dialog that contains it.
     */
    private RemoteDialog retentionDayDialog;
    /**
     * Server-side retention for this device, 0 until getVideoLifeTime finds the device; changed
     * only after the server accepts a new value, and also sent in the unbind body.
     */
    private int currentVideoRetentionDays;
    /**
     * Upper bound for the retention options; the default of 60 shows all seven steps until a
     * plan's video lifetime replaces it.
     */
    private int maxVideoLifeTime = 60;
    /**
     * Subscription of this device from the subscription device list; null until that load finds
     * the device, and sent with both the retention patch and the unbind.
     */
    private String subscriptionId;

    /**
     * Wait flags for the cloud task, device config and server stream loads; setViewOnFinish
     * returns early while any of them is true.
     */
    private boolean mWaitGetTask;
    private boolean mWaitForDevice;
    private boolean mWaitServerAbility;
    /**
     * True when the server reports the main stream disabled for this bound device; it pushes the
     * shown stream away from 0 and is passed to the stream page.
     */
    private boolean serverDisallowClear;

    /**
     * The server's extended stream flag, true until getServerAbilityInfo reads a bound entry for
     * this device.
     */
    private boolean extStreamEnabled = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.android.bc.R.layout.cloud_config_upload_fragment, container, false);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
    }

    /**
     * Removes the auto-upload callback from the subscription center and cancels any unbind still
     * in flight, so neither reaches the destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CmdSubscriptionCenter.unsubscribe(mDevice, mConfigAutoUploadCallback);

        if(mRemoveDeviceRequest != null){
            mRemoveDeviceRequest.cancelTask();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLoadingView = view.findViewById(com.android.bc.R.id.loading);
        // Retry reloads everything, but only when a device was found; without one there is nothing
        // to query.
        mLoadingView.setRetryListener(v -> {
            if(mDevice == null){
                BCLog.e(TAG, "mLoadingView, onRetryClick, device is null");
                return;
            }

            getData();
        });

        mSilUpload = view.findViewById(com.android.bc.R.id.sil_upload);
        mSilChooseStream = view.findViewById(com.android.bc.R.id.sil_choose_stream);
        mStorageTimeItem = view.findViewById(com.android.bc.R.id.storage_time_item);
        mScheduleItem = view.findViewById(com.android.bc.R.id.schedule_item);
        mTestButton = view.findViewById(com.android.bc.R.id.test_button);
        mStorageDivideLine = view.findViewById(com.android.bc.R.id.storage_divider_line);
        mScheduleDivideLine = view.findViewById(com.android.bc.R.id.schedule_divider_line);

        mSilUpload.setText(R.string.sidebar_page_cloud_record_item);
        mSilChooseStream.setText(R.string.cloud_store_settings_page_record_clarity);
        mStorageTimeItem.setText(R.string.common_storage_time);
        mScheduleItem.setText(R.string.common_view_schedule);

        mSilChooseStream.setOnClickListener(this);
        mSilUpload.setOnClickListener(this);
        mStorageTimeItem.setOnClickListener(this);
        mScheduleItem.setOnClickListener(this);
        mTestButton.setOnClickListener(this);

        mNav = view.findViewById(com.android.bc.R.id.nav);
        mNav.setLeftClickListener(v -> onBackPressed());
        mNav.setRightClickListener(v -> onClickUnbind());
        mNav.setRightText(getString(R.string.common_unbind));

        if(getArguments()!=null) {
            mNav.setTitle(getArguments().getString(DEVICE_MODEL_NAME_KEY));
            mSelUid = getArguments().getString("DEVICE_UID");
            mDevice = GlobalAppManager.getInstance().getDeviceByUID(mSelUid);
        }

        // Without a matching device no load starts and the result launcher is never registered, so
        // the page stays in its initial state.
        if(mDevice == null){
            return;
        }

        getData();
        initLauncher();
    }

    /**
     * Hides the items that depend on the upload switch so a reload starts from a blank page, then
     * shows the loading view and starts all four loads at once.
     */
    private void getData(){
        mSilUpload.setVisibility(View.GONE);
        mSilChooseStream.setVisibility(View.GONE);
        mStorageDivideLine.setVisibility(View.GONE);
        mStorageTimeItem.setVisibility(View.GONE);
        mTestButton.setVisibility(View.GONE);

        mLoadingView.setLoading();
        getCloudCfg();
        getServerAbilityInfo();
        getScheduleTask();
        getVideoLifeTime();
    }

    /**
     * Reads the cloud config from the device. On failure it shows the failed state and leaves
     * mWaitForDevice set, so a later success from another load cannot reveal the page; retry goes
     * through getData again.
     */
    private void getCloudCfg(){
        BCLog.d(TAG, "getCloudCfg");

        mWaitForDevice = true;
        mDevice.postAsync(() -> mDevice.remoteGetCloudCfg(),
                BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_GET_CLOUD_CFG, (reqId, nResult, extra)->{
            if(nResult != 0){
                BCLog.e(TAG, "getCloudCfg, fail " + nResult);
                onLoadFail();
                return;
            }

            // The flag must be cleared before setViewOnFinish, which returns early while any wait
            // flag is set.
            mWaitForDevice = false;
            setViewOnFinish();
        });
    }

    /**
     * Loads the cloud task from channel 0. Devices without cloud task support skip the request and
     * clear the flag at once. A missing channel clears the flag but does not call setViewOnFinish,
     * leaving the reveal to whichever load finishes later.
     */
    private void getScheduleTask(){
        BCLog.d(TAG, "getScheduleTask");

        mWaitGetTask = true;
        if(!mDevice.getDBAbilityInfo().getIsSupportCloudTask()){
            BCLog.d(TAG, "getScheduleTask: not support cloud task");

            mWaitGetTask = false;
            setViewOnFinish();
            return ;
        }

        Channel channel = mDevice.getChannelAtIndexUnsorted(0);
        if (channel == null) {
            mWaitGetTask = false;
            return ;
        }

        channel.postAsync(channel::remoteGetCloudTask,
                BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_GET_CLOUD_TASK, (reqId, nResult, extra)->{
                    // A failure keeps mWaitGetTask set, so the page stays in the failed state
                    // until retried.
                    if(nResult != 0){
                        BCLog.e(TAG, "getScheduleTask resultCallback fail: " + nResult);
                        onLoadFail();
                        return;
                    }

                    mWaitGetTask = false;
                    setViewOnFinish();
                });
    }

    /**
     * Fetches the subscription device list and looks for the entry whose UID equals this device's
     * UID (case-sensitive). It takes the plan, subscription and retention days from that entry; a
     * retention of 7 shows as "7" followed by the days string. The loop does not stop at a match,
     * so the last matching entry wins.
     */
    private void getVideoLifeTime() {
        new GetSubscriptionDevicesRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String result) {
                BCLog.d(TAG, "getUserDevices onConfirm");

                CloudAssociatedDevice cloudAssociatedDevice = new Gson().fromJson(result, CloudAssociatedDevice.class);
                List<CloudAssociatedDevice.Device> items = cloudAssociatedDevice.getItems();

                // An empty list ends here without a plan lookup, so maxVideoLifeTime keeps its
                // default of 60.
                if(items == null || items.size() == 0){
                    BCLog.d(TAG, "getUserDevices onConfirm device is not exist");

                    return;
                }

                String planId = "";
                String uid = mDevice.getDeviceUid();
                for (CloudAssociatedDevice.Device device : items) {
                    if(device.getUid().equals(uid)){
                        planId = device.getPlan();
                        subscriptionId = device.getSubscription();
                        currentVideoRetentionDays = device.getVideoRetentionDays();
                        String temp = currentVideoRetentionDays + " " + Utility.getResString(R.string.common_days);
                        mStorageTimeItem.setEndText(temp);
                    }
                }

                // With no matching entry planId is still the empty string and is passed on as is.
                getPlanById(planId);
            }

            @Override
            public void onReject(int errorCode, String errorMessage) {
                BCLog.e(TAG, "onReject code: " + errorCode + " msg:" + errorMessage);
            }
        }).sendRequestAsync();
    }

    /**
     * Reads the plan's "plan" object, parses it with Gson and takes its style's video lifetime as
     * the highest retention option offered. Parsing runs in an IO coroutine tied to this
     * fragment's lifecycle; a JSONException is logged and leaves maxVideoLifeTime unchanged.
     */
    private void getPlanById(String planId){
        BCLog.d(TAG, "getPlanById: " + planId);

        new GetPlanByIdRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String result) {
                BCLog.d(TAG, "getPlanById onConfirm");

                LaunchForJavaKt.lifecycleLaunchForJavaIo(CloudConfigUploadFragment.this, () -> {
                    try {
                        JSONObject object = new JSONObject(result);
                        Object plan = object.get("plan");
                        CloudPlanInfo info = new Gson().fromJson(plan.toString(), CloudPlanInfo.class);
                        if(info != null){
                            maxVideoLifeTime = info.getStyle().getVideoLifetime();
                        }
                    }catch (JSONException e){
                        BCLog.e(TAG, "getPlanById onConfirm gson error:" + e.getMessage());
                        e.printStackTrace();
                    }

                    return null;
                });
            }

            @Override
            public void onReject(int errorCode, String errorMessage) {
                BCLog.e(TAG, "getPlanById onReject code: " + errorCode + " msg:" + errorMessage);
            }
        }, planId).sendRequestAsync();
    }

    @Override
    public void onClick(View v) {
        // While the navigation bar shows progress (an upload toggle or unbind in flight), every
        // click is ignored, so a second request cannot start on top of the first.
        if(mNav.getProgressIsRunning()){
            BCLog.e(TAG, "onClick: is switching cloud uplpad, disalbe to click, v = " + v);
            return;
        }

        if (v == mSilUpload) {
            realToggleUpload();
        }
        // The stream page opens only with a context, a cached cloud config and a non-empty stream
        // ability list. It gets the server's stream flags and the UID, and its result comes back
        // through resultLauncher.
        if(v == mSilChooseStream){
            if(getContext() == null){
                return;
            }

            BC_CLOUD_CFG_BEAN bean = mDevice.getDeviceBean().getCloudConfig();
            if(bean == null){
                return;
            }

            int[] streamList = bean.streamAbilityList();
            if(streamList == null || streamList.length <=0){
                return ;
            }

            Intent intent = new Intent(getActivity(), ConfigCloudStreamActivity.class);

            intent.putExtra("serverDisallowClear", serverDisallowClear);
            intent.putExtra("extStreamEnabled", extStreamEnabled);
            intent.putExtra("deviceUid", mDevice.getDeviceUid());
            resultLauncher.launch(intent);
        }

        if(v == mStorageTimeItem){
            BCLog.d(TAG, "onClick mStorageTimeItem: ");

            showStorageTimeDialog();
        }

        // Stores the device and its first unsorted channel as the global edit targets, then opens
        // the schedule page in cloud schedule mode; a missing channel cancels the navigation.
        if(v == mScheduleItem){
            BCLog.d(TAG, "onClick mScheduleItem: ");

            if(mDevice == null){
                return;
            }
            GlobalAppManager.getInstance().setEditDevice(mDevice);
            Channel channel = mDevice.getChannelAtIndexUnsorted(0);
            if(channel == null){
                return;
            }
            GlobalAppManager.getInstance().setEditChannel(channel);

            goToSubFragment(ScheduleFragment.newInstance(
                    Utility.getResString(R.string.common_view_schedule),
                    ScheduleFragment.CLOUD_SCHEDULE));
        }

        if(v == mTestButton){
            BCLog.d(TAG, "onClick mTestButton: ");

            showTestDialog();
        }
    }

    /**
     * Asks for confirmation first. Cancel only dismisses the dialog, while OK dismisses it and
     * then starts removeDeviceFromPlan.
     */
    private void onClickUnbind() {
        if (getContext() == null) {
            return ;
        }
        new BCDialog.Builder(getContext(), Utility.getResString(R.string.common_unbind))
                .setContent(Utility.getResString(R.string.cloud_store_settings_page_unbind_cloud_dialog_msg))
                .addButton(dialogEntryBuilder -> {
                    dialogEntryBuilder.setText(Utility.getResString(R.string.common_dialog_cancel_button));
                    dialogEntryBuilder.setOnClickListener(b -> {
                        b.dismiss();
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                })
                .addButton(entryBuilder -> {
                    entryBuilder.setBold(true);
                    entryBuilder.setText(Utility.getResString(R.string.common_dialog_ok_button));
                    entryBuilder.setOnClickListener(b -> {
                        b.dismiss();
                        removeDeviceFromPlan();
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                })
                .build().show();
    }

    /**
     * Builds one option for each fixed step (1, 3, 7, 14, 21, 30, 60 days) that does not exceed
     * maxVideoLifeTime. For example, a plan lifetime of 30 gives six options without 60, and a
     * lifetime of 0 gives an empty list. An option is checked only when it equals
     * currentVideoRetentionDays, so a stored value of 10 checks none.
     */
    private void showStorageTimeDialog(){
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> dataList = new ArrayList<>();

        if(1 <= maxVideoLifeTime){
            StringBuilder selTimeZone = new StringBuilder();
            selTimeZone.append("1")
                    .append(" ")
                    .append(Utility.getResString(R.string.common_days));
            // The third argument marks this option as the checked one.
            RemoteDialog.DialogAdapter.DialogModel model = new RemoteDialog.DialogAdapter.DialogModel(selTimeZone.toString(), "",
                    currentVideoRetentionDays == 1, (button)->{
                // The patch is sent first and the end text changes right away, before the server
                // answers; setRetentionDay's onReject puts the old value back into the text.
                setRetentionDay(1);

                mStorageTimeItem.setEndText(selTimeZone.toString());
                retentionDayDialog.dismiss();
            });
            dataList.add(model);
        }

        if(3 <= maxVideoLifeTime){
            StringBuilder selTimeZone = new StringBuilder();
            selTimeZone.append("3")
                    .append(" ")
                    .append(Utility.getResString(R.string.common_days));
            RemoteDialog.DialogAdapter.DialogModel model = new RemoteDialog.DialogAdapter.DialogModel(selTimeZone.toString(), "",
                    currentVideoRetentionDays == 3, (button)->{
                setRetentionDay(3);

                mStorageTimeItem.setEndText(selTimeZone.toString());
                retentionDayDialog.dismiss();
            });
            dataList.add(model);
        }

        if(7 <= maxVideoLifeTime){
            StringBuilder selTimeZone = new StringBuilder();
            selTimeZone.append("7")
                    .append(" ")
                    .append(Utility.getResString(R.string.common_days));
            RemoteDialog.DialogAdapter.DialogModel model = new RemoteDialog.DialogAdapter.DialogModel(selTimeZone.toString(), "",
                    currentVideoRetentionDays == 7, (button)->{
                setRetentionDay(7);

                mStorageTimeItem.setEndText(selTimeZone.toString());
                retentionDayDialog.dismiss();
            });
            dataList.add(model);
        }

        if(14 <= maxVideoLifeTime){
            StringBuilder selTimeZone = new StringBuilder();
            selTimeZone.append("14")
                    .append(" ")
                    .append(Utility.getResString(R.string.common_days));
            RemoteDialog.DialogAdapter.DialogModel model = new RemoteDialog.DialogAdapter.DialogModel(selTimeZone.toString(), "",
                    currentVideoRetentionDays == 14, (button)->{
                setRetentionDay(14);

                mStorageTimeItem.setEndText(selTimeZone.toString());
                retentionDayDialog.dismiss();
            });
            dataList.add(model);
        }

        if(21 <= maxVideoLifeTime){
            StringBuilder selTimeZone = new StringBuilder();
            selTimeZone.append("21")
                    .append(" ")
                    .append(Utility.getResString(R.string.common_days));
            RemoteDialog.DialogAdapter.DialogModel model = new RemoteDialog.DialogAdapter.DialogModel(selTimeZone.toString(), "",
                    currentVideoRetentionDays == 21, (button)->{
                setRetentionDay(21);

                mStorageTimeItem.setEndText(selTimeZone.toString());
                retentionDayDialog.dismiss();
            });
            dataList.add(model);
        }

        if(30 <= maxVideoLifeTime){
            StringBuilder selTimeZone = new StringBuilder();
            selTimeZone.append("30")
                    .append(" ")
                    .append(Utility.getResString(R.string.common_days));
            RemoteDialog.DialogAdapter.DialogModel model = new RemoteDialog.DialogAdapter.DialogModel(selTimeZone.toString(), "",
                    currentVideoRetentionDays == 30, (button)->{
                setRetentionDay(30);

                mStorageTimeItem.setEndText(selTimeZone.toString());
                retentionDayDialog.dismiss();
            });
            dataList.add(model);
        }

        // 60 is the highest step, so a plan lifetime above 60 still tops out at the 60-day option.
        if(60 <= maxVideoLifeTime){
            StringBuilder selTimeZone = new StringBuilder();
            selTimeZone.append("60")
                    .append(" ")
                    .append(Utility.getResString(R.string.common_days));
            RemoteDialog.DialogAdapter.DialogModel model = new RemoteDialog.DialogAdapter.DialogModel(selTimeZone.toString(), "",
                    currentVideoRetentionDays == 60, (button)->{
                setRetentionDay(60);

                mStorageTimeItem.setEndText(selTimeZone.toString());
                retentionDayDialog.dismiss();
            });
            dataList.add(model);
        }

        // The click lambdas above read retentionDayDialog only when clicked, by which time this
        // assignment has run.
        retentionDayDialog = new RemoteDialog.Builder(getContext())
                .setTitle(Utility.getResString(R.string.common_storage_time))
                .setRecyclerViewAdapter(dataList)
                .create();

        retentionDayDialog.show();
    }

    /**
     * Sends a PATCH with the token headers. For days = 7 the body is {"subscription":
     * subscriptionId, "devices": [{"uid": device UID, "retentionDays": 7}]}. Success stores the
     * new value in currentVideoRetentionDays, while rejection resets the item's text from the
     * unchanged field.
     */
    private void setRetentionDay(int days){
        new PatchJsonRequest(){
            @Override
            protected String getJson() {
                JSONObject jsonObject = new JSONObject();

                JSONArray jsonArray = new JSONArray();

                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject1.put("uid", mDevice.getDeviceUid());
                    jsonObject1.put("retentionDays", days);

                    jsonArray.put(jsonObject1);

                    jsonObject.put("subscription", subscriptionId);
                    jsonObject.put("devices", jsonArray);
                }catch (JSONException e){
                    e.printStackTrace();
                }

                return jsonObject.toString();
            }

            @Override
            protected Map<String, String> getHeadersMap() {
                return getHeaderWithToken();
            }

            @Override
            protected String getUrl() {
                return URL_ACCOUNT_API + "/v2/cloud/subscriptions/devices/retention-days";
            }

            @Override
            protected BaseRequest.Delegate getDelegate() {
                return new BaseRequest.Delegate() {
                    @Override
                    public void onConfirm(String result) {
                        BCLog.d(TAG, "setRetentionDay onConfirm");

                        currentVideoRetentionDays = days;
                    }

                    @Override
                    public void onReject(int errorCode, String errorMessage) {
                        BCLog.e(TAG, "setRetentionDay onReject code: " + errorCode + " msg:" + errorMessage);

                        String temp = currentVideoRetentionDays + " " + Utility.getResString(R.string.common_days);
                        mStorageTimeItem.setEndText(temp);
                    }
                };
            }
        }.sendRequestAsync();
    }

    /**
     * Shows a loading dialog, asks the device to run a cloud test and dismisses the dialog when
     * the result arrives. The shown outcome comes from the "CLOUD_TEST_RESPONSE_KEY" value in the
     * result bundle; nResult is only logged.
     */
    private void showTestDialog(){
        if(getContext() == null){
            BCLog.e(TAG, "showTestDialog: context is null");

            return;
        }

        BCLog.d(TAG, "showTestDialog");

        LoadingDialog dialog = new LoadingDialog(getContext(), true);
        dialog.show();
        mDevice.postAsync(() -> mDevice.remoteSendCloudTest(),
                BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_CLOUD_TEST, (reqId, nResult, extra) -> {
                    BCLog.d(TAG, "showTestDialog result: " + nResult);

                    dialog.dismiss();

                    // -1 is used when no bundle arrives; Bundle.getInt yields 0 when the key
                    // itself is missing.
                    int res = -1;
                    if(extra != null){
                        res = extra.getInt("CLOUD_TEST_RESPONSE_KEY");
                        BCLog.d(TAG, "showTestDialog resultCallback: " + res);
                    }else{
                        BCLog.d(TAG, "showTestDialog: bundle is null");
                    }

                    showTestResultDialog(res);
                }, 180);
    }

    /**
     * Maps the test code to a title and message. Listed failure codes keep the default title, so
     * -30 gives "-30" plus the failed string, with the message for error 30. Code 0 gets the
     * success title and tip. Code -1 and any unlisted code (say -50) show as "-1" with the
     * unknown-error description. Touching outside does not close the dialog.
     */
    private void showTestResultDialog(int res){
        if(getContext() == null){
            BCLog.e(TAG, "showTestResultDialog: context is null");

            return;
        }

        BCDialogBuilder builder = new BCDialogBuilder(getContext());
        StringBuilder title = new StringBuilder();
        String content = "";
        title.append(res)
                .append(" ")
                .append(Utility.getResString(R.string.ftp_upload_settings_page_test_failed));

        switch (res){
            case -1:
                title = new StringBuilder();
                title.append(-1)
                        .append(" ")
                        .append(Utility.getResString(R.string.ftp_upload_settings_page_test_failed));

                content = Utility.getResString(R.string.push_test_unknown_error_description);
                break;
            case 0:
                title = new StringBuilder();
                title.append(Utility.getResString(R.string.cloud_test_success_title));

                content = Utility.getResString(R.string.cloud_test_success_tip);
                break;
            case -10008:
                content = Utility.getResString(R.string.cloud_test_error_10008);
                break;
            case -10004:
                content = Utility.getResString(R.string.cloud_test_error_10004);
                break;
            case -30:
                content = Utility.getResString(R.string.cloud_test_error_30);
                break;
            case -31:
                content = Utility.getResString(R.string.cloud_test_error_31);
                break;
            case -32:
                content = Utility.getResString(R.string.cloud_test_error_32);
                break;
            // -33 reuses the message of -10004.
            case -33:
                content = Utility.getResString(R.string.cloud_test_error_10004);
                break;
            case -34:
                content = Utility.getResString(R.string.common_network_error);
                break;
            case -35:
                content = Utility.getResString(R.string.cloud_test_error_35);
                break;
            case -36:
                //-36 no permission
                content = Utility.getResString(R.string.common_no_permission_dialog_title);
                break;
            case -37:
                content = Utility.getResString(R.string.cloud_test_error_37);
                break;
            case -38:
                content = Utility.getResString(R.string.cloud_test_error_38);
                break;
            case -39:
                content = Utility.getResString(R.string.cloud_test_error_39);
                break;
            case -40:
                content = Utility.getResString(R.string.cloud_test_error_40);
                break;
            case -41:
                content = Utility.getResString(R.string.common_account_account_not_exist);
                break;
            case -42:
                content = Utility.getResString(R.string.cloud_test_error_42);
                break;
            case -43:
                content = Utility.getResString(R.string.cloud_test_error_43);
                break;
            case -44:
                content = Utility.getResString(R.string.cloud_test_error_44);
                break;
            case -45:
                content = Utility.getResString(R.string.cloud_test_error_45);
                break;
            case -46:
                content = Utility.getResString(R.string.cloud_test_error_46);
                break;
            default:
                title = new StringBuilder();
                title.append(-1)
                        .append(" ")
                        .append(Utility.getResString(R.string.ftp_upload_settings_page_test_failed));

                content = Utility.getResString(R.string.push_test_unknown_error_description);
                break;
        }

        BCDialog bcDialog = new BCDialog.Builder(getContext(), title.toString())
                .setContent(content)
                .addButton(dialogEntryBuilder -> {
                    dialogEntryBuilder.setText(Utility.getResString(R.string.common_dialog_ok_button));
                    dialogEntryBuilder.setOnClickListener(b -> {
                        b.dismiss();
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                })
                .setCanceledOnTouchOutside(false)
                .build();

        bcDialog.show();
    }

    /**
     * Shows progress, which also blocks onClick, and cancels any earlier unbind request. It then
     * sends an unassociate request whose body holds the subscription and one device entry with
     * this UID and the current retention days. The shared callback is built only on the first
     * call.
     */
    private void removeDeviceFromPlan(){
        mNav.showProgress();
        if(mRemoveDeviceRequest != null){
            mRemoveDeviceRequest.cancelTask();
        }

        BCLog.d(TAG, "removeDeviceFromPlan: " + mSelUid);

        if(mRemoveDeviceCallback == null){
            mRemoveDeviceCallback = new BaseRequest.Delegate() {
                @Override
                public void onConfirm(String result) {
                    BCLog.d(TAG, "removeDeviceFromPlan onConfirm: " + result);

                    mNav.stopProgress();
                    refreshLocalDeviceList();

                    Utility.showToast(R.string.common_delete_succeeded);

                    if(isDetached()){
                        return;
                    }
                    if(getActivity() != null && getActivity() instanceof RemoteActivity){
                        getActivity().finish();
                    }else{
                        onBackPressed();
                    }
                }

                @Override
                public void onReject(int errorCode, String errorMessage) {
                    BCLog.e(TAG, "removeDeviceFromPlan code: " + errorCode + " msg: " + errorMessage);

                    mNav.stopProgress();

                    // The failure toast is skipped once the fragment is detached; progress is
                    // stopped either way.
                    if(isDetached()){
                        return;
                    }

                    Utility.showToast(R.string.common_unbind_failed);
                }
            };
        }

        AssociatePlanRequest.AssociateBean bean = new AssociatePlanRequest.AssociateBean();

        bean.setSubscription(subscriptionId);

        AssociatePlanRequest.AssociateBean.Device device = new AssociatePlanRequest.AssociateBean.Device();
        device.setUid(mSelUid);
        device.setRetentionDays(currentVideoRetentionDays);

        ArrayList<AssociatePlanRequest.AssociateBean.Device> deviceArrayList = new ArrayList<>();
        deviceArrayList.add(device);

        bean.setDevices(deviceArrayList);
        mRemoveDeviceRequest = new UnAssociatePlanRequest(bean, mRemoveDeviceCallback);
        mRemoveDeviceRequest.sendRequestAsync();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true so the back press counts as handled after going back one fragment.
        backToLastFragment();
        return true;
    }

    /**
     * Flips the switch first, so the new state shows at once, and shows progress. It then writes
     * that state into the cached cloud config and sends it to the device. The lambda reads the
     * switch when it runs, and progress blocks further clicks until mConfigAutoUploadCallback
     * undoes the flip on failure.
     */
    private void realToggleUpload() {
        if (mDevice == null) return;

        BC_CLOUD_CFG_BEAN cloudCfgBean = mDevice.getDeviceBean().getCloudConfig();
        if (cloudCfgBean == null) {
            return ;
        }

        mNav.showProgress();
        mSilUpload.setSelected(!mSilUpload.isSelected());

        mDevice.postAsync(() -> {
            cloudCfgBean.iAutoUpload(mSilUpload.isSelected());
            return mDevice.remoteSetCloudCfg(cloudCfgBean);
        }, BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_SET_CLOUD_CFG, mConfigAutoUploadCallback);
    }

    /**
     * Runs after each of the three tracked loads and does nothing until all of them are done.
     * Because mWaitForDevice stays set unless the cloud config load succeeded, the cached config
     * read below is read only after that load.
     */
    private void setViewOnFinish(){
        if(mWaitServerAbility
                || mWaitForDevice
                || mWaitGetTask
        ){
            return ;
        }

        mLoadingView.loadSuccess();

        boolean isSelected = mDevice.getDeviceBean().getCloudConfig().iAutoUpload();
        mSilUpload.setSelected(isSelected);
        // Devices with linkage IPC ability never show the upload switch, though its selected state
        // still drives the other items.
        if (mDevice.getDBAbilityInfo().getIsSupportLinkageIPC()) {
            mSilUpload.setVisibility(View.GONE);
        } else {
            mSilUpload.setVisibility(View.VISIBLE);
        }

        updateItemsState();

        setStreamItem();
    }

    /**
     * Shows the stream, storage time and divider only while the switch is on. The schedule item
     * also needs cloud task support and no linkage IPC ability, and the test button needs cloud
     * test support. It runs again after every toggle result, including reverted ones.
     */
    private void updateItemsState() {
        boolean isSelected = mSilUpload.isSelected();
        BCLog.d(TAG,"updateItemsState() called isSelected = " + isSelected);
        mSilChooseStream.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        mStorageDivideLine.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        mStorageTimeItem.setVisibility(isSelected ? View.VISIBLE : View.GONE);

        if(!mDevice.getDBAbilityInfo().getIsSupportCloudTask()
                || mDevice.getDBAbilityInfo().getIsSupportLinkageIPC()){
            mScheduleDivideLine.setVisibility(View.GONE);
            mScheduleItem.setVisibility(View.GONE);
        }else{
            mScheduleDivideLine.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            mScheduleItem.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }

        if(mDevice.getDBAbilityInfo().getIsSupportCloudTest()){
            mTestButton.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }else{
            mTestButton.setVisibility(View.GONE);
        }
    }

    /**
     * Works out which stream to display, changing only the text and not the device config. Stream
     * 0 with the main stream disallowed shows 1 if the extended stream is enabled, otherwise 2.
     * Stream 1 with the extended stream disabled shows 2. For example, stored 0, main disallowed
     * and extended disabled shows 2.
     */
    private void setStreamItem(){
        int streamType = mDevice.getDeviceBean().getCloudConfig().streamType();
        BCLog.d(TAG, "setStreamItem: " + streamType);

        if (streamType == 0 && serverDisallowClear) {
            if (extStreamEnabled) {
                streamType = 1;
            } else {
                streamType = 2;
            }
        } else if (streamType == 1 
                && !extStreamEnabled) {
                streamType = 2;
        }
        setUpStream(streamType);
    }

    /**
     * Values 0, 1 and 2 map to the clear, balanced and fluent strings; any other value leaves the
     * end text empty.
     */
    private void setUpStream(int streamType) {
        BCLog.d(TAG,"setUpStream value: " + streamType);
        String stream = "";

        switch (streamType) {
            case 0:
                stream = Utility.getResString(R.string.common_clarity_stream_clear);
                break;
            case 1:
                stream = Utility.getResString(R.string.common_clarity_stream_balanced);
                break;
            case 2:
                stream = Utility.getResString(R.string.common_clarity_stream_fluent);
                break;

        }

        mSilChooseStream.setEndText(stream);
    }

    /**
     * Devices that don't support server-controlled stream type keep both flags false and send no
     * request, and setViewOnFinish is not called on this path. Otherwise it fetches the user's
     * device list and takes the first entry whose UID matches case-insensitively and whose status
     * is "bound". If no entry matches, the earlier flag values stay.
     */
    private void getServerAbilityInfo(){
        if(!mDevice.getIsSupportServerControlStreamType()){
            serverDisallowClear = false;
            mWaitServerAbility = false;
            return;
        }

        BCLog.d(TAG, "getServerAbilityInfo");

        mWaitServerAbility = true;

        new GetUserDeviceListRequest(true, true, new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String result) {
                BCLog.d(TAG, "getServerAbilityInfo onConfirm: success");

                CloudUserDeviceList cloudUserDeviceList = new Gson().fromJson(result, CloudUserDeviceList.class);
                List<CloudUserDeviceList.Device> items = cloudUserDeviceList.getItems();

                for (CloudUserDeviceList.Device device: items) {
                    if(mDevice.getDeviceUid().equalsIgnoreCase(device.getUid())
                            && "bound".equals(device.getStatus())){
                        boolean mainStream = device.getStates().mainStreamEnabled;
                        boolean extStream = device.getStates().extStreamEnabled;
                        extStreamEnabled = extStream;

                        // The main stream being disabled on the server is what disallows the clear
                        // stream here.
                        serverDisallowClear = !mainStream;
                        break;
                    }
                }

                mWaitServerAbility = false;

                setViewOnFinish();
            }

            @Override
            public void onReject(int errorCode, String errorMessage) {
                BCLog.e(TAG, "getServerAbilityInfo, onReject code: " + errorCode + " msg: " + errorMessage);
                onLoadFail();
            }
        }).sendRequestAsync();
    }

    /**
     * The failed state uses the retry listener set in onViewCreated, which runs getData again.
     */
    private void onLoadFail(){
        mLoadingView.setLoadFailedState(R.string.common_load_failed);
    }

    /**
     * Registered from onViewCreated once a device is found; registerForActivityResult must run
     * during fragment setup, before the launcher is used on a stream click.
     */
    private void initLauncher(){
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
            BCLog.d(TAG, "initLauncher onActivityResult: " + result.getData());

                    if (result.getResultCode() == CONFIG_STREAM_RESULT_CODE) {
                        if(mDevice == null){
                            BCLog.e(TAG, "initLauncher, device is null");

                            return;
                        }

                        getData();
                    }
                });
    }

    /**
     * Removes the first occurrence of this UID from the saved cloud device list, stopping right
     * after so the index shift from remove does not matter. It then writes the list back under the
     * same key even when nothing was removed or the list was null.
     */
    private void refreshLocalDeviceList() {
        List<String> deviceUidList = Utility.getShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_ACCOUNT_CLOUD_DEVICE");
        if(deviceUidList != null && deviceUidList.size()>0){
            for(int i=0;i<deviceUidList.size();i++){
                if(deviceUidList.get(i).equals(mSelUid)){
                    deviceUidList.remove(i);

                    break;
                }
            }
        }

        Utility.setShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_ACCOUNT_CLOUD_DEVICE", deviceUidList);
    }

    /**
     * Receives the device's answer to the auto-upload change and is unsubscribed in onDestroy. Any
     * non-zero result undoes the switch flip from realToggleUpload and shows a failure toast;
     * result 5 takes its own early-return branch with the same effect. Every path refreshes the
     * dependent items and stops progress, which lets clicks through again.
     */
    private final ICallbackDelegate mConfigAutoUploadCallback = new ICallbackDelegate() {
        @Override
        public void resultCallback(Object reqId, int nResult, Bundle extra) {
            if(5 == nResult){
                mSilUpload.setSelected(!mSilUpload.isSelected());
                updateItemsState();
                Utility.showToast(R.string.common_operate_failed);

                mNav.stopProgress();
                return;
            }

            if (0 != nResult) {
                mSilUpload.setSelected(!mSilUpload.isSelected());
                Utility.showToast(R.string.common_operate_failed);
            }
            updateItemsState();
            mNav.stopProgress();
        }
    };
}
