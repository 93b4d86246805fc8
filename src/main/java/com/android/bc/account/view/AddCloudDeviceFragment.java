/*
 * Lists the user's devices that support the cloud or can be upgraded to it and are not yet bound
 * to the cloud account, lets the user choose up to the number of free plan seats, and binds the
 * chosen ones. refreshUi fetches the subscription to compute mSeatsLeft, then getListItems filters
 * the global device list into mDevices and fills the adapter with one AddDeviceItem per device
 * followed by a single BindItem button, so row i matches mDevices.get(i). Pressing the button runs
 * doBindDevices, which starts an auth request and then a device bind command for each chosen row.
 * Replies arrive in mBindDeviceCallback or the failure paths, which update row states and the
 * shared unhandledRequestCount that gates taps and the button style.
 */
package com.android.bc.account.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.URLRequest.account.DeviceAuthRequest;
import com.android.bc.URLRequest.account.StorageSubscriptionRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.BasicPlan.BasicPlanFragment;
import com.android.bc.account.BindDeviceListManager;
import com.android.bc.account.bean.CloudUserDeviceBean;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.deviceList.BCItemDecor;
import com.android.bc.deviceList.BCRecyclerAdapter;
import com.android.bc.deviceList.bean.AddDeviceItem;
import com.android.bc.deviceList.bean.BindItem;
import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.account.cloud.cloudService.CloudUpdateDeviceActivity;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This fragment shows the list of devices which can be bind on Cloud
 */

public class AddCloudDeviceFragment extends BCFragment implements BCRecyclerAdapter.OnItemClickListener {

    /**
     * Free device seats in the plan: the subscribed device quantity minus the devices already on
     * it, set by refreshUi; e.g. quantity 5 with 3 devices on the plan gives 2.
     */
    private int mSeatsLeft;

    private LoadDataView mLoadDataView;
    private RecyclerView mRecyclerView;
    private BCRecyclerAdapter mRecyclerAdapter;
    private BCNavigationBar mNav;
    private TextView mTvDeviceChosen;

    /**
     * Number of bind requests still awaiting a result; doBindDevices sets it, setButtonItem(0)
     * lowers it, setButtonItem(1) clears it, and while it is above zero onItemClick ignores every
     * tap.
     */
    private int unhandledRequestCount;

    /**
     * Candidate devices in the same order as the first mDevices.size() adapter rows, so a device's
     * index here is its row index, and index mDevices.size() is the BindItem button.
     */
    final ArrayList<Device> mDevices = new ArrayList<>();
    /**
     * Set on any successful bind and handed to BasicPlanFragment on leaving, so that fragment
     * reloads only when something was bound.
     */
    private boolean changed;
    private BindDeviceListManager mBindDeviceListManager = new BindDeviceListManager();

    /**
     * Holds only the most recently created auth request; each bindDevice call replaces it.
     */
    private DeviceAuthRequest deviceAuthRequest;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_cloud_device_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLoadDataView = (LoadDataView) view.findViewById(R.id.load_data_view);
        mLoadDataView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshUi();
            }
        });

        mNav = (BCNavigationBar) view.findViewById(R.id.nav);
        mNav.setTitle(R.string.cloud_settings_bind_devices_page_title);
        mNav.getRightButton().setVisibility(View.GONE);
        mNav.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mTvDeviceChosen = (TextView) view.findViewById(R.id.tv_device_chosen);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rcy);
        mRecyclerView = (RecyclerView) getView().findViewById(R.id.rcy);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        mRecyclerView.addItemDecoration(new BCItemDecor(10, 1));
        // Starts empty; rows are loaded in getListItems once the device list query succeeds.
        mRecyclerAdapter = new BCRecyclerAdapter(null);
        mRecyclerView.setAdapter(mRecyclerAdapter);

        mRecyclerAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View v, int index) {
        // Ignores taps while any bind is outstanding, so selection and the button can't change
        // mid-bind.
        if (unhandledRequestCount > 0) {
            return;
        }
        // Indices past the last device row hit the trailing BindItem; e.g. with 4 devices, index 4
        // is the button.
        if (index > mDevices.size() - 1) {
            // Button is clicked
            if (isAllSuccess()) {
                // Reached only when isAllSuccess holds; the backToBottom argument chooses between
                // returning to the bottom fragment and stepping back one, where BasicPlanFragment
                // first learns whether to reload.
                if (getArguments() != null && getArguments().getBoolean("backToBottom")) {
                    backToBottomFragment();
                } else {
                    setWillRefreshOnBack(changed);
                    backToLastFragment();
                }
            } else {
                // Otherwise the button sends a bind for each chosen row.
                doBindDevices();
            }
        } else {
            // List item is clicked
            AddDeviceItem item = (AddDeviceItem) mRecyclerAdapter.getData().get(index);
            // bgStatus values used here: 0 unselected, 2 chosen, 1 bound (set on success), 3
            // loading (set by bindLoading); only 0 and 2 react to taps.
            switch (item.getBgStatus()) {
                case 0:
                    // A bind status of 2 opens the upgrade dialog instead of selecting the row,
                    // and bind status 3, set when the device reports it is already bound, blocks
                    // selection.
                    if (item.getBindStatus() == 2) {
                        doUpgrade(mRecyclerAdapter.getData().indexOf(item));
                    } else if (item.getBindStatus() != 3) {
                        // Selection stops at the seat limit; getChosenCount counts chosen, bound
                        // and loading rows, so with 2 seats, one bound row and one chosen row, a
                        // further tap does nothing.
                        int chosenCount = getChosenCount();
                        if (chosenCount == mSeatsLeft) {
                            break;
                        }
                        item.setBgStatus(2);
                        mRecyclerAdapter.setItem(index, item);
                    }
                    break;
                case 2:
                    // Tapping a chosen row unselects it.
                    item.setBgStatus(0);
                    mRecyclerAdapter.setItem(index, item);
                    break;
                default:
                    break;
            }
        }
        refreshCountText();
    }

    /**
     * Counts device rows with bgStatus 1 and compares that with the most that can be bound,
     * min(mSeatsLeft, mDevices.size()); e.g. 2 seats and 5 devices need 2 bound rows, while 3
     * seats and 1 device need 1.
     */
    private boolean isAllSuccess() {
        List<Viewable> data = mRecyclerAdapter.getData();
        int binded = 0;
        for (int i = 0; i < mDevices.size(); i++) {
            AddDeviceItem item = (AddDeviceItem) data.get(i);
            int bgStatus = item.getBgStatus();
            if (bgStatus == 1) {
                ++binded;
            }
        }
        return binded == Math.min(mSeatsLeft, mDevices.size());
    }

    /**
     * index comes from the adapter row, which equals the mDevices index; the dialog only confirms,
     * and Yes hands off to goToUpgradeDevice.
     */
    private void doUpgrade(final int index) {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.cloud_store_settings_page_new_version_upgrade_tip)
                .setPositiveButton(R.string.common_dialog_yes_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToUpgradeDevice(index);
                    }
                })
                .setNegativeButton(R.string.common_dialog_cancel_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    public void goToUpgradeDevice(int index) {
        Device device = mDevices.get(index);
        // Stores the device and its first unsorted channel as the global edit targets before the
        // upgrade screen is opened.
        GlobalAppManager.getInstance().setEditDevice(device);
        GlobalAppManager.getInstance().setEditChannel(device.getChannelAtIndexUnsorted(0));

        Channel channel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        // A low-power channel gets an information dialog instead of the upgrade screen; the check
        // reads the current global channel.
        if (channel != null && channel.mIsLowPower)
        {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext())
                    .setTitle(R.string.update_config_page_low_battery_upgrade_dialog_title)
                    .setMessage(R.string.update_config_page_low_battery_upgrade_dialog_message)
                    .setPositiveButton(R.string.common_dialog_ok_button, null);
            builder.create().show();
        }
        else
        {
            getContext().startActivity(new Intent(getActivity(), CloudUpdateDeviceActivity.class));
        }
    }

    /**
     * Looks up BasicPlanFragment by its class name tag and sets whether it reloads; if the
     * fragment is absent, the null access throws and the empty catch lets navigation go on.
     */
    private void setWillRefreshOnBack(boolean loadData) {
        try {
            BasicPlanFragment bf = (BasicPlanFragment) getFragmentManager().findFragmentByTag(BasicPlanFragment.class.getName());
            bf.setIsLoadData(loadData);
        } catch (Exception e) {
        }
    }

    private void doBindDevices() {
        // Resets the pending count, then adds one per chosen row; bindDevice runs before the
        // increment, but it only changes the row state and the button style, and neither depends
        // on the count.
        unhandledRequestCount = 0;
        for (int i = 0; i < mDevices.size(); i++) {
            AddDeviceItem viewable = (AddDeviceItem) mRecyclerAdapter.getData().get(i);
            if (viewable.getBgStatus() == 2) {
                bindDevice(mDevices.get(i));
                ++unhandledRequestCount;
            }
        }
    }

    /**
     * Used for failures before any device command is sent: a device still in the list has its
     * button counted down and its row marked with bind status 1, otherwise only the pending count
     * drops, floored at zero.
     */
    private void onBindRequestFailed(Device device) {
        int i = mDevices.indexOf(device);
        if (i >= 0) {
            setButtonItem(0);
            bindFail(1, i);
        } else {
            unhandledRequestCount = Math.max(0, unhandledRequestCount - 1);
        }
    }

    /**
     * Binds in two steps: the server auth request returns a JSON code, and that code is then sent
     * to the device with remoteBindAccount through postAsync, whose result reaches
     * mBindDeviceCallback.
     */
    private void bindDevice(final Device device) {
        deviceAuthRequest = new DeviceAuthRequest(
                device.getDeviceUid(), null, new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String response) {
                // Replies that arrive after the fragment is detached are ignored.
                if (!isDetached()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        final String code = jsonObject.getString("code");
                        device.postAsync(new Device.DeviceCommand(){
                                    @Override
                                    public int sendCommand() {
                                        return device.remoteBindAccount(code);
                                    }

                                    @Override
                                    public void onFail(BC_DEVICE_STATE_E deviceState, int rep) {
                                        // A device command that can't be sent counts as a failed
                                        // bind with status 1.
                                        setButtonItem(0);
                                        bindFail(1, mDevices.indexOf(device));
                                    }
                                },
                                BC_CMD_E.E_BC_CMD_BIND_CLOUD,
                                mBindDeviceCallback, 30);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply without a readable code counts as a failed request.
                        onBindRequestFailed(device);
                    }
                }
            }

            @Override
            public void onReject(int errorCode, String errorMessage) {
                // Reject code 12306 leads to asking the device itself whether it is bound, so the
                // row can show status 3 rather than a plain failure.
                if (errorCode == 12306) {
                    showBindOnlyWhenDeviceIsBind(device);
                } else {
                    onBindRequestFailed(device);
                }
            }
        });
        deviceAuthRequest.sendRequestAsync();

        // Runs right after the request is queued and before any reply, so the row shows loading
        // and the button its loading style.
        bindLoading(mDevices.indexOf(device));
        setButtonItem(2);
    }

    /**
     * Asks the device for its cloud account; every outcome first counts the request down with
     * setButtonItem(0), then marks the row with bind status 3 only when the reply is for this
     * device and reports it bound, otherwise with 1.
     */
    private void showBindOnlyWhenDeviceIsBind(final Device device){
        device.postAsync(new Device.DeviceCommand(){
                    @Override
                    public int sendCommand() {
                        return device.remoteGetCloudAccount();
                    }

                    @Override
                    public void onFail(BC_DEVICE_STATE_E deviceState, int rep) {
                        setButtonItem(0);
                        bindFail(1, mDevices.indexOf(device));
                    }
                },
                BC_CMD_E.E_BC_CMD_GET_CLOUD_INFO,
                new BaseCallbackDelegate() {
                    @Override
                    public void successCallback(Object callbackObj, int ret) {
                        if (!isDetached()) {
                            setButtonItem(0);
                            if (callbackObj == device && device.getCloudAccountInfo() != null
                                    && device.getCloudAccountInfo().isBinded) {
                                bindFail(3, mDevices.indexOf(device));
                            } else {
                                bindFail(1, mDevices.indexOf(device));
                            }
                        }
                    }

                    @Override
                    public void failCallback(Object callbackObj, int ret) {
                        if (!isDetached()) {
                            setButtonItem(0);
                            bindFail(1, mDevices.indexOf(device));
                        }
                    }

                    @Override
                    public void timeoutCallback(Object callbackObj, int ret) {
                        if (!isDetached()) {
                            setButtonItem(0);
                            bindFail(1, mDevices.indexOf(device));
                        }
                    }
                });

    }

    /**
     * Receives the result of the device bind command started in bindDevice; callbackObj is the
     * device, found by its index in mDevices.
     */
    private ICallbackDelegate mBindDeviceCallback = new BaseCallbackDelegate() {
        @Override
        public void successCallback(Object callbackObj, int ret) {
            // Set before the type check, so any success marks the plan as changed.
            changed = true;
            if (callbackObj instanceof Device) {
                final Device device = (Device) callbackObj;
                int i = mDevices.indexOf(device);
                if (i >= 0) {
                    AddDeviceItem item = (AddDeviceItem) mRecyclerAdapter.getData().get(i);
                    item.setBgStatus(1);
                    mRecyclerAdapter.setItem(i, item);
                    refreshCountText();
                }

                // When all seats are bound the button switches to its done style and the pending
                // count is cleared; otherwise this request is counted down.
                if (isAllSuccess()) {
                    setButtonItem(1);
                } else {
                    setButtonItem(0);
                }

                // Update the bind info of the device
                device.getDBInfo().setIsCloudBind(true);
                device.post(new Runnable() {
                    @Override
                    public void run() {
                        device.remoteGetCloudAccount();
                    }
                });
            }
        }

        @Override
        public void failCallback(Object callbackObj, int ret) {
            // Counts the request down even when the device is no longer listed; the row is marked
            // only if it still is.
            setButtonItem(0);
            int i = mDevices.indexOf(callbackObj);
            if (i >= 0) {
                bindFail(1, i);
            }
        }

        @Override
        public void timeoutCallback(Object callbackObj, int ret) {
            setButtonItem(0);
            int i = mDevices.indexOf(callbackObj);
            if (i >= 0) {
                bindFail(1, i);
            }
        }
    };

    /**
     * Set the state of the button
     *
     * @param style 0:normal 1:all bound 2:loading
     */
    private void setButtonItem(int style) {
        // Style 1 clears the pending count, style 0 lowers it by one with a floor of zero, and
        // style 2 leaves it alone. Style 0 repaints the button only once nothing is pending: with
        // two binds out, the first failure leaves the count at 1 and the button loading, and the
        // second brings it to 0 and restores the normal style.
        if (style == 1) {
            unhandledRequestCount = 0;
        }
        if (style == 0) {
            --unhandledRequestCount;
            unhandledRequestCount = Math.max(0, unhandledRequestCount);
        }
        if (style == 0 && unhandledRequestCount > 0) {
            return;
        }
        // The button is the row right after the device rows.
        int index = mDevices.size();
        BindItem viewable = (BindItem) mRecyclerAdapter.getData().get(index);
        viewable.setStyle(style);
        mRecyclerAdapter.setItem(index, viewable);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        refreshUi();
    }

    /**
     * Clears the rows and mDevices before the request; a rejected subscription request shows the
     * failed state, whose retry runs this method again.
     */
    private void refreshUi() {
        mLoadDataView.setVisibility(View.VISIBLE);
        mLoadDataView.setLoading(R.string.common_loading_info);
        mRecyclerAdapter.loadData(null);

        mDevices.clear();
        new StorageSubscriptionRequest(new StorageSubscriptionRequest.Callback() {
            @Override
            public void onConfirm(StorageSubscriptionRequest.Bean bean) {
                // Subtracts the devices already on the plan from the plan's device quantity; e.g.
                // quantity 4 with 1 device listed leaves 3 seats. The device list is loaded only
                // after this value is known.
                mSeatsLeft = bean.getDeviceQuantity() - bean.getDevices().size();
                getListItems();
            }

            @Override
            public void onReject(int errorCode, String errorMessage) {
                mLoadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
            }
        }).sendRequestAsync();
    }

    @Override
    public boolean onBackPressed() {
        // Same exit as the button: the backToBottom argument picks the target, and returning true
        // consumes the back press.
        if (getArguments() != null && getArguments().getBoolean("backToBottom")) {
            backToBottomFragment();
        } else {
            setWillRefreshOnBack(changed);
            backToLastFragment();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Lets the bind list manager drop its callback before the fragment is destroyed.
        if (mBindDeviceListManager != null) {
            mBindDeviceListManager.removeCallback();
        }
        super.onDestroy();
    }

    /**
     * Builds rows from the global normal device list, dropping devices that neither support the
     * cloud nor can be upgraded to it.
     */
    private void getListItems() {
        mBindDeviceListManager.queryBindDeviceList(new BindDeviceListManager.QueryCallback() {
            @Override
            public void onSuccess(List<CloudUserDeviceBean> userDeviceList) {
                List<Device> deviceList = GlobalAppManager.getInstance().getNormalDeviceList();
                ArrayList<Viewable> items = new ArrayList<>();
                for (Device device : deviceList) {
                    if (!device.getIsSupportCloud() && !device.getIsCanUpdateToSupportCloud()) {
                        continue;
                    }
                    // With no devices on the account, every eligible device is listed.
                    if (userDeviceList.isEmpty()) {
                        mDevices.add(device);
                        items.add(convertDevice(device));
                        continue;
                    }
                    // A device is left out when an account entry has its uid and status
                    // "associated" and the local DB also marks it cloud bound; it is added only
                    // when the loop reaches the last entry without that break. E.g. with 3 entries
                    // and no match it is added at i = 2, while a match at i = 2 breaks before the
                    // check, so it is skipped.
                    for (int i = 0; i < userDeviceList.size(); i++) {
                        CloudUserDeviceBean cloudDevice = userDeviceList.get(i);
                        if (cloudDevice.uid.equals(device.getDeviceUid())
                                && "associated".equals(cloudDevice.status)
                                && device.getDBInfo().getIsCloudBind()) {
                            break;
                        }
                        if (i == userDeviceList.size() - 1) {
                            mDevices.add(device);
                            items.add(convertDevice(device));
                        }
                    }
                }
                if (!items.isEmpty()) {
                    // The button row goes last so its index equals mDevices.size().
                    items.add(new BindItem(0));
                    mRecyclerAdapter.loadData(items);
                    refreshCountText();
                } else {
                    // With no candidate rows the ll_container view is shown instead of the list;
                    // the loading view is hidden in both cases.
                    View view = getView();
                    if (view != null) {
                        view.findViewById(R.id.ll_container).setVisibility(View.VISIBLE);
                    }
                }
                mLoadDataView.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                mLoadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
            }
        });
    }

    /**
     * Counts device rows with bgStatus 1 or more, that is bound, chosen and loading rows, so taken
     * seats and seats still being bound all count toward the limit.
     */
    private int getChosenCount() {
        int total = mDevices.size();
        int chosen = 0;
        for (int i = 0; i < total; i++) {
            Viewable viewable = mRecyclerAdapter.getData().get(i);
            if (viewable instanceof AddDeviceItem) {
                AddDeviceItem item = (AddDeviceItem) viewable;
                if (item.getBgStatus() >= 1) {
                    ++chosen;
                }
            }
        }
        return chosen;
    }

    private void refreshCountText() {
        // Shows chosen over reachable, e.g. 1/2 with 2 seats and 5 devices.
        mTvDeviceChosen.setText(getChosenCount() + "/" +  Math.min(mSeatsLeft, mDevices.size()));
    }

    private Viewable convertDevice(Device device) {
        // Devices that lack cloud support but can be upgraded get 2 as the first item argument,
        // and all others get 0.
        boolean update = !device.getIsSupportCloud() && device.getIsCanUpdateToSupportCloud() ? true : false;
        return update ? new AddDeviceItem(2, 0, device.getDeviceName()) : new AddDeviceItem(0, 0, device.getDeviceName());
    }

    /**
     * Deselects the row and stores reasonRes as its bind status: 1 for a plain failure, 3 when the
     * device reports it is already bound.
     */
    private void bindFail(int reasonRes, int deviceIndex) {
        AddDeviceItem item = (AddDeviceItem) mRecyclerAdapter.getData().get(deviceIndex);
        item.setBgStatus(0);
        item.setBindStatus(reasonRes);
        mRecyclerAdapter.setItem(deviceIndex, item);
        refreshCountText();
    }

    /**
     * Loading is bgStatus 3, which getChosenCount still counts as a used seat.
     */
    private void bindLoading(int deviceIndex) {
        AddDeviceItem item = (AddDeviceItem) mRecyclerAdapter.getData().get(deviceIndex);
        item.setBgStatus(3);
        mRecyclerAdapter.setItem(deviceIndex, item);
        refreshCountText();
    }
}
