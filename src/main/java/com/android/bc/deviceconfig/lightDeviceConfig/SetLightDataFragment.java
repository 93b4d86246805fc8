/*
 * Runs a device setup sequence while a 60-second countdown is shown. It first logs into the device
 * with the default admin credentials. It then pushes daylight-saving settings, general system
 * settings (the phone's current time and the chosen device name), a password change and the Wi-Fi
 * credentials, in that order. Each step starts only from the previous step's success callback.
 * After Wi-Fi is accepted it closes the connection, saves the new password, waits ten seconds and
 * logs in again, then opens the finish screen. Any failure, or the countdown running out, swaps
 * the progress layout for the failure layout, and the shared isFinished flag stops the login retry
 * loops.
 */
package com.android.bc.deviceconfig.lightDeviceConfig;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.bean.device.BC_DST_CFG_BEAN;
import com.android.bc.bean.device.BC_FORCE_PWD_BEAN;
import com.android.bc.bean.device.BC_SYS_GENERAL_CFG_BEAN;
import com.android.bc.bean.device.BC_WIFI_CFG_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceconfig.InitDeviceInfo;
import com.android.bc.deviceconfig.plugDeviceConfig.InitIotFinishFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BC_DST_CFG;
import com.android.bc.jna.BC_SYS_GENERAL_CFG;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.util.subscriptionCenter.UIHandler;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class SetLightDataFragment extends BCFragment {

    private static final String TAG = "SetLightDataFragment";

    private LinearLayout connectLayout;
    private LinearLayout connectFailLayout;

    /**
     * Wi-Fi credentials and the device name and password are all copied from the InitDeviceInfo
     * argument in onViewCreated.
     */
    private String wifiSsid;
    private String wifiPassword;

    private String deviceName;
    private String devicePassword;

    /**
     * Set when the countdown ends or the fragment is destroyed; the onError retry loops of
     * loginDevice and reLoginDevice stop once it is true.
     */
    private boolean isFinished;

    private CountDownTimer timer;
    private TextView connectTitle;

    /**
     * The device currently being edited, from GlobalAppManager; every remote call in the chain
     * goes through it.
     */
    private Device device;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.set_iot_data_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        device = GlobalAppManager.getInstance().getEditDevice();
        // Without an edited device or arguments, the views are never looked up and neither the
        // countdown nor the login starts.
        if (device == null) {
            return;
        }
        if (getArguments() == null) {
            return;
        }

        // Expects an InitDeviceInfo stored under this key.
        InitDeviceInfo initDeviceInfo = (InitDeviceInfo) getArguments().getSerializable("PLUG_INIT_DATA_KEY");
        deviceName = initDeviceInfo.getDeviceName();
        devicePassword = initDeviceInfo.getDevicePassword();
        wifiSsid = initDeviceInfo.getWifiSsid();
        wifiPassword = initDeviceInfo.getWifiPassword();

        // initView must run before startCountdown, because onTick and setDataFail use the views it
        // looks up.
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

        // Also stops any pending login retry from starting another attempt after the fragment is
        // gone.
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

        TextView retryButton = view.findViewById(R.id.retry_button);
        // Retry saves the entered name and password to shared storage before leaving through
        // backToMoreFragment(6).
        retryButton.setOnClickListener(mView -> {
            Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_INIT_PLUG_NAME", deviceName);
            Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_INIT_PLUG_PASSWORD", devicePassword);
            backToMoreFragment(6);
        });
        LottieAnimationView animationView = view.findViewById(R.id.loading_anim);
        animationView.playAnimation();
    }

    private void setConnectFailTip(View parent) {
        TextView connectFailTips1 = parent.findViewById(R.id.connect_fail_tip_1);
        TextView connectFailTips2 = parent.findViewById(R.id.connect_fail_tip_2);
        // The "1." and "2." prefixes number the two failure hints shown one under the other.
        String failTip1 = "1." + Utility.getResString(com.mcu.bralerex.R.string.smart_config_put_cam_router_together_when_connecting);
        String failTip2 = "2." + Utility.getResString(com.mcu.bralerex.R.string.smart_config_wifi_test_help_page_password_error_tip);
        connectFailTips1.setText(failTip1);
        connectFailTips2.setText(failTip2);
    }

    private void startCountdown() {
        try {
            // 60000 ms in total with a tick every 1000 ms; each tick appends the whole seconds
            // left to the connecting text, so 42500 ms left shows 42.
            timer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    connectTitle.setText(Utility.getResString(com.mcu.bralerex.R.string.common_Connecting) + ((int) (millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    isFinished = true;
                    setDataFail();
                    if (timer != null) {
                        timer.cancel();
                    }
                }
            };
            // With no context the timer is built but never started, and the return also skips
            // loginDevice.
            if (getContext() == null) {
                BCLog.e(TAG, "startCountdown: get context is null ");
                return;
            }
            timer.start();
        } catch (Exception e) {
            BCLog.e(TAG, "startCountdown: error " + e.getMessage());
            setDataFail();
            return;
        }

        loginDevice();
    }

    private void loginDevice() {
        Log.d(TAG, "loginDevice");
        // Runs on the device's own post queue, logging in as admin with the device's default
        // password before any setting is changed.
        device.post(() -> {
            device.setUserName("admin");
            device.setPassword(device.getDefaultPassword());
            device.openDeviceAsync(new Device.OpenResultCallback() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "loginDevice success");
                    setDstConfig();
                }

                @Override
                public void onError(int erroCode) {
                    BCLog.e(TAG, "loginDevice: onError");
                    // A generic error retries straight away and keeps retrying until isFinished is
                    // set; only a wrong password fails at once.
                    if (!isFinished) {
                        loginDevice();
                    }
                }

                @Override
                public void onWrongPassword() {
                    BCLog.e(TAG, "loginDevice: onWrongPassword");
                    setDataFail();
                }
            });
        });
    }

    private void setDstConfig() {
        BC_DST_CFG_BEAN dstConfig = device.getDeviceBean().getDSTConfig();
        // The DST bean's data is made available before any of its fields are written.
        dstConfig.makeDstDataAvailable();

        Date startDate = new Date();
        Date endDate = new Date();
        final TimeZone timeZone = TimeZone.getDefault();
        // startDate and endDate are passed in and are read below as the DST start and end, so
        // getPhoneDst is expected to fill them.
        boolean originDst = Utility.getPhoneDst(startDate, endDate);
        dstConfig.enable(originDst);
        if (originDst) {
            // Gives the daylight shift in whole hours: the zone offset at the start instant minus
            // the raw offset. A one-hour shift gives 3600000 ms / 3600000 = 1.
            int offset = (timeZone.getOffset(startDate.getTime()) - timeZone.getRawOffset()) / (1000 * 60 * 60);
            dstConfig.origin.iOffset = offset;

            Calendar startCalend = Calendar.getInstance();
            startCalend.setTime(startDate);
            dstConfig.origin.iStartMonth = startCalend.get(Calendar.MONTH) + 1;
            // Start hour has the offset subtracted and the end hour has it added; with offset 1, a
            // 03:00 start becomes 2.
            dstConfig.origin.iStartHour = startCalend.get(Calendar.HOUR_OF_DAY) - offset;
            dstConfig.origin.iStartMinute = 0;
            dstConfig.origin.iStartSecond = 0;
            // Gives the week of the month from the day number: days 1–7 give 1 and the 15th gives
            // 14/7 + 1 = 3. Weekday maps Calendar's Sunday = 1 to 0 and Saturday to 6.
            dstConfig.origin.iStartIndex = (startCalend.get(Calendar.DATE) - 1) / 7 + 1;
            dstConfig.origin.iStartWeekday = startCalend.get(Calendar.DAY_OF_WEEK) - 1;

            Calendar endCalend = Calendar.getInstance();
            endCalend.setTime(endDate);
            dstConfig.origin.iEndMonth = endCalend.get(Calendar.MONTH) + 1;
            dstConfig.origin.iEndHour = endCalend.get(Calendar.HOUR_OF_DAY) + offset;
            dstConfig.origin.iEndMinute = 0;
            dstConfig.origin.iEndSecond = 0;
            dstConfig.origin.iEndIndex = (endCalend.get(Calendar.DATE) - 1) / 7 + 1;
            dstConfig.origin.iEndWeekday = endCalend.get(Calendar.DAY_OF_WEEK) - 1;
        }

        // postAsync runs the remote call and reports through the callback; a result code of 0 is
        // success and moves on to setSystemGeneral.
        device.postAsync(() -> device.remoteSetDstConfig(dstConfig), 2016, (bcData, resultCode, bundle) -> {
            if (resultCode != 0) {
                BCLog.e(TAG, "setDstConfig resultCallback fail: " + resultCode);
                setDataFail();
                return;
            }
            BCLog.i(TAG, "setDstConfig: success");
            setSystemGeneral();
        });
    }

    private void setSystemGeneral() {
        Calendar calendar = Calendar.getInstance();

        int timezone = BC_SYS_GENERAL_CFG_BEAN.getLocalTimezone();
        BC_DST_CFG_BEAN currentDstConfig = this.device.getDeviceBean().getDSTConfig();
        // If the device's DST is off but the phone is in daylight time now, the DST offset / 1000
        // is added to the zone value. For example, a returned 3600000 adds 3600.
        if (currentDstConfig != null && !currentDstConfig.enable() &&
                TimeZone.getDefault().inDaylightTime(calendar.getTime())) {
            timezone += BC_SYS_GENERAL_CFG_BEAN.getLocalDSTOffset() / 1000;
        }
        // Fills the fetched general config with the phone's current date and time; Calendar months
        // start at 0, hence the +1.
        BC_SYS_GENERAL_CFG_BEAN systemGeneral = this.device.getCommonBean().getSystemGeneralConfig(-1);
        systemGeneral.origin.iTimeZone = timezone;
        systemGeneral.origin.iYear = calendar.get(Calendar.YEAR);
        systemGeneral.origin.iMonth = calendar.get(Calendar.MONTH) + 1;
        systemGeneral.origin.iDay = calendar.get(Calendar.DATE);
        systemGeneral.origin.iHour = calendar.get(Calendar.HOUR_OF_DAY);
        systemGeneral.origin.iMin = calendar.get(Calendar.MINUTE);
        systemGeneral.origin.iSecond = calendar.get(Calendar.SECOND);
        systemGeneral.origin.iSyncTime = 1;
        // The device name chosen during setup is written in the same request as the time settings.
        systemGeneral.cDeviceName(deviceName);

        device.postAsync(() -> device.remoteSetGeneralConfig(systemGeneral), 2022,
                (bcData, resultCode, bundle) -> {
            if (resultCode != 0) {
                BCLog.e(TAG, "setSystemGeneral resultCallback fail: " + resultCode);
                setDataFail();
                return;
            }
            BCLog.i(TAG, "setSystemGeneral: success");
            changePassword();
        });
    }

    private void changePassword() {
        // With a null or empty devicePassword the method returns without sending anything, so no
        // later step runs.
        if (TextUtils.isEmpty(devicePassword)) {
            return;
        }
        BC_FORCE_PWD_BEAN modifyPasswordBean = new BC_FORCE_PWD_BEAN();
        // The user name is the one loginDevice set on the device, admin.
        modifyPasswordBean.cUserName(device.getUserName());
        modifyPasswordBean.cPassword(devicePassword);
        modifyPasswordBean.cNickName("");

        device.postAsync(() -> device.remoteModifyDevicePassword(modifyPasswordBean), 2124,
                (bcData, resultCode, bundle) -> {
                    if (resultCode != 0) {
                        BCLog.e(TAG, "setDstConfig resultCallback fail: " + resultCode);
                        setDataFail();
                        return;
                    }
                    BCLog.i(TAG, "changePassword: success");
                    setWifiInfo();
                });
    }

    private void setWifiInfo() {
        Log.d(TAG, "setWifiInfo ssid: " + wifiSsid);
        // The Wi-Fi bean is fetched and filled inside the posted task itself, together with the
        // user's country code.
        device.postAsync(() -> {
            BC_WIFI_CFG_BEAN wifiInfo = device.getCommonBean().getWiFiConfig(-1);
            wifiInfo.essid(wifiSsid);
            wifiInfo.password(wifiPassword);
            wifiInfo.setCountryCode(Utility.getUserCountry());
            return device.remoteSetWifiInfo(wifiInfo, -1);
        }, 2074, (result1, retCode, bundle) -> {
            // A return code of 0 or 5 is treated as success; any other code shows the failure
            // layout.
            if (retCode != 0 && 5 != retCode) {
                BCLog.e(TAG, "setWifiInfo: error " + retCode);
                setDataFail();
                return;
            }
            BCLog.i(TAG, "setWifiInfo: set wifi success");
            // The connection is closed first, and the new password is then stored and saved, so
            // the next login uses it.
            device.closeDeviceAsync();
            device.setPassword(devicePassword);
            GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(device);
            // Waits 10000 ms before logging in again.
            UIHandler.postDelayed(this::reLoginDevice, 10000);
        });
    }

    private void reLoginDevice() {
        // Retries on a generic error in the same way as loginDevice; success replaces this screen
        // with InitIotFinishFragment.
        device.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "reLoginDevice onSuccess");
                goToSubFragment(new InitIotFinishFragment());
            }

            @Override
            public void onError(int erroCode) {
                BCLog.e(TAG, "reLoginDevice onError: " + erroCode);
                if (!isFinished) {
                    reLoginDevice();
                }
            }

            @Override
            public void onWrongPassword() {
                BCLog.e(TAG, "reLoginDevice onWrongPassword");
                setDataFail();
            }
        });
    }

    /**
     * Only toggles the two layouts. It is called on a wrong password, a non-zero result, a
     * countdown exception and the countdown's finish.
     */
    private void setDataFail() {
        connectLayout.setVisibility(View.GONE);
        connectFailLayout.setVisibility(View.VISIBLE);
    }
}
