/*
 * Setup step that sets a new device password for the default username, optionally saving a
 * login-lockout choice first. The next button runs changePasswordAction. That method either calls
 * modifyPassword directly or, when the device's general config reports lockout support, writes the
 * choice through remoteSetSystemConfig and calls modifyPassword only from that call's success
 * callback. A timeout on the password change starts a recovery chain that logs in with the new
 * password and then the old one to learn which is in effect. Success stores the new credentials
 * and moves on, and each failure path runs showFailed on the UI thread.
 */
package com.bralerex.init.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.bc.jna.BC_SYS_GENERAL_CFG;
import com.bc.library.BCLog;
import com.bc.library.router.service.ProductService;
import com.bc.resources.R;
import com.bralerex.devices.exception.RespondTimeOutException;
import com.bralerex.devices.extension.DeviceGetDataKt;
import com.bralerex.devices.extension.bean.BCSysGeneralCfgConstants;
import com.bralerex.devices.extension.bean.BCSysGeneralCfgExtKt;
import com.bralerex.init.ui.screen.InitDevicePasswordScreen;

/**
 * Fragment to handle the password setup during init setup.
 */
public class InitPasswordFragment extends InitStepBaseFragment {

    private static final String TAG = "InitPasswordFragment";
    private InitDeviceViewModel viewModel;
    private InitDevicePasswordScreen screen;
    private String newPassword = ""; // store the new password, use it when login again
    /**
     * Captured at init and again just before the change, so the fallback login uses the password
     * that was in force before this attempt.
     */
    private String oldPassword = "";
    
    private final ProductService productService = ARouter.getInstance().navigation(ProductService.class);
    
    @Override
    protected void init() {
        viewModel = new ViewModelProvider(requireActivity().getViewModelStore(),
                requireActivity().getDefaultViewModelProviderFactory(),
                requireActivity().getDefaultViewModelCreationExtras()).get(InitDeviceViewModel.class);
        oldPassword = DeviceGetDataKt.getPassword(viewModel.getDbDevice());

        // check if default username needs to be shown
        boolean isShowDefaultUsername =
                DeviceGetDataKt.isSupportUserAddDel(viewModel.getDbDevice());
        screen.setDefaultAccountIsVisible(isShowDefaultUsername);
        if (isShowDefaultUsername) {
            screen.setTitle(R.string.device_add_login_creat_user_name_and_password);
        } else {
            screen.setTitle(R.string.deviceAddLogin_creatPassword_creatDevicePassword);
        }

        setLoginLockoutLayout();
        initListener();
    }

    private void setLoginLockoutLayout() {
        BC_SYS_GENERAL_CFG sysGeneralCfg = viewModel.getDeviceSysGeneralCfg();
        // A null config counts as no lockout support, the same test changePasswordAction uses to
        // skip the lockout step.
        boolean needShowLoginLockout = sysGeneralCfg != null && sysGeneralCfg.iLoginLock != BCSysGeneralCfgConstants.NOT_SUPPORT_LOGIN_LOCK;
        screen.setLoginLockoutLayoutVisible(needShowLoginLockout);
    }

    private void initListener() {
        screen.setOnNextButtonClickListener((newPassword, isLoginLockoutEnable) -> {
            changePasswordAction(newPassword, isLoginLockoutEnable);
            return null;
        });
    }

    @NonNull
    @Override
    protected View getContainerLayout() {
        screen = new InitDevicePasswordScreen(requireContext());
        return screen;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onWillGoToSubFragment() {
        hideSoftInput();
        super.onWillGoToSubFragment();
    }

    private void changePasswordAction(@NonNull String newPassword, boolean isLoginLockoutEnable) {
        hideSoftInput();
        // Kept in the field because callbacks several steps later (success, re-login) read it from
        // there, not from the argument.
        this.newPassword = newPassword;
        setIsLoading(true);
        BC_SYS_GENERAL_CFG sysGeneralCfg = viewModel.getDeviceSysGeneralCfg();
        if (sysGeneralCfg == null || sysGeneralCfg.iLoginLock == BCSysGeneralCfgConstants.NOT_SUPPORT_LOGIN_LOCK) {
            modifyPassword();
        } else {
            // set login lock data first, onSucess modify password
            setLoginLockData(sysGeneralCfg, isLoginLockoutEnable);
        }
    }

    private void setLoginLockData(@NonNull BC_SYS_GENERAL_CFG sysGeneralCfg, boolean isLoginLockoutEnable) {
        BCSysGeneralCfgExtKt.setValidField(sysGeneralCfg, "<iLoginLock>");
        if (isLoginLockoutEnable) {
            sysGeneralCfg.iLoginLock = BCSysGeneralCfgConstants.LOGIN_LOCK;
        } else {
            sysGeneralCfg.iLoginLock = BCSysGeneralCfgConstants.LOGIN_NOT_LOCK;
        }
        // Success continues to modifyPassword, while an error code or a timeout both end in
        // showFailed, so in those cases the password change is never sent.
        viewModel.remoteSetSystemConfig(sysGeneralCfg,
                () -> {
                    BCLog.d(TAG, "set login lock data success");
                    modifyPassword();
                    return null;
                }, errorCode -> {
                    BCLog.d(TAG, "set login lock data failure " + errorCode);
                    showFailed();
                    return null;
                }, () -> {
                    BCLog.d(TAG, "set login lock data time out");
                    showFailed();
                    return null;
                });
    }

    private void modifyPassword() {
        // Re-read here because this method is the single entry to the change, whichever path led
        // to it.
        oldPassword = DeviceGetDataKt.getPassword(viewModel.getDbDevice());

        viewModel.remoteModifyDevicePassword(productService.getDefaultUsername(),
                newPassword, () -> {
            BCLog.d(TAG, "modify password success");
            onChangeSuccess();
            return null;
        }, resultCallback -> {
            // After a timeout it is unknown whether the device applied the new password, so
            // recovery tries to log in again instead of failing; any other error fails at once.
            if (resultCallback instanceof RespondTimeOutException) {
                BCLog.d(TAG, "modify password timeout");
                loginWithNewPwAgain();
            } else {
                BCLog.d(TAG, "modifyPassword resultCallback error: " + resultCallback.getRespCode());
                showFailed();
            }
            return null;
        });
    }

    private void setIsLoading(boolean isLoading) {
        screen.setButtonIsLoading(isLoading);
        setIsBlockTouchEvent(isLoading);
    }

    private void showFailed() {
        // Posted to the UI thread so it can be called from any remote callback.
        runOnUiThread(() -> {
            setIsLoading(false);
            showSetupFailed();
        });
    }

    private void onChangeSuccess() {
        // modify pwd successfully
        BCLog.d(TAG, "onChangeSuccess");
        // Records the new password as the device's stored credentials, with no callbacks attached.
        viewModel.updateDeviceUsernamePassword(productService.getDefaultUsername(),
                newPassword, null, null, null);
        setIsLoading(false);

        goNextPage();
    }

    /**
     * The first callback treats the new password as applied, the second puts the old password back
     * into the stored credentials and fails, and the third, given an error, falls back to trying
     * the old password.
     */
    private void loginWithNewPwAgain() {
        BCLog.d(TAG, "loginWithNewPwAgain");
        viewModel.updateDeviceUsernamePassword(productService.getDefaultUsername(),
                newPassword, () -> {
            onChangeSuccess();
            return null;
        }, () -> {
            viewModel.updateDeviceUsernamePassword(productService.getDefaultUsername(),
                    oldPassword, null, null, null);
            showFailed();
            return null;
        }, error -> {
            loginWithOldPw();
            return null;
        });
    }

    /**
     * Here the first callback ends in failure and the second in onChangeSuccess, the reverse of
     * the mapping in loginWithNewPwAgain; an error also fails.
     */
    private void loginWithOldPw() {
        BCLog.d(TAG, "loginWithOldPw");
        viewModel.updateDeviceUsernamePassword(productService.getDefaultUsername(),
                oldPassword, () -> {
            showFailed();
            return null;
        }, () -> {
            onChangeSuccess();
            return null;
        }, error -> {
            showFailed();
            return null;
        });
    }
}
