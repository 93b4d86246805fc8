/*
 * Setup step that gives a wireless NVR's access point a generated SSID and password and sends them
 * to the device. init takes the WiFi config already held by the shared view model and binds the
 * next button. A click asks the app router service for the generated SSID and password for this
 * device UUID, writes both into that config and sends it with remoteSetWifiConfig. Loading and
 * touch blocking stay on while the request runs and are turned off in both callbacks.
 */
package com.bralerex.init.ui;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.bc.jna.BC_WIFI_CFG;
import com.bc.library.BCLog;
import com.bc.library.component.BCLoadButton;
import com.bc.library.router.service.AppRouterService;
import com.bralerex.devices.extension.bean.BCWifiCfgExtKt;
import com.bralerex.init.R;

/**
 * Fragment for setting the wifi connection for the wireless NVR devices.
 */
public class InitSetWifiNVRApPwFragment extends InitStepBaseFragment {
    private static final String TAG = "InitSetWifiNVRApPwFragment";

    private InitDeviceViewModel viewModel;

    private BCLoadButton mNextBtn;

    /**
     * Holds the config returned by the view model; setWifiInfo writes the SSID and password into
     * it before sending it.
     */
    private BC_WIFI_CFG mWifiUiData;

    private final AppRouterService appService = ARouter.getInstance().navigation(AppRouterService.class);

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.init_nvr_wifi;
    }

    protected void setListener() {
        mNextBtn.setOnClickListener(v -> setWifiInfo());
    }

    @Override
    protected void init() {
        viewModel = new ViewModelProvider(requireActivity().getViewModelStore(),
                requireActivity().getDefaultViewModelProviderFactory(),
                requireActivity().getDefaultViewModelCreationExtras()).get(InitDeviceViewModel.class);

        View view = getView();
        if (view == null) {
            return;
        }

        // With no WiFi config, init stops before the next button is found or given a listener.
        if (viewModel.getWifiCfg() == null) {
            BCLog.e(TAG, "(findContainerChildViews) --- illegal data");
            return;
        }
        mWifiUiData = viewModel.getWifiCfg();

        TextView mTvStep = view.findViewById(R.id.step_tv);

        mTvStep.setText(getCurrentStepString());

        mNextBtn = view.findViewById(R.id.next_btn);

        setListener();
    }

    private void setWifiInfo() {
        String randomApSsid = appService.getDeviceWifiNVRRandomSSID(viewModel.getDeviceUUID());
        String randomApPwd = appService.getDeviceWifiNVRRandomPw(viewModel.getDeviceUUID());
        // If either value is missing, the method stops before mWifiUiData is changed, and the page
        // shows the setup failure.
        if (randomApSsid == null || randomApPwd == null) {
            BCLog.e(TAG, "setWifiInfo failure.");
            setIsLoading(false);
            showSetupFailed();
            return;
        }
        BCWifiCfgExtKt.setSsid(mWifiUiData, randomApSsid);
        BCWifiCfgExtKt.setPassword(mWifiUiData, randomApPwd);

        // Loading starts only after both values are in the config, just before the request.
        setIsLoading(true);
        viewModel.remoteSetWifiConfig(mWifiUiData, () -> {
            BCLog.d(TAG, "remoteSetWifiConfig success.");
            setIsLoading(false);
            goNextPage();
            return null;
        }, (errorCode) -> {
            BCLog.e(TAG, "remoteSetWifiConfig failure.");
            setIsLoading(false);
            showSetupFailed();
            return null;
        });
    }

    /**
     * The button's spinner and the fragment's touch blocking are switched together.
     */
    private void setIsLoading(boolean isLoading) {
        if (isLoading) {
            mNextBtn.showLoading();
        } else {
            mNextBtn.stopLoading();
        }
        setIsBlockTouchEvent(isLoading);
    }
}
