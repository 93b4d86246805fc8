/*
 * Shows an install-method screen during device setup and, on next, saves the chosen method and a
 * fisheye expand type before advancing. The screen is built lazily, and the view model is shared
 * with the host activity, so the device UUID comes from flow state.
 */
package com.bralerex.init.ui

import android.view.View
import androidx.fragment.app.activityViewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.bc.library.router.service.AppRouterService
import com.bralerex.devices.constants.ChannelConstants.LocalExpandType
import com.bralerex.init.ui.screen.InitMethodScreen

class FishEyeInstallMethodKt : InitStepBaseFragment() {
    private val screen: InitMethodScreen by lazy {
        InitMethodScreen(requireContext());
    }

    private val viewModel: InitDeviceViewModel by activityViewModels();

    /**
     * Looked up through ARouter once, when the fragment is constructed.
     */
    private val appService = ARouter.getInstance()
        .navigation(AppRouterService::class.java);

    override fun init() {
        screen.setOnNextClickListener {
            // The method is read at click time, so it reflects the user's latest choice.
            val initMethod = screen.initMethod;
            appService.setFishEyeLocalInstallType(viewModel.deviceUUID, 0, initMethod);
            appService.setFishEyeLocalExpandType(viewModel.deviceUUID, 0, LocalExpandType.TYPE_FISHEYE);
            goNextPage();
        }
    }

    override fun getContainerLayout(): View {
        return screen;
    }
}
