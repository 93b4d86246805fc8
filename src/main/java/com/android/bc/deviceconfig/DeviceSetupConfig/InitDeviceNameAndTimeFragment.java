/*
 * Runs the device-setup step where the user names a newly added device and the phone's clock, time
 * zone and daylight-saving rules are pushed to it. The screen first proposes a default name chosen
 * from the device type. Pressing next opens the device and registers two tracked tasks, 2022 and
 * 2016, with a shared MultiTaskStateMonitor. It then applies anti-flicker and sends the DST
 * config; only when the DST reply succeeds is the general config (name, formats, zone, current
 * time) sent. The step moves to the next page when both tasks succeed, and shows a failure
 * otherwise.
 */
package com.android.bc.deviceconfig.DeviceSetupConfig;

import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.bc.library.bean.BC_RSP_CODE;
import com.android.bc.bean.device.BC_DST_CFG_BEAN;
import com.android.bc.bean.device.BC_SYS_GENERAL_CFG_BEAN;
import com.bc.library.component.BCLoadButton;
import com.android.bc.component.MultiTaskStateMonitor;
import com.bc.library.component.editText.CustomEditText;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.ICallbackDelegate;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;
import com.bc.library.bean.device.CountryItem;
import com.bc.library.BCLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class InitDeviceNameAndTimeFragment extends InitStepBaseFragment {

    private static final String TAG = "InitDeviceNameAndTimeFragment";

    private CustomEditText mEditTv;
    private BCLoadButton mNextBtn;

    private TextView mStepTv;

    /**
     * Shared by both command callbacks and the send paths; each reports success, failure or
     * timeout for a task id here, and the callback set in saveSettings decides the outcome once
     * both tasks are settled.
     */
    private MultiTaskStateMonitor mMultiTaskStateMonitor = new MultiTaskStateMonitor();
    /**
     * Built only on the first setDstData call and reused afterwards; it is removed from the
     * subscription center in onDestroy.
     */
    private ICallbackDelegate mSetDstCallback;
    /**
     * Rebuilt on each setSystemGeneralData call after the previous instance is unsubscribed.
     */
    private ICallbackDelegate mSyncPhoneTimeCallback;

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.init_device_name_layout;
    }

    @Override
    protected void init() {
        // Without a device being edited there is nothing to name or configure, so the views are
        // left unbound.
        mSelDevice = getEditDevice();
        if (mSelDevice == null) {
            return;
        }

        View rootLayout = getView();
        mEditTv = rootLayout.findViewById(R.id.edit_name_item);
        String name = "";
        if (mSelDevice.getIsBaseStationDevice()) {
            name = "Acme Drive";
        } else if (mSelDevice.getIsNVRDevice()) {
            name = "NVR";
        }
        // The checks run in order and later matches overwrite earlier ones: a doorbell replaces a
        // base-station or NVR name, and a light device replaces any of them.
        if (mSelDevice.isDoorbellDevice()) {
            if (mSelDevice.isSupportQRCode()) {
                name = "Acme Video Doorbell WiFi";
            } else {
                name = "Acme Video Doorbell PoE";
            }
        }
        if (mSelDevice.isLightDevice()) {
            name = "Floodlight";
        }

        mEditTv.setText(name);
        // Accepts one or more letters, digits, whitespace or the characters []{}-+=; the tip below
        // lists the same set for the user.
        mEditTv.setRegex("^[A-Za-z0-9\\[\\]{}\\-+=\\s]+$");
        mEditTv.setRegexErrorText(Utility.getResString(R.string.common_not_support_character));
        String regexTips = String.format(Utility.getResString(R.string.common_special_character_bubble_tips4), Utility.getResString(R.string.common_letter), Utility.getResString(R.string.comon_numbers), Utility.getResString(R.string.common_spaces), "[]{}-=+");
        mEditTv.setRegexErrorTip(regexTips);
        mEditTv.setIsAllowTrimSpace(false);
        mEditTv.setIsAllowNoBreakSpace(false);
        mNextBtn = rootLayout.findViewById(R.id.confirm_next_btn);
        mNextBtn.setOnClickListener(v -> {
            saveSettings();
        });
        mStepTv = rootLayout.findViewById(R.id.step_tv);
        mStepTv.setText(getCurrentStepString());
    }

    @Override
    protected void onWillGoToSubFragment() {
        // Closes the keyboard before another fragment covers this one.
        hideSoftInput();
        super.onWillGoToSubFragment();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void saveSettings() {
        // Stops here when the name fails the regex, so no loading state or device work starts.
        if (!mEditTv.filterEditText()) {
            return;
        }
        setIsLoading(true);
        mSelDevice.openDeviceAsync();
        // Queued on the device's own loop after the async open, so the state check sees the result
        // of the open request.
        mSelDevice.post(() -> {
            if (mSelDevice.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                mMultiTaskStateMonitor.init();
                // 2022: set general config, 2016: set DST config
                List<Integer> monitorTasksList = new ArrayList<>();
                monitorTasksList.add(2022);
                monitorTasksList.add(2016);

                // The listener receives the overall result. On failure, the device is closed only
                // when the map explicitly holds false for either task; the failure page is shown
                // in every failure case.
                mMultiTaskStateMonitor.setMonitorMulTasks(monitorTasksList, (success, taskFinishedMap) -> {
                    setIsLoading(false);
                    if (success) {
                        BCLog.i(TAG, "saveSettings: goNextPage ");
                        goNextPage();
                    } else {
                        Utility.showErrorTag();
                        if (taskFinishedMap != null) {
                            if ((taskFinishedMap.containsKey(2016) && !taskFinishedMap.get(2016)) || (taskFinishedMap.containsKey(2022) && !taskFinishedMap.get(2022))) {
                                mSelDevice.closeDeviceAsync();
                            }
                        }
                        showSetupFailed();
                    }
                });
                // Anti-flicker is not one of the monitored tasks, so its outcome never affects
                // whether setup continues.
                setAntiFlicker();

                setDstData();

            } else {
                BCLog.e(TAG, "saveSettings: open device fail");
                Utility.showErrorTag();
                // The UI update is pushed to the UI thread because this branch runs inside the
                // device-loop task.
                runOnUiThread(() -> {
                    setIsLoading(false);
                    showSetupFailed();
                });
            }
        });
    }

    private void setAntiFlicker() {
        Log.d(TAG, "setAntiFlicker: ");
        // Plug devices and devices whose stored type is 1 get no anti-flicker setting.
        if (mSelDevice.isPlugDevice()) {
            return;
        }
        int deviceTypeFromDB = mSelDevice.getDeviceTypeFromDB();
        if (1 == deviceTypeFromDB) {
            return;
        }
        Integer spAntiFlickerData = Channel.getSpAntiFlickerData(getContext());
        Integer antiFlickerValue = -1;
        // A stored non-negative value is reused. Otherwise the phone's locale country is looked up
        // in Country.json and the result is stored for next time. If no entry matches, the value
        // stays -1 and nothing is sent.
        if (null == spAntiFlickerData || spAntiFlickerData < 0) {
            List<CountryItem> countryList = Utility.getAssetsJson(getContext(), "Country.json");
            String country = Locale.getDefault().getCountry();
            for (CountryItem beanData : countryList) {
                if (beanData.getCode() != null) {
                    if (beanData.getCode().equals(country)) {
                        // 2 for 60Hz mains, 1 otherwise
                        if ("60".equals(beanData.getPowerFrequency())) {
                            antiFlickerValue = 2;
                        } else {
                            antiFlickerValue = 1;
                        }
                        Channel.storeSpAntiFlicker(getContext(), antiFlickerValue);
                        break;
                    }
                } else {
                    // An entry with no code ends the search at once with no value, even if a later
                    // entry would have matched.
                    antiFlickerValue = -1;
                    Utility.showErrorTag();
                    break;
                }
            }
        } else {
            antiFlickerValue = spAntiFlickerData;
        }
        if (-1 == antiFlickerValue) {
            return;
        }
        int value = antiFlickerValue;
        // The value is copied into an effectively final local so the lambda can capture it; every
        // channel of the device gets the same setting.
        mSelDevice.post(() -> {
            for (Channel channel : mSelDevice.getChannelListUnsorted()) {
                channel.setAntiFlickerConfig(value);
            }
        });

    }

    private void setIsLoading(boolean isLoading) {
        if (isLoading) {
            mNextBtn.showLoading();
        } else {
            mNextBtn.stopLoading();
        }
        // Touch blocking follows the spinner, so the screen cannot be used while a save is in
        // flight.
        setIsBlockTouchEvent(isLoading);
    }

    protected void setSystemGeneralData() {
        BCLog.i(TAG, "setSystemGeneralData: ");

        // With no cached general config there is nothing to edit, so task 2022 is failed straight
        // away and no command is sent.
        BC_SYS_GENERAL_CFG_BEAN systemGeneralCfgBean = mSelDevice.getCommonBean().getSystemGeneralConfig(-1);
        if (null == systemGeneralCfgBean) {
            Utility.showErrorTag();
            mMultiTaskStateMonitor.taskFailed(2022);
            return;
        }
        systemGeneralCfgBean.origin.eDateFormat = BC_SYS_GENERAL_CFG_BEAN.getSystemDateFormat();
        // 0: 24-hour, 1: 12-hour
        if (DateFormat.is24HourFormat(getContext())) {
            systemGeneralCfgBean.origin.eTimeFormat = 0;
        } else {
            systemGeneralCfgBean.origin.eTimeFormat = 1;
        }
        systemGeneralCfgBean.cDeviceName(mEditTv.getText());

        Calendar calendar = Calendar.getInstance();
        int localSecondsFromUTC = BC_SYS_GENERAL_CFG_BEAN.getLocalTimezone();
        BC_DST_CFG_BEAN dstConfig = mSelDevice.getDeviceBean().getDSTConfig();

        // When the device's DST is off, fold the phone's current DST offset into the time zone
        if (dstConfig != null && !dstConfig.enable()) {
            boolean phoneHasDst = TimeZone.getDefault().inDaylightTime(calendar.getTime());
            if (phoneHasDst) {
                localSecondsFromUTC += BC_SYS_GENERAL_CFG_BEAN.getLocalDSTOffset() / 1000;
            }
        }
        systemGeneralCfgBean.origin.iTimeZone = localSecondsFromUTC;

        BCLog.i(TAG, "setSystemGeneralData: time zone " + localSecondsFromUTC);
        systemGeneralCfgBean.origin.iYear = calendar.get(Calendar.YEAR);
        // Calendar months run 0–11, hence the +1.
        systemGeneralCfgBean.origin.iMonth = calendar.get(Calendar.MONTH) + 1;// 0-11
        systemGeneralCfgBean.origin.iDay = calendar.get(Calendar.DAY_OF_MONTH);// 1-31
        systemGeneralCfgBean.origin.iHour = calendar.get(Calendar.HOUR_OF_DAY);// 0-23
        systemGeneralCfgBean.origin.iMin = calendar.get(Calendar.MINUTE);// 0-59
        systemGeneralCfgBean.origin.iSecond = calendar.get(Calendar.SECOND);// 0-59
        systemGeneralCfgBean.validField("");
        // Drops the previous subscription first, so a retried save does not leave an older
        // callback reporting on task 2022.
        if (null != mSyncPhoneTimeCallback) {
            CmdSubscriptionCenter.unsubscribe(mSelDevice, mSyncPhoneTimeCallback);
        }
        mSyncPhoneTimeCallback = (sender, resultCode, jniData) -> {
            // 5: timeout, 0: success
            if (5 == resultCode) {
                BCLog.e(TAG, "mSyncPhoneTimeCallback: TIME OUT " + resultCode);
                Utility.showErrorTag();
                mMultiTaskStateMonitor.taskTimeout(2022);
            } else if (resultCode != 0) {
                BCLog.e(TAG, "mSyncPhoneTimeCallback: fail " + resultCode);
                Utility.showErrorTag();
                mMultiTaskStateMonitor.taskFailed(2022);
            } else {
                // success
                mMultiTaskStateMonitor.taskSucceeded(2022);
                BCLog.i(TAG, "setSystemGeneralData: E_BC_CMD_SET_SYS success");
            }
        };
        // Subscribed before the command is posted, so a quick reply cannot arrive before the
        // callback is registered.
        CmdSubscriptionCenter.subscribe(2022, mSelDevice, mSyncPhoneTimeCallback, true, 20);

        // Send the general config on the device loop
        mSelDevice.post(() -> {
            // An immediate send failure is recorded here; otherwise the result arrives through
            // mSyncPhoneTimeCallback.
            if (BC_RSP_CODE.FAILED(mSelDevice.remoteSetGeneralConfig(systemGeneralCfgBean))) {
                mMultiTaskStateMonitor.taskFailed(2022);
            }
        });
    }

    private void setDstData() {
        BCLog.i(TAG, "setDstData");
        BC_DST_CFG_BEAN sourceDstCfgBean = mSelDevice.getDeviceBean().getDSTConfig();
        // Called on the device bean's DST config before any field is written; the code does not
        // check that config for null.
        sourceDstCfgBean.makeDstDataAvailable();
        Date dstBeginDate = new Date();
        Date dstEndDate = new Date();
        TimeZone timezone = TimeZone.getDefault();
        boolean hasDst = Utility.getPhoneDst(dstBeginDate, dstEndDate);
        BCLog.i(TAG, "setDstData: hasDst " + hasDst);
        sourceDstCfgBean.enable(hasDst);
        if (hasDst) {
            // Whole hours of DST shift, found by subtracting the raw offset from the offset at the
            // begin date. Example: a raw offset of -18,000,000 ms and an offset of -14,400,000 ms
            // give 3,600,000 / 3,600,000 = 1. Integer division drops any part of an hour.
            int dstOffset = (timezone.getOffset(dstBeginDate.getTime()) - timezone.getRawOffset()) / (1000 * 60 * 60);
            sourceDstCfgBean.origin.iOffset = dstOffset;

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dstBeginDate);
            sourceDstCfgBean.origin.iStartMonth = calendar.get(Calendar.MONTH) + 1;
            // The start hour has the offset subtracted and the end hour has it added. For example,
            // a begin time of hour 3 with offset 1 is stored as 2.
            sourceDstCfgBean.origin.iStartHour = calendar.get(Calendar.HOUR_OF_DAY) - dstOffset;
            sourceDstCfgBean.origin.iStartMinute = 0;
            sourceDstCfgBean.origin.iStartSecond = 0;
            // Converts day of month to its week within the month: days 1–7 give 1, and day 8 gives
            // (8-1)/7+1 = 2.
            sourceDstCfgBean.origin.iStartIndex = (calendar.get(Calendar.DAY_OF_MONTH) - 1) / 7 + 1;
            // Calendar counts Sunday as 1, so Sunday is stored as 0 and Saturday as 6.
            sourceDstCfgBean.origin.iStartWeekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;

            calendar = Calendar.getInstance();
            calendar.setTime(dstEndDate);
            sourceDstCfgBean.origin.iEndMonth = calendar.get(Calendar.MONTH) + 1;
            sourceDstCfgBean.origin.iEndHour = calendar.get(Calendar.HOUR_OF_DAY) + dstOffset;
            sourceDstCfgBean.origin.iEndMinute = 0;
            sourceDstCfgBean.origin.iEndSecond = 0;
            sourceDstCfgBean.origin.iEndIndex = (calendar.get(Calendar.DAY_OF_MONTH) - 1) / 7 + 1;
            sourceDstCfgBean.origin.iEndWeekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        }
        // The callback chains the steps: on success it marks task 2016 done and only then sends
        // the general config. On timeout or error it also fails task 2022, because that config
        // will not be sent.
        if (null == mSetDstCallback) {
            mSetDstCallback = (sender, resultCode, jniData) -> {
                // 5: timeout, 0: success
                if (5 == resultCode) {
                    BCLog.e(TAG, "mSetDstCallback: TIME OUT " + resultCode);
                    Utility.showErrorTag();
                    mMultiTaskStateMonitor.taskTimeout(2016);
                    mMultiTaskStateMonitor.taskFailed(2022);
                } else if (resultCode != 0) {
                    BCLog.e(TAG, "mSetDstCallback: fail " + resultCode);
                    Utility.showErrorTag();
                    mMultiTaskStateMonitor.taskFailed(2016);
                    mMultiTaskStateMonitor.taskFailed(2022);
                } else {
                    // success
                    mMultiTaskStateMonitor.taskSucceeded(2016);
                    setSystemGeneralData();
                }
            };
        }
        CmdSubscriptionCenter.subscribe(2016, mSelDevice, mSetDstCallback, true, 15);
        // If the send fails immediately, both tasks are marked failed, since the general config
        // depends on this one succeeding.
        if (BC_RSP_CODE.FAILED(mSelDevice.remoteSetDstConfig(sourceDstCfgBean))) {
            mMultiTaskStateMonitor.taskFailed(2016);
            mMultiTaskStateMonitor.taskFailed(2022);
        }
    }

    @Override
    public void onDestroy() {
        // Removes both subscriptions so no reply reaches this fragment after it is destroyed.
        CmdSubscriptionCenter.unsubscribe(mSelDevice, mSetDstCallback);
        CmdSubscriptionCenter.unsubscribe(mSelDevice, mSyncPhoneTimeCallback);
        super.onDestroy();
    }
}
