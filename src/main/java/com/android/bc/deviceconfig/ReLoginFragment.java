/*
 * Runs the re-login screen for the device held as the global edit device: it fills in the stored
 * credentials, logs in through an activity-scoped ReLoginViewModel, and routes by the result. On
 * open, if the device is super-admin with a non-default password, a quiet check asks the view
 * model whether the device now accepts its default login and, if so, offers the setup wizard. A
 * manual login goes through login() and its callbacks, which branch into success navigation,
 * password-error text or a sliding failure tip. mOnLogin keeps the quiet check from acting once a
 * manual login has started. isResetOldPassword with the saved credentials lets a back press
 * restore the old username and password unless a login already modified the device.
 */
package com.android.bc.deviceconfig;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.android.bc.BaseActivity;
import com.android.bc.PlayerActivity;
import com.android.bc.WebViewActivity;
import com.android.bc.account.view.BaseGuideActivity;
import com.android.bc.bean.device.BC_DEVICE_LOGIN_ERR_INFO_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.databinding.ReloginLayoutBinding;
import com.android.bc.deviceconfig.plugDeviceConfig.InitPlugActivity;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.RnEventManager;
import com.android.bc.info.AppClient;
import com.android.bc.iot.repeater.init.RepeaterResetHelpActivity;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.base.MMKVManager;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.router.RouterLaunch;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mcu.bralerex.R;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;

import java.util.HashMap;
import java.util.Locale;

/**
 * Re-login page for the edit device.
 */
public class ReLoginFragment extends BCFragment {

    private static final String TAG = "ReLoginFragment";

    /**
     * Set in onCreateView; every other method reads it without a null check, so they must only run
     * while the view exists.
     */
    private ReloginLayoutBinding binding;
    /**
     * Drives the tip slide-in, hold and slide-out; kept so a new tip or a login press can cancel
     * the running one.
     */
    private ValueAnimator animator;
    /**
     * Hidden and shown Y positions of the tip container, worked out in showTip(int) and reused by
     * login() to snap the tip back out of view.
     */
    private float tipFrom;
    private float tipTo;
    private ReLoginViewModel viewModel;
    /**
     * True while the credentials saved below may still need restoring on back; cleared once the
     * view model reports a successful modify or a reset is detected.
     */
    private boolean isResetOldPassword = false;
    /**
     * Credentials the device had when the quiet check started, written back by resetOldPassword().
     */
    private String oldUsername = "";
    private String oldPassword = "";
    /**
     * Guards against double taps on the login button, and tells the quiet-check callback to do
     * nothing once a manual login is under way.
     */
    private boolean mOnLogin;
    /**
     * The reset dialog, kept so login() can dismiss it if the user taps login while it is showing.
     */
    private AlertDialog mDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        binding = ReloginLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model must exist before the listeners and the quiet login use it, and initView
        // fills the fields before a login can read them.
        initViewModel();

        initView();

        setListener();

        loginQuietly();
    }

    private void initViewModel() {
        // Scoped to the activity's store, so this fragment shares one ReLoginViewModel instance
        // with the hosting activity and anything else scoped to it.
        viewModel = new ViewModelProvider(requireActivity().getViewModelStore(), requireActivity().getDefaultViewModelProviderFactory(), requireActivity().getDefaultViewModelCreationExtras()).get(ReLoginViewModel.class);
    }

    private void initView() {
        // An empty password is accepted, so a device with a blank password can still be logged in.
        binding.editPasswordView.setIsAllowEmpty(true);
        binding.tvForgotPassword.setVisibility(AppClient.getIsBralerexClient() ? View.VISIBLE : View.INVISIBLE);
        binding.nav.setDividerVisible(false);
        Device editDevice = GlobalAppManager.getInstance().getEditDevice();
        if (editDevice == null) return;
        // These device kinds have no editable username; with the row hidden, login() sends the
        // fixed name "admin".
        if (editDevice.isBatteryDevice() || editDevice.getIsBaseStationDevice() || editDevice.isPlugDevice() || editDevice.isLightDevice() || editDevice.isRepeaterDevice()) {
            binding.loginUsernameLayout.setVisibility(View.GONE);
        } else {
            binding.loginUsernameLayout.setVisibility(View.VISIBLE);
            binding.editNameView.setText(editDevice.getUserName());
        }
        binding.editPasswordView.setText(editDevice.getPassword());
    }

    private void showTip(CharSequence tip) {
        binding.tvTip.setText(tip);
        // A plain tip stays on screen for 3000 ms between the slide-in and slide-out.
        showTip(3000);
    }

    private void showChangeWifiTip() {
        initChangeWifiTipText();
        showTip(8000); // shown longer so the tip text can be clicked
    }

    private void showTakeOverTip() {
        // A take-over is shown as error text under the password field, not as the sliding tip.
        String tip = Utility.getResString(R.string.device_already_taken_over_prompt);
        binding.editPasswordView.setErrorText(tip);
    }

    private void initChangeWifiTipText() {
        // clickable change wifi tip text
        String tipFormatText = Utility.getResString(R.string.device_list_login_page_connection_failed_with_wifi);
        String tip = String.format(tipFormatText, Utility.getResString(R.string.device_list_login_page_switch_wifi));
        SpannableString spannableString = new SpannableString(tip);
        // The clickable region starts three characters before the end of the raw format string and
        // runs to the end of the formatted text, so it covers the tail of the tip.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // The click does nothing if the edit device has gone away since the tip was shown.
                Device device = getEditDevice();
                if (device == null) {
                    BCLog.e(TAG, "edit device is null --- ");
                    return;
                }
                AddOrResetDeviceActivity.openReset(getContext(), AddOrResetDeviceType.CAMERA_SET_WIFI);
            }
        }, tipFormatText.length() - 3, tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvTip.setText(spannableString);
        // Without LinkMovementMethod the TextView ignores taps on the ClickableSpan.
        binding.tvTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showTip(int postTime) {
        // Stops a late login callback from moving views after the fragment is detached.
        if (isDetached()) return;
        // Parks the container one full height above its laid-out top, so it starts just out of
        // view and slides down to tipTo.
        tipFrom = binding.containerTip.getTop() - binding.containerTip.getHeight();
        tipTo = binding.containerTip.getTop();
        binding.containerTip.setY(tipFrom);
        binding.containerTip.setVisibility(View.VISIBLE);

        hideSoftInput();

        // Every failure path ends here, so the button's loading state is cleared whatever the tip
        // is.
        binding.btnNext.stopLoading();
        int finalPostTime = postTime;
        // Adds 600 ms for a 300 ms slide in and a 300 ms slide out around the hold time, so 3000
        // becomes 3600.
        postTime = postTime + 600;
        // Cancelling first keeps an older animator from fighting the new one over the container's
        // Y.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0, postTime);
        animator.setDuration(postTime);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            float tipY;
            // With a 3000 ms hold, value 150 puts the tip halfway down, 300 to 3300 holds it at
            // tipTo, and 3450 puts it halfway back up.
            if (value < 300) {
                tipY = tipFrom + value * (tipTo - tipFrom) / 300;
            } else if (value > (300 + finalPostTime)) {
                tipY = tipTo + (value - (300 + finalPostTime)) * (tipFrom - tipTo) / 300;
            } else {
                tipY = tipTo;
            }

            binding.containerTip.setY(tipY);
        });

        animator.start();
    }

    private void setListener() {
        // The nav back button goes through the back dispatcher, so it reaches the same
        // onBackPressed path as the system back key.
        binding.nav.setLeftClickListener(v -> requireActivity().getOnBackPressedDispatcher().onBackPressed());
        binding.btnNext.setOnClickListener(v -> login());
        binding.tvForgotPassword.setOnClickListener(v -> forgetPassword());
    }

    private void forgetPassword() {
        Device device = getEditDevice();
        if (device == null) {
            BCLog.e(TAG, "edit device is null --- ");
            return;
        }
        // A plug that is already under control goes to the reset flow; otherwise it goes to the
        // add flow.
        if (device.isPlugDevice()) {
            if (GlobalAppManager.getInstance().isDeviceUnderControl(device)) {
                InitPlugActivity.openReset(getContext());
            } else {
                InitPlugActivity.openAdd(getContext());
            }
        } else if (device.isLightDevice()) {
            BCLog.i(TAG, "click forget device: light device go ForgetDevicePasswordFragment");
            ForgetDevicePasswordActivity.open(getContext());
        } else if (device.isRepeaterDevice()) {
            BCLog.d(TAG, "forgetPassword: repeater device forget password.");
            RepeaterResetHelpActivity.launch(requireContext(), device.getDeviceUUid());
        } else if (device.getChannelCount() <= 2 && device.getSongP2PType().getIsIPCType() && !TextUtils.isEmpty(device.getModelName())) {
            ForgetDevicePasswordActivity.open(getContext());
        } else {
            BCLog.d(TAG, "Nvr device forget password");
            // A help page is only started while the fragment still has an activity.
            if ((BaseActivity) getActivity() != null) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("WebViewActivity_URL_KEY",
                        "https://support.example/hc/en-us/articles/360014965574");
                intent.putExtra("WebViewActivity_TITLE_KEY", "restore");
                startActivity(intent);
            }
        }
    }

    /**
     * login quietly
     */
    private void loginQuietly() {
        Device device = getEditDevice();
        if (device == null) {
            BCLog.e(TAG, "edit device is null --- ");
            return;
        }
        boolean isSuperAdmin = device.getIsSuperAdmin();
        boolean isDefaultPSW = device.getPassword().equals(device.getDefaultPassword());
        // The quiet check runs only for a super-admin whose stored password differs from the
        // device default; otherwise there is nothing to detect and it is only logged.
        if (isSuperAdmin && !isDefaultPSW) {
            isResetOldPassword = true;
            oldUsername = device.getUserName();
            oldPassword = device.getPassword();

            // if login success use default username and password, the device will be reset
            viewModel.checkInitialization(resetDevice -> {
                BCLog.d(TAG, "loginQuietly: login success by default password. the device has been reset." + mOnLogin);
                // A manual login already in progress takes priority, so the reset dialog is not
                // shown over it.
                if (!mOnLogin) {
                    handleDefaultUsernamePasswordLoginSuccess(resetDevice);
                } else {
                    BCLog.e(TAG, "loginQuietly: login success by default password. the device has been reset. But has click login button.");
                }
                return null;
            });
        } else {
            BCLog.i(TAG, "isSuperAdmin: " + isSuperAdmin + " isDefaultPSW: " + isDefaultPSW);
        }
    }


    private void login() {
        BCLog.d(TAG, "login: login click.");
        // Tapping login while the reset dialog is up dismisses it and goes on with a normal login.
        if (null != mDialog) {
            BCLog.d(TAG, "login: dismiss reset dialog.");
            mDialog.dismiss();
        }
        Device device = GlobalAppManager.getInstance().getEditDevice();
        if (null == device) {
            return;
        }
        if (mOnLogin) {
            BCLog.d(TAG, "login: logging in!!!");
            return;
        }
        hideSoftInput();
        mOnLogin = true;
        // Stops any tip animation and snaps the tip back to its hidden position before the new
        // attempt.
        if (animator != null) animator.cancel();
        binding.containerTip.setY(tipFrom);
        String userName;
        if (binding.loginUsernameLayout.getVisibility() == View.VISIBLE) {
            userName = binding.editNameView.getText();
        } else {
            userName = "admin";
        }
        String password = binding.editPasswordView.getText();

        // filterEditText is called even when the username row is hidden, but its result only
        // blocks login when the row is visible.
        boolean userValid = binding.editNameView.filterEditText();
        if (binding.loginUsernameLayout.getVisibility() == View.VISIBLE && !userValid) {
            BCLog.e(TAG, "login: invalid user");
            mOnLogin = false;
            return;
        }
        binding.btnNext.showLoading();

        BCLog.d(TAG, "login: try login.");
        // Clears the previous lock and remaining-tries info, so the error handlers read only this
        // attempt's result.
        device.resetLoginErrorInfo();
        // The first callback runs when the device change fails, the second when it succeeds, and
        // the third with the login outcome; each returns null because the callback type expects a
        // return value.
        viewModel.login(userName, password, () -> {
                    BCLog.e(TAG, "login: modify device fail");
                    mOnLogin = false;
                    Utility.showToast(R.string.common_operate_failed);
                    binding.btnNext.stopLoading();
                    return null;
                }, () -> {
                    BCLog.i(TAG, "login: modify device success");
                    // The new credentials are now in place, so a later back press must not write
                    // the old ones back.
                    isResetOldPassword = false;
                    return null;
                },
                (modifiedDevice, errorType) -> {
                    mOnLogin = false;
                    binding.btnNext.stopLoading();
                    // The outcome is dropped once the fragment is hidden, though the loading state
                    // and mOnLogin are still reset first.
                    if (!isVisible()) {
                        BCLog.e(TAG, "login: invisible");
                        return null;
                    }
                    if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == errorType) {
                        handleLoginSuccess(modifiedDevice);
                    } else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == errorType) {
                        handleLoginPasswordError(modifiedDevice);
                    } else {
                        handleLoginFailure(modifiedDevice);
                    }
                    return null;
                });
    }


    private void showLockTip(BC_DEVICE_LOGIN_ERR_INFO_BEAN loginErrorInfo) {
        String tip;

        if (binding.loginUsernameLayout.getVisibility() == View.VISIBLE) {
            tip = Utility.getResString(R.string.device_name_or_password_error);
        } else {
            tip = Utility.getResString(R.string.common_password_error);
        }

        // A positive unlock time is divided by 60 and rounded up, so 61 becomes 2 and 120 stays 2.
        if (loginErrorInfo.iUnlockTime() > 0) {
            tip = String.format(Locale.getDefault(), Utility.getResString(R.string.locked_account_error),
                    tip, (int) Math.ceil((loginErrorInfo.iUnlockTime() * 1.0 / 60)));
        } else if (loginErrorInfo.iRemainTimes() > 0) {
            tip = String.format(Locale.getDefault(), Utility.getResString(R.string.login_lock_tip), tip);
        }
        binding.editPasswordView.setErrorText(tip);
    }

    @Override
    public void hideSoftInput() {
        if (getContext() == null) {
            return;
        }
        // Uses the username field's window token, which is the fragment's window even when that
        // row is hidden.
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.hideSoftInputFromWindow(binding.editNameView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void handleDefaultUsernamePasswordLoginSuccess(Device device) {
        BCLog.d(TAG, "handleDefaultUsernamePasswordLoginSuccess: show reset dialog.");
        // Stores the device as returned by the quiet check before the user is sent to the wizard.
        GlobalAppManager.getInstance().updateDeviceInDB(device);

        isResetOldPassword = false;
        // Not cancelable, so the only way out is OK, which opens the setup wizard and finishes the
        // activity.
        mDialog = new BCDialogBuilder(getContext())
                .setMessage(R.string.pw_error_page_detect_device_just_reset)
                .setPositiveButton(R.string.common_dialog_ok_button, (dialog, which) -> {
                    goSetupWizard(device);
                    dialog.dismiss();
                })
                .setCancelable(false)
                .show();
    }

    private void handleLoginSuccess(Device device) {
        if (getContext() != null) {
            // The success broadcasts are sent only while the fragment is attached to a context.
            LiveEventBus.get("action_re_login_success", Boolean.class).post(true);
            RnEventManager.INSTANCE.loginSuccessEvent(device.getDeviceHandle());
        }
        // A device still flagged for the setup wizard goes there before any other routing.
        if (device.getIsShowSetupWizard()) {
            goSetupWizard(device);
            return;
        }
        Activity activity = getActivity();
        // Plug, light and repeater devices are handled the same way: store as the edit device,
        // close the page, and switch to the device tab if this is a new device.
        if (device.isPlugDevice()) {
            BCLog.d(TAG, "handleLoginSuccess: is plug device");
            GlobalAppManager.getInstance().setEditDevice(device);
            if (activity != null) activity.finish();
            if (viewModel.isNewAddingDevice()) {
                LiveEventBus.get("KEY_BRALEREX_MAIN_SWITCH_TAB").post(0);
            }
        } else if (device.isLightDevice()) {
            BCLog.d(TAG, "handleLoginSuccess: is light device");
            GlobalAppManager.getInstance().setEditDevice(device);
            if (activity != null) activity.finish();
            if (viewModel.isNewAddingDevice()) {
                LiveEventBus.get("KEY_BRALEREX_MAIN_SWITCH_TAB").post(0);
            }
        } else if (device.isRepeaterDevice()) {
            BCLog.d(TAG, "handleLoginSuccess: is repeater device");
            GlobalAppManager.getInstance().setEditDevice(device);
            if (activity != null) activity.finish();
            if (viewModel.isNewAddingDevice()) {
                LiveEventBus.get("KEY_BRALEREX_MAIN_SWITCH_TAB").post(0);
            }
        } else {
            // Devices other than base stations get all channels selected.
            if (!device.getIsBaseStationDevice()) {
                device.setIsSelectAllChannel(true);
            }
            // A newly added base station opens its guide and skips the preview and tab-switch
            // steps below.
            if (device.getIsBaseStationDevice() && viewModel.isNewAddingDevice()) {
                BCLog.d(TAG, "handleLoginSuccess is base");
                GlobalAppManager.getInstance().setEditDevice(device);
                if (activity != null) {
                    BaseGuideActivity.open(activity);
                    activity.finish();
                }
                return;
            }
            if (viewModel.isNewAddingDevice()) {
                // switch to the device tab
                BCLog.d(TAG, "handleLoginSuccess: switch tab to device.");
                LiveEventBus.get("KEY_BRALEREX_MAIN_SWITCH_TAB").post(0);
            }

            // go to preview directly
            if (viewModel.isNewAddingDevice() && viewModel.getGotoPreviewAfterLogin() && viewModel.hasCameraConnected()) {
                BCLog.d(TAG, "handleLoginSuccess is camera, go to preview");
                if (device.getIsHomeBaseDevice()) {
                    // A home base opens the player on the first connected channel that supports
                    // preview in the hub; if none does, no player opens but the activity still
                    // finishes.
                    for (Channel channel : device.getConnectedChannels()) {
                        if (channel.supportPreviewInHub()) {
                            PlayerActivity.open(activity, 1, device.getDeviceId(), channel.getChannelId());
                            break;
                        }
                    }
                } else {
                    PlayerActivity.open(activity, 1, device.getDeviceId());
                }

                if (activity != null) activity.finish();

                // event
                HashMap<String, Object> headerMap = new HashMap<>();
                // The view event is logged under full-screen or classic player names, depending on
                // the saved play mode.
                headerMap.put(EventListManager.AppEventParameter.page_entry_mode.name(), 3);
                String pageName = EventListManager.AppEventID.full_screen_player_view.name();
                String viewId = "01_02_0002";
                if (!MMKVManager.INSTANCE.getPlayMode()) {
                    pageName = EventListManager.AppEventID.classic_player_view.name();
                    viewId = "01_02_0001";
                }
                BCEvent.INSTANCE.save(EventListManager.AppEventType.View.name(),
                        pageName, viewId, headerMap);
            } else {
                if (activity != null) activity.finish();
            }
        }
    }

    private void handleLoginPasswordError(Device device) {
        BC_DEVICE_LOGIN_ERR_INFO_BEAN loginErrorInfo = device.getDeviceBean().getLoginErrorInfo();
        BCLog.i(TAG, "login: password error, device name " + device.getDeviceName() + " deviceHandle: " + device.getDeviceHandle());
        BCLog.i(TAG, "login: password error " + loginErrorInfo.iRemainTimes());
        // Lock state takes priority over the take-over and plain password-error messages.
        if (loginErrorInfo.iUnlockTime() > 0 || loginErrorInfo.iRemainTimes() > 0) {
            showLockTip(loginErrorInfo);
        } else {
            // A taken-over device shows the take-over text instead of the password error.
            if (device.getIsTakeOver()) {
                showTakeOverTip();
                return;
            }
            String tip;
            if (binding.loginUsernameLayout.getVisibility() == View.VISIBLE) {
                tip = Utility.getResString(R.string.device_name_or_password_error);
            } else {
                tip = Utility.getResString(R.string.common_password_error);
            }
            binding.editPasswordView.setErrorText(tip);
        }
    }

    private void handleLoginFailure(Device device) {
        BC_DEVICE_LOGIN_ERR_INFO_BEAN loginErrorInfo = device.getDeviceBean().getLoginErrorInfo();
        // Lock info is checked first, since a locked device can also fail to connect.
        if (loginErrorInfo.iUnlockTime() > 0 || loginErrorInfo.iRemainTimes() > 0) {
            showLockTip(loginErrorInfo);
        } else {
            // devices supporting QR code get the change wifi tip
            if (device.isSupportQRCode()) {
                showChangeWifiTip();
            } else {
                showTip(Utility.getResString(R.string.device_list_login_page_connection_failed_no_wifi));
            }
        }
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();

        // Closes the keyboard when the page leaves the screen, such as when another activity
        // opens.
        hideSoftInput();
    }

    @Override
    public boolean onBackPressed() {
        // Restores the saved credentials, if still pending, before normal back handling runs.
        resetOldPassword();
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Device device = getEditDevice();
        if (null != device) {
            // Tells the RN layer the login page has closed, whatever the login outcome was.
            RnEventManager.INSTANCE.loginPageBackEvent(device.getDeviceHandle());
        }
    }

    private void goSetupWizard(Device device) {
        Activity activity = getActivity();
        // Navigation needs a live activity; the wizard is started by device UUID and then this
        // activity finishes.
        if (isDetached() || activity == null) {
            return;
        }
        RouterLaunch.gotoInitDevice(activity, device.getDeviceUUid());
        activity.finish();
    }

    private void resetOldPassword() {
        Device device = getEditDevice();
        // Does nothing unless the quiet check saved credentials that no later step has cleared.
        if (!isResetOldPassword || device == null) {
            return;
        }

        // The flag is cleared before the restore, so a second back press cannot repeat it.
        isResetOldPassword = false;
        // only restore the old credentials of devices under control
        if (GlobalAppManager.getInstance().isDeviceUnderControl(device)) {
            device.setUserName(oldUsername);
            device.setPassword(oldPassword);

            // The device is reopened with the restored credentials only when both the database and
            // the SDK update succeed.
            boolean isOK = GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(device);
            if (!isOK) {
                BCLog.e(TAG, "login: modify device fail");
            } else {
                device.openDeviceAsync();
            }
        }
    }

    @Override
    public String getModuleName() {
        return "General";
    }
}
