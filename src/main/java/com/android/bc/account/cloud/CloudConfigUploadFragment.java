/*
 * Drives a device's cloud recording settings screen: an auto-upload toggle, the recording stream
 * choice, storage retention days, a link to the cloud schedule, an upload test and unbinding the
 * device from its subscription. getData hides the items and starts four loads at once: the cloud
 * config and cloud task from the device, and the server's device states and subscription details
 * through requests. The first three loads share wait flags, and setViewOnFinish reveals the items
 * only once all three have succeeded. The subscription load runs on its own and fills
 * subscriptionId, the retention days and the plan's limit, which the retention dialog, the
 * retention request and the unbind request read. The upload toggle and the retention label change
 * first and are set back when the device or server reports failure.
 */
package com.android.bc.account.cloud;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.account.cloud.cloudService.CloudAssociatedDevice;
import com.android.bc.R;
import com.android.bc.RemoteActivity;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.PatchJsonRequest;
import com.android.bc.account.cloud.cloudService.bean.CloudPlanInfo;
import com.android.bc.account.cloud.bean.CloudUserDeviceList;
import com.android.bc.account.cloud.request.AssociatePlanRequest;
import com.android.bc.account.cloud.request.GetPlanByIdRequest;
import com.android.bc.account.cloud.request.GetSubscriptionDevicesRequest;
import com.android.bc.account.cloud.request.GetUserDeviceListRequest;
import com.android.bc.account.cloud.request.UnAssociatePlanRequest;
import com.android.bc.account.view.LoadStateHeaderBar;
import com.android.bc.bean.device.BC_CLOUD_CFG_BEAN;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.LoadingDialog;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.remoteConfig.common.RemoteDialog;
import com.android.bc.remoteConfig.schedule.v2.ScheduleFragment;
import com.android.bc.sysconfig.SettingsItemLayout;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cloud video settings page
 * upload, stream, storage time, schedule, test and unbind
 */
public class CloudConfigUploadFragment extends BCFragment implements View.OnClickListener {

    private static final String TAG = "CloudConfigUploadFragment";

    /**
     * Argument key whose string becomes the navigation bar title; the device itself is looked up
     * through the separate "DEVICE_UID" argument.
     */
    public static final String DEVICE_MODEL_NAME_KEY = "DEVICE_MODEL_NAME_KEY";

    /**
     * Result code that ConfigCloudStreamActivity must return for the launcher callback in
     * initLauncher to reload the whole page through getData; any other result code leaves the page
     * as it is.
     */
    public static final int CONFIG_STREAM_RESULT_CODE = 333;

    private LoadStateHeaderBar mLoadingView;
    private BCNavigationBar mNav;

    private SettingsItemLayout mSilUpload;
    private SettingsItemLayout mSilChooseStream;
    private SettingsItemLayout mStorageTimeItem;
    private SettingsItemLayout mScheduleItem;
    private TextView mTestButton;
    private TextView mUnbindButton;
    private ImageView mStorageDivideLine;
    private ImageView mScheduleDivideLine;
    /**
     * UID taken from the "DEVICE_UID" argument; it keys the device lookup, the unbind request body
     * and the entry removed from the locally stored cloud device list.
     */
    private String mSelUid;
    /**
     * Set by getVideoLifeTime from the subscription entry that matches this device; until that
     * response arrives it is null, and both setRetentionDay and removeDeviceFromPlan send whatever
     * value it holds at that moment.
     */
    private String subscriptionId;

    /**
     * Server state of the sub stream, overwritten by getServerAbilityInfo when a bound entry
     * matches; it stays true when the device lacks server stream control. setStreamItem uses it to
     * choose between balanced and fluent, and it is passed on to the stream activity.
     */
    private boolean extStreamEnabled = true;

    private RemoteDialog retentionDayDialog;
    /**
     * Largest retention choice the plan allows, replaced by getPlanById; until then, or when that
     * request fails, the default of 60 lets showStorageTimeDialog list all seven options.
     */
    private int maxVideoLifeTime = 60;
    /**
     * Retention days on record for this device: set from the subscription list and changed by
     * setRetentionDay only after the server confirms, so it is the value a failed change falls
     * back to.
     */
    private int currentVideoRetentionDays;

    private Device mDevice;

    /**
     * mWaitForDevice, mWaitGetTask and mWaitServerAbility mark loads still pending;
     * setViewOnFinish shows the items only when all three are false. A failed load leaves its flag
     * true, so the items stay hidden until a retry runs getData again.
     */
    private boolean mWaitForDevice;
    private boolean mWaitGetTask;

    private boolean mWaitServerAbility;
    /**
     * True when the server reports the main stream disabled for this device; the clear stream is
     * then shown as balanced or fluent instead.
     */
    private boolean serverDisallowClear;

    /**
     * Built on the first unbind attempt and reused by every later attempt.
     */
    private BaseRequest.Delegate mRemoveDeviceCallback;
    /**
     * Latest unbind request, kept so a new attempt or onDestroy can cancel it.
     */
    private UnAssociatePlanRequest mRemoveDeviceRequest;

    /**
     * Registered by initLauncher during onViewCreated; used to open the stream settings activity.
     */
    private ActivityResultLauncher<Intent> resultLauncher;
    /**
     * set automatic upload
     */
    private final ICallbackDelegate mConfigAutoUploadCallback = new ICallbackDelegate() {
        // realToggleUpload flips the toggle before the command is sent, so any non-zero result
        // flips it back; both failure branches do the same, and the progress spinner is stopped on
        // every path. The callback is kept in a field so onDestroy can unsubscribe this same
        // instance.
        @Override
        public void resultCallback(Object handle, int result, Bundle resultData) {
            // Revert the toggle when the device rejects the change
            if (5 == result) {
                mSilUpload.setSelected(!(mSilUpload.isSelected()));
                Utility.showToast(R.string.common_operate_failed);
                mNav.stopProgress();
                return;
            }
            if (0 != result) {
                mSilUpload.setSelected(!(mSilUpload.isSelected()));
                Utility.showToast(R.string.common_operate_failed);
            }
            mNav.stopProgress();
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cloud_config_upload_fragment, container, false);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes the upload callback registered for this device and cancels any unbind
        // request still in flight.
        CmdSubscriptionCenter.unsubscribe(mDevice, mConfigAutoUploadCallback);
        if (mRemoveDeviceRequest != null) mRemoveDeviceRequest.cancelTask();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLoadingView = view.findViewById(R.id.page_header);
        // Only the retry action does anything: it reruns getData, which is how a page left in the
        // failure state by onLoadFail loads again. The other handlers are empty, and
        // getSelectedDevice returns null.
        mLoadingView.setRemoteHeaderViewListener(new LoadStateHeaderBar.RemoteHeaderViewListener() {

            @Override
            public void onGoSetupWizardClick(View v) {

            }

            @Override
            public void onPasswordErrorClick(View v) {

            }

            @Override
            public void onGoConfigBatteryDeviceWifiClick(View v) {

            }

            @Override
            public void onRetryClick(View v) {
                getData();
            }

            @Override
            public Device getSelectedDevice() {
                return null;
            }

        });
        mSilUpload = view.findViewById(R.id.sil_upload);
        mSilChooseStream = view.findViewById(R.id.sil_choose_stream);
        mStorageTimeItem = view.findViewById(R.id.storage_time_item);
        mScheduleItem = view.findViewById(R.id.schedule_item);
        mTestButton = view.findViewById(R.id.test_button);
        mUnbindButton = view.findViewById(R.id.tv_unbind_button);
        mStorageDivideLine = view.findViewById(R.id.storage_divider_line);
        mScheduleDivideLine = view.findViewById(R.id.schedule_divider_line);

        mSilUpload.setText(R.string.sidebar_page_cloud_record_item);
        mSilChooseStream.setText(R.string.cloud_store_settings_page_record_clarity);
        mStorageTimeItem.setText(R.string.common_storage_time);
        mScheduleItem.setText(R.string.common_view_schedule);

        mUnbindButton.setOnClickListener(this);
        mSilChooseStream.setOnClickListener(this);
        mSilUpload.setOnClickListener(this);
        mStorageTimeItem.setOnClickListener(this);
        mScheduleItem.setOnClickListener(this);
        mTestButton.setOnClickListener(this);

        mNav = view.findViewById(R.id.nav);
        mNav.setLeftClickListener(v -> onBackPressed());

        // The title comes from DEVICE_MODEL_NAME_KEY and the device is resolved from the
        // "DEVICE_UID" argument through the global device manager.
        if (getArguments() != null) {
            mNav.setTitle(getArguments().getString(DEVICE_MODEL_NAME_KEY));
            mSelUid = getArguments().getString("DEVICE_UID");
            mDevice = GlobalAppManager.getInstance().getDeviceByUID(mSelUid);
        }

        // Without a device nothing is loaded and initLauncher is never called, so the page keeps
        // its inflated state.
        if (mDevice == null) {
            return;
        }

        getData();

        initLauncher();
    }

    /**
     * Hides the items and restarts every load; it runs on first display, on a retry click and
     * after the stream activity returns CONFIG_STREAM_RESULT_CODE. The schedule item and its
     * divider are not hidden here, so once shown they stay visible across reloads.
     */
    private void getData() {
        mSilUpload.setVisibility(View.GONE);
        mSilChooseStream.setVisibility(View.GONE);
        mStorageDivideLine.setVisibility(View.GONE);
        mStorageTimeItem.setVisibility(View.GONE);
        mTestButton.setVisibility(View.GONE);

        mLoadingView.setMode(0);
        // getCloudCfg runs first because it sets mWaitForDevice before anything else, so a
        // setViewOnFinish call made straight away by getScheduleTask (device without cloud tasks)
        // returns early instead of showing the items before the device config arrives.
        getCloudCfg();
        getServerAbilityInfo();
        getScheduleTask();
        // Not tied to any wait flag: the storage time label and the plan limit fill in whenever
        // their responses arrive, even while the other items are hidden.
        getVideoLifeTime();
    }

    /**
     * Request upload configuration
     */
    private void getCloudCfg() {
        Log.d(TAG, "getCloudCfg");
        // On success the flag is cleared and setViewOnFinish is tried; on failure the flag stays
        // set and onLoadFail switches the header, so only a retry can show the items.
        mWaitForDevice = true;

        mDevice.postAsync(() -> mDevice.remoteGetCloudCfg(),
                BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_GET_CLOUD_CFG, (handle, result, resultData) -> {
                    if (0 != result) {
                        onLoadFail();
                    } else {
                        mWaitForDevice = false;
                        setViewOnFinish();
                    }
                });
    }

    /**
     * Request Recording Schedule
     */
    private void getScheduleTask() {
        Log.d(TAG, "getScheduleTask");
        // When the device does not support cloud tasks the flag is cleared at once and nothing is
        // requested; otherwise the task is read from the channel at unsorted index 0.
        mWaitGetTask = true;
        //device supports cloud scheduled tasks
        if (!mDevice.getDBAbilityInfo().getIsSupportCloudTask()) {
            Log.d(TAG, "getScheduleTask: not support cloud task");
            mWaitGetTask = false;
            setViewOnFinish();
            return;
        }

        Channel mChannel = mDevice.getChannelAtIndexUnsorted(0);
        // With no channel at that index the flag is cleared so this load no longer holds back
        // setViewOnFinish, but setViewOnFinish is not called from here.
        if (mChannel == null) {
            mWaitGetTask = false;
            return;
        }

        mChannel.postAsync(() -> mChannel.remoteGetCloudTask(),
                BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_GET_CLOUD_TASK, (handle, result, resultData) -> {
                    if (0 != result) {
                        Log.e(TAG, "getScheduleTask resultCallback fail: " + result);
                        onLoadFail();
                    } else {
                        mWaitGetTask = false;
                        setViewOnFinish();
                    }
                });
    }

    /**
     * Loads the subscribed devices, takes the entry whose uid exactly equals this device's and
     * stores its plan, subscription and retention days before asking for the plan. If several
     * entries match, the last one wins; if none does, planId stays empty and getPlanById is still
     * called with it. An empty or missing list stops before the plan request.
     */
    private void getVideoLifeTime() {
        new GetSubscriptionDevicesRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String response) {
                Log.d(TAG, "getUserDevices onConfirm");
                Gson gson = new GsonBuilder().create();
                CloudAssociatedDevice mDeviceInfo = gson.fromJson(response, CloudAssociatedDevice.class);
                List<CloudAssociatedDevice.Device> devices = mDeviceInfo.getItems();
                if (devices == null || devices.size() == 0) {
                    Log.d(TAG, "getUserDevices onConfirm device is not exist");
                    return;
                }
                String planId = "";
                String deviceUid = mDevice.getDeviceUid();
                for (CloudAssociatedDevice.Device device : devices) {
                    if (device.getUid().equals(deviceUid)) {
                        planId = device.getPlan();
                        subscriptionId = device.getSubscription();
                        currentVideoRetentionDays = device.getVideoRetentionDays();
                        // Example: 7 retention days shows as "7 " followed by the localized word
                        // for days.
                        String videoRetentionDays = currentVideoRetentionDays + " " + Utility.getResString(R.string.common_days);
                        mStorageTimeItem.setEndText(videoRetentionDays);
                    }
                }
                //Get the plan of the subscription and then obtain the video lifetime
                getPlanById(planId);
            }

            @Override
            public void onReject(int code, String errorMessage) {
                Log.e(TAG, "onReject code: " + code + " msg:" + errorMessage);
            }
        }).sendRequestAsync();
    }

    /**
     * Reads the "plan" object of the response and takes its style's video lifetime as
     * maxVideoLifeTime; a malformed response is only logged, and a rejected request keeps the
     * previous limit.
     */
    private void getPlanById(String planId) {
        Log.d(TAG, "getPlanById: " + planId);
        new GetPlanByIdRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String response) {
                Log.d(TAG, "getPlanById onConfirm");

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Gson gson = new GsonBuilder().create();
                    CloudPlanInfo cloudPlanInfo = gson.fromJson(jsonObject.get("plan").toString(), CloudPlanInfo.class);
                    if (cloudPlanInfo != null) {
                        maxVideoLifeTime = cloudPlanInfo.getStyle().getVideoLifetime();
                    }
                } catch (JSONException e) {
                    BCLog.e(TAG, "getPlanById onConfirm gson error:" + e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onReject(int code, String errorMessage) {
                BCLog.e(TAG, "getPlanById onReject code: " + code + " msg:" + errorMessage);
            }
        }, planId).sendRequestAsync();
    }

    @Override
    public void onClick(View v) {
        // Each branch compares the clicked view by identity, so only one of them can match a
        // click.
        if (v == mSilUpload) {
            realToggleUpload();
        }
        if (v == mSilChooseStream) {

            Context context = getContext();
            if (context == null) {
                return;
            }

            BC_CLOUD_CFG_BEAN cloudConfig = mDevice.getDeviceBean().getCloudConfig();
            if (cloudConfig == null) {
                return;
            }
            int[] streamAbilityList = cloudConfig.streamAbilityList();
            // ConfigCloudStreamActivity opens only when the device's cloud config lists at least
            // one stream ability; it receives serverDisallowClear, extStreamEnabled and the device
            // uid, and its result comes back through initLauncher.
            if (streamAbilityList != null && streamAbilityList.length > 0) {
                Intent intent = new Intent(getActivity(), ConfigCloudStreamActivity.class);
                intent.putExtra("serverDisallowClear", serverDisallowClear);
                intent.putExtra("extStreamEnabled", extStreamEnabled);
                intent.putExtra("deviceUid", mDevice.getDeviceUid());
                resultLauncher.launch(intent);
            }
        }
        if (v == mStorageTimeItem) {
            Log.d(TAG, "onClick mStorageTimeItem: ");
            showStorageTimeDialog();
        }
        if (v == mScheduleItem) {
            Log.d(TAG, "onClick mScheduleItem: ");
            if (mDevice == null) {
                return;
            }
            // The device and channel are stored in GlobalAppManager's edit slots before the
            // schedule page opens in its cloud mode; channel 0 is used, as in getScheduleTask.
            GlobalAppManager.getInstance().setEditDevice(mDevice);
            Channel mChannel = mDevice.getChannelAtIndexUnsorted(0);
            if (mChannel == null) {
                return;
            }
            GlobalAppManager.getInstance().setEditChannel(mChannel);
            goToSubFragment(ScheduleFragment.newInstance(Utility.getResString(R.string.common_view_schedule), ScheduleFragment.CLOUD_SCHEDULE));
        }
        if (v == mTestButton) {
            Log.d(TAG, "onClick mTestButton: ");
            showTestDialog();
        }

        if (v == mUnbindButton) {
            // Unbinding starts only after the user confirms with the positive button; the negative
            // button just closes the dialog.
            new BCDialogBuilder(getContext())
                    .setTitle(Utility.getResString(R.string.common_unbind))
                    .setMessage(R.string.cloud_store_settings_page_unbind_cloud_dialog_msg)
                    .setPositiveButton(R.string.common_dialog_yes_button,
                            (dialogInterface, i) -> removeDeviceFromPlan())
                    .setNegativeButton(R.string.common_dialog_no_button,
                            (dialogInterface, i) -> dialogInterface.dismiss()).show();
        }
    }

    private void showStorageTimeDialog(){
        // Builds one option for each fixed choice of 1, 3, 7, 14, 21, 30 and 60 days, keeping only
        // those not above maxVideoLifeTime; for example a limit of 30 lists six options and drops
        // 60, and a limit of 0 leaves the list empty. The option equal to
        // currentVideoRetentionDays is checked, so a value outside the set, such as 10, checks
        // none.
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> list = new ArrayList<>();

        if(1 <=maxVideoLifeTime){
            String id = 1 + " " + Utility.getResString(R.string.common_days);
            boolean checked = currentVideoRetentionDays == 1;
            list.add(new RemoteDialog.DialogAdapter.DialogModel(id, "",  checked,
                    view -> {
                        // Picking an option sends the change and updates the label at once;
                        // setRetentionDay's reject handler puts the label back to
                        // currentVideoRetentionDays.
                        setRetentionDay(1);
                        mStorageTimeItem.setEndText(id);
                        retentionDayDialog.dismiss();
                    }));
        }

        if(3 <= maxVideoLifeTime){
            String id = 3 + " " + Utility.getResString(R.string.common_days);
            boolean checked = currentVideoRetentionDays == 3;
            list.add(new RemoteDialog.DialogAdapter.DialogModel(id, "", checked,
                    view -> {
                        setRetentionDay(3);
                        mStorageTimeItem.setEndText(id);
                        retentionDayDialog.dismiss();
                    }));
        }

        if(7 <= maxVideoLifeTime){
            String id = 7 + " " + Utility.getResString(R.string.common_days);
            boolean checked = currentVideoRetentionDays == 7;
            list.add(new RemoteDialog.DialogAdapter.DialogModel(id, "", checked,
                    view -> {
                        setRetentionDay(7);
                        mStorageTimeItem.setEndText(id);
                        retentionDayDialog.dismiss();
                    }));
        }

        if(14 <= maxVideoLifeTime){
            String id = 14 + " " + Utility.getResString(R.string.common_days);
            boolean checked = currentVideoRetentionDays == 14;
            list.add(new RemoteDialog.DialogAdapter.DialogModel(id, "", checked,
                    view -> {
                        setRetentionDay(14);
                        mStorageTimeItem.setEndText(id);
                        retentionDayDialog.dismiss();
                    }));
        }

        if(21 <= maxVideoLifeTime){
            String id = 21 + " " + Utility.getResString(R.string.common_days);
            boolean checked = currentVideoRetentionDays == 21;
            list.add(new RemoteDialog.DialogAdapter.DialogModel(id, "", checked,
                    view -> {
                        setRetentionDay(21);
                        mStorageTimeItem.setEndText(id);
                        retentionDayDialog.dismiss();
                    }));
        }

        if(30 <= maxVideoLifeTime){
            String id = 30 + " " + Utility.getResString(R.string.common_days);
            boolean checked = currentVideoRetentionDays == 30;
            list.add(new RemoteDialog.DialogAdapter.DialogModel(id, "", checked,
                    view -> {
                        setRetentionDay(30);
                        mStorageTimeItem.setEndText(id);
                        retentionDayDialog.dismiss();
                    }));
        }

        if(60 <= maxVideoLifeTime){
            String id = 60 + " " + Utility.getResString(R.string.common_days);
            boolean checked = currentVideoRetentionDays == 60;
            list.add(new RemoteDialog.DialogAdapter.DialogModel(id, "", checked,
                    view -> {
                        setRetentionDay(60);
                        mStorageTimeItem.setEndText(id);
                        retentionDayDialog.dismiss();
                    }));
        }

        // retentionDayDialog is assigned here before any option can be clicked, which is why the
        // option handlers can dismiss it through the field.
        retentionDayDialog = new RemoteDialog.Builder(getContext())
                .setTitle(Utility.getResString(R.string.common_storage_time))
                .setRecyclerViewAdapter(list)
                .create();
        retentionDayDialog.show();
    }

    /**
     * 设置存储时长
     */
    private void setRetentionDay(int retentionDays){
        // Sends through PatchJsonRequest a JSON body of the form {"subscription": id, "devices":
        // [{"uid": uid, "retentionDays": n}]}, with the headers from getHeaderWithToken, to the
        // account API's retention-days path.
        new PatchJsonRequest() {
            @Override
            protected String getJson() {
                JSONObject jsonRoot = new JSONObject();
                JSONArray deviceList = new JSONArray();
                JSONObject deviceJson = new JSONObject();
                try {
                    deviceJson.put("uid", mDevice.getDeviceUid());
                    deviceJson.put("retentionDays", retentionDays);
                    deviceList.put(deviceJson);
                    jsonRoot.put("subscription", subscriptionId);
                    jsonRoot.put("devices", deviceList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return jsonRoot.toString();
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
                    public void onConfirm(String response) {
                        // Only a confirmed change moves currentVideoRetentionDays, so it keeps the
                        // last value the server reported or accepted.
                        Log.d(TAG, "setRetentionDay onConfirm");
                        //success
                        currentVideoRetentionDays = retentionDays;
                    }

                    @Override
                    public void onReject(int code, String errorMessage) {
                        // The option click already changed the label; it is reset to the last
                        // confirmed days, e.g. back to 14 after a failed switch to 30.
                        Log.e(TAG, "setRetentionDay onReject code: " + code + " msg:" + errorMessage);
                        //failed
                        String videoRetentionDays = currentVideoRetentionDays + " " + Utility.getResString(R.string.common_days);
                        mStorageTimeItem.setEndText(videoRetentionDays);
                    }
                };

            }
        }.sendRequestAsync();
    }

    /**
     * Show a loading dialog while the cloud upload test runs
     */
    private void showTestDialog() {
        // Runs the device's cloud test behind a loading dialog that is dismissed when the result
        // arrives; without a context nothing is shown or sent.
        Context context = getContext();
        if (context == null) {
            return;
        }
        Log.d(TAG, "showTestDialog");
        LoadingDialog loadingDialog = new LoadingDialog(context, true);
        loadingDialog.show();

        mDevice.postAsync(() -> mDevice.remoteSendCloudTest(),
                BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_CLOUD_TEST, (handle, result, resultData) -> {
                    Log.d(TAG, "showTestDialog result: " + result);
                    loadingDialog.dismiss();
                    // The outcome code comes from CLOUD_TEST_RESPONSE_KEY in the result bundle,
                    // not from the command result; a missing bundle becomes -1, the unknown error.
                    // Bundle.getInt gives 0 for an absent key, which showTestResultDialog treats
                    // as success.
                    int res = 0;
                    if (resultData != null) {
                        res = resultData.getInt("CLOUD_TEST_RESPONSE_KEY");
                        Log.d(TAG, "showTestDialog resultCallback: " + res);
                    } else {
                        Log.d(TAG, "showTestDialog: bundle is null");
                        res = -1;
                    }
                    showTestResultDialog(res);
                }, 180);
    }

    /**
     * Display test results
     *
     * @param res test results
     */
    private void showTestResultDialog(int res) {
        // A failure is titled with its code and the localized failure text, e.g. -34 gives "-34 "
        // plus that text, with the network error message as content; code 0 replaces the title
        // with the success title.
        BCDialogBuilder builder = new BCDialogBuilder(getContext());
        StringBuilder title = new StringBuilder().append(res)
                .append(" ")
                .append(Utility.getResString(R.string.ftp_upload_settings_page_test_failed));
        String content = null;
        switch (res) {
            case -10008:
                content = Utility.getResString(R.string.cloud_test_error_10008);
                break;
            case -10004:
                content = Utility.getResString(R.string.cloud_test_error_10004);
                break;
            case -1:
                //unknown error
                content = Utility.getResString(R.string.push_test_unknown_error_description);
                break;
            case 0:
                //test success
                title = new StringBuilder(Utility.getResString(R.string.cloud_test_success_title));
                content = Utility.getResString(R.string.cloud_test_success_tip);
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
            case -33:
                // Code -33 reuses the same message as -10004.
                content = Utility.getResString(R.string.cloud_test_error_10004);
                break;
            case -34:
                //network error
                content = Utility.getResString(R.string.common_network_error);
                break;
            case -35:
                content = Utility.getResString(R.string.cloud_test_error_35);
                break;
            case -36:
                //no permission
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
                //account does not exist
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
                //unknown error
                title = new StringBuilder().append("-1 ")
                        .append(Utility.getResString(R.string.ftp_upload_settings_page_test_failed));
                content = Utility.getResString(R.string.push_test_unknown_error_description);
                break;
        }
        AlertDialog dialog = builder.setTitle(title)
                .setMessage(content)
                .setPositiveButton(R.string.common_dialog_ok_button, null)
                .create();
        // Only the OK button closes the result; touches outside the dialog are ignored.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Remove Devices from Cloud Plans
     */
    private void removeDeviceFromPlan() {
        // Shows the spinner, then cancels any earlier unbind request before building a new one.
        mNav.showProgress();

        if (mRemoveDeviceRequest != null) mRemoveDeviceRequest.cancelTask();

        BCLog.d(TAG, "removeDeviceFromPlan: " + mSelUid);

        // On success the uid is dropped from the stored cloud device list and a toast shown, then
        // the page leaves: a RemoteActivity host is finished, any other host goes back one
        // fragment. Navigation is skipped when isDetached reports true. On reject the spinner
        // stops and a failure toast appears.
        if (mRemoveDeviceCallback == null) {
            mRemoveDeviceCallback = new BaseRequest.Delegate() {
                @Override
                public void onConfirm(String response) {
                    BCLog.d(TAG, "removeDeviceFromPlan onConfirm: " + response);
                    mNav.stopProgress();
                    //Refresh list of subscribed devices
                    refreshLocalDeviceList();
                    Utility.showToast(R.string.common_delete_succeeded);

                    if (isDetached()) return;
                    if (getActivity() != null && getActivity() instanceof RemoteActivity) {
                        getActivity().finish();
                    } else {
                        //Back to the list
                        onBackPressed();
                    }
                }

                @Override
                public void onReject(int code, String errorMessage) {
                    BCLog.e(TAG, "removeDeviceFromPlan code: " + code + " msg: " + errorMessage);

                    mNav.stopProgress();
                    if (!isDetached()) Utility.showToast(R.string.common_unbind_failed);
                }
            };
        }

        // The body names the subscription and this device with its current retention days, built
        // from AssociatePlanRequest's bean types.
        AssociatePlanRequest.AssociateBean associateBean = new AssociatePlanRequest.AssociateBean();
        associateBean.setSubscription(subscriptionId);
        AssociatePlanRequest.AssociateBean.Device deviceJson = new AssociatePlanRequest.AssociateBean.Device();
        deviceJson.setUid(mSelUid);
        deviceJson.setRetentionDays(currentVideoRetentionDays);
        ArrayList<AssociatePlanRequest.AssociateBean.Device> deviceList = new ArrayList<>();
        deviceList.add(deviceJson);
        associateBean.setDevices(deviceList);
        mRemoveDeviceRequest = new UnAssociatePlanRequest(associateBean, mRemoveDeviceCallback);
        mRemoveDeviceRequest.sendRequestAsync();
    }

    @Override
    public boolean onBackPressed() {
        // Always reports the back press as handled after returning to the previous fragment.
        backToLastFragment();
        return true;
    }

    //--------------------------------Upload Configuration Section--------------------------------//

    private void realToggleUpload() {
        // Does nothing when the device or its cloud config is missing. Otherwise the toggle flips
        // first so the screen responds at once; the posted task reads the toggle into the config's
        // auto-upload flag when it runs and sends the whole config, and mConfigAutoUploadCallback
        // flips the toggle back on failure.
        if (mDevice == null) return;
        BC_CLOUD_CFG_BEAN cloudConfig = mDevice.getDeviceBean().getCloudConfig();
        if (cloudConfig == null) return;

        mNav.showProgress();
        mSilUpload.setSelected(!mSilUpload.isSelected());
        mDevice.postAsync(() -> {
            cloudConfig.iAutoUpload(mSilUpload.isSelected());
            return mDevice.remoteSetCloudCfg(cloudConfig);
        }, BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_SET_CLOUD_CFG, mConfigAutoUploadCallback);

    }

    private void setViewOnFinish() {
        // Called as each gated load completes and returns until all three wait flags are clear;
        // only then is the header reset and are the items shown.
        if (mWaitServerAbility || mWaitForDevice || mWaitGetTask) {
            return;
        }
        mLoadingView.setMode(-1);
        mSilUpload.setVisibility(View.VISIBLE);
        mSilChooseStream.setVisibility(View.VISIBLE);
        mStorageDivideLine.setVisibility(View.VISIBLE);
        mStorageTimeItem.setVisibility(View.VISIBLE);

        // The upload toggle is set from the device's cloud config, the stream label from
        // setStreamItem, and the test button appears only when the device supports the cloud test.
        BC_CLOUD_CFG_BEAN cloudConfigBean = mDevice.getDeviceBean().getCloudConfig();
        boolean autoUpload = cloudConfigBean.iAutoUpload();
        mSilUpload.setSelected(autoUpload);
        setStreamItem();
        setScheduleItem();

        if (mDevice.getDBAbilityInfo().getIsSupportCloudTest()) {
            mTestButton.setVisibility(View.VISIBLE);
        }
    }

    private void setStreamItem() {
        // Maps the device's stream type to what the server allows before labelling it. Example:
        // type 0 with serverDisallowClear true and extStreamEnabled false becomes 2 and shows
        // fluent; type 1 with extStreamEnabled false also becomes 2. Only the label changes; the
        // device config is untouched.
        int streamType = mDevice.getDeviceBean().getCloudConfig().streamType();
        Log.d(TAG, "setStreamItem: " + streamType);

        // 0 clear, 1 balanced, 2 fluent
        if (streamType == 0 && serverDisallowClear) {
            if (extStreamEnabled) {
                streamType = 1;
            } else {
                streamType = 2;
            }
        } else if (streamType == 1 && !extStreamEnabled) {
            streamType = 2;
        }

        setUpStream(streamType);
    }

    /**
     * Set up streaming
     */
    private void setUpStream(int type) {
        Log.d(TAG, "setUpStream value: " + type);

        // A type outside 0 to 2 leaves the end text empty.
        String value = "";
        switch (type) {
            case 2:
                value = Utility.getResString(R.string.common_clarity_stream_fluent);
                break;
            case 1:
                value = Utility.getResString(R.string.common_clarity_stream_balanced);
                break;
            case 0:
                value = Utility.getResString(R.string.common_clarity_stream_clear);
                break;
            default:
                break;
        }
        mSilChooseStream.setEndText(value);
    }

    /**
     * Configure Cloud Schedule params
     */
    private void setScheduleItem() {
        //device supports cloud scheduling
        if (mDevice.getDBAbilityInfo().getIsSupportCloudTask()) {
            // Shows the schedule item and its divider for devices with cloud tasks; nothing here
            // hides them again.
            mScheduleDivideLine.setVisibility(View.VISIBLE);
            mScheduleItem.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Request Server Capability Value
     */
    private void getServerAbilityInfo() {
        // Devices without server stream control skip the request: the clear stream is then allowed
        // and extStreamEnabled keeps its previous value.
        if (!mDevice.getIsSupportServerControlStreamType()) {
            serverDisallowClear = false;
            mWaitServerAbility = false;
            return;
        }
        Log.d(TAG, "getServerAbilityInfo");
        mWaitServerAbility = true;

        new GetUserDeviceListRequest(true, true, new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String response) {
                Log.d(TAG, "getServerAbilityInfo onConfirm: success");
                Gson gson = new GsonBuilder().create();
                CloudUserDeviceList mDeviceInfos = gson.fromJson(response, CloudUserDeviceList.class);
                List<CloudUserDeviceList.Device> deviceList = mDeviceInfos.getItems();
                for (CloudUserDeviceList.Device device : deviceList) {
                    // The entry must match the uid ignoring case and have status "bound"; with no
                    // match both stream flags keep their previous values, and the wait flag is
                    // still cleared below.
                    if (mDevice.getDeviceUid().equalsIgnoreCase(device.getUid())
                            && "bound".equals(device.getStatus())) {
                        boolean mainStreamEnabled = device.getStates().mainStreamEnabled;
                        extStreamEnabled = device.getStates().extStreamEnabled;
                        // serverDisallowClear follows the server's main stream state on every load.
                        serverDisallowClear = !mainStreamEnabled;
                        break;
                    }
                }

                // Server abilities loaded
                mWaitServerAbility = false;
                setViewOnFinish();
            }

            @Override
            public void onReject(int code, String errorMessage) {
                // A reject leaves mWaitServerAbility true, so the items stay hidden until a retry.
                onLoadFail();
            }
        }).sendRequestAsync();
    }

    private void onLoadFail() {
        // Puts the header into mode 6; the header's retry click then reruns getData.
        mLoadingView.setMode(6);
    }

    private void initLauncher() {
        // Called from onViewCreated, before the fragment has started, which
        // registerForActivityResult requires; only CONFIG_STREAM_RESULT_CODE triggers a reload.
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    Log.d(TAG, "initLauncher onActivityResult: " + result.getData());
                    if (result.getResultCode() == CONFIG_STREAM_RESULT_CODE) {
                        getData();
                    }
                });
    }

    /**
     * Refresh subscribing device list
     */
    private void refreshLocalDeviceList() {
        // Removes the first exact match of mSelUid from the cloud device uid list kept in shared
        // file storage and writes the list back; the write happens even when the list was empty,
        // null or lacked the uid.
        List<String> deviceList = Utility.getShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_ACCOUNT_CLOUD_DEVICE");
        if (deviceList != null && deviceList.size() > 0) {
            int removePosition = -1;
            for (int i = 0; i < deviceList.size(); i++) {
                if (deviceList.get(i).equals(mSelUid)) {
                    removePosition = i;
                    break;
                }
            }
            if (removePosition != -1) {
                deviceList.remove(removePosition);
            }
        }
        Utility.setShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_ACCOUNT_CLOUD_DEVICE", deviceList);
    }
}
