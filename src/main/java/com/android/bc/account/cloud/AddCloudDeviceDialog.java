/*
 * Shows a full-screen dialog listing the user's cameras that can still be added to one cloud plan,
 * and takes a tapped camera through binding and plan association. Loading starts in refreshUi, may
 * wait for firmware-query results, then fetches the plan's associated devices and the account's
 * device list, and filters local devices into mDevices and the adapter in matching order. A tap
 * runs bindDevice, account binding, the base-station check, the cloud config and plan association;
 * each step goes on only when the previous one succeeds, and otherwise marks the row through
 * bindFail. mVisible is set in initView and cleared in onStop, so late callbacks return without
 * touching the views.
 */
package com.android.bc.account.cloud;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.account.cloud.cloudService.CloudAssociatedDevice;
import com.android.bc.R;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.cloud.cloudService.bean.CloudPlanBean;
import com.android.bc.account.cloud.bean.CloudUserDeviceList;
import com.android.bc.account.cloud.request.AssociatePlanRequest;
import com.android.bc.account.cloud.request.GetSubscriptionDevicesRequest;
import com.android.bc.account.cloud.request.GetUserDeviceListRequest;
import com.android.bc.bean.device.BC_CLOUD_CFG_BEAN;
import com.android.bc.bean.otherbean.AddDeviceItem1;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.deviceList.BCItemDecor;
import com.android.bc.deviceList.adapter.BCRecyclerAdapter;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.sdk.BC_CMD_EXTEND_E;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the click listener of each row item (onClick) and as the adapter's item listener;
 * both end in onItemClick, which uses the adapter position as an index into mDevices.
 */
public class AddCloudDeviceDialog extends Dialog implements View.OnClickListener, BCRecyclerAdapter.OnItemClickListener {

    private static final String TAG = "AddCloudDeviceDialog";

    /**
     * The plan being filled; may be null, in which case the seat text is not filled in, no model
     * filter applies and associateDeviceToPlan sends nothing.
     */
    private final CloudPlanBean planBean;
    private AddDeviceDialogListener listener;
    /**
     * Seats left on the plan: device count minus usage, set in refreshUi and lowered by one on
     * each successful bind.
     */
    private int currentDeviceCount;
    /**
     * True from initView until onStop; the network and SDK callbacks check it and do nothing once
     * the dialog has stopped.
     */
    private boolean mVisible;

    /**
     * Devices shown, in the same order as the adapter rows, so a row position is also an index
     * here; getListItems rebuilds both lists together.
     */
    private final ArrayList<Device> mDevices = new ArrayList<>();

    private TextView mTvSeats;
    private BCRecyclerAdapter mRecyclerAdapter;
    private LinearLayout noDeviceLayout;
    private LoadDataView mLoadDataView;

    public AddCloudDeviceDialog(Context context, CloudPlanBean planBean) {
        super(context);
        this.planBean = planBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, because Android refuses
        // feature requests once content has been added.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.add_cloud_device_dialog);
        // A transparent window background and a match-parent size let the layout cover the whole
        // screen, so v_holder can take the taps that dismiss the dialog.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Views are set up on every start rather than in onCreate, so each reopening reloads the
        // list into a fresh adapter.
        initView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mVisible = false;
        // Stops counting firmware-query results while the dialog is hidden; refreshUi subscribes
        // again on the next start.
        CmdSubscriptionCenter.unsubscribe(upgradeDelegate);
    }

    private void initView() {
        mVisible = true;
        mTvSeats = findViewById(R.id.tv_seats);
        noDeviceLayout = findViewById(R.id.no_device_layout);

        View holderView = findViewById(R.id.v_holder);
        holderView.setOnClickListener((View v) -> {
            this.dismiss();
        });

        View imCancel = findViewById(R.id.im_cancel);
        imCancel.setOnClickListener((View v) -> {
            this.dismiss();
        });

        mLoadDataView = findViewById(R.id.load_data_view);
        mLoadDataView.setTextVisible(false);
        // Retry restarts the whole load from refreshUi, including the wait for firmware queries.
        mLoadDataView.setRetryListener(v -> refreshUi());

        RecyclerView rcv = findViewById(R.id.rcy);
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        BCItemDecor bcItemDecor = new BCItemDecor((int) Utility.dip2px(5.0F), 1, 0, 0);
        // initView runs on each start while the same RecyclerView stays in place, so the
        // decoration is added only the first time and the spacing does not pile up.
        if (rcv.getItemDecorationCount() == 0) {
            rcv.addItemDecoration(bcItemDecor);
        }
        // Starts with no rows; getListItems loads them later.
        mRecyclerAdapter = new BCRecyclerAdapter(null);
        rcv.setAdapter(mRecyclerAdapter);
        refreshUi();
    }

    @Override
    public void onClick(View view) {
        // Row views carry their AddDeviceItem1 as the tag, and its position in the adapter data is
        // used as the mDevices index.
        AddDeviceItem1 item = (AddDeviceItem1) view.getTag();
        int position = mRecyclerAdapter.getData().indexOf(item);
        onItemClick(view, position);
    }

    @Override
    public void onItemClick(View view, int position) {
        Device device = mDevices.get(position);
        bindDevice(device);
    }

    /**
     * response for device
     */
    private final ICallbackDelegate mBindDeviceCallback = (object, result, args2) -> {
        // Handles the result of binding to the account, and acts only on devices still in
        // mDevices. 12306 shows one of two dialogs, chosen by whether the account DB already marks
        // the device bound; 18 shows the already-bound-to-base dialog. Any other nonzero value
        // only marks the row failed with reason 1, and 0 goes on to checkBaseBind.
        BCLog.d(TAG, "mBindDeviceCallback result = " + result);
        if (!mVisible) {
            return;
        }
        if (!(object instanceof Device)) {
            BCLog.d(TAG, "mBindDeviceCallback instanceof error");
            return;
        }
        if (12306 == result) {
            int deviceIndex = mDevices.indexOf(object);
            if (deviceIndex >= 0) {
                if (((Device) object).getIsBindToAccountDb()) {
                    showHasBeenBoundByOthersDialog();
                } else {
                    showContactCustomerServiceDialog();
                }
                bindFail(1, deviceIndex);
            }
            return;
        }
        if (18 == result) {
            int deviceIndex = mDevices.indexOf(object);
            if (deviceIndex >= 0) {
                String title = String.format(Utility.getResString(R.string.cloud_storage_camera_already_bound_base), "Nimbus Store");
                String message = String.format(Utility.getResString(R.string.cloud_storage_camera_already_bound_base_msg), "Nimbus Store", "Nimbus Store");
                new BCDialogBuilder(getContext())
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(R.string.common_i_got_it_button, null)
                        .show();
                bindFail(1, deviceIndex);
            }
            return;
        }
        if (0 != result) {
            int deviceIndex = mDevices.indexOf(object);
            BCLog.d(TAG, "mBindDeviceCallback device index: " + deviceIndex);
            if (deviceIndex >= 0) {
                bindFail(1, deviceIndex);
            }
            return;
        }
        checkBaseBind((Device) object);
    };

    private void goToUpgradeDevice(int deviceIndex) {
        if (deviceIndex >= mDevices.size()) {
            return;
        }
        final Device device = mDevices.get(deviceIndex);
        // Stores the device and its first unsorted channel as the global edit targets before the
        // update activity starts; the channel's low-battery flag chooses between a warning dialog
        // and the activity.
        GlobalAppManager.getInstance().setEditDevice(device);
        Channel channel = device.getChannelAtIndexUnsorted(0);
        GlobalAppManager.getInstance().setEditChannel(channel);
        Channel fInfo = GlobalAppManager.getInstance().getEditChannel();
        if (fInfo != null && fInfo.getDBInfo().getIsBatteryLowPower()) {
            new BCDialogBuilder(getContext())
                    .setTitle(R.string.common_view_upgrade_button)
                    .setMessage(R.string.update_config_page_low_battery_upgrade_dialog_message)
                    .setPositiveButton(R.string.common_dialog_ok_button, null)
                    .show();
        } else {
            getContext().startActivity(new Intent(getContext(), CloudUpdateDeviceActivity.class));
        }
    }

    private void setCloudConfig(Device device) {
        BCLog.d(TAG, "setCloudConfig");
        BC_CLOUD_CFG_BEAN cloudConfig = device.getDeviceBean().getCloudConfig();
        // The task runs through device.postAsync: it sets the stream type and auto upload on the
        // cloud config taken from the device bean, then sends it with remoteSetCloudCfg. A nonzero
        // reply marks the row failed with reason 1, and success goes on to associateDeviceToPlan.
        device.postAsync(
                () -> {
                    cloudConfig.streamType(2);
                    //Set auto upload
                    cloudConfig.iAutoUpload(true);
                    return device.remoteSetCloudCfg(cloudConfig);
                },
                BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_SET_CLOUD_CFG,
                (object, result, arg2) -> {
                    if (result != 0) {
                        int deviceIndex = mDevices.indexOf(device);
                        if (deviceIndex >= 0) {
                            bindFail(1, deviceIndex);
                        }
                        return;
                    }
                    associateDeviceToPlan(device);
                }
        );
    }

    private void associateDeviceToPlan(final Device device) {
        BCLog.d(TAG, "associateDeviceToPlan");
        // Without a plan the chain stops here and no request is sent.
        if (planBean == null) {
            return;
        }
        String planId = planBean.getSubscriptionId();
        // Each request carries one device: the plan's subscription id, plus this device's UID and
        // the plan's video retention days.
        AssociatePlanRequest.AssociateBean associateBean = new AssociatePlanRequest.AssociateBean();
        associateBean.setSubscription(planId);
        ArrayList<AssociatePlanRequest.AssociateBean.Device> devices = new ArrayList<>();
        AssociatePlanRequest.AssociateBean.Device associateDevice = new AssociatePlanRequest.AssociateBean.Device();
        associateDevice.setUid(device.getDeviceUid());
        associateDevice.setRetentionDays(planBean.getVideoLifeTime());
        devices.add(associateDevice);
        associateBean.setDevices(devices);
        new AssociatePlanRequest(associateBean, new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String json) {
                if (!mVisible) {
                    return;
                }
                BCLog.d(TAG, "associateDeviceToPlan onConfirm: "+json);
                // The device may have left mDevices after a refresh, so only a device still listed
                // gets its row marked; query permission is set either way.
                if (mDevices.contains(device)) {
                    onBindSuccess(mDevices.indexOf(device));
                }
                setQueryPermission(device);
            }

            @Override
            public void onReject(int code, String msg) {
                BCLog.e(TAG, "associateDeviceToPlan onReject code: "+code+" msg:"+msg);
                if (!mVisible || !mDevices.contains(device)) {
                    return;
                }
                bindFail(1,mDevices.indexOf(device));
            }
        }).sendRequestAsync();
    }

    private void onBindSuccess(int deviceIndex) {
        BCLog.d(TAG, "onBindSuccess index: " + deviceIndex);
        // Marks the row with status 2, tells the listener, and lowers the seat count. Example: a
        // plan with 5 seats and 2 used starts at 3, and one success shows 2. Starting from 0, the
        // decrement gives -1 and the text is left as it was.
        AddDeviceItem1 item = (AddDeviceItem1) mRecyclerAdapter.getData().get(deviceIndex);
        item.setAddStatus(2);
        mRecyclerAdapter.setItem(deviceIndex, item);
        listener.onAddResult(true);

        if (--currentDeviceCount >= 0) {
            BCLog.d(TAG, "onBindSuccess currentDeviceCount: " + currentDeviceCount);
            String seats = String.format(Utility.getResString(R.string.cloud_settings_bind_devices_page_choose_cameras), currentDeviceCount);
            mTvSeats.setText(seats);
        }
    }

    private void bindDevice(Device device) {
        if (device == null) {
            BCLog.d(TAG, "bindDevice: device is null !!!");
            return;
        }
        BCLog.d(TAG, "bindDevice: " + device.getDeviceUid());
        // Devices that need new firmware for cloud support go to the upgrade prompt instead of
        // binding.
        if (device.getIsCanUpdateToSupportCloud()) {
            doUpgrade(mDevices.indexOf(device));
            return;
        }
        bindLoading(mDevices.indexOf(device));
        // Devices already bound in both the account DB and the cloud account skip account binding
        // and go straight to the base-station check.
        if (device.getIsBindToAccountDb() && device.getIsBindCloudAccount()) {
            checkBaseBind(device);
        } else {
            device.bindDeviceToAccount(mBindDeviceCallback);
        }
    }

    private void bindLoading(int deviceIndex) {
        AddDeviceItem1 binding = (AddDeviceItem1) mRecyclerAdapter.getData().get(deviceIndex);
        // Status 4 is set before any asynchronous step, so the row keeps the loading state until a
        // success or bindFail replaces it.
        binding.setAddStatus(4);
        mRecyclerAdapter.setItem(deviceIndex, binding);
    }

    private void checkBaseBind(final Device device) {
        BCLog.d(TAG, "checkBaseBind");
        // Result 0 goes on to setCloudConfig if the device is still listed; -1 marks the row with
        // reason 5 and shows the already-bound-to-base dialog; any other value marks reason 1.
        device.checkDeviceBindToBase(result -> {
            BCLog.d(TAG, "checkBaseBind result:" + result);
            if (!mVisible) {
                return;
            }
            if (result == 0) {
                if (!mDevices.contains(device)) {
                    return;
                }
                setCloudConfig(device);
            } else if (-1 == result) {
                bindFail(5, mDevices.indexOf(device));
                String title = String.format(Utility.getResString(R.string.cloud_storage_camera_already_bound_base), "Nimbus Store");
                String message = String.format(Utility.getResString(R.string.cloud_storage_camera_already_bound_base_msg), "Nimbus Store", "Nimbus Store");
                new BCDialogBuilder(getContext())
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(R.string.common_i_got_it_button, null)
                        .show();
            } else {
                bindFail(1, mDevices.indexOf(device));
            }
        });
    }

    private void doUpgrade(int deviceIndex) {
        String str = Utility.getResString(R.string.common_new_firmware_update_warning);
        // Confirming calls goToUpgradeDevice for the same index; cancelling only closes the prompt
        // and leaves the row unchanged.
        new BCDialogBuilder(getContext())
                .setTitle(R.string.system_config_page_upgrade_device)
                .setMessage(str)
                .setPositiveButton(R.string.common_view_upgrade_button, (DialogInterface dialog, int which) -> {
                    goToUpgradeDevice(deviceIndex);
                })
                .setNegativeButton(R.string.common_dialog_cancel_button, (DialogInterface dialog, int which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    protected void bindFail(int reasonRes, int deviceIndex) {
        BCLog.d(TAG, "bindFail: reasonRes "+reasonRes+" deviceIndex "+deviceIndex);
        // The item is changed in place at once, while the adapter refresh is posted through
        // UIHandler, the same route runOnUiThread uses for the dialogs.
        AddDeviceItem1 item = (AddDeviceItem1) mRecyclerAdapter.getData().get(deviceIndex);
        updateItem(item, reasonRes, deviceIndex);
        UIHandler.post(() -> mRecyclerAdapter.setItem(deviceIndex, item));
    }

    private void updateItem(AddDeviceItem1 item, int reasonRes, int deviceIndex) {
        if (item == null) {
            return;
        }

        // Maps a reason to error text and status. 123, 5, 4 and 3 give status 1 with their own
        // messages, and 2 gives status 3 with the upgrade label. 1 keeps status 0 with the
        // base-bind-failed text, and any other value clears the error and sets status 0. Reason 4
        // reads the device name from mDevices, so the device must already sit at deviceIndex.
        int addStatus = 0;
        String strErr = "";
        switch (reasonRes) {
            case 123:
                strErr = Utility.getResString(R.string.common_password_error);
                addStatus = 1;
                break;
            case 1:
                strErr = Utility.getResString(R.string.base_bind_failed);
                break;
            case 5:
                strErr = String.format(Utility.getResString(R.string.cloud_storage_camera_already_bound_base), "Nimbus Store");
                addStatus = 1;
                break;
            case 4:
                strErr = String.format(Utility.getResString(R.string.base_bind_camera_need_init_camera), mDevices.get(deviceIndex).getName());
                addStatus = 1;
                break;
            case 3:
                strErr = Utility.getResString(R.string.cloud_store_settings_page_bind_by_others);
                addStatus = 1;
                break;
            case 2:
                addStatus = 3;
                strErr = Utility.getResString(R.string.common_view_upgrade_button);
                break;
            default:
                break;
        }
        item.setError(strErr);
        item.setAddStatus(addStatus);
    }

    private void showHasBeenBoundByOthersDialog() {
        // The dialog is created and shown in a task posted through UIHandler, not directly inside
        // the bind callback.
        runOnUiThread(() -> new BCDialogBuilder(getContext())
                .setMessage(R.string.cloud_store_settings_page_bind_by_others)
                .setPositiveButton(R.string.common_dialog_ok_button, null)
                .create().show());
    }

    private void runOnUiThread(Runnable action) {
        UIHandler.post(action);
    }

    private void showContactCustomerServiceDialog() {
        runOnUiThread(() -> new BCDialogBuilder(getContext())
                .setMessage(R.string.cloud_store_settings_page_bind_error)
                .setPositiveButton(R.string.common_dialog_ok_button, null)
                .create().show());
    }

    /**
     * Number of firmware-query results still awaited before the list loads; set in refreshUi and
     * counted down by upgradeDelegate.
     */
    private int UnhandledUpgradeQuery;
    protected void refreshUi() {
        // Returns to a loading state with no rows and an empty mDevices before anything is
        // fetched.
        mLoadDataView.setVisibility(View.VISIBLE);
        mLoadDataView.setLoading(R.string.common_loading_info);
        mRecyclerAdapter.loadData(null);
        mDevices.clear();
        if (planBean != null) {
            // Seats left = plan device count minus usage; for example, 5 and 2 give 3.
            currentDeviceCount = planBean.getDeviceCount() - planBean.getDeviceUsage();
            BCLog.d(TAG, "refreshUi currentDeviceCount: " + currentDeviceCount);
            String seats = String.format(Utility.getResString(R.string.cloud_settings_bind_devices_page_choose_cameras), currentDeviceCount);
            mTvSeats.setText(seats);
            mTvSeats.setVisibility(View.VISIBLE);
        }
        List<Device> devices = GlobalAppManager.getInstance().getNormalDeviceList();
        UnhandledUpgradeQuery = 0;
        for (int i = 0; i < devices.size(); i++) {
            Device device = devices.get(i);
            // Counts devices that may support cloud, do not yet support it, and have the
            // new-cloud-firmware flag set; this is the number of GET_HAS_NEW_CLOUD_FW results the
            // list waits for.
            if (device.isMaySupportCloudFunctionDevice() && !device.getIsSupportCloud() && device.getNewCloudFw())
                UnhandledUpgradeQuery++;
        }
        // wait for all pending firmware queries before loading the list
        CmdSubscriptionCenter.unsubscribe(upgradeDelegate);
        // Unsubscribing first drops any subscription left over from an earlier refresh; when there
        // is nothing to wait for, the list loads at once.
        if (UnhandledUpgradeQuery > 0)
            CmdSubscriptionCenter.subscribe(BC_CMD_EXTEND_E.GET_HAS_NEW_CLOUD_FW, upgradeDelegate);
        else
            getAssociatedDevices();
    }

    private final ICallbackDelegate upgradeDelegate = new ICallbackDelegate() {
        @Override
        public void resultCallback(Object sender, final int resultCode, Bundle args) {
            // Every result counts down, failed ones included. The list loads when the last
            // expected one arrives.
            if (resultCode != 0)
                BCLog.d(TAG, "upgrade query result: " + resultCode);
            if (--UnhandledUpgradeQuery == 0)
                getAssociatedDevices();
        }
    };

    private void getAssociatedDevices() {
        BCLog.d(TAG, "getAssociatedDevices");
        // First request: the devices associated with subscriptions, parsed with Gson and handed to
        // getListItems; a failure shows the failed state with retry.
        new GetSubscriptionDevicesRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String json) {
                BCLog.d(TAG, "getUserDevices onConfirm");
                CloudAssociatedDevice associatedDevice = new Gson().fromJson(json, CloudAssociatedDevice.class);
                List<CloudAssociatedDevice.Device> deviceList = associatedDevice.getItems();
                getListItems(deviceList);
            }

            @Override
            public void onReject(int code, String msg) {
                mLoadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
            }
        }).sendRequestAsync();
    }

    private void getListItems(List<CloudAssociatedDevice.Device> associateDeviceList) {
        BCLog.d(TAG, "getListItems");
        // Second request: the account's device list. Local devices are checked against both lists
        // and added to mDevices and the rows in the same order.
        GetUserDeviceListRequest request = new GetUserDeviceListRequest(true, true, new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String json) {
                Log.d(TAG, "getListItems: onSuccess");
                List<Viewable> items = new ArrayList<>();
                CloudUserDeviceList cloudUserDeviceList = new Gson().fromJson(json, CloudUserDeviceList.class);
                ArrayList<CloudUserDeviceList.Device> serverDevices = cloudUserDeviceList.getItems();
                List<Device> devices = GlobalAppManager.getInstance().getNormalDeviceList();
                mDevices.clear();

                // A device is skipped when it is null or shared, can neither use cloud nor be
                // upgraded for it, has no UID, or lacks admin rights. It is also skipped when a
                // plan exists and its model name contains none of the plan's model names.
                for (Device d : devices) {
                    if (d == null) continue;
                    if (d.getIsShareDevice()) continue;
                    if (!d.getIsSupportCloud() && !d.getIsCanUpdateToSupportCloud()) continue;
                    if (TextUtils.isEmpty(d.getDeviceUid()))continue;
                    if (!d.getHasAdminPermission()) continue;
                    if (planBean != null) {
                        boolean match = false;
                        for (String modelName : planBean.getDeviceModelList()) {
                            if (d.getModelName().contains(modelName)) {
                                match = true;
                                break;
                            }
                        }
                        if (!match) continue;
                    }
                    // Hidden only when both hold: the server lists its upper-case UID as bound
                    // while the local DB marks it cloud-bound, and the associated list holds its
                    // UID as it is with status associated. A device that is bound but not
                    // associated, for example, stays listed.
                    boolean bound = false, associated = false;
                    for (CloudUserDeviceList.Device serverDevice : serverDevices) {
                        if (serverDevice.getUid().equals(d.getDeviceUidUpperCase())
                                && "bound".equals(serverDevice.getStatus()) && d.getDBInfo().getIsCloudBind()) {
                            bound = true;
                            break;
                        }
                    }
                    for (CloudAssociatedDevice.Device device : associateDeviceList) {
                        if (d.getDeviceUid().equals(device.getUid())) {
                            if (device.getStatus().equals("associated")) {
                                associated = true;
                                break;
                            }
                        }
                    }
                    if (bound && associated) continue;
                    // mDevices gets the device before convertDevice runs, because convertDevice
                    // looks the device up there.
                    mDevices.add(d);
                    items.add(convertDevice(d));
                }
                // An empty result shows the no-device layout in place of the rows.
                if (!items.isEmpty()) {
                    mRecyclerAdapter.loadData(items);
                } else {
                    noDeviceLayout.setVisibility(View.VISIBLE);
                }
                mLoadDataView.setVisibility(View.GONE);
            }

            @Override
            public void onReject(int code, String msg) {
                Log.d(TAG, "onFailed code: "+code+" msg: "+msg);
                mLoadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
            }
        });
        request.sendRequestAsync();
    }

    private Viewable convertDevice(Device device) {
        if (!mDevices.contains(device)) {
            return null;
        }

        // Row text is the device name with status 0. The setup-wizard and base-station cases
        // return early with reasons 4 and 5; otherwise an upgradable device gets reason 2.
        AddDeviceItem1 item = new AddDeviceItem1(device.getDeviceName(), 0);
        item.setListener(this);

        if (device.getIsShowSetupWizard()) {
            updateItem(item, 4, mDevices.indexOf(device));
            return item;
        } else if (device.isSupportNasBind() && device.getIsBindBaseStation()) {
            updateItem(item, 5, mDevices.indexOf(device));
            return item;
        }
        if (device.getIsCanUpdateToSupportCloud()) {
            updateItem(item, 2, mDevices.indexOf(device));
        }
        return item;
    }

    private void setQueryPermission(Device device) {
        BCLog.d(TAG, "setQueryPermission");
        BC_CLOUD_CFG_BEAN cloudConfig = device.getDeviceBean().getCloudConfig();
        // Turns on query permission after the plan association succeeds; a failure is only logged,
        // and the row stays marked bound.
        device.postAsync(
                () -> {
                    cloudConfig.iQueryPermission(1);
                    return device.remoteSetCloudCfg(cloudConfig);
                },
                BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_SET_CLOUD_CFG,
                (object, result, args) -> {
                    if (result != 0) {
                        BCLog.e(TAG, "setQueryPermission fail: "+result);
                    }
                });
    }

    /**
     * Must be set before a bind can succeed, because onBindSuccess calls the listener without a
     * null check.
     */
    public void setDialogListener(AddDeviceDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Gets true after each successful plan association.
     */
    public interface AddDeviceDialogListener {
        void onAddResult(boolean result);
    }

}
