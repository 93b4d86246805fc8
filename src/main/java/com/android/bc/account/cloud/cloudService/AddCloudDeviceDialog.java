/*
 * Shows a full-screen dialog that lists the user's own devices that can still be attached to a
 * cloud plan, and attaches the one the user taps. Loading runs as a chain: refreshUi may first
 * wait for firmware queries, then fetches the plan's associated devices, then the account's device
 * list, and filters the local device list against both. A tap starts a second chain: bind to the
 * account if needed, check the base-station binding, write the cloud config, associate the device
 * with the plan, then grant query permission. mDevices and the adapter's items are built together,
 * so one index names the same device in both, and mVisible drops callbacks that arrive after
 * onStop.
 */
package com.android.bc.account.cloud.cloudService;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.cloud.cloudService.bean.CloudPlanBean;
import com.android.bc.account.cloud.cloudService.bean.CloudUserDeviceList;
import com.android.bc.account.cloud.cloudService.request.AssociatePlanRequest;
import com.android.bc.account.cloud.cloudService.request.GetSubscriptionDevicesRequest;
import com.android.bc.account.cloud.cloudService.request.GetUserDeviceListRequest;
import com.android.bc.bean.device.BC_CLOUD_CFG_BEAN;
import com.android.bc.bean.otherbean.AddDeviceItem1;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.deviceList.BCItemDecor;
import com.android.bc.deviceList.adapter.BCRecyclerAdapter;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.sdk.BC_CMD_EXTEND_E;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.google.gson.Gson;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * convertDevice registers this dialog as each row item's listener, so row taps come back here and
 * are routed into bindDevice.
 */
public class AddCloudDeviceDialog extends Dialog implements View.OnClickListener, BCRecyclerAdapter.OnItemClickListener {
    private static final String TAG = "AddCloudDeviceDialog";
    private AddDeviceDialogListener listener;
    private LoadDataView mLoadDataView;
    private BCRecyclerAdapter mRecyclerAdapter;
    /**
     * Devices shown in the list, in the same order as the adapter's items. Every index-based
     * update (bindLoading, bindFail, onBindSuccess) relies on that alignment, so the two lists
     * must only be rebuilt together.
     */
    private final ArrayList<Device> mDevices = new ArrayList<>();
    private LinearLayout noDeviceLayout;
    /**
     * Number of firmware queries still outstanding. refreshUi sets it, and upgradeDelegate counts
     * it down and starts the list fetch when it reaches zero.
     */
    private int UnhandledUpgradeQuery;
    private TextView mTvSeats;
    /**
     * Seats left on the plan: the device count minus usage at refresh, lowered by one for each
     * successful association.
     */
    private int currentDeviceCount;
    private final CloudPlanBean planBean;

    /**
     * True between initView (run from onStart) and onStop. Asynchronous callbacks check it and
     * return early so they don't touch views of a dialog that is no longer shown.
     */
    private boolean mVisible;

    /**
     * Called only with true, once after each device is associated with the plan.
     */
    public interface AddDeviceDialogListener{
        void onAddResult(boolean result);
    }
    public AddCloudDeviceDialog(Context context, CloudPlanBean planBean) {
        super(context);
        this.planBean = planBean;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this call has to stay ahead
        // of setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(com.android.bc.R.layout.add_cloud_device_dialog);
        // A transparent background plus MATCH_PARENT size lets the layout fill the screen. Tapping
        // the v_holder view then closes the dialog.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // initView runs on every start, not just once, so reopening the dialog rebuilds the
        // adapter and reloads the list.
        initView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mVisible = false;
        // Stops firmware-query results from reaching upgradeDelegate once the dialog is hidden.
        // Any query still counted in UnhandledUpgradeQuery is abandoned until the next refresh
        // resets the counter.
        CmdSubscriptionCenter.unsubscribe(upgradeDelegate);
    }

    private void initView() {
        mVisible = true;
        mTvSeats = findViewById(com.android.bc.R.id.tv_seats);
        noDeviceLayout = findViewById(com.android.bc.R.id.no_device_layout);
        findViewById(com.android.bc.R.id.v_holder).setOnClickListener(v -> dismiss());
        findViewById(com.android.bc.R.id.im_cancel).setOnClickListener(v -> dismiss());
        mLoadDataView = findViewById(com.android.bc.R.id.load_data_view);
        mLoadDataView.setTextVisible(false);
        mLoadDataView.setRetryListener(v -> refreshUi());
        RecyclerView rcy = findViewById(com.android.bc.R.id.rcy);
        rcy.setLayoutManager(new LinearLayoutManager(getContext()));
        // Because initView runs on every onStart, the same RecyclerView can be set up more than
        // once. This check keeps a second decoration from being stacked on it.
        if (rcy.getItemDecorationCount() == 0) {
            rcy.addItemDecoration(new BCItemDecor((int) Utility.dip2px(5), 1, 0, 0));
        }
        // The adapter starts empty; it is filled only after both cloud requests succeed.
        rcy.setAdapter(mRecyclerAdapter = new BCRecyclerAdapter(null));
        refreshUi();
    }

    @Override
    public void onItemClick(View v, int position) {
        Device device = mDevices.get(position);
        bindDevice(device);
    }

    /**
     * Called from the upgrade confirmation dialog with the index captured when that dialog was
     * shown. An index past the end, left by a reload that shrank the list, is ignored.
     */
    private void goToUpgradeDevice(int deviceIndex) {
        if (deviceIndex >= mDevices.size()) {
            return;
        }

        Device device = mDevices.get(deviceIndex);
        // The device and its first channel in unsorted order are stored as the global edit
        // selection before the battery check, so they stay set even when the low-battery dialog
        // blocks the upgrade.
        GlobalAppManager.getInstance().setEditDevice(device);
        GlobalAppManager.getInstance().setEditChannel(device.getChannelAtIndexUnsorted(0));
        Channel editChannel = GlobalAppManager.getInstance().getEditChannel();
        if (editChannel != null && editChannel.getDBInfo().getIsBatteryLowPower()) {
            new BCDialogBuilder(getContext()).setTitle(R.string.common_view_upgrade_button).setMessage(R.string.update_config_page_low_battery_upgrade_dialog_message).setPositiveButton(R.string.common_dialog_ok_button, null).show();
        } else {
            Intent intent = new Intent(getContext(), CloudUpdateDeviceActivity.class);
            getContext().startActivity(intent);
            // After handing off to the upgrade screen this dialog closes; it reloads from scratch
            // if shown again.
            dismiss();
        }
    }

    /**
     * Bind-chain step after the base check: writes the device's cloud config with stream type 2
     * and auto upload on. On success it continues to associateDeviceToPlan; otherwise it marks the
     * row with failure type 1.
     */
    private void setCloudConfig(Device device){
        BCLog.d(TAG,"setCloudConfig");
        BC_CLOUD_CFG_BEAN configBean = device.getDeviceBean().getCloudConfig();
        device.postAsync(() -> {
            configBean.streamType(2);
            configBean.iAutoUpload(true);
            return device.remoteSetCloudCfg(configBean);
        }, BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_SET_CLOUD_CFG, (obj, result, userData) -> {
            // The result can arrive after the dialog closed, or after a reload that no longer
            // lists this device; both cases drop it.
            if (!mVisible || !mDevices.contains(device)) {
                return;
            }
            if (result != 0) {
                bindFail(1, mDevices.indexOf(device));
            } else {
                associateDeviceToPlan(device);
            }
        });
    }

    /**
     * Builds one association request for this single device, carrying the plan's subscription id.
     */
    private void associateDeviceToPlan(Device device){
        BCLog.d(TAG,"associateDeviceToPlan");
        // Without a plan, nothing is sent and the row is marked as failed.
        if(planBean == null){
            bindFail(1, mDevices.indexOf(device));
            return;
        }
        String subId = planBean.getSubscriptionId();
        AssociatePlanRequest.AssociateBean associateBean = new AssociatePlanRequest.AssociateBean();
        associateBean.setSubscription(subId);
        ArrayList<AssociatePlanRequest.AssociateBean.Device> deviceList = new ArrayList<>();
        AssociatePlanRequest.AssociateBean.Device associateDevice = new AssociatePlanRequest.AssociateBean.Device();
        associateDevice.setUid(device.getDeviceUid());
        // Retention days for the device come straight from the plan's video lifetime.
        associateDevice.setRetentionDays(planBean.getVideoLifeTime());
        deviceList.add(associateDevice);
        associateBean.setDevices(deviceList);
        new AssociatePlanRequest(associateBean, new BaseRequest.Delegate() {

            @Override
            public void onConfirm(String response) {
                // Once the dialog is hidden, a successful association is neither shown nor
                // followed by setQueryPermission.
                if(!mVisible){
                    return;
                }
                BCLog.d(TAG, "associateDeviceToPlan onConfirm: " + response);
                // The row is updated only if the device is still listed, but setQueryPermission
                // runs either way.
                int deviceIndex = mDevices.indexOf(device);
                if (deviceIndex >= 0) {
                    onBindSuccess(deviceIndex);
                }
                setQueryPermission(device);
            }

            @Override
            public void onReject(int result, String responseString) {
                BCLog.e(TAG, "associateDeviceToPlan onReject code: " + result + " msg:" + responseString);
                if (mVisible && mDevices.contains(device)) {
                    bindFail(1, mDevices.indexOf(device));
                }
            }
        }).sendRequestAsync();
    }

    /**
     * Marks the row with status 2, notifies the listener and takes one seat. Example: a plan for 5
     * devices with 3 in use starts at 2; two successes show 1 and then 0, and a third makes the
     * count -1, which leaves the label at 0.
     */
    private void onBindSuccess(int deviceIndex) {
        BCLog.d(TAG, "onBindSuccess index: " + deviceIndex);

        AddDeviceItem1 item = (AddDeviceItem1) mRecyclerAdapter.getData().get(deviceIndex);
        item.setAddStatus(2);
        mRecyclerAdapter.setItem(deviceIndex, item);
        listener.onAddResult(true);
        currentDeviceCount--;
        if(currentDeviceCount >=0) {
            BCLog.d(TAG, "onBindSuccess currentDeviceCount: " + currentDeviceCount);
            mTvSeats.setText(String.format(Utility.getResString(R.string.cloud_settings_bind_devices_page_choose_cameras), currentDeviceCount));
        }
    }


    /**
     * Entry point for a row tap. A device that can be upgraded to support cloud goes to the
     * upgrade prompt instead. Otherwise the row shows the in-progress state and the chain starts
     * at account binding, or skips that step when the device is already bound both in the local
     * database and to the cloud account.
     */
    private void bindDevice(Device device) {
        if (device == null) {
            BCLog.d(TAG, "bindDevice: device is null !!!");
            return;
        }
        BCLog.d(TAG, "bindDevice: " + device.getDeviceUid());
        // Only getIsCanUpdateToSupportCloud decides this, so an upgradeable device gets the prompt
        // even if it already supports cloud.
        if (device.getIsCanUpdateToSupportCloud()) {
            doUpgrade(mDevices.indexOf(device));
        } else {
            bindLoading(mDevices.indexOf(device));
            if (device.getIsBindToAccountDb() && device.getIsBindCloudAccount()) {
                checkBaseBind(device);
            } else {
                device.bindDeviceToAccount(mBindDeviceCallback);
            }
        }
    }

    /**
     * Status 4 is what this dialog gives a row while its bind chain runs; bindFail or
     * onBindSuccess replaces it later.
     */
    private void bindLoading(int deviceIndex) {
        AddDeviceItem1 item = (AddDeviceItem1) mRecyclerAdapter.getData().get(deviceIndex);
        item.setAddStatus(4);
        mRecyclerAdapter.setItem(deviceIndex, item);
    }


    /**
     * Asks the device whether it is already bound to a base station. Result 0 continues to
     * setCloudConfig, -1 gets type 5 plus an explanation dialog, and any other value gets the
     * generic type 1 failure.
     */
    private void checkBaseBind(Device device) {
        BCLog.d(TAG, "checkBaseBind");
        device.checkDeviceBindToBase(result -> {
            BCLog.d(TAG, "checkBaseBind result:" + result);
            if(!mVisible){
                return;
            }
            if (result == 0) {
                if (!mDevices.contains(device)) {
                    return;
                }
                setCloudConfig(device);
            } else if (result == -1) {
                //already bind base
                bindFail(5, mDevices.indexOf(device));
                // The same placeholder text fills the title and both slots of the message.
                // mBindDeviceCallback builds an identical dialog for result 18.
                String title = String.format(Utility.getResString(R.string.cloud_storage_camera_already_bound_base), "Bralerex Drive");
                String content = String.format(Utility.getResString(R.string.cloud_storage_camera_already_bound_base_msg), "Bralerex Drive", "Bralerex Drive");
                new BCDialogBuilder(getContext())
                        .setTitle(title)
                        .setMessage(content)
                        .setPositiveButton(R.string.common_i_got_it_button, null).show();
            } else {
                bindFail(1, mDevices.indexOf(device));
            }
        });
    }

    /**
     * Asks for confirmation first: only the upgrade button moves on to goToUpgradeDevice, and
     * cancel just closes this prompt.
     */
    private void doUpgrade(int deviceIndex) {
        String cloudMessage = Utility.getResString(R.string.common_new_firmware_update_warning);
        new BCDialogBuilder(getContext())
                .setTitle(R.string.system_config_page_upgrade_device)
                .setMessage(cloudMessage)
                .setPositiveButton(R.string.common_view_upgrade_button, (dialog, which) -> goToUpgradeDevice(deviceIndex))
                .setNegativeButton(R.string.common_dialog_cancel_button, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Result of bindDeviceToAccount, where obj must be the Device that was bound. 12306 shows one
     * of two dialogs, depending on whether the device is bound in the local account database; 18
     * shows the base-station dialog; other non-zero values fail without a dialog; 0 continues to
     * checkBaseBind. Each failing branch marks the row with type 1 only if the device is still
     * listed.
     */
    private final ICallbackDelegate mBindDeviceCallback = (obj, nResult, userData) -> {
        BCLog.d(TAG, "mBindDeviceCallback result = " + nResult);
        if(!mVisible){
            //ignore callbacks once the dialog is hidden
            return;
        }
        if (!(obj instanceof Device)) {
            BCLog.d(TAG, "mBindDeviceCallback instanceof error");
            return;
        }

        if (12306 == nResult) {
            // indexOf uses the Device from the callback, so a device dropped by a reload in the
            // meantime gives -1 and no row is touched.
            int deviceIndex = mDevices.indexOf(obj);
            if (deviceIndex >= 0) {
                if (((Device) obj).getIsBindToAccountDb()) {
                    showHasBeenBoundByOthersDialog();
                } else {
                    showContactCustomerServiceDialog();
                }
                bindFail(1, deviceIndex);
            }
        } else if (nResult == 18) {
            int deviceIndex = mDevices.indexOf(obj);
            if (deviceIndex >= 0) {
                String title = String.format(Utility.getResString(R.string.cloud_storage_camera_already_bound_base), "Bralerex Drive");
                String content = String.format(Utility.getResString(R.string.cloud_storage_camera_already_bound_base_msg), "Bralerex Drive", "Bralerex Drive");
                new BCDialogBuilder(getContext())
                        .setTitle(title)
                        .setMessage(content)
                        .setPositiveButton(R.string.common_i_got_it_button, null).show();
                bindFail(1, deviceIndex);
            }
        } else if (nResult != 0) {
            //bind fail
            int index = mDevices.indexOf(obj);
            BCLog.d(TAG, "mBindDeviceCallback device index: " + index);
            if (index >= 0) {
                bindFail(1, index);
            }
        } else {
            checkBaseBind((Device) obj);
        }
    };

    /**
     * Fills the item's error text and status at once on the calling thread, then posts the adapter
     * refresh, so the adapter itself is only updated through UIHandler whatever thread the
     * callback used.
     */
    protected void bindFail(int errorMsgType, int deviceIndex) {
        BCLog.d(TAG, "bindFail: reasonRes " + errorMsgType + " deviceIndex " + deviceIndex);
        AddDeviceItem1 item = (AddDeviceItem1) mRecyclerAdapter.getData().get(deviceIndex);
        updateItem(item, errorMsgType, deviceIndex);
        runOnUiThread(() -> mRecyclerAdapter.setItem(deviceIndex, item));
    }

    /**
     * Maps an error type to a message and a status. Type 1 gives the bind-failed text with status
     * 0, 2 the upgrade label with status 3, 3 the bound-by-others text with status 1, 4 the setup
     * text naming the device with status 1, and 5 the base-station text with status 1. Any other
     * type clears the error and sets status 0.
     */
    private void updateItem(AddDeviceItem1 item, int errorMsgType, int deviceIndex) {
        if (item == null) {
            return;
        }
        String errorMsg = "";
        int addStatus = 0;
        switch (errorMsgType) {
            case 1:
                errorMsg = Utility.getResString(R.string.base_bind_failed);
                break;
            case 2:
                errorMsg = Utility.getResString(R.string.common_view_upgrade_button);
                addStatus = 3;
                break;
            case 3:
                errorMsg = Utility.getResString(R.string.cloud_store_settings_page_bind_by_others);
                addStatus = 1;
                break;
            case 4:
                // Type 4 reads the device name through deviceIndex, so the device must already be
                // in mDevices at that index; convertDevice is called only after the device is
                // added.
                errorMsg = String.format(Utility.getResString(R.string.base_bind_camera_need_init_camera), mDevices.get(deviceIndex).getName());
                addStatus = 1;
                break;
            case 5:
                errorMsg = String.format(Utility.getResString(R.string.cloud_storage_camera_already_bound_base), "Bralerex Drive");
                addStatus = 1;
                break;
            default:
                break;
        }
        item.setError(errorMsg);
        item.setAddStatus(addStatus);
    }

    private void showHasBeenBoundByOthersDialog() {
        runOnUiThread(() -> new BCDialogBuilder(getContext())
                .setMessage(R.string.cloud_store_settings_page_bind_by_others)
                .setPositiveButton(R.string.common_dialog_ok_button, null)
                .create().show());
    }

    /**
     * All posted work goes through UIHandler, the same path bindFail uses for adapter updates.
     */
    private void runOnUiThread(Runnable runnable) {
        UIHandler.post(runnable);
    }

    private void showContactCustomerServiceDialog() {
        runOnUiThread(() -> new BCDialogBuilder(getContext())
                .setMessage(R.string.cloud_store_settings_page_bind_error)
                .setPositiveButton(R.string.common_dialog_ok_button, null)
                .create().show()
        );
    }

    /**
     * Resets the list and the seat label, then decides whether to wait for firmware queries before
     * loading. Clearing mDevices together with the adapter keeps their indexes aligned during the
     * reload.
     */
    protected void refreshUi() {
        mLoadDataView.setVisibility(View.VISIBLE);
        mLoadDataView.setLoading(R.string.common_loading_info);
        mRecyclerAdapter.loadData(null);
        mDevices.clear();
        if(planBean!= null){
            // Remaining seats: for example, a plan for 5 devices with 2 in use shows 3.
            currentDeviceCount = planBean.getDeviceCount() - planBean.getDeviceUsage();
            BCLog.d(TAG, "refreshUi currentDeviceCount: " + currentDeviceCount);
            mTvSeats.setText(String.format(Utility.getResString(R.string.cloud_settings_bind_devices_page_choose_cameras), currentDeviceCount));
            mTvSeats.setVisibility(View.VISIBLE);
        }

        List<Device> devices = GlobalAppManager.getInstance().getNormalDeviceList();
        UnhandledUpgradeQuery = 0;
        // Counts local devices that may support cloud, don't yet, and have new cloud firmware.
        // upgradeDelegate then waits for one result per counted device; with two such devices the
        // counter is 2 and the list loads after the second result.
        for (int i = 0; i < devices.size(); i++) {
            Device device = devices.get(i);
            //support cloud but is not support cloud page
            if (device.isMaySupportCloudFunctionDevice() && !device.getIsSupportCloud() && device.getNewCloudFw()) {
                UnhandledUpgradeQuery++;
            }
        }
        if (UnhandledUpgradeQuery > 0) {
            //query upgrade
            CmdSubscriptionCenter.subscribe(BC_CMD_EXTEND_E.GET_DEVICE_CLOUD_LATEST_ROM, upgradeDelegate);
        } else {
            getAssociatedDevices();
        }
    }

    /**
     * First request of the load: gets the devices already associated with subscriptions and passes
     * them to getListItems. A failure shows the retry state, whose retry runs refreshUi again.
     */
    private void getAssociatedDevices(){
        BCLog.d(TAG,"getAssociatedDevices");
        new GetSubscriptionDevicesRequest(new BaseRequest.Delegate(){
            @Override
            public void onConfirm(String response) {
                BCLog.d(TAG,"getUserDevices onConfirm");
                CloudAssociatedDevice cloudDeviceList = new Gson().fromJson(response, CloudAssociatedDevice.class);
                List<CloudAssociatedDevice.Device> list = cloudDeviceList.getItems();
                getListItems(list);
            }

            @Override
            public void onReject(int result, String responseString) {
                mLoadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
            }
        }).sendRequestAsync();
    }

    /**
     * Second request of the load: fetches the account's cloud device list and filters the global
     * normal device list against it and the associated list.
     */
    private void getListItems(List<CloudAssociatedDevice.Device> associateDeviceList){
        BCLog.d(TAG,"getListItems");
        new GetUserDeviceListRequest(true, true, new BaseRequest.Delegate(){

            @Override
            public void onConfirm(String response) {
                Log.d(TAG, "getListItems: onSuccess");
                CloudUserDeviceList cloudDeviceList = new Gson().fromJson(response, CloudUserDeviceList.class);
                ArrayList<CloudUserDeviceList.Device> cloudDevices = cloudDeviceList.getItems();
                List<Device> devices = GlobalAppManager.getInstance().getNormalDeviceList();
                List<Viewable> addDeviceItems = new ArrayList<>();
                mDevices.clear();
                boolean isBound;
                boolean isPlaned;
                // Devices are skipped, in this order of checks, when null, shared, neither
                // supporting cloud nor upgradeable to it, with an empty UID, or without admin
                // permission. With a plan, a device must also have a non-empty model name that
                // appears in the plan's model list.
                for (Device device : devices) {
                    isBound = false;
                    isPlaned = false;
                    if (device == null) {
                        BCLog.i(TAG, "device is null");
                    } else if (device.getIsShareDevice()) {
                        BCLog.i(TAG, "share device " + device.getDeviceUid());
                    } else if (!device.getIsSupportCloud() && !device.getIsCanUpdateToSupportCloud()) {
                        BCLog.i(TAG, "not support cloud " + device.getDeviceUid());
                    } else if (TextUtils.isEmpty(device.getDeviceUid())) {
                        BCLog.i(TAG, "device uid is empty");
                    } else if (!device.getHasAdminPermission()) {
                        BCLog.i(TAG, "not admin user");
                    } else {
                        boolean isSupport = true;
                        if (planBean != null) {
                            if(device.getModelName().isEmpty()){
                                BCLog.i(TAG, "device model is empty " + device.getDeviceUid());
                                continue;
                            }
                            isSupport = false;
                            for(String model:planBean.getDeviceModelList()){
                                if(device.getModelName().equals(model)){
                                    isSupport = true;
                                    break;
                                }
                            }
                        }
                        if(isSupport){
                            // A device counts as bound only when the cloud list has its upper-case
                            // UID with status "bound" and the local database also marks it
                            // cloud-bound.
                            for (int i = 0; i < cloudDevices.size(); i++) {
                                if (cloudDevices.get(i).getUid().equals(device.getDeviceUidUpperCase())
                                        && "bound".equals(cloudDevices.get(i).getStatus()) && device.getDBInfo().getIsCloudBind()) {
                                    isBound = true;
                                    break;
                                }
                            }
                            // This match compares the UID as stored, not upper-cased, and only
                            // against entries whose status is "associated".
                            for (CloudAssociatedDevice.Device cloudDevice : associateDeviceList) {
                                if (device.getDeviceUid().equals(cloudDevice.getUid()) && cloudDevice.getStatus().equals("associated")) {
                                    isPlaned = true;
                                    break;
                                }
                            }
                            // Only devices that are both bound and associated are left out; a
                            // device that is bound but not associated, or the reverse, is listed.
                            if (isBound && isPlaned) {//筛选出没有绑定的设备
                                BCLog.i(TAG, "bound or planed" + device.getDeviceUid());
                            } else {
                                // The device goes into mDevices before convertDevice runs, which
                                // convertDevice needs for its contains check and index lookup.
                                mDevices.add(device);
                                addDeviceItems.add(convertDevice(device));
                            }
                        }else{
                            BCLog.i(TAG, "plan not support device" + device.getDeviceUid());
                        }
                    }
                }
                // An empty result shows the no-device layout, and the adapter keeps the empty data
                // set from refreshUi.
                if(!addDeviceItems.isEmpty()){
                    noDeviceLayout.setVisibility(View.GONE);
                    mRecyclerAdapter.loadData(addDeviceItems);
                }else{
                    noDeviceLayout.setVisibility(View.VISIBLE);
                }
                mLoadDataView.setVisibility(View.GONE);
            }

            @Override
            public void onReject(int result, String responseString) {
                Log.d(TAG, "onFailed code: " + result + " msg: " + responseString);
                mLoadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
            }
        }).sendRequestAsync();
    }


    /**
     * Builds the row for a listed device and presets its state, where the first match wins. A
     * pending setup wizard gives type 4, NAS bind support with a base station gives type 5, and an
     * upgradeable device without cloud support gives type 2; otherwise the row starts with status
     * 0 and no error.
     */
    private Viewable convertDevice(Device device) {
        if (!mDevices.contains(device)) {
            return null;
        }
        AddDeviceItem1 item = new AddDeviceItem1(device.getDeviceName(), 0);
        item.setListener(this);

        if (device.getIsShowSetupWizard()) {
            updateItem(item, 4, mDevices.indexOf(device));
        } else if (device.isSupportNasBind() && device.getIsBindBaseStation()) {
            updateItem(item, 5, mDevices.indexOf(device));
        } else if (device.getIsCanUpdateToSupportCloud() && !device.getIsSupportCloud()) {
            updateItem(item, 2, mDevices.indexOf(device));
        }
        return item;
    }

    /**
     * Last step after a successful association: sets the cloud config's query permission to 1. A
     * failure is only logged and changes neither the row nor the seat count.
     */
    private void setQueryPermission(Device device){
        BCLog.d(TAG,"setQueryPermission");
        BC_CLOUD_CFG_BEAN configBean = device.getDeviceBean().getCloudConfig();
        device.postAsync(() -> {
            configBean.iQueryPermission(1);
            return device.remoteSetCloudCfg(configBean);
        }, BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_SET_CLOUD_CFG, (obj, result, userData) -> {
            if (result != 0) {
                BCLog.e(TAG,"setQueryPermission fail: "+ result);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The clicked view carries its AddDeviceItem1 as its tag, and the item's position in the
        // adapter data becomes the mDevices index used by onItemClick.
        AddDeviceItem1 item = (AddDeviceItem1) v.getTag();
        onItemClick(v, mRecyclerAdapter.getData().indexOf(item));
    }

    /**
     * Receives GET_DEVICE_CLOUD_LATEST_ROM results while subscribed, from refreshUi until onStop.
     */
    private final ICallbackDelegate upgradeDelegate = new ICallbackDelegate() {

        @Override
        public void resultCallback(Object obj, int result, Bundle bundle) {
            if (result != 0) {
                BCLog.e(TAG, "upgrade query fail: " + result);
            }
            // Every result counts down, successful or not. The list is fetched once, when the last
            // query returns.
            if(--UnhandledUpgradeQuery == 0) {
                getAssociatedDevices();
            }
        }
    };

    /**
     * Must be called before any bind succeeds, because onBindSuccess calls the listener without a
     * null check.
     */
    public void setDialogListener(AddDeviceDialogListener listener){
        this.listener = listener;
    }
}
