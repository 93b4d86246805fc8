/*
 * Shows and edits a device channel's RF alarm settings. getRFData subscribes to response 2172 and
 * asks the device for the config on the device's thread. On a reply, it copies the bean's enable
 * flag into mIsUiOn and calls refreshDataAndItems. That method rebuilds the toggle, sensitivity,
 * schedule, interval, battery tip and maximum-duration rows from the device's shared RF bean.
 * Toggles, dialog picks and seek-bar releases change that same bean and pass it to setRfInfo,
 * which sends it and waits for response 2173. Both callbacks are kept in fields so
 * removeCallbacksOnDestroy can unsubscribe them.
 */
package com.android.bc.remoteConfig.rf;

import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_RF_ALARM_CFG_BEAN;
import com.android.bc.component.BCSeekBar;
import com.android.bc.component.BCSeekBarWithText;
import com.android.bc.component.RemoteSubItemView;
import com.android.bc.remoteConfig.common.BaseRemoteLoadFragment;
import com.android.bc.remoteConfig.schedule.v1.pir.PirScheduleFragment;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.BCToast;
import com.bc.library.component.RemoteToggleView;
import com.bc.library.component.dialog.RemoteDialog;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RFFragment extends BaseRemoteLoadFragment {
    private static final String TAG = "RFFragment";

    private RemoteToggleView mEnableRFItem;
    private RemoteSubItemView mScheduleItem;
    private RemoteSubItemView mIntervalItem;
    private RemoteSubItemView mMaximumItem;
    private RemoteSubItemView mSensitivityValueItem;
    private TextView mRfDescriptionTv;
    /**
     * Enable state shown by the toggle. It is set from the bean after a load or failure and
     * directly on toggle, and every sub-row is hidden while it is false.
     */
    private boolean mIsUiOn;

    private RemoteDialog mRfIntervalDialog;
    private RemoteDialog mMaxRecordTimeDialog;
    private TextView mtvBatteryModeTip;
    private View mClPirSeekItem;
    private BCSeekBarWithText mPirSeekBar;
    private TextView mTvPirMax;
    private TextView mTvPirMin;
    /**
     * Set true once updatePirSeekItem has given the seek bar its range. Together with
     * hasClickPirSeekBar, it decides whether an interval event is recorded when the page is
     * hidden.
     */
    private boolean isFetchPirDataSuccess = false;
    /**
     * Held so removeCallbacksOnDestroy can unsubscribe it; each new get or set replaces the stored
     * reference.
     */
    private ICallbackDelegate mRfGetCallback;
    private ICallbackDelegate mSetRfCallback;
    /**
     * Set in onProgressChanged whatever the fromUser flag says, and never cleared here.
     */
    private boolean hasClickPirSeekBar = false;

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
        return com.mcu.bralerex.R.string.remote_config_page_alarm_section_rf_settings_item_label;
    }

    @Override
    protected void findContainerChildViews() {
        if (getView() == null) {
            return;
        }
        mtvBatteryModeTip = getView().findViewById(R.id.tvBatteryModeTip);
        mClPirSeekItem = getView().findViewById(R.id.clPir);
        mPirSeekBar = getView().findViewById(R.id.pirSeekBar);
        mTvPirMax = getView().findViewById(R.id.tvPirMax);
        mTvPirMin = getView().findViewById(R.id.tvPirMin);
        mEnableRFItem = getView().findViewById(R.id.enable_rf_item);
        mScheduleItem = getView().findViewById(R.id.rf_schedule_item);
        mIntervalItem = getView().findViewById(R.id.interval_value_item);
        mMaximumItem = getView().findViewById(R.id.maximum_value_item);
        mSensitivityValueItem = getView().findViewById(R.id.sensitivity_value_item);
        mRfDescriptionTv = getView().findViewById(R.id.rf_description_tv);
        // On NVR devices, commands and bean lookups use this channel's id instead of the default
        // mCmdChannelId.
        if (mDevice.getIsNVRDevice()) {
            mCmdChannelId = mChannel.getChannelId();
        }
        BCEvent.INSTANCE.save(
                EventListManager.AppEventType.View.name(),
                EventListManager.AppEventID.settings_PIR_view.name(),
                "01_03_0005",
                new HashMap<>());
    }

    @Override
    protected void callGetDataOnEnterPage() {
        getRFData();
    }

    @Override
    protected void onFragmentVisible() {
        // Fetches again each time the page becomes visible, so values changed in the schedule or
        // sensitivity sub-pages show on return.
        callGetDataOnEnterPage();
        super.onFragmentVisible();
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // Records the seek bar's current progress as the trigger interval, only when the range was
        // loaded and the bar has moved.
        if (mPirSeekBar != null && isFetchPirDataSuccess && hasClickPirSeekBar) {
            int trueProgress = (int) mPirSeekBar.getProgress();
            HashMap<String, Object> ipc = new HashMap<>();
            ipc.put(EventListManager.AppEventParameter.PIR_trigger_interval.name(), trueProgress);
            BCEvent.INSTANCE.save(
                    EventListManager.AppEventType.Click.name(),
                    EventListManager.AppEventID.settings_PIR_trigger_interval.name(),
                    "01_03_0005",
                    ipc);
        }
    }

    @Override
    protected void refreshDataAndItems() {
        // Device callbacks can call this after the fragment is detached; views are not touched
        // then.
        if (!isAdded()) {
            return;
        }
        if (mDevice == null) {
            Utility.showErrorTag();
            return;
        }
        // The same bean instance is read and changed by the listeners and setRfInfo, so edits show
        // here before the device confirms them.
        BC_RF_ALARM_CFG_BEAN rfAlarmInfo = mDevice.getCommonBean()
                .getRFAlarmConfig(mCmdChannelId);
        // Without RF config support, the rows keep their layout defaults.
        if (!mDevice.getIsSupportRfConfig(mCmdChannelId)) {
            return;
        }
        // enable rf item
        mEnableRFItem.hideItemBackground();
        mEnableRFItem.hideBottomLine();
        mEnableRFItem.setVisibility(View.VISIBLE);
        mEnableRFItem.setData(com.mcu.bralerex.R.string.remote_config_page_alarm_section_rf_settings_item_label, mIsUiOn, false);

        // sub items
        boolean remoteDeviceNoSchedule = mDevice.isSupportEmailTask();
        boolean hasSiren = (mChannel != null && (mChannel.isSupportAudioAlarmToggle(mCmdChannelId)
                || mChannel.getIsSupportCustomRingtone()));
        boolean hasRfInterval = (mChannel != null && mChannel.getIsSupportRfInterval());
        boolean hasRfMaxTime = (mChannel != null && mChannel.getIsSupportRfMaxAlarmTime());
        if (hasSiren) {
            mRfDescriptionTv.setText(com.mcu.bralerex.R.string.remote_config_pir_settings_describe_with_siren);
        } else {
            mRfDescriptionTv.setText(com.mcu.bralerex.R.string.remote_config_pir_settings_describe_no_siren);
        }
        // sensitivity item
        mSensitivityValueItem.hideItemBackground();
        mSensitivityValueItem.hideBottomLine();
        // Shown sensitivity is 101 minus the stored value. For example, a stored 80 gives 21,
        // which getValueTv labels low. With no numeric sensitivity support, the subtitle is empty.
        if (mIsUiOn && rfAlarmInfo.isSupportSensitivity()) {
            mSensitivityValueItem.setVisibility(View.VISIBLE);
            mSensitivityValueItem.setData(
                    com.mcu.bralerex.R.string.common_Sensitivity,
                    mDevice.getIsSupportRfSensitivityValue(mCmdChannelId) ? getValueTv(101 - rfAlarmInfo.getSensitivityValue()) : "",
                    false);
        } else {
            mSensitivityValueItem.setVisibility(View.GONE);
        }
        // schedule item
        mScheduleItem.hideItemBackground();
        mScheduleItem.hideBottomLine();
        if (mIsUiOn && !remoteDeviceNoSchedule) {
            mScheduleItem.setVisibility(View.VISIBLE);
            mScheduleItem.setData(com.mcu.bralerex.R.string.common_view_schedule, "",
                    !rfAlarmInfo.isSupportSensitivity());
        } else {
            mScheduleItem.setVisibility(View.GONE);
        }

        // interval item
        mIntervalItem.hideItemBackground();
        mIntervalItem.hideBottomLine();
        if (mIsUiOn && hasRfInterval) {
            // Range mode shows the min/max seek bar in place of the list-dialog row; exactly one
            // of the two is visible while the interval applies.
            if (rfAlarmInfo.useIntervalRange()) {
                mClPirSeekItem.setVisibility(View.VISIBLE);
                mIntervalItem.setVisibility(View.GONE);
                updatePirSeekItem(rfAlarmInfo);
            } else {
                mIntervalItem.setData(com.mcu.bralerex.R.string.device_config_pir_trigger_interval,
                        Utility.secondToTrueTimeLimit(getContext(), rfAlarmInfo.getInterval()),
                        true);
                mIntervalItem.setVisibility(View.VISIBLE);
                mClPirSeekItem.setVisibility(View.GONE);
            }
        } else {
            mIntervalItem.setVisibility(View.GONE);
            mClPirSeekItem.setVisibility(View.GONE);
        }

        // Battery tip appears only alongside the seek bar and only on battery-capable channels.
        if (mDevice.getIsSupportBatteryMode(mCmdChannelId) && mIsUiOn && hasRfInterval && rfAlarmInfo.useIntervalRange()) {
            mtvBatteryModeTip.setVisibility(View.VISIBLE);
        } else {
            mtvBatteryModeTip.setVisibility(View.GONE);
        }

        // maximum item
        mMaximumItem.hideItemBackground();
        mMaximumItem.hideBottomLine();
        if (mIsUiOn && hasRfMaxTime) {
            mMaximumItem.setData(com.mcu.bralerex.R.string.device_config_camera_recording_maximum_recording_duration,
                    Utility.secondToTrueTimeLimit(getContext(), rfAlarmInfo.getMaxAlarmTime()),
                    true);
            mMaximumItem.setVisibility(View.VISIBLE);
        } else {
            mMaximumItem.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the seek bar from the bean's interval range and styles it. It installs a fresh
     * listener on every refresh, then puts the current interval into the thumb position and its
     * label.
     */
    private void updatePirSeekItem(BC_RF_ALARM_CFG_BEAN rfAlarmInfo) {
        if (rfAlarmInfo == null) {
            return;
        }
        int max = rfAlarmInfo.iIntervalSecMax();
        int min = rfAlarmInfo.iIntervalSecMin();
        // Both end labels use the same format string, with min and max filled in.
        mTvPirMin.setText(getString(com.mcu.bralerex.R.string.battery_mode_custom_pir_trigger_interval_time,
                min));
        mTvPirMax.setText(getString(com.mcu.bralerex.R.string.battery_mode_custom_pir_trigger_interval_time,
                max));
        isFetchPirDataSuccess = true;
        mPirSeekBar.setMax(max);
        mPirSeekBar.setMinProgress(min);
        mPirSeekBar.setRollerStyle(1);
        mPirSeekBar.setCorner(true);
        mPirSeekBar.setUnpressedRollerHeight((int)Utility.getResDimention(com.mcu.bralerex.R.dimen.dp_22));
        mPirSeekBar.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.font_primary));
        mPirSeekBar.setTextSize((int)Utility.getResDimention(com.bc.library.R.dimen.sp_12));
        mPirSeekBar.setIsMagnifyWhenTouched(false);
        mPirSeekBar.setOnSeekBarChangeListener(new BCSeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(BCSeekBar seekBar, int progress, boolean fromUser) {
                hasClickPirSeekBar = true;
                // Only the label changes while dragging; the device is sent the value only when
                // the touch stops.
                mPirSeekBar.setContent(getString(
                        com.mcu.bralerex.R.string.battery_mode_custom_pir_trigger_interval_time,
                        progress + ""));
            }

            @Override
            public void onStopTrackingTouch(BCSeekBar seekBar) {
                if (mDevice == null || seekBar == null) {
                    return;
                }
                // Sends one set request per drag. The progress is truncated to int and written
                // into the shared bean before sending.
                int nowProgress = (int) seekBar.getProgress();
                BC_RF_ALARM_CFG_BEAN rfAlarmInfo = mDevice.getCommonBean()
                        .getRFAlarmConfig(mCmdChannelId);
                rfAlarmInfo.setInterval(nowProgress);
                setRfInfo(rfAlarmInfo);
            }
        });
        mPirSeekBar.setProgress(rfAlarmInfo.getInterval());
        mPirSeekBar.setContent(getString(
                com.mcu.bralerex.R.string.battery_mode_custom_pir_trigger_interval_time,
                rfAlarmInfo.getInterval() + ""));
    }

    /**
     * Picks a label by thirds: below 33 is low, above 66 is high, and 33 to 66 inclusive is mid.
     * For example, 50 is mid and 67 is high. The value is formatted into the chosen string as
     * text.
     */
    private String getValueTv(int value) {
        String strMid = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_mid);
        String strHigh = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_high);
        String strLow = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_low);
        int bound = 33;
        // This starting value is always replaced by one of the three branches.
        String tmpIsModuleAudioStr = strLow;
        if (value < bound) {
            tmpIsModuleAudioStr = strLow;
        } else if (value > 2 * bound) {
            tmpIsModuleAudioStr = strHigh;
        } else {
            tmpIsModuleAudioStr = strMid;
        }
        return String.format(tmpIsModuleAudioStr, value + "");
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Unsubscribes both pending callbacks and closes any open dialog so neither outlives the
        // fragment.
        CmdSubscriptionCenter.unsubscribe(mDevice, mRfGetCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mSetRfCallback);
        if (mRfIntervalDialog != null) {
            mRfIntervalDialog.dismiss();
        }
        if (mMaxRecordTimeDialog != null) {
            mMaxRecordTimeDialog.dismiss();
        }
    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    /**
     * Switches to loading mode first. The rest runs on the device's thread, and nothing is
     * requested if openDeviceAndRefreshUIBeforeGet returns false.
     */
    private void getRFData() {
        if (mDevice == null) {
            return;
        }
        setLoadMode(LOADING_MODE);
        mDevice.post(() -> {
            if (!openDeviceAndRefreshUIBeforeGet(mDevice)) {
                return;
            }
            // 2172 is the response command for the RF config get. The callback is kept so it can
            // be unsubscribed on destroy. It is subscribed before the request is sent on this
            // thread, so the reply is not lost.
            CmdSubscriptionCenter.subscribe(
                    2172,
                    mDevice,
                    mRfGetCallback = (o, cmdCode, bundle) -> {
                        // Any nonzero code counts as failure and leaves the page in fail mode.
                        if (cmdCode != 0) {
                            BCLog.e(TAG, "getRFData fail " + cmdCode);
                            setLoadMode(LOAD_FAIL_MODE);
                            return;
                        }
                        mIsUiOn = mDevice.getCommonBean().getRFAlarmConfig(mCmdChannelId).getIsEnable();
                        refreshDataAndItems();
                        setLoadMode(LOAD_SUCCESS_MODE);
                    });
            // When the request cannot be sent, the callback is removed at once, since no reply is
            // expected.
            if (BC_RSP_CODE.FAILED(mDevice.remoteGetRfAlarmConfig(mCmdChannelId))) {
                CmdSubscriptionCenter.unsubscribe(mDevice, mRfGetCallback);
                setLoadMode(LOAD_FAIL_MODE);
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Updates mIsUiOn and the bean's enable flag before sending, so the rows redraw with the
        // new state when the set succeeds. The analytics value is 1 for on and 0 for off.
        mEnableRFItem.setOnToggleItemClickListener((view, isOn) -> {
            mIsUiOn = isOn;
            BC_RF_ALARM_CFG_BEAN rfAlarmInfo = mDevice.getCommonBean().getRFAlarmConfig(mCmdChannelId);
            rfAlarmInfo.setIsEnable(isOn);
            setRfInfo(rfAlarmInfo);
            HashMap<String, Object> ipc = new HashMap<>();
            ipc.put(EventListManager.AppEventParameter.PIR_switch_on_or_off.name(), mIsUiOn ? 1 : 0);
            BCEvent.INSTANCE.save(
                    EventListManager.AppEventType.Click.name(),
                    EventListManager.AppEventID.settings_PIR_switch.name(),
                    "01_03_0005",
                    ipc);
        });

        mScheduleItem.setOnClickListener(v -> {
            goToSubFragment(new PirScheduleFragment());
        });

        // Channels with a numeric sensitivity value get the value-adjust page; the rest get the
        // mode page.
        mSensitivityValueItem.setOnClickListener(v -> {
            if (mDevice.getIsSupportRfSensitivityValue(mCmdChannelId)) {
                goToSubFragment(new PirSensitivityValueAdjustFragment());
            } else {
                goToSubFragment(new PirSensitivityModeFragment());
            }
        });

        mIntervalItem.setOnClickListener(v -> {
            showRfIntervalDialog();
        });

        mMaximumItem.setOnClickListener(v -> {
            showMaxRecordTimeDialog();
        });
    }

    /**
     * Builds one dialog row per entry in the bean's max-time list, labelled as a duration. The
     * row's Integer is unboxed when compared to the current int, so values match by number. Each
     * row's tag carries the seconds back to the click handler.
     */
    private void showMaxRecordTimeDialog() {
        if (mDevice == null) {
            return;
        }
        BC_RF_ALARM_CFG_BEAN rfAlarmInfo = mDevice.getCommonBean().getRFAlarmConfig(mCmdChannelId);
        int maxAlarmTime = rfAlarmInfo.getMaxAlarmTime();
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> modelList = new ArrayList<>();
        List<Integer> maxTimeList = rfAlarmInfo.getMaxAlarmTimeList();
        for (Integer item : maxTimeList) {
            modelList.add(new RemoteDialog.DialogAdapter.DialogModel(
                    Utility.secondToTrueTimeLimit(getContext(), item),
                    "",
                    item == maxAlarmTime,
                    item));
        }
        mMaxRecordTimeDialog = new RemoteDialog.Builder(requireContext())
                .setTitle(getString(com.mcu.bralerex.R.string.device_config_camera_recording_maximum_recording_duration))
                .setRecyclerViewAdapter(modelList, (click) -> {
                    // Writes the picked seconds into the shared bean and sends it; the dialog is
                    // not dismissed here.
                    rfAlarmInfo.setMaxAlarmTime(click.mTag);
                    setRfInfo(rfAlarmInfo);
                })
                .create();
        mMaxRecordTimeDialog.show();
    }

    private void showRfIntervalDialog() {
        if (mDevice == null) {
            return;
        }
        // Same pattern as the max-time dialog, but using the bean's interval list and the current
        // interval.
        BC_RF_ALARM_CFG_BEAN rfAlarmInfo = mDevice.getCommonBean().getRFAlarmConfig(mCmdChannelId);
        int interval = rfAlarmInfo.getInterval();
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> intervalList = new ArrayList<>();
        List<Integer> intervalListInCameraRaw = rfAlarmInfo.getIntervalList();
        for (Integer item : intervalListInCameraRaw) {
            intervalList.add(new RemoteDialog.DialogAdapter.DialogModel(
                    Utility.secondToTrueTimeLimit(getContext(), item),
                    "",
                    item == interval, item));
        }
        mRfIntervalDialog = new RemoteDialog.Builder(requireContext())
                .setTitle(getString(com.mcu.bralerex.R.string.device_config_pir_trigger_interval))
                .setRecyclerViewAdapter(intervalList, (click) -> {
                    rfAlarmInfo.setInterval(click.mTag);
                    setRfInfo(rfAlarmInfo);
                })
                .create();
        mRfIntervalDialog.show();
    }

    /**
     * Refuses without admin permission and shows a toast. Otherwise it shows the title-bar
     * progress, then runs remoteSetRfAlarmConfig through postAsync, which delivers response 2173
     * to the stored callback.
     */
    public void setRfInfo(BC_RF_ALARM_CFG_BEAN rfAlarmInfo) {
        if (mDevice == null) {
            Utility.showErrorTag();
            return;
        }
        if (!mDevice.getHasAdminPermission()) {
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_no_admin_permission_message);
            return;
        }
        setNavProgress(true);
        mDevice.postAsync(() -> {
            return mDevice.remoteSetRfAlarmConfig(rfAlarmInfo, mCmdChannelId);
        }, 2173, mSetRfCallback =
                (eventId, cmdCode, bundle) -> {
                    // Failure goes to showFailed, which redraws from the bean. Success hides the
                    // progress and redraws from the bean as it now stands.
                    if (cmdCode != 0) {
                        showFailed();
                        return;
                    }
                    setNavProgress(false);
                    refreshDataAndItems();
                });
    }

    @Override
    protected void showFailed() {
        // Resets the toggle state from the bean's enable flag. The redraw is posted to the UI
        // thread because this runs from the set callback.
        mIsUiOn = mDevice.getCommonBean().getRFAlarmConfig(mCmdChannelId).getIsEnable();
        runOnUiThread(() -> {
            refreshDataAndItems();
        });
        super.showFailed();
    }

    @Override
    protected void onFragmentHiddenChanged(boolean isVisible) {

    }

}
