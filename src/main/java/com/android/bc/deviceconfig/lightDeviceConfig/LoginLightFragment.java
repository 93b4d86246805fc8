/*
 * Shows the steps for joining a light device's Wi-Fi, then tries to log into the device before a
 * countdown runs out. It opens the Wi-Fi settings page on success, or the failure page on timeout
 * or setup error. onViewCreated reads the edit device, builds the tips and calls startLogin, which
 * registers or updates the device with user "admin" and its default password, starts the countdown
 * and calls loginDevice. A successful open leads to getWiFiInfo and then setLoginSuccess. Hiding
 * the page cancels the timer and keeps the time left; showing it again restarts the countdown from
 * that time and reopens the device.
 */
package com.android.bc.deviceconfig.lightDeviceConfig;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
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
import com.android.bc.deviceconfig.plugDeviceConfig.LoginPlugFailFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.util.subscriptionCenter.UIHandler;

public class LoginLightFragment extends BCFragment implements View.OnClickListener {
    private static final String TAG = "LoginLightFragment";

    private TextView inspectingText;
    private TextView jumpToSetting;
    private ImageView backButton;
    private Device device;

    private CountDownTimer timer;
    /**
     * Milliseconds left of the 60 s login budget; onTick stores the remaining time here, so a
     * restarted timer carries on rather than starting over, e.g. hidden with 42000 ms left, the
     * next countdown runs 42 s.
     */
    private long elapsedTime = 60000L;

    /**
     * onError retries opening only while this is true. Starting the countdown sets it; the
     * countdown's onFinish and hiding the page clear it, so no retry follows a timeout.
     */
    private boolean isNeedOpenDevice;

    private Runnable inspectingRunnable1;
    private Runnable inspectingRunnable2;
    private Runnable inspectingRunnable3;

    private AnimationDrawable animationDrawable;
    /**
     * Set only when the page is hidden while a timer exists; onFragmentVisible then restarts the
     * countdown and the login.
     */
    private boolean isContinueCountdown;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_iot_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an edit device the page shows its layout but sets up no views, tips or login.
        device = GlobalAppManager.getInstance().getEditDevice();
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
        // Rebuilds and reschedules the dot animation, since hiding the page removed its pending
        // callbacks.
        setInspectingAnim();
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // Stopping the timer also stops retries on error, so no login attempts run while hidden.
        if (timer != null) {
            timer.cancel();
            isNeedOpenDevice = false;
            isContinueCountdown = true;
        }
        UIHandler.removeCallbacks(inspectingRunnable1);
        UIHandler.removeCallbacks(inspectingRunnable2);
        UIHandler.removeCallbacks(inspectingRunnable3);
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    private void initView(View root) {
        backButton = root.findViewById(R.id.back_button);
        jumpToSetting = root.findViewById(R.id.jump_to_setting_button);
        inspectingText = root.findViewById(R.id.under_detection_text);

        backButton.setOnClickListener(this);
        jumpToSetting.setOnClickListener(this);

        setConnectTip(root);
        ImageView connectAnim = root.findViewById(R.id.connect_anim);
        // The cast assumes the image's background is an AnimationDrawable; another drawable type
        // would throw here.
        animationDrawable = (AnimationDrawable) connectAnim.getBackground();
        animationDrawable.start();
    }

    private void setConnectTip(View root) {
        // Takes the last four UID characters for the second tip, e.g. UID "ABCD12345678" gives
        // "5678". A UID shorter than four characters inserts nothing.
        String uid = device.getDeviceUid();
        String start = "";
        if (uid.length() >= 4) {
            start = uid.substring(uid.length() - 4);
        }
        TextView title = root.findViewById(R.id.connect_title);
        title.setText(com.mcu.bralerex.R.string.common_connect_device_wifi);

        TextView connectTipFirst = root.findViewById(R.id.connect_tip_1);
        TextView connectTipSecond = root.findViewById(R.id.connect_tip_2);
        TextView connectTipThird = root.findViewById(R.id.connect_tip_3);

        String first = "1." + Utility.getResString(com.mcu.bralerex.R.string.common_system_wifi_setting_tip);
        String second = "2." + String.format(
                Utility.getResString(com.mcu.bralerex.R.string.add_device_light_connect_ap_tip), start);
        String third = "3." + Utility.getResString(com.mcu.bralerex.R.string.smart_plug_continue_setting_tip);

        connectTipFirst.setText(first);
        connectTipSecond.setText(second);
        connectTipThird.setText(third);
    }

    private void setInspectingAnim() {
        if (inspectingText == null) {
            return;
        }
        // The three texts are captured once, when the runnables are first built, and reused on
        // later calls.
        final String inspectingFirst =
                Utility.getResString(com.mcu.bralerex.R.string.common_inspecting) + ".";
        final String inspectingSecond =
                Utility.getResString(com.mcu.bralerex.R.string.common_inspecting) + "..";
        final String inspectingThird =
                Utility.getResString(com.mcu.bralerex.R.string.common_inspecting) + "...";

        // The runnables are created lazily and kept, so the same instances can later be passed to
        // removeCallbacks. They cycle one, two, three dots at one-second steps: 1 → 2 → 3 → 1.
        if (inspectingRunnable1 == null) {
            inspectingRunnable1 = () -> {
                // Only this step checks visibility, so a cycle still pending when the page hides
                // ends at the next pass through here.
                if (isFragmentVisible()) {
                    inspectingText.setText(inspectingFirst);
                    UIHandler.postDelayed(inspectingRunnable2, 1000);
                }
            };
        }
        if (inspectingRunnable2 == null) {
            inspectingRunnable2 = () -> {
                inspectingText.setText(inspectingSecond);
                UIHandler.postDelayed(inspectingRunnable3, 1000);
            };
        }
        if (inspectingRunnable3 == null) {
            inspectingRunnable3 = () -> {
                inspectingText.setText(inspectingThird);
                UIHandler.postDelayed(inspectingRunnable1, 1000);
            };
        }

        // Clearing all three before posting leaves just one cycle pending, even when this is
        // called again on each show.
        UIHandler.removeCallbacks(inspectingRunnable1);
        UIHandler.removeCallbacks(inspectingRunnable2);
        UIHandler.removeCallbacks(inspectingRunnable3);
        UIHandler.postDelayed(inspectingRunnable1, 1000);
    }

    private void startLogin() {
        BCLog.i(TAG, "startLogin");
        startCountdown();
        // A device not yet under control is added to the SDK and then to the database and device
        // list. The second step runs only if the first succeeds, and either failure goes to the
        // failure page.
        if (!GlobalAppManager.getInstance().isDeviceUnderControl(device)) {
            if (DeviceManager.getInstance().addDeviceToSdk(device)
                    && GlobalAppManager.getInstance().addDeviceToDbAndDeviceList(device, true)) {
                device.setUserName("admin");
                device.setPassword(device.getDefaultPassword());
                loginDevice();
            } else {
                BCLog.e(TAG, "startLogin: add device error");
                setLoginFail();
            }
        } else {
            device.setUserName("admin");
            device.setPassword(device.getDefaultPassword());
            // An existing device is updated with the new credentials; if that fails, no login is
            // attempted.
            boolean isModifySuccess = DeviceManager.getInstance().modifyDevice(device);
            if (!isModifySuccess) {
                BCLog.e(TAG, "startLogin: modify device error");
                setLoginFail();
                return;
            }
            loginDevice();
        }
    }

    private void startCountdown() {
        try {
            // Built with the remaining time, so after a pause it continues the earlier countdown;
            // ticks come once per second.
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
            // The timer object exists even when there is no context, but it is not started and
            // retries stay disabled.
            if (getContext() == null) {
                return;
            }
            isNeedOpenDevice = true;
            timer.start();
        } catch (Exception e) {
            BCLog.e(TAG, "startLogin: error " + e.getMessage());
            setLoginFail();
        }
    }

    private void loginDevice() {
        // Each attempt, including retries from onError, is queued through device.post; retries
        // repeat until isNeedOpenDevice is cleared.
        device.post(() -> {
            device.openDeviceAsync(new Device.OpenResultCallback() {
                @Override
                public void onSuccess() {
                    getWiFiInfo();
                }

                @Override
                public void onError(int errorCode) {
                    BCLog.e(TAG, "onError reason: " + errorCode);
                    if (isNeedOpenDevice) {
                        loginDevice();
                    }
                }

                @Override
                public void onWrongPassword() {
                    BCLog.e(TAG, "loginDevice: onWrongPassword");
                }
            });
        });
    }

    private void getWiFiInfo() {
        BCLog.d(TAG, "getWiFiInfo");
        // Both a zero and a non-zero result lead to setLoginSuccess; a non-zero result is only
        // logged.
        device.postAsync(() -> device.remoteGetWifiInfo(true, -1),
                2073, (from, result, ext) -> {
                    if (result != 0) {
                        BCLog.e(TAG, "getWiFiInfo error: " + result);
                    }
                    setLoginSuccess();
                }, 20);
    }

    private void setLoginSuccess() {
        BCLog.d(TAG, "setLoginSuccess: login success");
        // Cancelling here keeps onFinish from sending the user to the failure page after the page
        // has moved on.
        if (timer != null) {
            Log.d(TAG, "setLoginSuccess: cancel timer");
            timer.cancel();
        }

        // Without arguments the page stays put with its timer cancelled. Otherwise the same
        // InitDeviceInfo is passed on under the same key to the Wi-Fi setting page.
        if (getArguments() == null) {
            return;
        }
        InitDeviceInfo deviceInfo = (InitDeviceInfo) getArguments()
                .getSerializable("PLUG_INIT_DATA_KEY");
        Bundle bundle = new Bundle();
        bundle.putSerializable("PLUG_INIT_DATA_KEY", deviceInfo);
        LightWifiSettingFragment lightWifiSettingFragment = new LightWifiSettingFragment();
        lightWifiSettingFragment.setArguments(bundle);
        goToSubFragment(lightWifiSettingFragment);
    }

    private void setLoginFail() {
        if (timer != null) {
            timer.cancel();
            // Restores the full 60 s, so a later login starts a fresh countdown instead of
            // resuming the old remainder.
            elapsedTime = 60000L;
        }
        goToSubFragment(new LoginPlugFailFragment());
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            onBackPressed();
        }
        if (v == jumpToSetting) {
            // Opens the system Wi-Fi settings, where the user follows the tips to join the
            // device's network.
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }
}
