/*
 * Applies setup data from earlier steps to a plug while a 60 s countdown runs. It logs in as admin
 * with the default password, then runs device calls in a chain, each started only from the
 * previous call's success callback. The chain is: Wi-Fi test, daylight-saving config, general
 * config with the name and clock, and the password change. It then waits 10 s, logs in with the
 * new password and opens the finish step. A failed step, a wrong password or the countdown ending
 * shows the failure layout, whose retry button saves the name and password and goes back.
 */
package com.android.bc.deviceconfig.plugDeviceConfig;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.bean.device.BC_DST_CFG_BEAN;
import com.android.bc.bean.device.BC_FORCE_PWD_BEAN;
import com.android.bc.bean.device.BC_SYS_GENERAL_CFG_BEAN;
import com.android.bc.bean.device.BC_WIFI_CFG_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceconfig.InitDeviceInfo;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BC_DST_CFG;
import com.android.bc.jna.BC_SYS_GENERAL_CFG;
import com.android.bc.util.Utility;
import com.bc.library.util.subscriptionCenter.UIHandler;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class SetPlugDataFragment extends BCFragment {
    private static final String TAG = "SetPlugDataFragment";
    private Device device;
    private LinearLayout connectLayout;
    private TextView connectTitle;
    private LinearLayout connectFailLayout;
    private CountDownTimer timer;
    /**
     * Filled from the InitDeviceInfo stored in the arguments under PLUG_INIT_DATA_KEY.
     */
    private String deviceName, devicePassword, wifiSsid, wifiPassword;
    /**
     * Set when the countdown ends or the fragment is destroyed. Both login retry loops stop once
     * it is true.
     */
    private boolean isFinished;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.set_iot_data_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        device = GlobalAppManager.getInstance().getEditDevice();
        if (device == null) {
            return;
        }

        // Without the global device or the arguments, no views are bound and no countdown or login
        // starts.
        if (getArguments() == null) {
            return;
        }
        InitDeviceInfo initDeviceInfo = (InitDeviceInfo) getArguments().getSerializable("PLUG_INIT_DATA_KEY");
        deviceName = initDeviceInfo.getDeviceName();
        devicePassword = initDeviceInfo.getDevicePassword();
        wifiSsid = initDeviceInfo.getWifiSsid();
        wifiPassword = initDeviceInfo.getWifiPassword();

        // Views are bound first because the timer's onTick writes connectTitle.
        initView(view);
        startCountdown();
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the login retry loops after the fragment is gone, and cancels the countdown.
        isFinished = true;
        if (timer != null) {
            timer.cancel();
        }
    }

    private void initView(View view) {
        connectLayout = view.findViewById(R.id.connect_layout);
        connectTitle = view.findViewById(R.id.connect_title);
        connectFailLayout = view.findViewById(R.id.connect_fail_layout);
        setConnectFailTip(view);
        TextView retry = view.findViewById(R.id.retry_button);
        retry.setOnClickListener(v -> {
            // Stores the entered name and password in shared data under these keys before leaving,
            // so they outlive this fragment.
            Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_INIT_PLUG_NAME", deviceName);
            Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_INIT_PLUG_PASSWORD", devicePassword);
            backToMoreFragment(6);
        });
    }

    private void setConnectFailTip(View view) {
        TextView tip1 = view.findViewById(R.id.connect_fail_tip_1);
        TextView tip2 = view.findViewById(R.id.connect_fail_tip_2);
        // Each tip gets a numeric prefix, giving lines that start 1. and 2.
        String text1 = "1." + Utility.getResString(com.mcu.bralerex.R.string.smart_config_put_cam_router_together_when_connecting);
        String text2 = "2." + Utility.getResString(com.mcu.bralerex.R.string.smart_config_wifi_test_help_page_password_error_tip);
        tip1.setText(text1);
        tip2.setText(text2);
    }

    private void startCountdown() {
        try {
            // 60 000 ms with a tick every 1000 ms, so the title counts down about once a second.
            int millisInFuture = 60 * 1000;
            int countDownInterval = 1000;
            timer = new CountDownTimer(millisInFuture, countDownInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left are appended to the connecting text. For example, 45 500
                    // ms left divides to 45.
                    connectTitle.setText(Utility.getResString(com.mcu.bralerex.R.string.common_Connecting) + (int)(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    // The flag is set before the failure layout is shown, so any pending login
                    // retry stops.
                    isFinished = true;
                    setDataFail();
                    if (timer != null) {
                        timer.cancel();
                    }
                }
            };
            // The timer is created but only started when a context exists. Without one, the login
            // is also skipped.
            if (getContext() == null){
                Log.e(TAG, "startWifiTest: get context is null ");
                return;
            }
            timer.start();
        } catch (Exception e) {
            Log.e(TAG, "startWifiTest: error " + e.getMessage());
            setDataFail();
            return;
        }
        // Reached only after the timer has started, so every login attempt runs under the
        // countdown.
        loginDevice();
    }

    private void loginDevice() {
        Log.d(TAG, "loginDevice");
        device.post(() -> {
            // The user name and default password are set before the open call, inside the same
            // posted task.
            device.setUserName("admin");
            device.setPassword(device.getDefaultPassword());
            device.openDeviceAsync(new Device.OpenResultCallback() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "loginDevice success");
                    sendWifiTestCommand();
                }

                @Override
                public void onError(int errorCode) {
                    Log.e(TAG, "loginDevice: onError");
                    if (!isFinished) {
                        // Retries at once with no delay, repeating until a login succeeds or
                        // isFinished is true.
                        loginDevice();
                    }
                }

                @Override
                public void onWrongPassword() {
                    Log.e(TAG, "loginDevice: onWrongPassword");
                    // A wrong default password fails immediately without retrying.
                    setDataFail();
                }
            });
        });
    }

    private void sendWifiTestCommand() {
        Log.d(TAG, "sendWifiTestCommand ssid: " + wifiSsid);
        device.postAsync(() -> {
            BC_WIFI_CFG_BEAN wifiConfig = device.getCommonBean().getWiFiConfig(-1);
            wifiConfig.essid(wifiSsid);
            wifiConfig.password(wifiPassword);
            wifiConfig.setCountryCode(Utility.getUserCountry());
            return device.remoteTestWifiInfo(wifiConfig, -1);
        }, 2133, (result, code, bundle) -> {
            // Codes 0 and 5 both continue the chain, and any other code fails.
            if (code != 0 && 5 != code) {
                Log.e(TAG, "sendWifiTestCommand: error " + code);
                setDataFail();
                return;
            }
            Log.d(TAG, "sendWifiTestCommand: wifi test success");
            setDstConfig();
        });
    }

    private void setDstConfig() {
        BC_DST_CFG_BEAN bc_dst_cfg_bean = device.getDeviceBean().getDSTConfig();
        // Starts from the device's current DST bean, then enables or disables it from the phone's
        // daylight-saving state.
        bc_dst_cfg_bean.makeDstDataAvailable();
        Date dt = new Date();
        // Both dates start as the current time and are passed to getPhoneDst. The start fields are
        // then read from dt and the end fields from startDate.
        Date startDate = new Date();
        TimeZone simpleTimeZone = TimeZone.getDefault();
        boolean dst = Utility.getPhoneDst(dt, startDate);
        bc_dst_cfg_bean.enable(dst);
        if (dst) {
            // The DST shift in whole hours. For example, a zone with raw offset -5 h now at -4 h
            // gives (-4 h - -5 h) / 1 h = 1. Integer division turns a 30-minute shift into 0.
            int offset = (simpleTimeZone.getOffset(dt.getTime()) - simpleTimeZone.getRawOffset()) / (1000 * 60 * 60);
            ((BC_DST_CFG) bc_dst_cfg_bean.origin).iOffset = offset;

            // Calendar.MONTH is 0-based, so 1 is added. The hour is moved back by offset. The
            // index is the week of the month, so day 15 gives (15 - 1) / 7 + 1 = 3. DAY_OF_WEEK -
            // 1 gives 0 for Sunday.
            Calendar beginCalendar = Calendar.getInstance();
            beginCalendar.setTime(dt);
            ((BC_DST_CFG) bc_dst_cfg_bean.origin).iStartMonth = beginCalendar.get(Calendar.MONTH) + 1;
            ((BC_DST_CFG) bc_dst_cfg_bean.origin).iStartHour = beginCalendar.get(Calendar.HOUR_OF_DAY) - offset;
            ((BC_DST_CFG) bc_dst_cfg_bean.origin).iStartMinute = 0;
            ((BC_DST_CFG) bc_dst_cfg_bean.origin).iStartSecond = 0;
            ((BC_DST_CFG) bc_dst_cfg_bean.origin).iStartIndex = (beginCalendar.get(Calendar.DAY_OF_MONTH) - 1) / 7 + 1;
            ((BC_DST_CFG) bc_dst_cfg_bean.origin).iStartWeekday = beginCalendar.get(Calendar.DAY_OF_WEEK) - 1;

            // End fields are derived the same way, except the hour is moved forward by offset.
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(startDate);
            ((BC_DST_CFG) bc_dst_cfg_bean.origin).iEndMonth = endCalendar.get(Calendar.MONTH) + 1;
            ((BC_DST_CFG) bc_dst_cfg_bean.origin).iEndHour = endCalendar.get(Calendar.HOUR_OF_DAY) + offset;
            ((BC_DST_CFG) bc_dst_cfg_bean.origin).iEndMinute = 0;
            ((BC_DST_CFG) bc_dst_cfg_bean.origin).iEndSecond = 0;
            ((BC_DST_CFG) bc_dst_cfg_bean.origin).iEndIndex = (endCalendar.get(Calendar.DAY_OF_MONTH) - 1) / 7 + 1;
            ((BC_DST_CFG) bc_dst_cfg_bean.origin).iEndWeekday = endCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        }
        // When DST is off, only the disabled flag changes before the bean is sent.
        device.postAsync(() -> device.remoteSetDstConfig(bc_dst_cfg_bean), 2016, (result, code, bundle) -> {
            if (code != 0) {
                Log.e(TAG, "setDstConfig resultCallback fail: " + code);
                setDataFail();
                return;
            }
            Log.d(TAG, "setDstConfig: success");
            setSystemGeneral();
        });
    }

    private void setSystemGeneral() {
        Calendar calendar = Calendar.getInstance();
        // Time zone value reported for the phone, adjusted below before being sent.
        int timezone = BC_SYS_GENERAL_CFG_BEAN.getLocalTimezone();
        BC_DST_CFG_BEAN dstCfgBean = device.getDeviceBean().getDSTConfig();
        // Reads back the DST bean just sent. If DST is disabled there but the phone zone is in
        // daylight time now, the local DST offset divided by 1000 is added to the time zone
        // instead.
        if (dstCfgBean != null && !dstCfgBean.enable() && TimeZone.getDefault().inDaylightTime(calendar.getTime())) {
            timezone += (BC_SYS_GENERAL_CFG_BEAN.getLocalDSTOffset() / 1000);
        }
        // The device clock is set from the phone's current local date and time. The month is made
        // 1-based, and iSyncTime is set to 1.
        BC_SYS_GENERAL_CFG_BEAN bc_sys_general_cfg_bean = device.getCommonBean().getSystemGeneralConfig(-1);
        ((BC_SYS_GENERAL_CFG) bc_sys_general_cfg_bean.origin).iTimeZone = timezone;
        ((BC_SYS_GENERAL_CFG) bc_sys_general_cfg_bean.origin).iYear = calendar.get(Calendar.YEAR);
        ((BC_SYS_GENERAL_CFG) bc_sys_general_cfg_bean.origin).iMonth = calendar.get(Calendar.MONTH) + 1;
        ((BC_SYS_GENERAL_CFG) bc_sys_general_cfg_bean.origin).iDay = calendar.get(Calendar.DATE);
        ((BC_SYS_GENERAL_CFG) bc_sys_general_cfg_bean.origin).iHour = calendar.get(Calendar.HOUR_OF_DAY);
        ((BC_SYS_GENERAL_CFG) bc_sys_general_cfg_bean.origin).iMin = calendar.get(Calendar.MINUTE);
        ((BC_SYS_GENERAL_CFG) bc_sys_general_cfg_bean.origin).iSecond = calendar.get(Calendar.SECOND);
        ((BC_SYS_GENERAL_CFG) bc_sys_general_cfg_bean.origin).iSyncTime = 1;
        // The chosen device name travels in the same general config.
        bc_sys_general_cfg_bean.cDeviceName(deviceName);
        device.postAsync(() -> device.remoteSetGeneralConfig(bc_sys_general_cfg_bean), 2022, (result, code, bundle) -> {
            if (code != 0) {
                Log.e(TAG, "setSystemGeneral resultCallback fail: " + code);
                setDataFail();
                return;
            }
            Log.d(TAG, "setSystemGeneral: success");
            changePassword();
        });
    }

    private void changePassword() {
        // With no new password the chain stops here. Nothing further happens until the countdown
        // ends and shows the failure layout.
        if (TextUtils.isEmpty(devicePassword)) {
            return;
        }
        BC_FORCE_PWD_BEAN pwdBean = new BC_FORCE_PWD_BEAN();
        pwdBean.cUserName(device.getUserName());
        pwdBean.cPassword(devicePassword);
        pwdBean.cNickName("");
        device.postAsync(() -> device.remoteModifyDevicePassword(pwdBean), 2124, (result, code, bundle) -> {
            if (code != 0) {
                Log.e(TAG, "setDstConfig resultCallback fail: " + code);
                setDataFail();
                return;
            }
            Log.d(TAG, "changePassword: success");
            // The session opened with the default password is closed. The new password is then
            // stored on the device object and saved through the global manager before re-login.
            device.closeDeviceAsync();
            device.setPassword(devicePassword);
            GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(device);
            // Waits 10 000 ms before logging in again with the new password.
            UIHandler.postDelayed(this::reLoginDevice, 10000);
        });
    }

    private void reLoginDevice() {
        // Uses the password set after the change. Errors retry at once until isFinished is true,
        // and success opens the finish step.
        device.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "reLoginDevice onSuccess");
                goToSubFragment(new InitIotFinishFragment());
            }

            @Override
            public void onError(int errorCode) {
                Log.d(TAG, "reLoginDevice onError: " + errorCode);
                if (!isFinished) {
                    reLoginDevice();
                }
            }

            @Override
            public void onWrongPassword() {
                Log.d(TAG, "reLoginDevice onWrongPassword");
                setDataFail();
            }
        });
    }

    private void setDataFail() {
        // Swaps the connecting view for the failure view with its retry button. This may be called
        // more than once.
        connectLayout.setVisibility(View.GONE);
        connectFailLayout.setVisibility(View.VISIBLE);
    }
}
