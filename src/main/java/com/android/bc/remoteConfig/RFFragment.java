/*
 * Shows and edits one device's RF alarm setting through an on/off toggle, a sensitivity entry, a
 * schedule entry and a description text. Each time the page becomes visible, it subscribes to
 * command 2172 and asks the device for the RF alarm config on the device's thread. On success, it
 * copies the enable flag into mIsUiOn and redraws. Flipping the toggle changes the cached config
 * and sends it with command 2173; on failure the cached flag is put back and showFailed resyncs
 * mIsUiOn and redraws. Both reply callbacks live in fields so removeCallbacksOnDestroy can
 * unsubscribe them.
 */
package com.android.bc.remoteConfig;

import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.bc.library.bean.BC_RSP_CODE;
import com.android.bc.bean.channel.BC_RF_ALARM_CFG_BEAN;
import com.android.bc.component.BCToast;
import com.android.bc.component.RemoteSubItemView;
import com.bc.library.component.RemoteToggleView;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.remoteConfig.schedule.v1.pir.PirScheduleFragment;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;

public class RFFragment extends BaseRemoteLoadFragment {
    private static final String TAG = RFFragment.class.getSimpleName();
    private ICallbackDelegate mRfGetCallback;
    private RemoteToggleView mEnableRFItem;
    private RemoteSubItemView mScheduleItem;
    private RemoteSubItemView mSensitivityValueItem;
    private TextView mRfDescriptionTv;
    /**
     * Switch state shown on screen and used to decide which rows appear; it is set from the device
     * config after a get, from the toggle on a click, and from the config again in showFailed.
     */
    private boolean mIsUiOn;
    private ICallbackDelegate mSetRfCallback;

    @Override
    protected void findContainerChildViews() {
        mEnableRFItem = getView().findViewById(R.id.enable_rf_item);
        mScheduleItem = getView().findViewById(R.id.rf_schedule_item);
        mSensitivityValueItem = getView().findViewById(R.id.sensitivity_value_item);
        mRfDescriptionTv = getView().findViewById(R.id.rf_description_tv);

        // This page has no right-button action, matching the empty onTitleRightButtonClick.
        mBCNavigationBar.hideRightButton();
    }

    @Override
    protected void callGetDataOnEnterPage() {
        getRFData();
    }

    @Override
    protected void onFragmentVisible() {
        // Fetches the config again on every return to the page, before the base class handles
        // visibility.
        callGetDataOnEnterPage();
        super.onFragmentVisible();
    }

    @Override
    protected void refreshDataAndItems() {
        // Device callbacks can call this after the fragment is detached, so drawing stops there.
        if (!isAdded()) {
            return;
        }

        if(mDevice==null){
            Utility.showErrorTag();
            return;
        }

        // Reads the cached config that the 2172 get fills in; every RF call in this class passes
        // the same -1 argument.
        BC_RF_ALARM_CFG_BEAN config = mDevice.getCommonBean().getRFAlarmConfig(-1);

        // With more than one RF reported, the method stops here and none of the rows below are
        // set.
        if (mDevice.getRfNumbers() > 1) {
            return;
        }

        mEnableRFItem.setVisibility(View.VISIBLE);
        mEnableRFItem.setData(R.string.remote_config_page_alarm_section_rf_settings_item_label,
                mIsUiOn,
                false);

        boolean supportEmailTask = mDevice.isSupportEmailTask();
        // The description mentions a siren only when the channel supports an audio alarm toggle or
        // a custom ringtone.
        boolean audioDevice = mChannel != null && (mChannel.isSupportAudioAlarmToggle()
                || mChannel.getIsSupportCustomRingtone());

        if (audioDevice) {
            mRfDescriptionTv.setText(R.string.remote_config_pir_settings_describe_with_siren);
        } else {
            mRfDescriptionTv.setText(R.string.remote_config_pir_settings_describe_no_siren);
        }

        // The sensitivity row needs both the switch on and sensitivity support in the config.
        if (mIsUiOn && config.isSupportSensitivity()) {
            mSensitivityValueItem.setVisibility(View.VISIBLE);
            // For RF version 4 the stored value is shown inverted as 100 - value + 1, so stored 20
            // shows 81 (high) and stored 70 shows 31 (low); other versions show an empty value.
            mSensitivityValueItem.setData(R.string.common_Sensitivity,
                    mDevice.getRfVersion() == 4? getValueTv(100 - config.getSensitivityValue() + 1): "",
                    true);
        } else {
            mSensitivityValueItem.setVisibility(View.GONE);
        }
        // The schedule row is shown only while the switch is on and the device does not support
        // email tasks.
        if (mIsUiOn && !supportEmailTask) {
            mScheduleItem.setVisibility(View.VISIBLE);
            mScheduleItem.setData(R.string.common_view_schedule, "",
                    !config.isSupportSensitivity());
        } else {
            mScheduleItem.setVisibility(View.GONE);
        }

    }

    /**
     * Buckets a 0-100 value: below 33 is low, above 66 is high, and 33 to 66 inclusive is mid; for
     * example, 50 gives the mid text formatted with "50".
     */
    private String getValueTv(int oldValue) {
        String midText = Utility.getResString(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_mid);
        String highText = Utility.getResString(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_high);

        String lowText = Utility.getResString(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_low);

        String value;

        if (oldValue < 33) {
            value = lowText;
        } else if (oldValue > 66) {
            value = highText;
        } else {
            value = midText;
        }
        return String.format(value, oldValue + "");
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        CmdSubscriptionCenter.unsubscribe(mDevice, mRfGetCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mSetRfCallback);
    }

    private void getRFData() {
        if(mDevice==null){
            return;
        }

        // Loading mode is set before the work is posted, so the page shows loading while the
        // device thread runs.
        setLoadMode(LOADING_MODE);

        mDevice.post(() -> {
            // If this check returns false, no subscription is made and no request is sent.
            if (!openDeviceAndRefreshUIBeforeGet(mDevice)) {
                return;
            }

            // Kept in a field so removeCallbacksOnDestroy can unsubscribe it.
            mRfGetCallback = (obj, result, msg) -> {
                if (result != 0) {
                    setLoadMode(LOAD_FAIL_MODE);
                    return;
                }
                mIsUiOn = mDevice.getCommonBean().getRFAlarmConfig(-1).getIsEnable();

                refreshDataAndItems();
                setLoadMode(LOAD_SUCCESS_MODE);
            };
            // The subscription is in place before the request goes out, so a reply that arrives
            // right after the send finds its callback.
            CmdSubscriptionCenter.subscribe(2172,
                    mDevice,
                    mRfGetCallback);

            // If the send fails at once, no reply will come, so the callback is dropped and the
            // page shows failure.
            if (BC_RSP_CODE.FAILED(mDevice.remoteGetRfAlarmConfig(-1))) {
                CmdSubscriptionCenter.unsubscribe(mDevice, mRfGetCallback);
                setLoadMode(LOAD_FAIL_MODE);
                return;
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        mEnableRFItem.setOnToggleItemClickListener((view, isOn) -> {
            // The UI state flips before the command is sent; setRfInfo and its failure paths bring
            // it back in line with the cache.
            mIsUiOn = isOn;
            reportEvent(isOn ? "remoteAlarmEnable" : "remoteAlarmDisable");
            setRfInfo(isOn);
        });
        mScheduleItem.setOnClickListener(v -> {
            reportEvent("remoteAlarmSchedule");
            goToSubFragment(new PirScheduleFragment());
        });
        mSensitivityValueItem.setOnClickListener(v -> {
            reportEvent("remoteAlarmSensitivity");
            // Uses the same version test as the sensitivity label: version 4 opens a value slider
            // and other versions open a mode picker.
            if(mDevice.getRfVersion() == 4){
                goToSubFragment(new PirSensitivityValueAdjustFragment());
            }else{
                goToSubFragment(new PirSensitivityModeFragment());
            }
        });
    }

    public void setRfInfo(boolean isOn) {
        if(mDevice==null){
            Utility.showErrorTag();
            return;
        }

        if (!mDevice.getHasAdminPermission()) {
            BCToast.showToast(getContext(), R.string.common_no_admin_permission_message);
            return;
        }

        // Captured before the cached bean is changed, so either failure path can restore it.
        final boolean wasEnable = mDevice.getCommonBean().getRFAlarmConfig(-1).getIsEnable();
        setNavProgress(true);
        mDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                BC_RF_ALARM_CFG_BEAN configBean = mDevice.getCommonBean().getRFAlarmConfig(-1);
                // Changes the cached bean in place, so the cache holds the new value before the
                // device answers; that is why failures restore wasEnable.
                configBean.setIsEnable(isOn);
                return mDevice.remoteSetRfAlarmConfig(configBean, -1);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int code) {
                mDevice.getCommonBean().getRFAlarmConfig(-1).setIsEnable(wasEnable);
                showFailed();
            }
        }, 2173, mSetRfCallback = (obj, result, msg) -> {
            if (result != 0) {
                mDevice.getCommonBean().getRFAlarmConfig(-1).setIsEnable(wasEnable);
                showFailed();
                return;
            }

            setNavProgress(false);
            refreshDataAndItems();
        });
    }

    @Override
    protected void showFailed() {
        // Reads the cache after the failure paths have restored it, so the toggle returns to the
        // device's last known state; the redraw is sent to the UI thread because device callbacks
        // call this method.
        mIsUiOn = mDevice.getCommonBean().getRFAlarmConfig(-1).getIsEnable();
        runOnUiThread(this::refreshDataAndItems);
        super.showFailed();
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.remote_rf_fragment_layout;
    }

    @Override
    public String getModuleName() {
        return "RemoteConfig    ";
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.remote_config_page_alarm_section_rf_settings_item_label;
    }

    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden) {
        return false;
    }

    @Override
    protected void onTitleRightButtonClick() {

    }
}
