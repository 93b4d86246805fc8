/*
 * Dialog that lists local cameras which can be added to a cloud plan and runs the bind flow for a
 * chosen one. refreshUi resets the list and seat count and waits for pending new-cloud-firmware
 * queries through a shared counter. It then fetches the server's associated devices and the
 * account's bound list, and getListItems keeps the eligible devices not already both bound and
 * associated, with mDevices and the adapter rows in the same order. A chosen row goes through
 * bindDevice: an upgrade prompt, an account bind or base check, then setCloudConfig,
 * associateDeviceToPlan, and finally onBindSuccess and setQueryPermission. Failures become row
 * states through bindFail and updateItem, and mVisible stops async callbacks from acting once the
 * dialog is hidden.
 */
package com.android.bc.account.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.bc.account.cloud.cloudService.CloudUpdateDeviceActivity;
import com.android.bc.R;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.BindDeviceListManager;
import com.android.bc.account.bean.CloudUserDeviceBean;
import com.android.bc.account.cloud.cloudService.CloudAssociatedDevice;
import com.android.bc.account.cloud.cloudService.bean.CloudPlanBean;
import com.android.bc.account.cloud.request.AssociatePlanRequest;
import com.android.bc.account.cloud.request.GetUserDevicesRequest;
import com.android.bc.bean.device.BC_CLOUD_CFG_BEAN;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.bean.otherbean.AddDeviceItem1;
import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.sdk.BC_CMD_EXTEND_E;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AddCloudDeviceDialog extends BaseBindDeviceDialog implements View.OnClickListener {

    private static final String TAG = "AddCloudDeviceDialog";
    /**
     * Fetches the account's bound-device list for getListItems; its callback is removed in onStop.
     */
    private final BindDeviceListManager mBindDeviceListManager = new BindDeviceListManager();
    private AddDeviceDialogListener listener;
    /**
     * Free seats left in the plan: set in refreshUi as device count minus usage and decremented on
     * each successful bind, e.g. 5 seats with 3 used gives 2, and one bind later 1.
     */
    private int currentDeviceCount;
    /**
     * Plan that devices are associated with; when null no seat count is shown and
     * associateDeviceToPlan returns without sending a request, so a bind never reaches
     * onBindSuccess.
     */
    private final CloudPlanBean planBean;
    /**
     * Number of firmware queries still awaited; set in refreshUi and counted down by
     * upgradeDelegate.
     */
    private int UnhandledUpgradeQuery;

    public AddCloudDeviceDialog(Context context, CloudPlanBean planBean) {
        super(context);
        this.planBean = planBean;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void doBindDevice(int i) {
        // i indexes mDevices, which getListItems builds in the same order as the adapter rows.
        bindDevice(mDevices.get(i));
    }

    private void goToUpgradeDevice(int position) {
        // Positions at or past the end of mDevices are ignored.
        if (position >= mDevices.size()) {
            return;
        }
        Device device = mDevices.get(position);
        // The intent below carries no extras; the device to upgrade is passed only through
        // GlobalAppManager's edit device and its first channel.
        GlobalAppManager.getInstance().setEditDevice(device);
        GlobalAppManager.getInstance().setEditChannel(device.getChannelAtIndexUnsorted(0));
        Channel editChannel = GlobalAppManager.getInstance().getEditChannel();
        // Low-power channels get an explanation dialog instead of the upgrade screen.
        if (editChannel != null && editChannel.mIsLowPower) {
            new BCDialogBuilder(getContext())
                    .setTitle(R.string.common_view_upgrade_button)
                    .setMessage(R.string.update_config_page_low_battery_upgrade_dialog_message)
                    .setPositiveButton(R.string.common_dialog_ok_button, null).show();
        } else {
            Intent intent = new Intent(getContext(), CloudUpdateDeviceActivity.class);
            getContext().startActivity(intent);
        }
    }

    private void setCloudConfig(Device device) {
        BCLog.d(TAG, "setCloudConfig");
        BC_CLOUD_CFG_BEAN cloudConfig = device.getDeviceBean().getCloudConfig();
        // The cloud config bean from the device is modified in place inside the posted task and
        // sent with remoteSetCloudCfg; a zero result moves on to associating the device with the
        // plan.
        device.postAsync(() -> {
            cloudConfig.streamType(2);
            cloudConfig.iAutoUpload(true);
            return device.remoteSetCloudCfg(cloudConfig);
        }, BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_SET_CLOUD_CFG, (target, result, rspData) -> {
            if (result != 0) {
                // The device is looked up again at callback time because refreshUi or getListItems
                // may have cleared or rebuilt mDevices; -1 means it is gone and no row is marked.
                int index = mDevices.indexOf(device);
                if (index >= 0) {
                    bindFail(1, index);
                }
                return;
            }
            associateDeviceToPlan(device);
        });
    }

    private void associateDeviceToPlan(Device device) {
        BCLog.d(TAG, "associateDeviceToPlan");
        if (planBean == null) {
            return;
        }
        // The request body holds the plan's subscription id and a single device entry with this
        // device's uid and the plan's video life time as retention days.
        String subscriptionId = planBean.getSubscriptionId();
        AssociatePlanRequest.AssociateBean associateBean = new AssociatePlanRequest.AssociateBean();
        associateBean.setSubscription(subscriptionId);
        ArrayList<AssociatePlanRequest.AssociateBean.Device> devices = new ArrayList<>();
        AssociatePlanRequest.AssociateBean.Device d = new AssociatePlanRequest.AssociateBean.Device();
        d.setUid(device.getDeviceUid());
        d.setRetentionDays(planBean.getVideoLifeTime());
        devices.add(d);
        associateBean.setDevices(devices);
        AssociatePlanRequest associatePlanRequest = new AssociatePlanRequest(associateBean, new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String response) {
                // A hidden dialog skips both the row update and setQueryPermission; onReject logs
                // the error before its own visibility check.
                if (!mVisible) {
                    return;
                }
                BCLog.d(TAG, "associateDeviceToPlan onConfirm: " + response);
                int i = mDevices.indexOf(device);
                if (i >= 0) {
                    onBindSuccess(i);
                }
                // refresh query permission
                setQueryPermission(device);
            }

            @Override
            public void onReject(int errorCode, String errorMsg) {
                BCLog.e(TAG, "associateDeviceToPlan onReject code: " + errorCode + " msg:" + errorMsg);
                if (!mVisible) {
                    return;
                }
                int i = mDevices.indexOf(device);
                if (i >= 0) {
                    bindFail(1, i);
                }
            }
        });
        associatePlanRequest.sendRequestAsync();
    }

    private void onBindSuccess(int position) {
        BCLog.d(TAG, "onBindSuccess index: " + position);
        AddDeviceItem1 addDeviceItem1 = (AddDeviceItem1) mRecyclerAdapter.getData().get(position);
        // Status 2 marks the row as added; listener must have been set through setDialogListener
        // before a bind succeeds, as it is called without a null check.
        addDeviceItem1.setAddStatus(2);
        mRecyclerAdapter.setItem(position, addDeviceItem1);
        listener.onAddResult(true);
        currentDeviceCount--;
        // The seat label is refreshed only while the count is non-negative, e.g. with 0 seats left
        // another success makes it -1 and the label keeps showing 0.
        if (currentDeviceCount >= 0) {
            BCLog.d(TAG, "onBindSuccess currentDeviceCount: " + currentDeviceCount);
            mTvSeats.setText(String.format(Utility.getResString(R.string.cloud_settings_bind_devices_page_choose_cameras), currentDeviceCount));
        }
    }

    /**
     * Receives the result of bindDeviceToAccount. Result 12306 and result 18 each show a dialog
     * and mark the row failed, any other non-zero result marks it failed, and 0 re-enters
     * bindDevice so the device's bound state is checked again.
     */
    private final ICallbackDelegate mBindDeviceCallback = (object, result, rspData) -> {
        BCLog.d(TAG, "mBindDeviceCallback result = " + result);
        if (!mVisible) {
            return;
        }
        if (!(object instanceof Device)) {
            BCLog.d(TAG, "mBindDeviceCallback instanceof error");
            return;
        }

        // For 12306 the device's account-DB bound flag chooses the message; the row is marked
        // failed with reason 1 either way.
        if (12306 == result) {
            final int index = mDevices.indexOf(object);
            if (index >= 0) {
                if (((Device) object).getIsBindToAccountDb()) {// Has been bound by others
                    showHasBeenBoundByOthersDialog();
                } else {// Not bound to a cloud account
                    showContactCustomerServiceDialog();
                }
                bindFail(1, index);
            }
            return;
        }

        // Same title and message texts as the -1 branch of checkBaseBind, but the row gets reason
        // 1 rather than 5.
        if ((18 == result)) {
            int index = mDevices.indexOf(object);
            if (index >= 0) {
                String title = String.format(
                        Utility.getResString(R.string.cloud_storage_camera_already_bound_base),
                        "Bralerex Drive");
                String message = String.format(
                        Utility.getResString(R.string.cloud_storage_camera_already_bound_base_msg),
                        "Bralerex Drive",
                        "Bralerex Drive");
                new BCDialogBuilder(getContext())
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(R.string.common_i_got_it_button, null)
                        .show();
                bindFail(1, index);
            }
            return;
        }

        if (result != 0) {
            int index = mDevices.indexOf(object);
            BCLog.d(TAG, "mBindDeviceCallback device index: " + index);
            if (index >= 0) {
                bindFail(1, index);
            }
            return;
        }

        bindDevice((Device) object);
    };

    /**
     * Upgrade-capable devices get the upgrade prompt and stop here. Otherwise the row shows
     * loading, and a device flagged bound in the DB whose upper-case uid is in the account's bound
     * list goes to the base check; any other device is bound to the account first through
     * mBindDeviceCallback.
     */
    private void bindDevice(Device device) {
        if (device == null) {
            BCLog.d(TAG, "bindDevice: device is null !!!");
            return;
        }
        BCLog.d(TAG, "bindDevice: " + device.getDeviceUid());
        if (device.getIsCanUpdateToSupportCloud()) {// Ask for an upgrade first
            doUpgrade(mDevices.indexOf(device));
            return;
        }
        bindLoading(mDevices.indexOf(device));
        if (device.getIsBindToAccountDb() &&
                BindDeviceListManager.isAccountBoundListContainDevice(device.getDeviceUidUpperCase())) {
            checkBaseBind(device);
        } else {
            device.bindDeviceToAccount(mBindDeviceCallback);
        }
    }

    private void checkBaseBind(Device device) {
        BCLog.d(TAG, "checkBaseBind");
        // checkDeviceBindToBase reports 0 to continue to the cloud config, -1 to mark reason 5 and
        // show a dialog, and any other value to mark reason 1.
        device.checkDeviceBindToBase(result -> {
            BCLog.d(TAG, "checkBaseBind result:" + result);
            if (!mVisible) {
                return;
            }
            if (result == 0) {
                // A device dropped from mDevices since the refresh is left alone without marking
                // any row.
                if (!mDevices.contains(device)) {
                    return;
                }
                setCloudConfig(device);
            } else if (-1 == result) {// Camera is bound to another base station
                bindFail(5, mDevices.indexOf(device));
                String title = String.format(
                        Utility.getResString(R.string.cloud_storage_camera_already_bound_base),
                        "Bralerex Drive");
                String message = String.format(
                        Utility.getResString(R.string.cloud_storage_camera_already_bound_base_msg),
                        "Bralerex Drive",
                        "Bralerex Drive");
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

    @Override
    protected void doUpgrade(int position) {
        String newFirmwareUpdateWarning = Utility.getResString(R.string.common_new_firmware_update_warning);
        new BCDialogBuilder(getContext()).setTitle(R.string.system_config_page_upgrade_device)
                .setMessage(newFirmwareUpdateWarning)
                .setPositiveButton(R.string.common_view_upgrade_button,
                        (dialog, which) -> goToUpgradeDevice(position))
                .setNegativeButton(R.string.common_dialog_cancel_button,
                        (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    protected void bindFail(int from, int position) {
        BCLog.d(TAG, "bindFail: reasonRes " + from + " deviceIndex " + position);
        AddDeviceItem1 addDeviceItem1 = (AddDeviceItem1) mRecyclerAdapter.getData().get(position);
        updateItem(addDeviceItem1, from, position);
        UIHandler.post(() -> mRecyclerAdapter.setItem(position, addDeviceItem1));
    }

    /**
     * Maps reason to row status and text: 1 gives status 0 with the bind-failed text, 2 gives
     * status 3 with the upgrade text, and 3, 4, 5 and 123 give status 1 with their own messages.
     * An unknown code sets status 0 with an empty error. Case 4 reads the name from mDevices, so
     * position must be valid there too.
     */
    private void updateItem(AddDeviceItem1 addDeviceItem1, int from, int position) {
        if (addDeviceItem1 == null) {
            return;
        }
        int status = 0;
        String error = "";
        switch (from) {
            case 1:
                status = 0;
                error = Utility.getResString(R.string.base_bind_failed);
                break;
            case 2:
                status = 3;
                error = Utility.getResString(R.string.common_view_upgrade_button);
                break;
            case 3:
                status = 1;
                error = Utility.getResString(R.string.cloud_store_settings_page_bind_by_others);
                break;
            case 4:
                status = 1;
                error = String.format(Utility.getResString(R.string.base_bind_camera_need_init_camera),
                        mDevices.get(position).getName());
                break;
            case 5:
                status = 1;
                error = String.format(Utility.getResString(R.string.cloud_storage_camera_already_bound_base),
                        "Bralerex Drive");
                break;
            case 123:
                status = 1;
                error = Utility.getResString(R.string.common_password_error);
                break;
            default:
                break;
        }
        addDeviceItem1.setError(error);
        addDeviceItem1.setAddStatus(status);
    }

    private void showHasBeenBoundByOthersDialog() {
        // Posted through UIHandler so the dialog is built from the handler's thread even when
        // called from a bind callback.
        runOnUiThread(() -> new BCDialogBuilder(getContext())
                .setMessage(R.string.cloud_store_settings_page_bind_by_others)
                .setPositiveButton(R.string.common_dialog_ok_button, null)
                .create().show());
    }

    private void runOnUiThread(Runnable r) {
        UIHandler.post(r);
    }

    private void showContactCustomerServiceDialog() {
        runOnUiThread(() -> new BCDialogBuilder(getContext())
                .setMessage(R.string.cloud_store_settings_page_bind_error)
                .setPositiveButton(R.string.common_dialog_ok_button, null)
                .create().show());
    }

    @Override
    protected void refreshUi() {
        mLoadDataView.setVisibility(View.VISIBLE);
        mLoadDataView.setLoading(R.string.common_loading_info);
        mRecyclerAdapter.loadData(null);
        mDevices.clear();
        if (planBean != null) {
            currentDeviceCount = planBean.getDeviceCount() - planBean.getDeviceUsage();
            BCLog.d(TAG, "refreshUi currentDeviceCount: " + currentDeviceCount);
            mTvSeats.setText(String.format(Utility.getResString(R.string.cloud_settings_bind_devices_page_choose_cameras), currentDeviceCount));
            mTvSeats.setVisibility(View.VISIBLE);
        }
        List<Device> normalDeviceList = GlobalAppManager.getInstance().getNormalDeviceList();
        UnhandledUpgradeQuery = 0;
        for (int i = 0; i < normalDeviceList.size(); i++) {
            Device device = normalDeviceList.get(i);
            if (device.isMaySupportCloudFunctionDevice()
                    && !device.getIsSupportCloud()
                    && device.getNewCloudFw()) {
                UnhandledUpgradeQuery++;
            }
        }

        if (UnhandledUpgradeQuery > 0) {
            // wait for the pending upgrade queries before loading the list
            CmdSubscriptionCenter.subscribe(BC_CMD_EXTEND_E.GET_HAS_NEW_CLOUD_FW, upgradeDelegate);
        } else {
            getAssociatedDevices();
        }
    }

    /**
     * Sending GetUserDevicesRequest also rewrites each local device's cloud-active flag before
     * this delegate runs; the response is parsed again here to pass the items on, and a rejection
     * puts the loading view into its failed state.
     */
    private void getAssociatedDevices() {
        BCLog.d(TAG, "getAssociatedDevices");
        GetUserDevicesRequest getUserDevicesRequest = new GetUserDevicesRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String response) {
                BCLog.d(TAG, "getUserDevices onConfirm");
                Gson gson = new Gson();
                CloudAssociatedDevice associateDevicesBean = gson.fromJson(response, CloudAssociatedDevice.class);
                List<CloudAssociatedDevice.Device> associateDeviceList = associateDevicesBean.getItems();
                getListItems(associateDeviceList);
            }

            @Override
            public void onReject(int errorCode, String errorMsg) {
                mLoadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
            }
        });
        getUserDevicesRequest.sendRequestAsync();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mBindDeviceListManager != null) {
            // Removes the query callback and the firmware subscription, so results that arrive
            // after the dialog stops don't rebuild the list.
            mBindDeviceListManager.removeCallback();
            CmdSubscriptionCenter.unsubscribe(upgradeDelegate);
        }
    }

    /**
     * Subscribed only from refreshUi when the counter is positive and unsubscribed in onStop;
     * results are counted whichever device sends them.
     */
    private final ICallbackDelegate upgradeDelegate = new ICallbackDelegate() {
        @Override
        public void resultCallback(Object object, int result, Bundle rspData) {
            // Every result counts down, failed ones included.
            // Loads once, when the counter reaches exactly zero.
            if (--UnhandledUpgradeQuery == 0) {
                getAssociatedDevices();
            }
        }
    };

    /**
     * Waits for the account's bound list, then filters the normal devices. Null and shared devices
     * are skipped, as are devices that neither support cloud nor can be upgraded to it, devices
     * with an empty uid and devices without admin permission.
     */
    private void getListItems(List<CloudAssociatedDevice.Device> associateDeviceList) {
        BCLog.d(TAG, "getListItems");
        mBindDeviceListManager.queryBindDeviceList(new BindDeviceListManager.QueryCallback() {
            @Override
            public void onSuccess(List<CloudUserDeviceBean> boundList) {
                Log.d(TAG, "getListItems: onSuccess");
                List<Device> normalList = GlobalAppManager.getInstance().getNormalDeviceList();
                List<Viewable> deviceItems = new ArrayList<>();
                // mDevices is rebuilt in step with deviceItems, so index i in one is row i in the
                // other.
                mDevices.clear();
                for (Device device : normalList) {
                    if (device == null) {
                        continue;
                    }
                    if (device.getIsShareDevice()) {
                        continue;
                    }// Unable to add shared devices

                    // Device supports cloud service or needs an upgrade to support it
                    if (!device.getIsSupportCloud() && !device.getIsCanUpdateToSupportCloud()) {
                        continue;
                    }
                    if (TextUtils.isEmpty(device.getDeviceUid())) {
                        continue;
                    }

                    if (!device.getHasAdminPermission()) {
                        continue;
                    }

                    boolean isInBoundList = false;
                    for (int i = 0; i < boundList.size(); i++) {
                        CloudUserDeviceBean deviceBean = boundList.get(i);
                        // A bound-list match needs the upper-case uid, status "associated" and the
                        // device's DB cloud-bind flag all at once.
                        if (deviceBean.uid.equals(device.getDeviceUidUpperCase()) && "associated".equals(deviceBean.status)
                                && device.getDBInfo().getIsCloudBind()) {
                            isInBoundList = true;
                            break;
                        }
                    }

                    boolean isInAssociateList = false;
                    for (CloudAssociatedDevice.Device associateDevice : associateDeviceList) {
                        // This match is case-sensitive on uid, unlike the one in
                        // GetUserDevicesRequest.
                        if (device.getDeviceUid().equals(associateDevice.getUid())) {
                            if (associateDevice.getStatus().equals("associated")) {
                                isInAssociateList = true;
                                break;
                            }
                        }
                    }

                    // skip devices that are both bound and associated
                    if (!isInAssociateList || !isInBoundList) {
                        // e.g. a device associated on the server whose DB cloud-bind flag is false
                        // is still listed.
                        mDevices.add(device);
                        deviceItems.add(convertDevice(device));
                    }
                }

                // With no items the empty layout is shown; the loading view is hidden either way.
                if (!deviceItems.isEmpty()) {
                    mRecyclerAdapter.loadData(deviceItems);
                } else {
                    noDeviceLayout.setVisibility(View.VISIBLE);
                }

                mLoadDataView.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.d(TAG, "onFailed code: " + code + " msg: " + msg);
                mLoadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
            }
        });
    }

    /**
     * Must run after the device has been added to mDevices, or it returns null. The setup-wizard
     * state (reason 4) takes precedence over base binding (reason 5), which takes precedence over
     * upgrade (reason 2); otherwise the row keeps status 0 with no error.
     */
    private Viewable convertDevice(Device device) {
        int index = mDevices.indexOf(device);
        if (index < 0) {
            return null;
        }
        AddDeviceItem1 addDeviceItem1 = new AddDeviceItem1(device.getDeviceName(), 0);
        // Row clicks reach onClick through this listener.
        addDeviceItem1.setListener(this);
        if (device.getIsShowSetupWizard()) {
            updateItem(addDeviceItem1, 4, mDevices.indexOf(device));
            return addDeviceItem1;
        }

        if (device.isSupportNasBind() && device.getIsBindBaseStation()) {
            updateItem(addDeviceItem1, 5, mDevices.indexOf(device));
            return addDeviceItem1;
        }

        if (device.getIsCanUpdateToSupportCloud()) {
            updateItem(addDeviceItem1, 2, mDevices.indexOf(device));
        }
        return addDeviceItem1;
    }

    /**
     * Called after a successful association; sets query permission to 1 in the cloud config, and a
     * failure is only logged.
     */
    private void setQueryPermission(Device device) {
        BCLog.d(TAG, "setQueryPermission");
        BC_CLOUD_CFG_BEAN cloudConfig = device.getDeviceBean().getCloudConfig();
        device.postAsync(() -> {
            cloudConfig.iQueryPermission(1);
            return device.remoteSetCloudCfg(cloudConfig);
        }, BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_SET_CLOUD_CFG, (object, result, rspData) -> {
            if (result != 0) {
                BCLog.e(TAG, "setQueryPermission fail: " + result);
            }
        });
    }

    @Override
    public void onClick(View itemView) {
        // The row's position comes from finding its tagged item in the adapter data, then the
        // click is passed to onItemClick.
        AddDeviceItem1 addDeviceItem1 = (AddDeviceItem1) itemView.getTag();
        int i = mRecyclerAdapter.getData().indexOf(addDeviceItem1);
        onItemClick(itemView, i);
    }

    public interface AddDeviceDialogListener {
        /**
         * Called only from onBindSuccess, always with true.
         */
        void onAddResult(boolean isAddSuccess);
    }

    public void setDialogListener(AddDeviceDialogListener listener) {
        this.listener = listener;
    }
}
