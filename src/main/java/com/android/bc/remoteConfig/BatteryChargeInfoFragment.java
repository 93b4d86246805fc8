/*
 * Shows a read-only page of battery readings for the selected channel: voltage, current,
 * temperature, percent, low-power flag, charge state and adapter state. Entering the page, or
 * coming back after the edit channel changed, calls getData. getData queues work on the device's
 * post queue, issues the battery-info request and subscribes one reused callback for the
 * battery-info command. An OK response re-renders the rows from the channel's stored BatteryInfo.
 * On destroy the same callback is unsubscribed and the edit channel is reset to the first channel.
 */
package com.android.bc.remoteConfig;

import android.util.Log;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.remoteConfig.common.RemoteItemLayout;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.BatteryInfo.BatteryInfo;

public class BatteryChargeInfoFragment extends BaseRemoteLoadFragment {

    // 1. data part
    private CMDSubscriptionCenter.OnCMDCallBack mGetDataCallback;


    // 2. view part
    // Status
    private RemoteItemLayout mVoltageItem;
    private RemoteItemLayout mCurrentItem;
    private RemoteItemLayout mTemperatureItem;
    private RemoteItemLayout mBatteryPercentItem;
    private RemoteItemLayout mLowPowerFlagItem;
    private RemoteItemLayout mChargeStatusItem;
    private RemoteItemLayout mAdapterStatusItem;


    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden) {
        if (hidden) {
            return false;
        }
        // With the same channel as before, only re-render from the stored info without a new
        // request. A different channel falls through, so the channel fields and label are updated
        // before fetching.
        if (getGlobalEditChannel() == mEditChannel) {
            refreshDataAndItems();
            return false;
        }

        // 1. refresh page params
        mEditChannel = getGlobalEditChannel();
        mSelGlobalChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        refreshSelectChannelText();

        // 2. get and refresh data from remote
        callGetDataOnEnterPage();

        return false;
    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    @Override
    protected void findContainerChildViews() {
        // Status
        mVoltageItem = getView().findViewById(R.id.voltage_item);
        mCurrentItem = getView().findViewById(R.id.current_item);
        mTemperatureItem = getView().findViewById(R.id.temperature_item);
        mBatteryPercentItem = getView().findViewById(R.id.percent_item);
        mLowPowerFlagItem = getView().findViewById(R.id.low_power_item);
        mChargeStatusItem = getView().findViewById(R.id.charge_item);
        mAdapterStatusItem = getView().findViewById(R.id.adapter_item);

        // init select channel text
        showChannelSelectViewIfNeeded();
        refreshSelectChannelText();
    }

    @Override
    protected void callGetDataOnEnterPage() {
        getData();
    }

    @Override
    protected void refreshDataAndItems() {
        // Returns early when the fragment isn't attached to its activity, so the row views aren't
        // updated then.
        if (!isAdded()) {
            return;
        }
        // Reads the info stored on the app's current global channel, not on mSelGlobalChannel;
        // when it is null the rows keep their previous text.
        BatteryInfo batteryChargeInfo = GlobalAppManager.getInstance().getCurrentGlobalChannel().getBatteryInfo();
        if (batteryChargeInfo == null) {
            Log.e(getClass().getName(), "(refreshDataAndItems) --- batteryChargeInfo is null");
            return;
        }

        // 1. Status
        mVoltageItem.setSysInfoModeWithParams("Voltage",
                batteryChargeInfo.iVoltage + "mV");
        // Divider mode 0 is used on the first row, 1 on the middle rows and 2 on the last (adapter
        // status) row.
        mVoltageItem.setDiverMode(0);
        mCurrentItem.setSysInfoModeWithParams("Current",
                batteryChargeInfo.iCurrent + "mA");
        mCurrentItem.setDiverMode(1);
        // Temperature and percent are shown as bare numbers with no unit appended.
        mTemperatureItem.setSysInfoModeWithParams("Temperature",
                "" + batteryChargeInfo.iTemperature);
        mTemperatureItem.setDiverMode(1);
        mBatteryPercentItem.setSysInfoModeWithParams("Percent",
                "" + batteryChargeInfo.iBatteryPercent);
        mBatteryPercentItem.setDiverMode(1);
        // Any non-zero flag counts as low power; for example 3 shows Yes.
        String lowPowerState = batteryChargeInfo.iLowPowerFlag == 0 ? "No" : "Yes";
        mLowPowerFlagItem.setSysInfoModeWithParams("Low power",
                lowPowerState);
        mLowPowerFlagItem.setDiverMode(1);
        String chargeState = "";
        // Codes other than 0, 1 and 2 leave the row value empty; the adapter switch below does the
        // same.
        switch (batteryChargeInfo.eChargeStatus) {
            case 0:
                chargeState = "None";
                break;
            case 1:
                chargeState = "Charging";
                break;
            case 2:
                chargeState = "Complete";
                break;
            default:
                break;
        }
        mChargeStatusItem.setSysInfoModeWithParams("Charge status",
                chargeState);
        mChargeStatusItem.setDiverMode(1);
        String adapterState = "";
        switch (batteryChargeInfo.eAdapterStatus) {
            case 0:
                adapterState = "None";
                break;
            case 1:
                adapterState = "Adapter";
                break;
            case 2:
                adapterState = "Solar panels";
                break;
            default:
                break;
        }
        mAdapterStatusItem.setSysInfoModeWithParams("Adapter status",
                adapterState);
        mAdapterStatusItem.setDiverMode(2);
    }

    @Override
    protected void setListener() {
        super.setListener();

        // Tapping the channel selector opens the channel picker as a sub-fragment.
        mBCNavigationBar.setChannelSelectClickListener(v -> goToSubFragment(new RemoteChannelSelFragment()));
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Unsubscribes from mSelGlobalChannel, the channel getData subscribes on, then makes the
        // first channel the edit channel.
        CMDSubscriptionCenter.unsubscribe(mSelGlobalChannel, mGetDataCallback);
        setFirstChannelAsEditChannel();
    }

    private void getData() {
        // The loading state is shown at once; the rest runs later through the device's post.
        setLoadMode(LOADING_MODE);

        BC_CMD_E enumGetCMD = BC_CMD_E.E_BC_CMD_GET_BATTERY_INFO;
        mSelGlobalDevice.post(() -> {
            if (!openDeviceAndRefreshUIBeforeGet(mSelGlobalDevice)) {
                return;
            }
            // A non-zero return from the native request call counts as failure, and no
            // subscription is made.
            if (mSelGlobalChannel.getBatteryInfoCfgJni() != 0) {
                setLoadMode(LOAD_FAIL_MODE);
                return;
            }
            if (mGetDataCallback == null) {
                mGetDataCallback = (sender, responseCode, data) -> {
                    // Any response code other than OK shows the failure state; on OK the rows are
                    // refreshed before the success mode is set.
                    if (BC_RSP_CODE.E_BC_RSP_OK != responseCode) {
                        setLoadMode(LOAD_FAIL_MODE);
                        return;
                    }
                    refreshDataAndItems();
                    setLoadMode(LOAD_SUCCESS_MODE);
                };
            }
            // Registers the callback for the battery-info command on the selected channel.
            CMDSubscriptionCenter.subscribe(enumGetCMD, mSelGlobalChannel, mGetDataCallback);
        });
    }

    @Override
    protected int getTitleTextRes() {
        return 0;
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.battery_charge_info_layout;
    }
}
