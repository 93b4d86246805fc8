/*
 * Shows and edits one device's cloud-recording settings: the auto-upload switch, recording stream
 * quality, video retention days, the cloud schedule, a cloud connection test and unbinding from
 * the cloud plan. After the view is created, the device is looked up from the UID argument and
 * getData starts several loads in parallel: the device's cloud config, the server's feature set,
 * the server's stream type and the cloud task. Four mWait flags track these four loads, and
 * setViewOnFinish reveals the settings rows only once all four are clear. The retention and plan
 * lookups are not tracked by the flags and update the storage row on their own. Changes go either
 * to the device through postAsync commands with result callbacks, or to the account server through
 * HTTP requests. Stream choice is made in a separate activity, and its result code triggers a full
 * reload.
 */
package com.android.bc.account.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.android.bc.R;
import com.android.bc.RemoteActivity;
import com.android.bc.URLRequest.VideoCloud.RemoveDeviceFromVideoPlanRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.PatchJsonRequest;
import com.android.bc.account.BindDeviceListManager;
import com.android.bc.account.bean.CloudUserDeviceBean;
import com.android.bc.account.cloud.cloudService.CloudAssociatedDevice;
import com.android.bc.account.cloud.cloudService.bean.CloudPlanInfo;
import com.android.bc.account.cloud.request.GetDevicePropertyRequest;
import com.android.bc.account.cloud.request.GetPlanByIdRequest;
import com.android.bc.account.cloud.request.GetUserDevicesRequest;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so every settings row and button is routed through one
 * onClick that compares the clicked view against each field.
 */
public class CloudConfigUploadFragment extends BCFragment implements View.OnClickListener {
    /**
     * Argument key whose value becomes the navigation title; the device UID is read from the
     * separate "DEVICE_UID" argument.
     */
    public static final String DEVICE_MODEL_NAME_KEY = "DEVICE_MODEL_NAME_KEY";
    /**
     * Result code that ConfigCloudStreamActivity must return for initLauncher's callback to reload
     * the page; any other result code leaves the page as it is.
     */
    public static final int CONFIG_STREAM_RESULT_CODE = 333;

    private static final String TAG = "CloudConfigUploadFragment";
    /**
     * Starts as true and keeps the last value from the server's feature set; it is passed to the
     * stream activity and is used by setStreamItem to downgrade the shown stream.
     */
    private boolean extStreamEnabled = true;
    private String mSelUid;
    /**
     * Server-side stream type string from checkServerStreamType, such as "main", "ext", "sub" or
     * "auto"; it is null until a matching reply arrives.
     */
    private String mType;
    private boolean mServerStreamAuto;
    /**
     * True when the server's feature set reports that the main stream is not enabled for this
     * device; setStreamItem then never shows the clear option.
     */
    private boolean serverDisallowClear;
    /**
     * Each of the four mWait flags marks one outstanding load started by getData. A load must
     * raise its flag before sending and clear it in its success path, because setViewOnFinish only
     * reveals the page when all four are false.
     */
    private boolean mWaitCheckServer;
    private boolean mWaitForDevice;
    private boolean mWaitServerAbility;
    private boolean mWaitGetTask;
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
    private Device mDevice;
    private BaseRequest.Delegate mRemoveDeviceFromPlanCallback;
    private RemoveDeviceFromVideoPlanRequest mRemoveDeviceFromPlanRequest;
    private ActivityResultLauncher<Intent> resultLauncher;
    private RemoteDialog retentionDayDialog;
    private String subscriptionId; // Uniquely identifies the subscription.
    /**
     * Retention days last confirmed by the server; zero until getVideoLifeTime finds the device.
     * It marks the checked option in the storage dialog and restores the label when a patch is
     * rejected.
     */
    private int currentVideoRetentionDays;
    /**
     * Upper bound for the offered retention options, replaced by the plan's video lifetime in
     * getPlanById. With the default of 60 all seven options appear; with a plan lifetime of 14,
     * only 1, 3, 7 and 14 days are offered.
     */
    private int maxVideoLifeTime = 60;

    /**
     * Result handler for the set-cloud-config command. realToggleUpload flips the switch before
     * sending, so any non-zero result flips it back and shows a failure toast. Result 5 and every
     * other non-zero result take the same path. Progress stops in all cases.
     */
    private final ICallbackDelegate mConfigAutoUploadCallback = new ICallbackDelegate() {
        @Override
        public void resultCallback(Object sender, int result, Bundle bundle) {
            if (5 == result) {
                mSilUpload.setSelected(!mSilUpload.isSelected());
                Utility.showToast(R.string.common_operate_failed);
                mNav.stopProgress();
                return;
            }
            if (result != 0) {
                mSilUpload.setSelected(!mSilUpload.isSelected());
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
        // Detaches the auto-upload callback from the device's command subscriptions and cancels
        // any unbind request still in flight.
        CmdSubscriptionCenter.unsubscribe(mDevice, mConfigAutoUploadCallback);
        if (mRemoveDeviceFromPlanRequest != null) {
            mRemoveDeviceFromPlanRequest.cancelTask();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLoadingView = view.findViewById(R.id.page_header);
        // Of the header's callbacks, only retry does anything: it reruns the whole load through
        // getData.
        mLoadingView.setRemoteHeaderViewListener(new LoadStateHeaderBar.RemoteHeaderViewListener() {
            @Override
            public void onGoSetupWizardClick(View v) {
                /* no impl. */
            }

            @Override
            public void onGoConfigBatteryDeviceWifiClick(View v) {
                /* no impl. */
            }

            @Override
            public void onPasswordErrorClick(View v) {
                /* no impl. */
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
        // The right nav button is unused here, and the left one routes through onBackPressed so it
        // behaves like the system back key.
        mNav.getRightButton().setVisibility(View.GONE);
        mNav.getLeftButton().setOnClickListener(v -> onBackPressed());
        // Without arguments, or without a device for the UID, the method returns before loading
        // and before the result launcher is registered.
        Bundle arg = getArguments();
        if (arg != null) {
            mNav.setTitle(arg.getString(DEVICE_MODEL_NAME_KEY));
            mSelUid = arg.getString("DEVICE_UID");
            mDevice = GlobalAppManager.getInstance().getDeviceByUID(mSelUid);
        }
        if (mDevice == null) {
            return;
        }
        getData();
        // Registered during view creation, before the fragment starts, as the activity-result API
        // requires; the stream row's click launches through this launcher.
        initLauncher();
    }

    /**
     * Hides the settings rows and puts the header in its loading mode, then starts every load. It
     * runs on first display, on retry and after the stream activity returns the expected result
     * code. getCloudCfg is called first so mWaitForDevice is already raised when a later load
     * calls setViewOnFinish synchronously, as getScheduleTask does on devices without cloud tasks.
     * The schedule row is not hidden here; setScheduleItem only ever shows it.
     */
    private void getData() {
        mSilUpload.setVisibility(View.GONE);
        mSilChooseStream.setVisibility(View.GONE);
        mStorageDivideLine.setVisibility(View.GONE);
        mStorageTimeItem.setVisibility(View.GONE);
        mTestButton.setVisibility(View.GONE);
        mLoadingView.setMode(0);
        getCloudCfg();
        getServerAbilityInfo();
        checkServerStreamType();
        getScheduleTask();
        getVideoLifeTime();
    }

    /**
     * Runs only when the device supports server-controlled stream type; otherwise mWaitCheckServer
     * is not raised and mType keeps its previous value.
     */
    private void checkServerStreamType() {
        if (mDevice != null && !mDevice.getIsSupportServerControlStreamType()) {
            return;
        }
        Log.d(TAG, "checkServerStreamType");
        mWaitCheckServer = true;
        List<String> uidList = new ArrayList<>();
        uidList.add(mDevice.getDeviceUid());
        new GetDevicePropertyRequest(uidList, new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String json) {
                // The reply's items array is searched for the entry whose uid matches the device
                // case-insensitively, and that entry's stream.type is stored. For example, an
                // entry with stream {"type":"ext"} gives mType "ext" and mServerStreamAuto false.
                // If no entry matches, mType and the auto flag keep their previous values, and the
                // completion check still runs.
                Log.d(TAG, "checkServerStreamType onConfirm: " + json);
                mWaitCheckServer = false;
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    JSONArray list = new JSONArray(jsonObj.getString("items"));
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject cameraObj = list.getJSONObject(i);
                        if (mDevice.getDeviceUid().equalsIgnoreCase(cameraObj.getString("uid"))) {
                            JSONObject streamObj = cameraObj.getJSONObject("stream");
                            mType = streamObj.getString("type");
                            // With "auto", the flag is set and the device's own setting is shown
                            // once the page renders.
                            mServerStreamAuto = false;
                            if (!TextUtils.isEmpty(mType) && "auto".equals(mType)) {
                                mServerStreamAuto = true;
                                break;
                            }
                            break;
                        }
                    }
                    setViewOnFinish();
                } catch (JSONException e) {
                    // A malformed reply shows a toast and switches the header to its error state
                    // instead of revealing the page.
                    Utility.showToast("unknown parse json error");
                    onLoadFail();
                }
            }

            @Override
            public void onReject(int code, String reason) {
                Log.e(TAG, "onReject code:" + code + " msg:" + reason);
                onLoadFail();
            }
        }).sendRequestAsync();
    }

    /**
     * Asks the device for its cloud config; setViewOnFinish and the click handlers then read it
     * from the device bean. On a non-zero result the flag stays raised, so the page cannot be
     * revealed until a retry succeeds.
     */
    private void getCloudCfg() {
        Log.d(TAG, "getCloudCfg");
        mWaitForDevice = true;
        mDevice.postAsync(() -> mDevice.remoteGetCloudCfg(), BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_GET_CLOUD_CFG, (sender, result, bundle) -> {
            if (result != 0) {
                onLoadFail();
                return;
            }
            mWaitForDevice = false;
            setViewOnFinish();
        });
    }

    /**
     * Loads the cloud schedule task from the device's first channel (unsorted index 0), the same
     * channel the schedule row later edits. Devices without cloud-task ability clear the flag and
     * check completion at once. A missing channel clears the flag without checking completion.
     */
    private void getScheduleTask() {
        Log.d(TAG, "getScheduleTask");
        mWaitGetTask = true;
        if (!mDevice.getDBAbilityInfo().getIsSupportCloudTask()) {
            Log.d(TAG, "getScheduleTask: not support cloud task");
            mWaitGetTask = false;
            setViewOnFinish();
            return;
        }
        Channel editChannel = mDevice.getChannelAtIndexUnsorted(0);
        if (editChannel == null) {
            mWaitGetTask = false;
            return;
        }
        editChannel.postAsync(editChannel::remoteGetCloudTask, BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_GET_CLOUD_TASK, (sender, result, bundle) -> {
            if (result != 0) {
                Log.e(TAG, "getScheduleTask resultCallback fail: " + result);
                onLoadFail();
                return;
            }
            mWaitGetTask = false;
            setViewOnFinish();
        });
    }

    /**
     * Finds this device in the account's device list to get its plan, subscription and current
     * retention days, and writes a label such as "7 " plus the localized days text onto the
     * storage row. An empty or missing list returns early, so no plan is fetched and
     * maxVideoLifeTime keeps its value. A rejected request only logs.
     */
    private void getVideoLifeTime() {
        GetUserDevicesRequest request = new GetUserDevicesRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String json) {
                Log.d(TAG, "getUserDevices onConfirm");
                CloudAssociatedDevice typeToken = new Gson().fromJson(json, CloudAssociatedDevice.class);
                List<CloudAssociatedDevice.Device> devices = typeToken.getItems();
                if (devices == null || devices.size() == 0) {
                    Log.d(TAG, "getUserDevices onConfirm device is not exist");
                    return;
                }

                String deviceUid = mDevice.getDeviceUid();
                String planId = "";
                // The uid comparison here is case-sensitive and the loop does not break, so the
                // last matching entry wins. Without a match, planId stays an empty string, and
                // that empty id is still passed to getPlanById.
                for (CloudAssociatedDevice.Device item : devices) {
                    if (item.getUid().equals(deviceUid)) {
                        // service plan
                        planId = item.getPlan();
                        subscriptionId = item.getSubscription();
                        currentVideoRetentionDays = item.getVideoRetentionDays();
                        String daySuffix = currentVideoRetentionDays + " " + Utility.getResString(R.string.common_days);
                        mStorageTimeItem.setEndText(daySuffix);
                    }
                }
                getPlanById(planId);
            }

            @Override
            public void onReject(int code, String reason) {
                Log.e(TAG, "onReject code: " + code + " msg:" + reason);
            }
        });
        request.sendRequestAsync();
    }

    /**
     * Reads the "plan" object from the reply into CloudPlanInfo and takes its style's video
     * lifetime as the new cap for the retention options. A parse error or a rejected request
     * leaves the previous cap in place.
     */
    private void getPlanById(String planId) {
        Log.d(TAG, "getPlanById: " + planId);
        GetPlanByIdRequest request = new GetPlanByIdRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String json) {
                Log.d(TAG, "getPlanById onConfirm");
                try {
                    JSONObject planJson = new JSONObject(json);
                    Gson gson = new Gson();
                    CloudPlanInfo planInfo = gson.fromJson(planJson.get("plan").toString(), CloudPlanInfo.class);
                    if (planInfo != null) {
                        maxVideoLifeTime = planInfo.getStyle().getVideoLifetime();
                    }
                } catch (JSONException e) {
                    BCLog.e(TAG, "getPlanById onConfirm gson error:" + e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onReject(int code, String reason) {
                BCLog.e(TAG, "getPlanById onReject code: " + code + " msg:" + reason);
            }
        }, planId);
        request.sendRequestAsync();
    }

    /**
     * The branches are independent if statements compared against fixed view fields, so only the
     * branch for the clicked view runs.
     */
    @Override
    public void onClick(View v) {
        if (v == mSilUpload) {
            realToggleUpload();
        }
        if (v == mSilChooseStream) {
            if (getContext() == null) {
                return;
            }
            // The quality activity opens only when the device's cloud config lists at least one
            // stream ability; otherwise the click does nothing. The extras carry the server's
            // stream type and the feature-set restrictions, so the activity can offer the same
            // limits setStreamItem applies.
            BC_CLOUD_CFG_BEAN cloudCfg = mDevice.getDeviceBean().getCloudConfig();
            if (cloudCfg != null) {
                int[] abilityList = cloudCfg.streamAbilityList();
                if (abilityList != null && abilityList.length > 0) {
                    Intent intent = new Intent(getActivity(), ConfigCloudStreamActivity.class);
                    intent.putExtra("type", mType);
                    intent.putExtra("serverDisallowClear", serverDisallowClear);
                    intent.putExtra("extStreamEnabled", extStreamEnabled);
                    intent.putExtra("deviceUid", mDevice.getDeviceUid());
                    resultLauncher.launch(intent);
                }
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
            // Stores the device and its channel 0 in GlobalAppManager as the current edit targets,
            // then opens ScheduleFragment in its cloud-schedule mode.
            GlobalAppManager.getInstance().setEditDevice(mDevice);
            Channel editChannel = mDevice.getChannelAtIndexUnsorted(0);
            if (editChannel == null) {
                return;
            }
            GlobalAppManager.getInstance().setEditChannel(editChannel);
            goToSubFragment(ScheduleFragment.newInstance(Utility.getResString(R.string.common_view_schedule), ScheduleFragment.CLOUD_SCHEDULE));
        }
        if (v == mTestButton) {
            Log.d(TAG, "onClick mTestButton: ");
            showTestDialog();
        }
        if (v == mUnbindButton) {
            // Unbinding happens only after the user confirms; "no" just closes the dialog.
            new BCDialogBuilder(getContext()).setTitle(Utility.getResString(R.string.common_unbind))
                    .setMessage(R.string.cloud_store_settings_page_unbind_cloud_dialog_msg)
                    .setPositiveButton(R.string.common_dialog_yes_button, (dialog, which) -> {
                        removeDeviceFromPlan();
                    })
                    .setNegativeButton(R.string.common_dialog_no_button, (dialog, which) -> {
                        dialog.dismiss();
                    }).show();
        }
    }

    /**
     * Builds the retention choices from the fixed steps 1, 3, 7, 14, 21, 30 and 60 days, including
     * each step only when it is at most maxVideoLifeTime. The step equal to
     * currentVideoRetentionDays is marked selected. For example, a cap of 30 with 7 current days
     * gives six options with "7 days" checked. Picking an option sends the patch, sets the label
     * before the reply and closes the dialog.
     */
    private void showStorageTimeDialog() {
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> data = new ArrayList<>();
        // 1 days
        if (1 <= maxVideoLifeTime) {
            String text = 1 + " " + Utility.getResString(R.string.common_days);
            RemoteDialog.DialogAdapter.DialogModel dialogModel = new RemoteDialog.DialogAdapter.DialogModel(text, "",
                    currentVideoRetentionDays == 1, view -> {
                        setRetentionDay(1);
                        mStorageTimeItem.setEndText(text);
                        retentionDayDialog.dismiss();
                    });
            data.add(dialogModel);
        }
        // 3 days
        if (3 <= maxVideoLifeTime) {
            String text = 3 + " " + Utility.getResString(R.string.common_days);
            RemoteDialog.DialogAdapter.DialogModel dialogModel = new RemoteDialog.DialogAdapter.DialogModel(text, "",
                    currentVideoRetentionDays == 3, view -> {
                        setRetentionDay(3);
                        mStorageTimeItem.setEndText(text);
                        retentionDayDialog.dismiss();
                    });
            data.add(dialogModel);
        }
        // 7 days
        if (7 <= maxVideoLifeTime) {
            String text = 7 + " " + Utility.getResString(R.string.common_days);
            RemoteDialog.DialogAdapter.DialogModel dialogModel = new RemoteDialog.DialogAdapter.DialogModel(text, "",
                    currentVideoRetentionDays == 7, view -> {
                        setRetentionDay(7);
                        mStorageTimeItem.setEndText(text);
                        retentionDayDialog.dismiss();
                    });
            data.add(dialogModel);
        }
        // 14 days
        if (14 <= maxVideoLifeTime) {
            String text = 14 + " " + Utility.getResString(R.string.common_days);
            RemoteDialog.DialogAdapter.DialogModel dialogModel = new RemoteDialog.DialogAdapter.DialogModel(text, "",
                    currentVideoRetentionDays == 14, view -> {
                        setRetentionDay(14);
                        mStorageTimeItem.setEndText(text);
                        retentionDayDialog.dismiss();
                    });
            data.add(dialogModel);
        }
        // 21 days
        if (21 <= maxVideoLifeTime) {
            String text = 21 + " " + Utility.getResString(R.string.common_days);
            RemoteDialog.DialogAdapter.DialogModel dialogModel = new RemoteDialog.DialogAdapter.DialogModel(text, "",
                    currentVideoRetentionDays == 21, view -> {
                        setRetentionDay(21);
                        mStorageTimeItem.setEndText(text);
                        retentionDayDialog.dismiss();
                    });
            data.add(dialogModel);
        }
        // 30 days
        if (30 <= maxVideoLifeTime) {
            String text = 30 + " " + Utility.getResString(R.string.common_days);
            RemoteDialog.DialogAdapter.DialogModel dialogModel = new RemoteDialog.DialogAdapter.DialogModel(text, "",
                    currentVideoRetentionDays == 30, view -> {
                        setRetentionDay(30);
                        mStorageTimeItem.setEndText(text);
                        retentionDayDialog.dismiss();
                    });
            data.add(dialogModel);
        }
        // 60 days
        if (60 <= maxVideoLifeTime) {
            String text = 60 + " " + Utility.getResString(R.string.common_days);
            RemoteDialog.DialogAdapter.DialogModel dialogModel = new RemoteDialog.DialogAdapter.DialogModel(text, "",
                    currentVideoRetentionDays == 60, view -> {
                        setRetentionDay(60);
                        mStorageTimeItem.setEndText(text);
                        retentionDayDialog.dismiss();
                    });
            data.add(dialogModel);
        }
        // Assigned before show, and the option lambdas read the field when clicked, so they
        // dismiss this dialog.
        retentionDayDialog = new RemoteDialog.Builder(getContext())
                .setTitle(Utility.getResString(R.string.common_storage_time))
                .setRecyclerViewAdapter(data)
                .create();
        retentionDayDialog.show();
    }

    // Sets the video retention days of this device in its subscription.
    private void setRetentionDay(int retentionDays) {
        // The body is {"subscription": subscriptionId, "devices": [{"uid": deviceUid,
        // "retentionDays": n}]}. If subscriptionId is still null, org.json's put drops the
        // "subscription" key instead of writing null.
        PatchJsonRequest request = new PatchJsonRequest() {
            @Override
            protected String getJson() {
                JSONObject jsonObj = new JSONObject();
                JSONArray listArray = new JSONArray();
                JSONObject list = new JSONObject();
                try {
                    list.put("uid", mDevice.getDeviceUid());
                    list.put("retentionDays", retentionDays);
                    listArray.put(list);
                    jsonObj.put("subscription", subscriptionId);
                    jsonObj.put("devices", listArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return jsonObj.toString();
            }

            @Override
            protected Map<String, String> getHeadersMap() {
                // Sent with the account token headers from the base request.
                return getHeaderWithToken();
            }

            @Override
            protected String getUrl() {
                return URL_ACCOUNT_API + "/v2/cloud/subscriptions/devices/retention-days";
            }

            @Override
            protected Delegate getDelegate() {
                return new Delegate() {
                    @Override
                    public void onConfirm(String json) {
                        Log.d(TAG, "setRetentionDay onConfirm");
                        // Only the confirmed value is recorded here; the row label was already
                        // updated when the option was picked.
                        currentVideoRetentionDays = retentionDays;
                    }

                    @Override
                    public void onReject(int code, String reason) {
                        Log.e(TAG, "setRetentionDay onReject code: " + code + " msg:" + reason);
                        // Restores the label to the last confirmed value, undoing the text set
                        // when the option was picked.
                        String daySuffix = currentVideoRetentionDays + " " + Utility.getResString(R.string.common_days);
                        mStorageTimeItem.setEndText(daySuffix); // rollback
                    }
                };
            }
        };
        request.sendRequestAsync();
    }

    /**
     * Shows a blocking loading dialog while the device runs its cloud test, then turns the reply
     * into a result dialog. The shown code comes from CLOUD_TEST_RESPONSE_KEY in the bundle, not
     * from the command result. It is -1 when the bundle is null; a bundle without that key yields
     * 0 through Bundle.getInt's default.
     */
    private void showTestDialog() {
        if (getContext() == null) {
            return;
        }
        Log.d(TAG, "showTestDialog");
        LoadingDialog loadingDialog = new LoadingDialog(getContext(), true);
        loadingDialog.show();
        mDevice.postAsync(() -> mDevice.remoteSendCloudTest(), BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_CLOUD_TEST, (sender, result, bundle) -> {
            Log.d(TAG, "showTestDialog result: " + result);
            loadingDialog.dismiss();
            int errorCode = -1;
            if (null != bundle) {
                errorCode = bundle.getInt("CLOUD_TEST_RESPONSE_KEY");
                Log.d(TAG, "showTestDialog resultCallback: " + errorCode);
            } else {
                Log.d(TAG, "showTestDialog: bundle is null");
            }
            showTestResultDialog(errorCode);
        }, 30);
    }

    /**
     * The title starts as "<code> " plus the failed text, and the message is picked per code. For
     * example, -34 gives the network-error message under "-34 " plus the failed text. Code 0
     * replaces the title with the success title. Code -1 and every unlisted code get a "-1"
     * failure title and the unknown-error description.
     */
    private void showTestResultDialog(int result) {
        BCDialogBuilder builder = new BCDialogBuilder(getContext());
        StringBuilder title = new StringBuilder();
        title.append(result).append(" ").append(Utility.getResString(R.string.ftp_upload_settings_page_test_failed));
        String message = "";
        switch (result) {
            case -46:
                message = Utility.getResString(R.string.cloud_test_error_46);
                break;
            case -45:
                message = Utility.getResString(R.string.cloud_test_error_45);
                break;
            case -44:
                message = Utility.getResString(R.string.cloud_test_error_44);
                break;
            case -43:
                message = Utility.getResString(R.string.cloud_test_error_43);
                break;
            case -42:
                message = Utility.getResString(R.string.cloud_test_error_42);
                break;
            case -41:
                message = Utility.getResString(R.string.common_account_account_not_exist);
                break;
            case -40:
                message = Utility.getResString(R.string.cloud_test_error_40);
                break;
            case -39:
                message = Utility.getResString(R.string.cloud_test_error_39);
                break;
            case -38:
                message = Utility.getResString(R.string.cloud_test_error_38);
                break;
            case -37:
                message = Utility.getResString(R.string.cloud_test_error_37);
                break;
            case -36:
                message = Utility.getResString(R.string.common_no_permission_dialog_title);
                break;
            case -35:
                message = Utility.getResString(R.string.cloud_test_error_35);
                break;
            case -34:
                message = Utility.getResString(R.string.common_network_error);
                break;
            // Code -33 reuses the message string of code -10004.
            case -33:
                message = Utility.getResString(R.string.cloud_test_error_10004);
                break;
            case -32:
                message = Utility.getResString(R.string.cloud_test_error_32);
                break;
            case -31:
                message = Utility.getResString(R.string.cloud_test_error_31);
                break;
            case -30:
                message = Utility.getResString(R.string.cloud_test_error_30);
                break;
            case -10008:
                message = Utility.getResString(R.string.cloud_test_error_10008);
                break;
            case -10004:
                message = Utility.getResString(R.string.cloud_test_error_10004);
                break;
            case -1:
                title = new StringBuilder();
                title.append(-1).append(" ").append(Utility.getResString(R.string.ftp_upload_settings_page_test_failed));
                message = Utility.getResString(R.string.push_test_unknown_error_description);
                break;
            case 0:
                title = new StringBuilder(Utility.getResString(R.string.cloud_test_success_title));
                message = Utility.getResString(R.string.cloud_test_success_tip);
                break;
            default:
                title = new StringBuilder();
                title.append(-1).append(" ").append(Utility.getResString(R.string.ftp_upload_settings_page_test_failed));
                message = Utility.getResString(R.string.push_test_unknown_error_description);
        }

        AlertDialog dialog = builder.setTitle(title).setMessage(message)
                .setPositiveButton(R.string.common_dialog_ok_button, null)
                .create();
        // The dialog closes only through its OK button, not by touching outside.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Cancels any earlier unbind request before sending a new one. The delegate is built once and
     * reused for later attempts. The progress indicator started here is stopped by either delegate
     * branch.
     */
    private void removeDeviceFromPlan() {
        mNav.showProgress();
        if (mRemoveDeviceFromPlanRequest != null) {
            mRemoveDeviceFromPlanRequest.cancelTask();
        }
        BCLog.d(TAG, "removeDeviceFromPlan: " + mSelUid);
        if (mRemoveDeviceFromPlanCallback == null) {
            mRemoveDeviceFromPlanCallback = new BaseRequest.Delegate() {
                @Override
                public void onConfirm(String result) {
                    BCLog.d(TAG, "removeDeviceFromPlan onConfirm: " + result);
                    mNav.stopProgress();
                    // The UID is removed from the locally stored cloud device list and the toast
                    // is shown before the detached check, so both happen even if the fragment has
                    // already left.
                    refreshLocalDeviceList();
                    Utility.showToast(R.string.common_delete_succeeded);
                    if (isDetached()) {
                        return;
                    }

                    // Inside RemoteActivity, the whole activity is closed after unbinding;
                    // otherwise only this fragment is popped.
                    if (getActivity() != null && getActivity() instanceof RemoteActivity) {
                        getActivity().finish();
                    } else {
                        onBackPressed();
                    }
                }

                @Override
                public void onReject(int code, String message) {
                    BCLog.e(TAG, "removeDeviceFromPlan code: " + code + " msg: " + message);
                    mNav.stopProgress();
                    // A failed unbind always stops progress but only shows its toast while the
                    // fragment is still attached.
                    if (!isDetached()) {
                        Utility.showToast(R.string.common_unbind_failed);
                    }
                }
            };
        }
        mRemoveDeviceFromPlanRequest = new RemoveDeviceFromVideoPlanRequest(mRemoveDeviceFromPlanCallback, mSelUid);
        mRemoveDeviceFromPlanRequest.sendRequestAsync();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return true;
    }

    /**
     * Does nothing until the device's cloud config has been loaded. The switch is flipped before
     * sending, and the posted block writes the switch's state into the config and sends it.
     * mConfigAutoUploadCallback flips the switch back if the device rejects the change.
     */
    private void realToggleUpload() {
        if (mDevice == null) {
            return;
        }
        BC_CLOUD_CFG_BEAN cloudCfg = mDevice.getDeviceBean().getCloudConfig();
        if (cloudCfg == null) {
            return;
        }
        mNav.showProgress();
        mSilUpload.setSelected(!mSilUpload.isSelected());
        mDevice.postAsync(() -> {
            cloudCfg.iAutoUpload(mSilUpload.isSelected());
            return mDevice.remoteSetCloudCfg(cloudCfg);
        }, BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_SET_CLOUD_CFG, mConfigAutoUploadCallback);
    }

    /**
     * Completion gate called after each load. It does nothing while any of the four wait flags is
     * raised. Once all are clear it shows the rows and sets the switch from the loaded config's
     * auto-upload value, which requires getCloudCfg to have succeeded. The test button appears
     * only with the cloud-test ability.
     */
    private void setViewOnFinish() {
        if (!(mWaitCheckServer || mWaitServerAbility || mWaitForDevice || mWaitGetTask)) {
            mLoadingView.setMode(-1);
            mSilUpload.setVisibility(View.VISIBLE);
            mSilChooseStream.setVisibility(View.VISIBLE);
            mStorageDivideLine.setVisibility(View.VISIBLE);
            mStorageTimeItem.setVisibility(View.VISIBLE);
            boolean autoUpload = mDevice.getDeviceBean().getCloudConfig().iAutoUpload();
            mSilUpload.setSelected(autoUpload);
            setStreamItem();
            setScheduleItem();
            if (mDevice.getDBAbilityInfo().getIsSupportCloudTest()) {
                mTestButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Under server control with a fixed type, the server's mType is shown: "main" maps to 0, "ext"
     * to 1, "sub" to 2, and anything else to -1, which leaves the label empty. Otherwise the
     * device's own stream type is shown, capped by the server feature set when server control is
     * supported. Clear (0) becomes balanced (1) if the main stream is disallowed and ext is
     * enabled, or fluent (2) if ext is also disabled. Balanced with ext disabled becomes fluent.
     * For example, a device reporting 0 with main and ext both disabled shows FLUENT.
     */
    private void setStreamItem() {
        int result;

        if (mDevice.getIsSupportServerControlStreamType() && !mServerStreamAuto) {
            if (!TextUtils.isEmpty(mType)) {
                if ("main".equals(mType)) {
                    result = 0;
                } else if ("ext".equals(mType)) {
                    result = 1;
                } else if ("sub".equals(mType)) {
                    result = 2;
                } else {
                    result = -1;
                }
            } else {
                result = -1;
            }

            setUpStream(result);
        } else {
            BC_CLOUD_CFG_BEAN mCloudCfgBean = mDevice.getDeviceBean().getCloudConfig();
            result = mCloudCfgBean.streamType();

            if (mDevice.getIsSupportServerControlStreamType()) {
                if (result == 0 && serverDisallowClear) {
                    if (extStreamEnabled) {
                        result = 1;
                    } else {
                        result = 2;
                    }
                } else if ((result == 1) && !extStreamEnabled) {
                    result = 2;
                }
            }
            setUpStream(result);
        }
    }

    /**
     * Maps 0, 1 and 2 to the stream activity's clear, balanced and fluent labels; any other value
     * leaves the row's end text empty.
     */
    private void setUpStream(int streamType) {
        String streamName = "";
        Log.d(TAG, "setUpStream value: " + streamType);
        switch (streamType) {
            case 0:
                streamName = ConfigCloudStreamActivity.CLEAR;
                break;
            case 1:
                streamName = ConfigCloudStreamActivity.BALANCED;
                break;
            case 2:
                streamName = ConfigCloudStreamActivity.FLUENT;
                break;
        }
        mSilChooseStream.setEndText(streamName);
    }

    /**
     * Only ever makes the schedule row visible; without cloud-task ability it stays as laid out.
     */
    private void setScheduleItem() {
        if (mDevice.getDBAbilityInfo().getIsSupportCloudTask()) {
            mScheduleDivideLine.setVisibility(View.VISIBLE);
            mScheduleItem.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Without server stream control, there are no server restrictions and nothing is awaited.
     * Otherwise the account's bound-device list is queried. The first associated entry with this
     * UID, compared case-insensitively, sets extStreamEnabled and disallows clear when its main
     * stream is disabled. With no matching entry, both values stay as they were.
     */
    private void getServerAbilityInfo() {
        if (!mDevice.getIsSupportServerControlStreamType()) {
            serverDisallowClear = false;
            mWaitServerAbility = false;
            return;
        }

        Log.d(TAG, "getServerAbilityInfo");
        mWaitServerAbility = true;
        new BindDeviceListManager().queryBindDeviceList(new BindDeviceListManager.QueryCallback() {
            @Override
            public void onSuccess(List<CloudUserDeviceBean> dataList) {
                for (CloudUserDeviceBean item : dataList) {
                    if (mDevice.getDeviceUid().equalsIgnoreCase(item.uid) && item.getIsAssociated()) {
                        boolean hasMainStream = item.featureSet.mainStreamEnabled;
                        extStreamEnabled = item.featureSet.extStreamEnabled;
                        serverDisallowClear = !hasMainStream;
                        break;
                    }
                }
                mWaitServerAbility = false;
                setViewOnFinish();
            }

            @Override
            public void onFailed(int statusCode, String errorMsg) {
                onLoadFail();
            }
        });
    }

    /**
     * Puts the header into its error mode, whose retry button reruns getData. Only the
     * server-stream wait flag is cleared here; the other flags are reset when getData starts their
     * loads again.
     */
    private void onLoadFail() {
        mWaitCheckServer = false;
        mLoadingView.setMode(6);
    }

    /**
     * Reloads the whole page when the stream activity finishes with CONFIG_STREAM_RESULT_CODE, so
     * the row shows the newly stored stream; other result codes are only logged.
     */
    private void initLauncher() {
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Log.d(TAG, "initLauncher onActivityResult: " + result.getData());
            if (result.getResultCode() == CONFIG_STREAM_RESULT_CODE) {
                getData();
            }
        });
    }

    /**
     * Removes the first entry equal to mSelUid from the UID list stored under the account cloud
     * device key, then writes the list back. A null or empty list is passed back unchanged.
     */
    private void refreshLocalDeviceList() {
        List<String> dataList = Utility.getShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_ACCOUNT_CLOUD_DEVICE");
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).equals(mSelUid)) {
                    dataList.remove(i);
                    break;
                }
            }
        }
        Utility.setShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_ACCOUNT_CLOUD_DEVICE", dataList);
    }
}
