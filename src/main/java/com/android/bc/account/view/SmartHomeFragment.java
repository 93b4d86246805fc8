/*
 * Shows the devices that can link to a smart-home service and lets the user switch that link on or
 * off per device. On creation it filters the global device list and sizes one slot per device in
 * several per-device arrays of callbacks and requests. `getData` then runs two cloud queries, the
 * bound-device list and the contract state, under a `MultiTaskStateMonitor`, and builds the list
 * UI and maybe the privacy dialog from the result. A switch click runs a chain of steps on the
 * device's own queue: open the device, bind it to the account, enable signature login, then send
 * the cloud smart-home request. Every step that fails restores the row through `updateItem`. One
 * index ties a row in `mData`, a device in `mDeviceList` and a slot in each array together, so
 * that list and those arrays must keep the same order and length.
 */
package com.android.bc.account.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.URLRequest.account.GetSupportSmartHomeFwVerRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.WebViewActivity;
import com.android.bc.account.bean.SmartHomeAbilityBean;
import com.android.bc.account.cloud.cloudService.bean.CloudUserDeviceList;
import com.android.bc.account.cloud.cloudService.request.GetUserDeviceListRequest;
import com.android.bc.bean.otherbean.SmartHomeDeviceBindItem;
import com.android.bc.bean.otherbean.SortedItem;
import com.android.bc.common.adapter.MyDiffAdapter;
import com.android.bc.common.listener.OnItemClickListener;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BaseWebViewFragment;
import com.android.bc.component.LoadingDialog;
import com.android.bc.component.privacy.GetContractRequest;
import com.android.bc.component.privacy.PostUserContractRequest;
import com.android.bc.component.privacy.UserContractBean;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.info.AppClient;
import com.android.bc.info.ProductRelatedInfo;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.upgrade.UploadUpgradeForSmartHomeFragment;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BCToast;
import com.bc.library.util.MultiTaskStateMonitor;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the adapter's item-click listener, so each switch toggle in the list arrives in
 * `onItemClick` with its row position.
 */
public class SmartHomeFragment extends BCFragment implements OnItemClickListener {
    private static final String TAG = "SmartHomeFragment";
    private RecyclerView mRecyclerView;
    private BCNavigationBar mNavigationBar;
    private MyDiffAdapter mAdapter;
    private List<SortedItem> mData;
    private TextView checkMoreLayout;
    /**
     * Holds only the devices accepted by `getSupportSmartHomeDeviceList`. Its order is the row
     * order, and its size fixes the length of every per-device array below.
     */
    private ArrayList<Device> mDeviceList = new ArrayList<>();
    /**
     * Per-device bind callbacks, indexed like `mDeviceList`. A slot is created on the first bind
     * for that row and reused afterwards.
     */
    private ICallbackDelegate[] mBindDeviceCallbackList;
    /**
     * Per-device signature-login callbacks. Both `openSignatureLogin` and `closeSignatureLogin`
     * replace the slot, after unsubscribing the previous one.
     */
    private ICallbackDelegate[] mSignatureCallbackList;
    /**
     * Per-device cloud smart-home requests. `setSmartHome` cancels the previous one at the same
     * index before creating a new one.
     */
    private SetSmartHomeRequest[] setSmartHomeRequestList;
    private NestedScrollView smartHomeLayout;
    private LoadDataView loadDataView;
    /**
     * A new monitor is created on every `getData`, so a retry never sees results left over from an
     * earlier attempt.
     */
    private MultiTaskStateMonitor stateMonitor;
    /**
     * Task keys registered with the monitor. Each async query reports success or failure under its
     * own key.
     */
    private static final int QUERY_BIND_DEVICE_KEY = 0;
    private static final int GET_CONTRACT_STATE_KEY = 1;
    private TextView explainTv;
    private TextView firstDescriptionTv;
    /**
     * Set only by `showLoadingDialog`. The firmware-check path dismisses it on every exit, so that
     * path needs it set first.
     */
    private LoadingDialog loadingDialog;
    /**
     * Per-device subscriptions to the get-version command, used by the firmware-support check and
     * unsubscribed in `cancelTask`.
     */
    private ICallbackDelegate[] mGetSystemCallbackList;
    /**
     * Per-device firmware-support requests. Each one is created lazily and reused, and cancelled
     * before it is sent again.
     */
    private GetSupportSmartHomeFwVerRequest[] mGetSupportSmartHomeFwVerRequestList;
    private TextView howToConnectSmartHomeTv;
    /**
     * Written by `getContractState`. `showPrivacyDialog` does nothing while it is false.
     */
    private boolean isNeedShowDialog = false;

    /**
     * Builds the device list and its per-device arrays before the view is returned, so the arrays
     * exist before any click can arrive. Loading starts in `onViewCreated`.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.smart_home_guide_fragment, container, false);
        initView(view);
        initDeviceListAndCallback();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts both cloud queries. The list itself is built only after the monitor reports
        // success.
        getData();
    }

    private void initView(View view) {
        mNavigationBar = view.findViewById(R.id.smart_home_navigationbar);
        mRecyclerView = view.findViewById(R.id.device_recyclerview);
        checkMoreLayout = view.findViewById(R.id.tv_check_more);
        smartHomeLayout = view.findViewById(R.id.smart_home_layout);
        loadDataView = view.findViewById(R.id.load_data_view);
        firstDescriptionTv = view.findViewById(R.id.smart_home_page_first_description_tv);
        explainTv = view.findViewById(R.id.device_explain);
        howToConnectSmartHomeTv = view.findViewById(R.id.how_to_connect_google_home_tv);
        // Appends a trailing " >" to the link text taken from the layout.
        howToConnectSmartHomeTv.setText(howToConnectSmartHomeTv.getText().toString() + " >");
        // The link is visible only when the app name matches one fixed name, ignoring case. Every
        // other app hides it.
        if(AppClient.getAppName().equalsIgnoreCase("bralerex")) {
            howToConnectSmartHomeTv.setVisibility(View.VISIBLE);
        }
        else {
            howToConnectSmartHomeTv.setVisibility(View.GONE);
        }
        // Fills the format placeholder of the description string with a fixed product name.
        firstDescriptionTv.setText(String.format(Utility.getResString(R.string.smart_home_page_description), "Examplecam"));
        initListener();
        initNavigationBar();
    }

    private void initListener() {
        // The retry button reruns the whole load, including a new monitor and both queries.
        loadDataView.setRetryListener(view -> getData());
        // Opens a help page in a web-view sub-fragment. Closing that web view returns to this
        // fragment.
        howToConnectSmartHomeTv.setOnClickListener(view -> {
            BaseWebViewFragment fragment = new BaseWebViewFragment();
            goToSubFragment(fragment);
            fragment.loadWebViewWithURL("https://support.examplecam.example/hc/en-us/articles/360020644034");
            fragment.setWebViewCloseListener(() -> backToLastFragment());
        });
    }

    /**
     * Called on every successful load. It rebuilds `mData` and a new adapter from the current
     * `mDeviceList`, so a retry replaces the previous list.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mData = new ArrayList<>();
        mAdapter = new MyDiffAdapter(getItemList());
        mAdapter.setOnItemListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Creates a new dialog each time and shows it on the UI thread, so this can be called from a
     * device thread.
     */
    private void showLoadingDialog() {
        loadingDialog =  new LoadingDialog(getContext());
        runOnUiThread(() -> loadingDialog.show());
    }

    /**
     * Runs on the device's queue. It opens the device, sends the get-version command, then
     * subscribes for its result. On success the result goes on to `getNewSmartHomeFw`. Each
     * failure dismisses the loading dialog and restores the row.
     */
    private void getSystemVersionThenQueryNewVersionIsSupportSmartHome(Device device, int position) {
        device.post(() -> {
            boolean isDeviceOpen = device.openDevice();
            if (!isDeviceOpen) {
                Log.d(TAG, " onSmartHomeOpen run: !isDeviceOpen");
                loadingDialog.dismiss();
                showOpenFailedUi(position);
                return;
            }

            int remoteGetSystemVersionJni = device.remoteGetSystemVersion();
            Log.d(TAG, "run: remoteGetSystemVersionJni");
            if(BC_RSP_CODE.FAILED(remoteGetSystemVersionJni)) {
                Log.d(TAG, "isFailedNoCallback: getSystemVersion");
                loadingDialog.dismiss();
                showOpenFailedUi(position);
                return;
            }
            // The callback is created once per position and reused for later subscriptions, since
            // its captured position never changes.
            if (mGetSystemCallbackList[position] == null) {
                mGetSystemCallbackList[position] = new ICallbackDelegate() {
                    @Override
                    public void resultCallback(Object obj, int param, Bundle bundle) {
                        if (param != 0) {
                            loadingDialog.dismiss();
                            showOpenFailedUi(position);
                        } else {
                            Log.d(TAG, "successCallback: getSystemVersion");
                            getNewSmartHomeFw(device, position);
                        }
                    }
                };
            }

            CmdSubscriptionCenter.subscribe(BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_GET_VERSION, device, mGetSystemCallbackList[position]);
        });
    }

    /**
     * Needs the firmware version already read from the device, since the server check takes it as
     * a parameter. An empty version ends the check as a failure without any request being made.
     */
    private void getNewSmartHomeFw(Device device, int position) {
        device.post(() -> {
            String firmwareVer = device.getFirmwareVer();
            if (TextUtils.isEmpty(firmwareVer)) {
                Log.d(this.getClass().getName(), " (getNewSmartHomeFw) --- firmwareVer is empty but it is a param to get newer version");
                loadingDialog.dismiss();
                showOpenFailedUi(position);
                return;
            }

            // Lazily builds one request per position. The callback captures this device and
            // position, so reuse is correct only while the row order stays the same.
            if (mGetSupportSmartHomeFwVerRequestList[position] == null) {
                mGetSupportSmartHomeFwVerRequestList[position] = new GetSupportSmartHomeFwVerRequest(device.getDeviceUid(), firmwareVer, new GetSupportSmartHomeFwVerRequest.GetSmartHomeVerCallback() {
                    @Override
                    public void onSuccess(boolean isSupportSmartHome, String downloadUrl, int fileSize, String targetVersion) {
                        Log.d(TAG, "getNewSmartHomeFw onSuccess: "+isSupportSmartHome +" "+downloadUrl+" "+fileSize+" "+targetVersion);
                        // Stores the server's answer on the device and persists it.
                        // `getSupportSmartHomeDeviceList` also accepts devices where this flag is
                        // true.
                        device.setIsNewFirmwareSupportSmartHome(isSupportSmartHome);
                        GlobalAppManager.getInstance().updateDeviceInDB(device);

                        updateItem(position);
                        loadingDialog.dismiss();
                        //Show dialog to request the user to upgrade firmware or show dialog to tell the user that the latest firmware does not support it
                        showNeedToUpgradeDialog(isSupportSmartHome, downloadUrl, targetVersion, device);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        Log.d(TAG, "getNewSmartHomeFw onFailed: ");
                        loadingDialog.dismiss();
                        showOpenFailedUi(position);
                    }
                });
            }
            // Cancelling before sending keeps at most one check in flight per row when the user
            // toggles again.
            mGetSupportSmartHomeFwVerRequestList[position].cancelTask();
            mGetSupportSmartHomeFwVerRequestList[position].sendRequestAsync();
        });
    }

    /**
     * If the newer firmware supports the feature, offers to open the upgrade screen. It passes the
     * download URL, the target version and the device under the keys that screen reads. Otherwise
     * it only shows a failure notice.
     */
    private void showNeedToUpgradeDialog(boolean isSupportSmartHome, String downloadUrl, String targetVersionCode, Device device) {
        runOnUiThread(() -> {
            if(isSupportSmartHome) {
                new BCDialogBuilder(getContext())
                        .setTitle(R.string.common_view_upgrade_button)
                        .setMessage(R.string.smart_home_page_upgrade_dialog_msg)
                        .setPositiveButton(R.string.common_view_upgrade_button, (dialog, which) -> {
                            final UploadUpgradeForSmartHomeFragment fragment = new UploadUpgradeForSmartHomeFragment();
                            Bundle args = new Bundle();
                            args.putString("DOWNLOAD_PKG_URL", downloadUrl);
                            args.putString("TARGET_VER", targetVersionCode);
                            args.putParcelable("DEVICE_OBJ", device);
                            fragment.setArguments(args);
                            goToSubFragment(fragment);
                        })
                        .setNegativeButton(R.string.common_later, null)
                        .create()
                        .show();
            }
            else {
                new BCDialogBuilder(getContext())
                        .setTitle(R.string.common_operate_failed)
                        .setMessage(R.string.smart_home_page_enable_failed_dialog_msg)
                        .setPositiveButton(R.string.common_dialog_ok_button, null)
                        .create()
                        .show();
            }
        });
    }

    private void initNavigationBar() {
        mNavigationBar.setDividerVisible(false);
        mNavigationBar.setLeftClickListener(view -> {
            onBackPressed();
        });
    }

    /**
     * Shown only after a successful load, and only when the contract check found an update. A
     * missing context also skips it.
     */
    private void showPrivacyDialog() {
        Log.d(TAG, "showPrivacyDialog");
        if(getContext() == null || mDeviceList == null || !isNeedShowDialog) {
            return;
        }

        SmartHomePrivacyDialog smartHomePrivacyDialog = new SmartHomePrivacyDialog(getContext(), this);
        smartHomePrivacyDialog.show();
        smartHomePrivacyDialog.setClickPrivacyDialogListener(new SmartHomePrivacyDialog.ClickPrivacyDialogListener() {
            @Override
            public void onClickPrivacyOrTerm(boolean isPrivacy) {
                // The link may be tapped after the fragment has left its activity. Without an
                // activity no Intent can be built, so the tap is ignored.
                if(SmartHomeFragment.this.getActivity() == null) {
                   return;
                }

                Intent newIntent = new Intent(SmartHomeFragment.this.getActivity(), WebViewActivity.class);
                if(isPrivacy) {
                    newIntent.putExtra("WebViewActivity_URL_KEY", ProductRelatedInfo.GetPolicyURL());
                    newIntent.putExtra("WebViewActivity_TITLE_KEY",
                            Utility.getResString(R.string.help_config_page_privacy_policy_item_label));
                }
                else {
                    newIntent.putExtra("WebViewActivity_URL_KEY", ProductRelatedInfo.GetTermsURL());
                    newIntent.putExtra("WebViewActivity_TITLE_KEY",
                            Utility.getResString(R.string.help_config_page_terms_item_label));
                }
                startActivity(newIntent);
            }

            @Override
            public void onClickAgree() {
                // Agreeing only posts the acceptance. `isNeedShowDialog` is not changed here, so a
                // later load still decides from the server's contract state.
                agreeSmartHomePolicy();//send post request
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Pending work is cancelled before navigating back, so no callback tries to update rows
        // that are no longer shown.
        onLeavingFragment();
        backToLastFragment();
        return super.onBackPressed();
    }

    private void onLeavingFragment() {
        cancelTask();
        //close all battery device's connection
        GlobalAppManager.getInstance().closeAllBatteryDevices();
    }

    /**
     * Walks `mDeviceList` by index into every per-device array. This relies on all arrays having
     * been sized from this same list in `initDeviceListAndCallback`. Empty slots are skipped.
     */
    private void cancelTask() {
        for (int i = 0; i < mDeviceList.size(); i++) {
            if (mBindDeviceCallbackList[i] != null) {
                CmdSubscriptionCenter.unsubscribe(
                        mDeviceList.get(i),
                        mBindDeviceCallbackList[i]);
            }

            if (mSignatureCallbackList[i] != null) {
                CmdSubscriptionCenter.unsubscribe(mDeviceList.get(i),
                        mSignatureCallbackList[i]);
            }

            if (setSmartHomeRequestList[i] != null) {
                setSmartHomeRequestList[i].cancelTask();
            }

            if(mGetSupportSmartHomeFwVerRequestList[i] != null) {
                mGetSupportSmartHomeFwVerRequestList[i].cancelTask();
            }

            if(mGetSystemCallbackList[i] != null) {
                CmdSubscriptionCenter.unsubscribe(mDeviceList.get(i), mGetSystemCallbackList[i]);
            }
        }
    }

    /**
     * The device list must be built first, because each of the following initializers sizes its
     * array from `mDeviceList.size()`.
     */
    private void initDeviceListAndCallback() {
        getSupportSmartHomeDeviceList();
        initBindDeviceCallBack();
        initSignatureCallbackList();
        initOpenSmartHomeDelegateList();
        initSystemVersionCallback();
        initGetSupportSmartHomeFwVerCallback();
    }

    /**
     * Registers both task keys before either query is sent, so results that arrive early are still
     * counted. The monitor's callback then chooses between showing the loaded layout with the
     * privacy check and showing the load-failed state.
     */
    private void getData() {
        stateMonitor = new MultiTaskStateMonitor();
        final ArrayList<Integer> taskKeys = new ArrayList<>();
        taskKeys.add(QUERY_BIND_DEVICE_KEY);
        taskKeys.add(GET_CONTRACT_STATE_KEY);
        stateMonitor.init();
        stateMonitor.setMonitorMulTasks(taskKeys, (success, stateCodes) -> {
            if(success) {
                Log.d(TAG, "getData: success");
                smartHomeLayout.setVisibility(View.VISIBLE);
                loadDataView.setVisibility(View.GONE);
                showLoadSuccessfulUi();
                showPrivacyDialog();
            }
            else {
                Log.e(TAG, "getData: fail");
                loadDataView.setLoadFailedState(R.string.common_load_failed);
            }
        });

        // Hides the content and shows the loading view until the monitor reports.
        smartHomeLayout.setVisibility(View.GONE);
        loadDataView.startLoadingNow();
        queryBindDeviceList();
        getContractState();
    }

    private void initGetSupportSmartHomeFwVerCallback() {
        mGetSupportSmartHomeFwVerRequestList = new GetSupportSmartHomeFwVerRequest[mDeviceList.size()];
    }

    private void initSystemVersionCallback() {
        mGetSystemCallbackList = new ICallbackDelegate[mDeviceList.size()];
    }

    private void initBindDeviceCallBack() {
        mBindDeviceCallbackList = new ICallbackDelegate[mDeviceList.size()];
    }

    private void initSignatureCallbackList() {
        mSignatureCallbackList = new ICallbackDelegate[mDeviceList.size()];
    }

    private void initOpenSmartHomeDelegateList() {
        setSmartHomeRequestList = new SetSmartHomeRequest[mDeviceList.size()];
    }

    /**
     * With devices, shows the explanation text and hides the "check more" text.
     * `showNoSmartHomeDeviceUi` does the reverse.
     */
    private void showDeviceListLayout() {
        checkMoreLayout.setVisibility(View.GONE);
        explainTv.setVisibility(View.VISIBLE);
    }

    private void showNoSmartHomeDeviceUi() {
        checkMoreLayout.setVisibility(View.VISIBLE);
        explainTv.setVisibility(View.GONE);
    }

    /**
     * Rebuilds `mDeviceList` from every known device. It skips null entries and devices still in
     * the setup wizard, and keeps a device if it supports smart home now or its newer firmware was
     * found to support it.
     */
    private void getSupportSmartHomeDeviceList() {
        mDeviceList.clear();

        List<Device> deviceList = DeviceManager.getInstance().getAllDeviceList();
        if (deviceList != null && deviceList.size() != 0) {
            for (Device nvrDevice : deviceList) {
                if (nvrDevice != null && !nvrDevice.getIsShowSetupWizard()) {
                    Log.d(TAG, "getSupportSmartHomeDeviceList: device name "+nvrDevice.getDeviceName()+" getIsSupportSmartHome "
                            +nvrDevice.getIsSupportSmartHome());
                    if (nvrDevice.getIsSupportSmartHome() || nvrDevice.getIsNewFirmwareSupportSmartHome()) {
                        mDeviceList.add(nvrDevice);
                    }
                }
            }
        }

        Log.d(TAG, "getSupportSmartHomeDeviceList: "+mDeviceList.size());
    }

    /**
     * Marks its task as succeeded whenever the server confirms, even if the list in the response
     * is null. That null case is only logged.
     */
    private void queryBindDeviceList() {
        GetUserDeviceListRequest request = new GetUserDeviceListRequest(true, true, new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String responseJson) {
                Log.d(TAG, "queryBindDeviceList onConfirm: success");
                CloudUserDeviceList cloudUserDeviceList = new Gson().fromJson(responseJson, CloudUserDeviceList.class);
                ArrayList<CloudUserDeviceList.Device> userDeviceList = cloudUserDeviceList.getItems();
                stateMonitor.taskSucceeded(QUERY_BIND_DEVICE_KEY);
                if (userDeviceList == null) {
                    Log.d(TAG, "(onSuccess) --- userDeviceList is null");
                }
            }

            @Override
            public void onReject(int i, String s) {
                stateMonitor.taskFailed(QUERY_BIND_DEVICE_KEY);
                Log.e(TAG, "queryBindDeviceList onFailed code: "+i+" msg: "+s);
            }
        });
        request.sendRequestAsync();
    }

    /**
     * Builds the list first, so `updateItem` has an adapter to use. It then picks the empty-state
     * or device-list layout from the size of `mDeviceList`.
     */
    private void showLoadSuccessfulUi() {
        initRecyclerView();
        if (mDeviceList == null || mDeviceList.size() == 0) {
            showNoSmartHomeDeviceUi();
            return;
        }
        showDeviceListLayout();
    }

    /**
     * Both the cloud binding flag and the account database flag must be true. If either one is
     * false, the open chain starts with a bind.
     */
    private boolean getIsDeviceBindToAccount(Device device) {
        return (device.getIsBindCloudAccount() && device.getIsBindToAccountDb());
    }

    /**
     * Checks the device's state and enters the chain at the first step still missing. A bound
     * device with signature login already on goes straight to the cloud request. Later steps
     * continue from callbacks: bind, then signature login, then cloud open.
     */
    private void onSmartHomeOpen(Device device, int position) {
        device.post(() -> {
            //1. open
            boolean isDeviceOpen = device.openDevice();
            if (!isDeviceOpen) {
                BCLog.d(TAG, " onSmartHomeOpen run: !isDeviceOpen");
                showOpenFailedUi(position);
                return;
            }
            //2. bind
            boolean isBind = getIsDeviceBindToAccount(device);
            if (!isBind) {
                BCLog.d(TAG, "onSmartHomeOpen run: bind");
                bindDevice(device, position);
                return;
            }
            //3. openSignatureLogin
            boolean isSignatureOpen = device.getIsSignatureOpen();
            if (!isSignatureOpen) {
                BCLog.d(TAG, "onSmartHomeOpen run: openSignatureLogin");
                openSignatureLogin(device, position);
                return;
            }
            BCLog.d(TAG, "onSmartHomeOpen run: openSmartHome");
            openSmartHome(device, position);
        });
    }

    /**
     * Both dialogs are built on the UI thread, because the bind callback that shows them may run
     * elsewhere.
     */
    private void showHasBeenBoundByOthersDialog() {
        runOnUiThread(() -> new BCDialogBuilder(getContext())
                .setMessage(R.string.cloud_store_settings_page_bind_by_others)
                .setPositiveButton(R.string.common_dialog_ok_button, null)
                .show());
    }

    private void showContactCustomerServiceDialog() {
        runOnUiThread(() -> new BCDialogBuilder(getContext())
                .setMessage(R.string.cloud_store_settings_page_bind_error)
                .setPositiveButton(R.string.common_dialog_ok_button, null)
                .show());
    }

    /**
     * The bind callback is created once per position and passed to the device again on each retry.
     */
    private void bindDevice(Device device, int position) {
        BCLog.d(TAG, "bindDevice");
        if (mBindDeviceCallbackList[position] == null) {
            mBindDeviceCallbackList[position] = new ICallbackDelegate() {
                @Override
                public void resultCallback(Object obj, int param, Bundle bundle) {
                    // 18: binding is busy
                    if(param == 18){
                        BCLog.e(TAG, "bindDevice: mBindDeviceCallback busy");
                        // Restores the row to the device's current state. The dialog then depends
                        // on whether the account database already marks the device as bound.
                        updateItem(position);
                        if(device.getIsBindToAccountDb()) {
                            showHasBeenBoundByOthersDialog();
                        }
                        else {
                            showContactCustomerServiceDialog();
                        }
                        return;
                    }

                    if (param != 0) {
                        BCLog.e(TAG, "bindDevice: mBindDeviceCallback fail " + param);
                        showOpenFailedUi(position);
                    } else {
                        // Continues only when the result carries a `Device`. The signature step
                        // then uses that returned object instead of the captured one.
                        if(!(obj instanceof Device)) {
                            return;
                        }
                        BCLog.i(TAG, "bindDevice: mBindDeviceCallback");
                        Device boundDevice = (Device) obj;
                        openSignatureLogin(boundDevice, position);
                    }
                }
            };
        }
        device.bindDeviceToAccount(mBindDeviceCallbackList[position]);
    }

    /**
     * Replaces the row with a clone whose spinner is cleared and whose switch shows the device's
     * current open flag. For example, after a failed open the flag is still false, so the switch
     * snaps back off. `mAdapter` must already exist, because the diff runs even when the position
     * is out of range.
     */
    private void updateItem(int position) {
        if (mData != null && position >= 0 && position < mData.size()) {
            SmartHomeDeviceBindItem change = (SmartHomeDeviceBindItem) mAdapter.getRealItemClone(position);
            change.setLoading(false);
            boolean isOpen = mDeviceList.get(position).getIsSmartHomeOpen();
            change.setButtonState(isOpen);
            mData.set(position, change);
        }
        mAdapter.notifyDiff();
    }

    /**
     * Each UI helper routes through `runOnUiThread`, because it is called from device or request
     * callbacks.
     */
    private void showOpenSuccessUi(int position) {
        runOnUiThread(() -> updateItem(position));
    }

    private void showOpenFailedUi(int position) {
        runOnUiThread(() -> {
            updateItem(position);
            BCToast.showToast(getContext(), R.string.common_operate_failed);
        });
    }

    /**
     * Refills `mData` in place with one item per device. `setSortIndex(i)` keeps adapter row i
     * matched to `mDeviceList` index i. An empty device list leaves `mData` empty.
     */
    private List<SortedItem> getItemList() {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (mData.size() != 0) {
            mData.clear();
        }
        if(mDeviceList == null || mDeviceList.size() == 0) {
            return mData;
        }
        for (int i = 0; i < mDeviceList.size(); i++) {
            boolean isOpen = mDeviceList.get(i).getIsSmartHomeOpen();
            mData.add(new SmartHomeDeviceBindItem(isOpen, mDeviceList.get(i).getDeviceName(), 1).setSortIndex(i));
        }
        Log.d(TAG, "convertToRecyclerModel: "+mData.size());
        return mData;
    }

    private void showCloseSuccessUi(int position) {
        runOnUiThread(() -> updateItem(position));
    }

    private void showCloseFailedUi(int position) {
        runOnUiThread(() -> {
            updateItem(position);
            BCToast.showToast(getActivity(), R.string.common_operate_failed);
        });
    }

    /**
     * Blocks the calling thread for 500 ms before the request. An interrupt is only printed, and
     * the request is still sent.
     */
    private void openSignatureLogin(Device device, int position) {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        BCLog.d(TAG, "openSignatureLogin");
        // Drops any earlier signature subscription for this row before installing a new callback,
        // so an old callback cannot also fire.
        if (mSignatureCallbackList[position] != null) {
            CmdSubscriptionCenter.unsubscribe(device,
                    mSignatureCallbackList[position]);
        }
        mSignatureCallbackList[position] = new ICallbackDelegate() {
            @Override
            public void resultCallback(Object result, int code, Bundle param) {
                if (code != 0) {
                    BCLog.e(TAG, "openSignatureLogin resultCallback: error " + code);
                    showOpenFailedUi(position);
                }
                else {
                    BCLog.d(TAG, "openSignatureLogin success");
                    onOpenSignatureLoginSuccess(device, position);
                }
            }
        };
        device.openSignatureLogin(mSignatureCallbackList[position]);
    }

    /**
     * If the cloud already reports smart home as on, the row is marked done without sending
     * another request.
     */
    private void onOpenSignatureLoginSuccess(Device device, int position) {
        //get smartIsOpen
        boolean isOpenSmartHome = device.getIsSmartHomeOpenOnCloud();
        if(isOpenSmartHome) {
            showOpenSuccessUi(position);
        }
        else {
            openSmartHome(device, position);
        }
    }

    private void openSmartHome(Device device, int position) {
        setSmartHome(position, true, new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String responseJson) {
                BCLog.d(TAG, "openSmartHome:  onConfirm" + responseJson);
                // The cloud flag is updated only after the server confirms, so a rejected request
                // leaves it unchanged.
                device.setIsSmartHomeOpenOnCloud(true);
                showOpenSuccessUi(position);
            }

            @Override
            public void onReject(int errorCode, String requestName) {
                BCLog.d(TAG, "openSmartHome:  onReject" + errorCode + requestName);
                showOpenFailedUi(position);
            }
        });
        BCLog.d(TAG, "openSmartHome");
    }

    /**
     * Cancels any request still pending for this row, so only the latest toggle can reach its
     * delegate. `getUiValues` must return a value for the device. If it returns null, no request
     * is sent and the row is restored with an error toast.
     */
    private void setSmartHome(int position, boolean openSmartHome, BaseRequest.Delegate delegate) {
        if (setSmartHomeRequestList[position] != null) {
            setSmartHomeRequestList[position].cancelTask();
        }
        int[] uiValues = SmartHomeAbilityBean.getUiValues(mDeviceList.get(position));
        if (uiValues == null) {
            BCLog.e(TAG, "SmartHomeAbilityBean.getUiValues is null");
            showCloseFailedUi(position);
            return;
        }
        // Sends the device UID in upper case together with the open or close flag and the ability
        // values.
        setSmartHomeRequestList[position] = new SetSmartHomeRequest(
                delegate,
                mDeviceList.get(position).getDeviceUidUpperCase(),
                openSmartHome,
                uiValues);
        setSmartHomeRequestList[position].sendRequestAsync();
    }


    /**
     * Closing needs only an opened device. Binding and signature state are not checked before the
     * cloud request.
     */
    private void onSmartHomeClose(Device device, int position) {
        device.post(() -> {
            boolean isDeviceOpen = device.openDevice();
            if (!isDeviceOpen) {
                showCloseFailedUi(position);
                Log.d(TAG, "run: isDeviceOpen");
                return;
            }

            closeSmartHome(device, position);
        });
    }

    private void closeSmartHome(Device device, int position) {
        setSmartHome(position, false, new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String responseJson) {
                // The signature-login switch-off is queued on the device thread. Meanwhile the
                // cloud flag is cleared and the row updated at once, without waiting for it.
                onCloseSmartHomeSuccess(device, position);
                device.setIsSmartHomeOpenOnCloud(false);
                showCloseSuccessUi(position);
                Log.d(TAG, "closeSmartHome onConfirm: ");
            }

            @Override
            public void onReject(int errorCode, String requestName) {
                showCloseFailedUi(position);
                Log.d(TAG, "closeSmartHome onReject: ");
            }
        });
    }

    private void onCloseSmartHomeSuccess(Device device, int position) {
        closeSignatureLogin(device, position);
    }

    /**
     * Best effort: a failed send returns quietly, and the callback only logs the outcome. The row
     * has already been updated by the caller.
     */
    private void closeSignatureLogin(Device device, int position) {
        device.post(() -> {
            int remoteSetSignatureLoginCfg = device.remoteSetSignatureLoginCfg(false);
            String className = this.getClass().getName();
            Log.d(className, "closeSignatureLogin  --- start");
            if (BC_RSP_CODE.FAILED(remoteSetSignatureLoginCfg)) {
                Log.d(className, "close SignatureLogin  --- isFailedNoCallback");
                return;
            }
            // Replaces the row's signature callback, so the open and close paths never leave two
            // subscriptions on one slot.
            if (mSignatureCallbackList[position] != null) {
                CmdSubscriptionCenter.unsubscribe(device, mSignatureCallbackList[position]);
            }

            mSignatureCallbackList[position] = new ICallbackDelegate() {
                @Override
                public void resultCallback(Object obj, int param, Bundle bundle) {
                    // 5: timeout
                    if (5 == param) {
                        Log.d(this.getClass().getName(), "close SignatureLogin  --- timeoutCallback");
                    } else if (param != 0) {
                        Log.d(this.getClass().getName(), "close SignatureLogin  --- failCallback");
                    } else {
                        Log.d(this.getClass().getName(), "close SignatureLogin  --- successCallback");
                    }
                }
            };
            CmdSubscriptionCenter.subscribe(BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_SET_SIGNATURE_LOGIN_CFG, device, mSignatureCallbackList[position], true, 30);
        });
    }

    //Every time you click the switch button, this callback will be executed.
    @Override
    public void onItemClick(int position, boolean switchValue, Bundle bundle) {
        // Ignores positions that do not map to a device, for example a click that arrives while
        // the list is empty or being rebuilt.
        if(mDeviceList == null || mDeviceList.size() == 0 || position < 0 || position >= mDeviceList.size()) {
            return;
        }
        Device device = mDeviceList.get(position);
        if (device == null) {
            return;
        }
        BCLog.d(TAG, "onItemClick: device name: " + device.getDeviceName() + " switchValue " + switchValue);
        // The new switch value picks the chain. On runs the open sequence, off runs the close
        // sequence.
        if (switchValue) {
            onSmartHomeOpen(device, position);
        } else {
            onSmartHomeClose(device, position);
        }
    }

    private void getContractState() {
        GetContractRequest contractRequest = new GetContractRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String responseJson) {
                Log.d(TAG, "getContractState onConfirm: "+responseJson);
                UserContractBean userContractBean = new Gson().fromJson(responseJson, UserContractBean.class);
                // Both flags default to true, so a contract key that is missing, or that lacks the
                // smart-home action, still counts as needing consent.
                boolean isPolicyUpdate = true;
                boolean isPrivacyUpdate = true;

                // Example: `user_policy` lists the action and reports no update, while
                // `privacy_policy` is absent. Then `isPolicyUpdate` is false, `isPrivacyUpdate`
                // stays true, and the dialog is shown.
                for(UserContractBean.UserContract userContract : userContractBean.getItems()) {
                    if(userContract.getKey().equals("user_policy")) {
                        String[] actionList = userContract.getActions();
                        for(String action : actionList) {
                            if(action.equals("device.enabled_smarthome")) {
                                isPolicyUpdate = userContract.isActionUpdate("device.enabled_smarthome");
                                break;
                            }
                        }
                    }

                    if(userContract.getKey().equals("privacy_policy")) {
                        String[] actionList = userContract.getActions();
                        for(String action : actionList) {
                            if(action.equals("device.enabled_smarthome")) {
                                isPrivacyUpdate = userContract.isActionUpdate("device.enabled_smarthome");
                                break;
                            }
                        }
                    }
                }

                // Either contract needing an update is enough to require the dialog. It is shown
                // later, once the monitor reports that loading succeeded.
                isNeedShowDialog = isPolicyUpdate || isPrivacyUpdate;
                stateMonitor.taskSucceeded(GET_CONTRACT_STATE_KEY);
            }

            @Override
            public void onReject(int errorCode, String requestName) {
                BCLog.e(TAG, "getContractState onReject code: "+errorCode+" msg: "+requestName);
                stateMonitor.taskFailed(GET_CONTRACT_STATE_KEY);
            }
        });
        contractRequest.sendRequestAsync();
    }

    /**
     * Accepts both contracts for the same smart-home action, matching the two keys that
     * `getContractState` checks. The result is only logged.
     */
    private void agreeSmartHomePolicy() {
        List<PostUserContractRequest.ContractParam> contractParamList = new ArrayList<>();
        PostUserContractRequest.ContractParam contractParam = new PostUserContractRequest.ContractParam();
        contractParam.setKey("user_policy");
        contractParam.setAction("device.enabled_smarthome");
        contractParamList.add(contractParam);

        PostUserContractRequest.ContractParam contractParam2 = new PostUserContractRequest.ContractParam();
        contractParam2.setKey("privacy_policy");
        contractParam2.setAction("device.enabled_smarthome");
        contractParamList.add(contractParam2);

        PostUserContractRequest postUserContractRequest= new PostUserContractRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String responseJson) {
                Log.d(TAG, "agreeSmartHomePolicy onConfirm");
            }

            @Override
            public void onReject(int errorCode, String requestName) {
                Log.d(TAG, "agreeSmartHomePolicy onReject code: "+errorCode+" msg: "+requestName);
            }
        }, contractParamList);
        postUserContractRequest.sendRequestAsync();
    }
}
