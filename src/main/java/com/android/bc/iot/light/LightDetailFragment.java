/*
 * Shows one floodlight device and lets the user switch it, change its brightness and open its
 * mode, settings and linked-device screens. Each time the fragment becomes visible it reloads the
 * edited device from the global manager, registers a floodlight observer on channel 0 and, unless
 * the last load succeeded, shows the connecting state. getDataAndRefreshUI opens the device and
 * runs two remote reads; the outcome picks full controls (refreshUI), a retry button (getDataFail)
 * or a login or initialization card (setLoginState). The observer is removed again when the
 * fragment goes invisible.
 */
package com.android.bc.iot.light;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.android.bc.bean.channel.BC_FLOODLIGHT_TASK_BEAN;
import com.android.bc.bean.device.BC_IOT_BIND_INFO_LIST_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.databinding.LightDetailLayoutBinding;
import com.android.bc.deviceconfig.ReLoginActivity;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.ChannelPreviewObserver;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.RnServiceImpl;
import com.android.bc.iot.light.settings.LightSettingsActivity;
import com.android.bc.iot.linkDevice.LinkDeviceFragment;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.base.AppConfig;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.router.RouterLaunch;
import com.bc.library.util.MultiTaskUIHandler;
import com.mcu.bralerex.R;

public class LightDetailFragment extends BCFragment {
    private static final String TAG = "LightDetailFragment";

    private LightDetailLayoutBinding binding;
    private Device device;
    private Channel channel;
    private ChannelPreviewObserver floodlightObserver;

    /**
     * True only after the queued remote reads reported success; it decides whether a tap on the
     * switch card toggles the light or restarts loading.
     */
    private boolean isGetDataSuccess;
    /**
     * Set by setLoginState; tells the login card whether a tap opens re-login (wrong password) or
     * the device initialization flow.
     */
    private boolean isPasswordError;

    /**
     * Rebuilt on every load so each attempt queues its own pair of tasks.
     */
    private MultiTaskUIHandler handler;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LightDetailLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are wired only when a device exists; with no device every button stays without
        // a click handler.
        device = GlobalAppManager.getInstance().getEditDevice();
        if (device == null) {
            BCLog.e(TAG, "device is null");
            return;
        }
        // The light is handled through its first channel, index 0 in unsorted order.
        channel = device.getChannelAtIndexUnsorted(0);

        initListener();

        Log.d(TAG, "onViewCreated: ");
    }

    @Override
    public boolean onBackPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }

        return super.onBackPressed();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Device and channel are looked up again on every show, so a different edited device in
        // the global manager is picked up here.
        device = GlobalAppManager.getInstance().getEditDevice();
        if (device == null) {
            BCLog.e(TAG, "onFragmentVisible: device is null");
            return;
        }
        binding.lightDeviceName.setText(device.getDeviceName());
        channel = device.getChannelAtIndexUnsorted(0);

        // Paired with deleteObserver in onFragmentInVisible; each show registers a new observer,
        // so without the removal earlier observers would stay attached and keep updating this
        // view.
        addChannelObserver();

        // After a successful load the old controls stay on screen during the reload; the
        // connecting state is shown only when no load has succeeded yet.
        if (!isGetDataSuccess) {
            startGetData();
        }

        Log.d(TAG, "onFragmentVisible: ");
        getDataAndRefreshUI();
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        if (channel != null) {
            // Stops floodlight reports from redrawing the view while it is hidden.
            channel.deleteObserver(floodlightObserver);
        }
    }


    private void initListener() {
        binding.backButton.setOnClickListener(v -> onBackPressed());

        binding.lightSettingButton.setOnClickListener(v -> {
            // The RN test flag routes settings to the remote setting screen for this device UUID
            // instead of the native settings activity.
            if (AppConfig.INSTANCE.getRnTest()) {
                RnServiceImpl.INSTANCE.jumpToRemoteSetting(device.getDeviceUUid(), -1, 0);
            } else {
                startActivity(new Intent(getContext(), LightSettingsActivity.class));
            }
        });

        binding.loginStateCard.setOnClickListener(v -> {
            // A wrong password goes to re-login; otherwise the card was shown because the device
            // needs initialization.
            if (isPasswordError) {
                ReLoginActivity.open(getContext(), device.getDeviceUUid(), false);
            } else {
                RouterLaunch.gotoInitDevice(getContext(), device.getDeviceUUid());
            }
        });

        binding.switchButtonCard.setOnClickListener(v -> {
            // Before data has loaded, the switch card doubles as a retry button: it shows the
            // connecting state and starts a fresh load.
            if (isGetDataSuccess) {
                // The switch button's selected flag holds the last drawn on/off state, so the
                // request asks for the opposite.
                setLightOpen(!binding.switchButton.isSelected());
            } else {
                startGetData();
                getDataAndRefreshUI();
            }
        });

        binding.lightModeCard.setOnClickListener(v -> startActivity(new Intent(getContext(), LightModeActivity.class)));

        binding.linkDeviceCard.setOnClickListener(v -> goToSubFragment(new LinkDeviceFragment()));

        binding.seekBarBrightness.setVirtualMin(1); // 1 ~ 100
        binding.seekBarBrightness.setVirtualMax(100);
        binding.seekBarBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Brightness is written only when the finger lifts, so one drag sends one request
                // rather than one per progress step.
                binding.brightnessValue.setText(String.valueOf(seekBar.getProgress()));
                setBrightness(seekBar.getProgress());
            }
        });
    }


    private void getDataAndRefreshUI() {
        BCLog.i(TAG, "getDataAndRefreshUI");
        // Cleared before loading so the switch card acts as retry until this attempt reports
        // success.
        isGetDataSuccess = false;
        handler = new MultiTaskUIHandler();
        // Each task names the object it runs on and a call whose response code is tested with
        // BC_RSP_CODE.SUCCEED; after success, setLightStatus reads the channel's floodlight task
        // bean and the device's bind-info list.
        handler.addTask(2232, channel, () -> BC_RSP_CODE.SUCCEED(channel.remoteGetFloodlightTask()));
        handler.addTask(2326, device, () -> BC_RSP_CODE.SUCCEED(device.remoteGetIotBindInfo()));

        device.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // A device that still shows its setup wizard is treated as not initialized: the
                // remote reads are skipped and the initialization card is shown.
                if (device.getIsShowSetupWizard()) {
                    // not init
                    BCLog.i(TAG, "getDataAndRefreshUI, device not init");
                    setLoginState(false);
                    return;
                }

                // The queued reads run only after the device opened; the callback's flag becomes
                // isGetDataSuccess and chooses between full controls and the retry view.
                handler.start(isSuccess -> {
                    isGetDataSuccess = isSuccess;
                    if (isSuccess) {
                        refreshUI();
                    } else {
                        BCLog.e(TAG, "get data failed");
                        getDataFail();
                    }
                });
            }

            @Override
            public void onError(int error) {
                BCLog.e(TAG, "open device onError: " + error);
                getDataFail();
            }

            @Override
            public void onWrongPassword() {
                BCLog.e(TAG, "open device onWrongPassword");
                // A wrong password shows the login card in password mode instead of the retry
                // view.
                setLoginState(true);
            }
        });
    }


    private void addChannelObserver() {
        if (channel == null) {
            BCLog.e(TAG, "addChannelObserver: channel is null");
            return;
        }

        floodlightObserver = new ChannelPreviewObserver() {
            @Override
            public void previewFloodlightReportChanged(Channel channel) {
                if (channel == null) {
                    BCLog.e(TAG, "previewFloodlightReportChanged: channel is null");
                    return;
                }
                BCLog.i(TAG, "previewFloodlightReportChanged: report floodlight state");
                boolean isOpen = channel.isFloodlightOpen();
                switchLightState(isOpen);
            }

            @Override
            public void previewAlarmReportChanged(Channel channel) {

            }
        };
        channel.addObserver(floodlightObserver);
    }


    private void startGetData() {
        // Puts the screen into the connecting state: only the switch card stays, with the loading
        // animation in place of the switch button and the connecting text.
        binding.brightnessLayout.setVisibility(View.GONE);
        binding.lightModeCard.setVisibility(View.GONE);
        binding.linkDeviceCard.setVisibility(View.GONE);
        binding.loginStateCard.setVisibility(View.GONE);
        binding.switchButtonDescription.setText(R.string.common_Connecting);
        binding.switchButtonDescription.setVisibility(View.VISIBLE);
        binding.switchButtonCard.setVisibility(View.VISIBLE);
        binding.switchButton.setVisibility(View.GONE);
        binding.loadingImage.setVisibility(View.VISIBLE);
        binding.loadingImage.playAnimation();
    }


    private void setLoginState(boolean isErrorPassword) {
        isPasswordError = isErrorPassword;

        // The login card replaces all controls, and the loading animation started by startGetData
        // is stopped.
        binding.switchButtonCard.setVisibility(View.GONE);
        binding.switchButtonDescription.setVisibility(View.GONE);
        binding.loadingImage.cancelAnimation();
        binding.loginStateCard.setVisibility(View.VISIBLE);
        if (isPasswordError) {
            binding.lightLoginImage.setImageResource(R.drawable.app_smart_password);
            // When the stored password still equals the device's default, the message says the
            // device is not logged in rather than that the password is wrong.
            if (device.getPassword().equals(device.getDefaultPassword())) {
                binding.lightLoginText.setText(R.string.common_device_not_login);
            } else {
                binding.lightLoginText.setText(R.string.common_password_error);
            }
        } else {
            binding.lightLoginImage.setImageResource(R.drawable.app_smart_initialization);
            binding.lightLoginText.setText(R.string.common_not_init);
        }

        binding.brightnessLayout.setVisibility(View.GONE);
        binding.lightModeCard.setVisibility(View.GONE);
        binding.linkDeviceCard.setVisibility(View.GONE);
    }


    private void getDataFail() {
        // Shows the switch button with the retry image and the disconnected text; isGetDataSuccess
        // stays false, so a tap on the card reloads.
        binding.loadingImage.setVisibility(View.GONE);
        binding.loadingImage.cancelAnimation();
        binding.brightnessLayout.setVisibility(View.GONE);
        binding.lightModeCard.setVisibility(View.GONE);
        binding.linkDeviceCard.setVisibility(View.GONE);
        binding.loginStateCard.setVisibility(View.GONE);

        binding.switchButton.setVisibility(View.VISIBLE);
        binding.switchButton.setImageResource(com.android.bc.R.drawable.plug_detail_retry_selector);
        binding.switchButtonDescription.setText(R.string.common_Disconnected);
    }


    /**
     * 获取数据成功，根据获取到的数据刷新页面
     */
    private void refreshUI() {
        // Runs first so brightness, mode and link count are filled in before those rows become
        // visible.
        setLightStatus();

        binding.brightnessLayout.setVisibility(View.VISIBLE);
        binding.lightModeCard.setVisibility(View.VISIBLE);
        binding.linkDeviceCard.setVisibility(View.VISIBLE);

        binding.switchButtonCard.setVisibility(View.VISIBLE);
        binding.switchButton.setVisibility(View.VISIBLE);
        binding.switchButton.setImageResource(com.android.bc.R.drawable.plug_detail_switch_selector);
        String descText = Utility.getResString(R.string.common_view_on_button) + "/" +
                Utility.getResString(R.string.common_view_off_full);
        binding.switchButtonDescription.setText(descText);
        binding.switchButtonDescription.setVisibility(View.VISIBLE);
        // Switch and background follow the floodlight state the channel holds after the reads.
        switchLightState(channel.isFloodlightOpen());

        binding.loadingImage.setVisibility(View.GONE);
        binding.loadingImage.cancelAnimation();
        binding.loginStateCard.setVisibility(View.GONE);
    }


    private void setLightStatus() {
        BC_FLOODLIGHT_TASK_BEAN bean = channel.getChannelBean().getFloodlightTask();
        // Brightness text and seek bar both take the current brightness from the channel's
        // floodlight task bean.
        int brightValue = bean.getBrightCurrentValue();
        binding.brightnessValue.setText(String.valueOf(brightValue));
        binding.seekBarBrightness.setProgress(brightValue);
        // Mode 0 shows off, 1 motion, 2 nighttime, 3 and 4 both schedule; any other value leaves
        // the card's previous text.
        if (bean.getLightMode() == 0) {
            binding.lightModeCard.setCardValue(Utility.getResString(R.string.common_view_off_full));
        } else if (bean.getLightMode() == 1) {
            binding.lightModeCard.setCardValue(Utility.getResString(R.string.common_motion));
        } else if (bean.getLightMode() == 2) {
            binding.lightModeCard.setCardValue(Utility.getResString(R.string.common_nighttime));
        } else if (bean.getLightMode() == 3) {
            binding.lightModeCard.setCardValue(Utility.getResString(R.string.common_view_schedule));
        } else if (bean.getLightMode() == 4) {
            binding.lightModeCard.setCardValue(Utility.getResString(R.string.common_view_schedule));
        }

        BC_IOT_BIND_INFO_LIST_BEAN listBean = device.getDeviceBean().getIotBindInfoList();
        int maxNumber = device.getDBAbilityInfo().getIotActionMaxNumber();
        BCLog.i(TAG, "listBean.iSize(): " + listBean.iSize() + " maxNumber: " + maxNumber);
        // Shows used over allowed links; example: 2 bound items with a limit of 8 gives 2/8.
        binding.linkDeviceCard.setCardValue(listBean.iSize() + "/" + maxNumber);
    }


    private void setLightOpen(boolean isOpen) {
        BCLog.i(TAG, "setLightOpen: " + isOpen);
        // The switch button stays disabled while the request is pending and is re-enabled in both
        // outcomes.
        binding.switchButton.setEnabled(false);
        channel.postAsync(() -> channel.remoteFloodlightManual(isOpen),
                2231, (o, failCode, data) -> {
                    // A non-zero failCode is a failure: nothing is redrawn, so the switch keeps
                    // the old on/off state; only success draws the new state.
                    if (failCode != 0) {
                        BCLog.e(TAG, "setLightOpen fail: " + failCode);
                        Utility.showToast(R.string.common_operate_failed);
                        binding.switchButton.setEnabled(true);
                    } else {
                        switchLightState(isOpen);
                        binding.switchButton.setEnabled(true);
                    }
                });
    }


    private void switchLightState(boolean isOpen) {
        // Selected state, light image and background switch together; callers are the observer,
        // refreshUI and a successful setLightOpen.
        binding.switchButton.setSelected(isOpen);
        binding.lightImage.setImageResource(isOpen ? R.drawable.addiot_fl_on : R.drawable.addiot_floodlight);
        binding.lightDetailBackground.setBackgroundResource(isOpen ? com.android.bc.R.drawable.iot_on_background_shape : com.android.bc.R.drawable.iot_off_background_shape);
    }


    private void setBrightness(int value) {
        BCLog.i(TAG, "setBrightness: " + value);
        BC_FLOODLIGHT_TASK_BEAN bean = channel.getChannelBean().getFloodlightTask();
        // 修改失败时恢复数据
        int oldBrightness = bean.getBrightCurrentValue();
        // The bean is changed in place before sending, so the request carries the new value;
        // example: from 40 to 75, a failure puts 40 back into the bean, the text and the seek bar.
        bean.setBrightCurrentValue(value);
        channel.postAsync(() -> channel.remoteSetFloodlightTask(bean),
                2233, (o, failCode, data) -> {
                    if (failCode != 0) {
                        Utility.showToast(R.string.common_operate_failed);
                        bean.setBrightCurrentValue(oldBrightness);
                        binding.brightnessValue.setText(String.valueOf(oldBrightness));
                        binding.seekBarBrightness.setProgress(oldBrightness);
                    } else {
                        BCLog.i(TAG, "setBrightness: success");
                    }
                });
    }
}
