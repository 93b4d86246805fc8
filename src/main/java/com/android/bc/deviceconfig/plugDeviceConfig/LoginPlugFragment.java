/*
 * Runs the login step of plug setup. It shows connection tips, starts a countdown that defaults to
 * 60 seconds, and registers or updates the edited device with the admin user and its default
 * password. It then opens the device asynchronously, retrying on each error while the countdown
 * runs. On success it requests the device's scanned AP list and opens PlugWifiSettingFragment with
 * the same init data. If the countdown expires or registration fails, it opens
 * LoginPlugFailFragment. Hiding the page pauses the countdown and retries, and showing it again
 * resumes both.
 */
package com.android.bc.deviceconfig.plugDeviceConfig;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceconfig.InitDeviceInfo;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.util.subscriptionCenter.UIHandler;

public class LoginPlugFragment extends BCFragment implements View.OnClickListener {
    private static final String TAG = "LoginPlugFragment";

    private ImageView backButton;
    private TextView jumpToSetting;
    private TextView inspectingText;

    private Device device;
    private AnimationDrawable animationDrawable;
    /**
     * Remaining countdown time in ms. onTick keeps it current so a new timer resumes where the old
     * one stopped: hidden with 42000 ms left, the next startCountdown runs 42000 ms. setLoginFail
     * resets it to 60000.
     */
    private long elapsedTime = 60000;
    private CountDownTimer timer;

    /**
     * Set only in onFragmentInVisible when a timer exists. Each later showing then restarts the
     * countdown and the open attempt.
     */
    private boolean isContinueCountdown;
    /**
     * onError reopens the device only while this is true; starting the countdown sets it, and
     * expiry of the countdown or hiding the page clears it.
     */
    private boolean isNeedOpenDevice;

    /**
     * Steps of the cycling "inspecting" dots animation. Each step posts the next one 1000 ms
     * later, and the third step loops back to the first.
     */
    private Runnable runnable1;
    private Runnable runnable2;
    private Runnable runnable3;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.login_iot_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        device = GlobalAppManager.getInstance().getEditDevice();
        // Without an edited device the views stay unbound and no login starts. setInspectingAnim
        // then returns early because inspectingText is null.
        if (device == null) {
            return;
        }
        initView(view);
        startLogin();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        if (isContinueCountdown) {
            startCountdown();
            loginDevice();
        }
        // Reposting from here restarts the dots chain after onFragmentInVisible removed it.
        setInspectingAnim();
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        if (timer != null) {
            timer.cancel();
            // Clearing this stops onError from reopening the device while the page is hidden.
            isNeedOpenDevice = false;
            isContinueCountdown = true;
        }
        UIHandler.removeCallbacks(runnable1);
        UIHandler.removeCallbacks(runnable2);
        UIHandler.removeCallbacks(runnable3);
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    private void initView(View view) {
        backButton = view.findViewById(R.id.back_button);
        jumpToSetting = view.findViewById(R.id.jump_to_setting_button);
        inspectingText = view.findViewById(R.id.under_detection_text);

        backButton.setOnClickListener(this);
        jumpToSetting.setOnClickListener(this);

        setConnectTip(view);
        ImageView connectAnim = view.findViewById(R.id.connect_anim);
        animationDrawable = (AnimationDrawable) connectAnim.getBackground();
        animationDrawable.start();
    }

    private void setConnectTip(View view) {
        String deviceUid = device.getDeviceUid();
        // The last four UID characters fill the AP-name tip, for example "...A1B2C3D4" gives
        // "C3D4". A UID shorter than four characters yields an empty string.
        String uidLastFour = deviceUid.length() >= 4 ?
                deviceUid.substring(deviceUid.length() - 4) : "";
        TextView tip1 = view.findViewById(R.id.connect_tip_1);
        TextView tip2 = view.findViewById(R.id.connect_tip_2);
        TextView tip3 = view.findViewById(R.id.connect_tip_3);
        String tipString1 = "1." + Utility.getResString(com.mcu.bralerex.R.string.common_system_wifi_setting_tip);
        String tipString2 = "2." + String.format(Utility.getResString(com.mcu.bralerex.R.string.smart_plug_connect_ap_tip), uidLastFour);
        String tipString3 = "3." + Utility.getResString(com.mcu.bralerex.R.string.smart_plug_continue_setting_tip);
        tip1.setText(tipString1);
        tip2.setText(tipString2);
        tip3.setText(tipString3);
    }

    private void setInspectingAnim() {
        if (inspectingText == null) return;
        String inspectingString1 = Utility.getResString(com.mcu.bralerex.R.string.common_inspecting) + ".";
        String inspectingString2 = Utility.getResString(com.mcu.bralerex.R.string.common_inspecting) + "..";
        String inspectingString3 = Utility.getResString(com.mcu.bralerex.R.string.common_inspecting) + "...";
        // Each runnable is built only once, so it keeps the strings from the first call. runnable1
        // stops the chain when the page is not visible. runnable2 and runnable3 do not check
        // visibility.
        if (runnable1 == null) {runnable1 = () -> { if (isFragmentVisible()) { inspectingText.setText(inspectingString1); UIHandler.postDelayed(runnable2, 1000);}};}
        if (runnable2 == null) {runnable2 = () -> { inspectingText.setText(inspectingString2); UIHandler.postDelayed(runnable3, 1000);};}
        if (runnable3 == null) {runnable3 = () -> { inspectingText.setText(inspectingString3); UIHandler.postDelayed(runnable1, 1000);};}
        // Removing pending posts first ensures repeated calls never run two chains at once.
        UIHandler.removeCallbacks(runnable1);
        UIHandler.removeCallbacks(runnable2);
        UIHandler.removeCallbacks(runnable3);
        UIHandler.postDelayed(runnable1, 1000);
    }

    private void startLogin() {
        BCLog.i(TAG, "startLogin");
        // The countdown starts before registration, so setLoginFail can cancel a timer even when
        // adding or modifying the device fails.
        startCountdown();

        // 判断设备是否已添加
        if (!GlobalAppManager.getInstance().isDeviceUnderControl(device)) {
            // Short-circuit: if adding to the SDK fails, the database and list step is skipped.
            if (!DeviceManager.getInstance().addDeviceToSdk(device)
                    || !GlobalAppManager.getInstance().addDeviceToDbAndDeviceList(device, true)
            ) {
                Log.e(TAG, "startLogin: add device error");
                setLoginFail();
                return;
            }
            device.setUserName("admin");
            device.setPassword(device.getDefaultPassword());
            loginDevice();
        } else {
            device.setUserName("admin");
            device.setPassword(device.getDefaultPassword());
            // For an already-controlled device, modifyDevice pushes the reset admin credentials. A
            // false result aborts to the fail page.
            if (!DeviceManager.getInstance().modifyDevice(device)) {
                Log.e(TAG, "startLogin: modify device error");
                setLoginFail();
                return;
            }
            loginDevice();
        }
    }

    /**
     * 开启倒计时
     */
    private void startCountdown() {
        try {
            // Ticks every 1000 ms starting from elapsedTime, not always from 60000.
            timer = new CountDownTimer(elapsedTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    elapsedTime = millisUntilFinished;
                }

                @Override
                public void onFinish() {
                    Log.d(TAG, "startCountdown onFinish");
                    isNeedOpenDevice = false;
                    setLoginFail();
                }
            };
            // Without a context the timer is not started and isNeedOpenDevice keeps its previous
            // value.
            if (getContext() == null) return;
            isNeedOpenDevice = true;
            timer.start();
        } catch (Exception e) {
            Log.e(TAG, "startLogin: error " + e.getMessage());
            setLoginFail();
        }
    }

    private void loginDevice() {
        // The open call is posted onto the device. onError calls loginDevice again immediately
        // while isNeedOpenDevice is true, so retries last until the countdown ends or the page
        // hides. A wrong password is only logged, so the countdown expiry then leads to the fail
        // page.
        device.post(() -> device.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                getScanApList();
            }

            @Override
            public void onError(int errorReason) {
                Log.e(TAG, "onError reason: " + errorReason);
                if (isNeedOpenDevice) {
                    loginDevice();
                }
            }

            @Override
            public void onWrongPassword() {
                Log.e(TAG, "loginDevice: onWrongPassword");
            }
        }));
    }

    /**
     * 获取Ap列表
     */
    private void getScanApList() {
        Log.d(TAG, "getScanApList");
        // The callback proceeds to setLoginSuccess for any result code. A non-zero code is only
        // logged.
        device.postAsync(device::remoteGetScanApList,
                2361,
                (data, resultCode, bundle) -> {
                    if (resultCode != 0) {
                        Log.e(TAG, "resultCallback: " + resultCode);
                    }
                    Log.d(TAG, "getData: success");
                    setLoginSuccess();
                });
    }

    private void setLoginSuccess() {
        // Cancelling first stops onFinish from opening the fail page after success.
        if (timer != null) {
            Log.d(TAG, "setLoginSuccess: cancel timer");
            timer.cancel();
        }

        Bundle arguments = getArguments();
        // Without arguments the page stays put, with the timer already cancelled.
        if (arguments == null) return;
        InitDeviceInfo initDeviceInfo = (InitDeviceInfo) arguments.getSerializable("PLUG_INIT_DATA_KEY");
        Bundle bundle = new Bundle();
        bundle.putSerializable("PLUG_INIT_DATA_KEY", initDeviceInfo);
        PlugWifiSettingFragment plugWifiSettingFragment = new PlugWifiSettingFragment();
        plugWifiSettingFragment.setArguments(bundle);
        goToSubFragment(plugWifiSettingFragment);
    }

    private void setLoginFail() {
        if (timer != null) {
            timer.cancel();
            // Restores the full 60 s so a later countdown does not resume a used-up remainder.
            elapsedTime = 60000;
        }
        goToSubFragment(new LoginPlugFailFragment());
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            onBackPressed();
        }
        if (view == jumpToSetting) {
            // Opens system Wi-Fi settings so the user can join the plug's AP named in the second
            // tip.
            Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
            startActivity(intent);
        }
    }
}
