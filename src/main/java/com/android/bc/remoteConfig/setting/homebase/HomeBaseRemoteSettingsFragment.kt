/*
 * Builds the remote settings home screen for one device and keeps it in sync with
 * HomeBaseRemoteSettingsViewModel. Row clicks open native sub-fragments or, for light and email, a
 * route through RnServiceImpl. While the view is at least STARTED, four flows drive the header
 * card, the settings list, the share date and the push switch. The loading state decides whether
 * the list or the loading view is shown, which rows are visible, and what a tap on the loading
 * view does. Delete and logout each ask for confirmation, call the view model, and get their
 * results back as events from a separate collector.
 */
package com.android.bc.remoteConfig.setting.homebase

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.bc.MainActivity
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.component.SingleTitleDialogBuilder
import com.android.bc.databinding.FragmentHomeBaseRemoteSettingsBinding
import com.android.bc.deviceconfig.ReLoginActivity
import com.android.bc.global.RnServiceImpl
import com.android.bc.remoteConfig.advance.AdvancedSettingFragment
import com.android.bc.remoteConfig.deviceInfo.RmDeviceInfoFragment
import com.android.bc.remoteConfig.push.PushHomeFragment
import com.android.bc.remoteConfig.setting.NetInfo
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.BCDialogBuilder
import com.bc.library.component.BCToast
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.clickWithTrigger
import com.bc.library.router.RouterAppPath
import com.bc.library.router.RouterLaunch
import com.mcu.bralerex.R
import com.bralerex.devices.extension.bean.endDate
import com.bralerex.event.BCEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The device UUID comes in through the arguments bundle, so create instances with newInstance
 * rather than the bare constructor.
 */
class HomeBaseRemoteSettingsFragment() :
    BCViewBindingFragment<FragmentHomeBaseRemoteSettingsBinding>() {

    /**
     * Scoped to this fragment, so it outlives view re-creation but not the fragment itself.
     */
    private val viewModel by viewModels<HomeBaseRemoteSettingsViewModel> ()

    /**
     * Holds only the dialog from the latest ShowLoading event, which is the one DismissLoading
     * closes.
     */
    private var loadingDialog: LoadingDialog? = null

    companion object {
        private const val TAG = "HomeBaseRemoteSettingsFragment"
        /**
         * Stores the UUID under "key_device_uuid", which the fragment is rebuilt from after
         * re-creation.
         */
        fun newInstance(deviceUUid: String): HomeBaseRemoteSettingsFragment {
            val fragment = HomeBaseRemoteSettingsFragment()
            val args = Bundle()
            args.putString("key_device_uuid", deviceUUid)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(mBinding)
        // Logs the page-view analytics event once per view creation, after all listeners and
        // collectors are set up.
        BCEvent.save("View", "settings_mainpage_view", "01_03_0001", hashMapOf())
    }

    private fun initView(binding: FragmentHomeBaseRemoteSettingsBinding) {
        // The back arrow and the BackPress event both go through onBackPressed, so they behave the
        // same way.
        binding.navBar.setLeftClickListener { onBackPressed() }
        binding.tvDelete.setOnClickListener { deleteDevice() }
        binding.btLogoutDevice.setOnClickListener { logoutDevice() }
        binding.cardHomeBaseTopBar.clickWithTrigger {
            goToSubFragment(
                RmDeviceInfoFragment()
            )
        }
        // Light and email are opened through the RN remote-config router; every other row pushes a
        // native fragment.
        binding.itemLight.clickWithTrigger { jumpToRnRemoteConfig(RouterAppPath.RemoteConfig.Router.Light) }
        binding.itemAudio.clickWithTrigger { goToSubFragment(HomeBaseRemoteAudioConfigFragment.newInstance(viewModel.deviceUUid)) }
        binding.itemWifi.clickWithTrigger { goToSubFragment(RemoteSettingHubWifiFragment.newInstance(viewModel.deviceUUid)) }
        binding.itemAdvanced.clickWithTrigger { goToSubFragment(AdvancedSettingFragment()) }
        binding.itemEmail.clickWithTrigger { jumpToRnRemoteConfig(RouterAppPath.RemoteConfig.Router.Email) }
        binding.itemFTP.clickWithTrigger { goToSubFragment(HomeBaseRemoteFtpHomeFragment()) }
        binding.itemStorage.clickWithTrigger { goToSubFragment(HomeBaseRemoteHddFragment.newInstance(viewModel.deviceUUid)) }
        binding.itemPush.clickWithTrigger { goToSubFragment(PushHomeFragment()) }
        // The switch only asks the view model to change state; the visible on/off value is set
        // later from switchPushState.
        binding.itemSwitchPush.setSwitchClickListener { isOn -> viewModel.setPushData(isOn, this@HomeBaseRemoteSettingsFragment) }
        // The tap action depends on the current loading state. For example, NotOnline triggers a
        // refresh, PasswordError opens re-login, Uninitialized opens device init, and Loading or
        // Success does nothing.
        binding.viewRemoteConfigLoading.setOnClickListener {
            val loadingState = viewModel.settingsLoadingStateFlow.value
            if (loadingState == HomeBaseSettingsLoadingResult.Failure.ShareTokenExpire ||
                loadingState == HomeBaseSettingsLoadingResult.Failure.NotOnline ||
                loadingState == HomeBaseSettingsLoadingResult.Failure.LoginError ||
                loadingState == HomeBaseSettingsLoadingResult.Failure.NoDeviceAbility) {
                viewModel.refreshDeviceState()
            } else if (loadingState is HomeBaseSettingsLoadingResult.Success || loadingState == HomeBaseSettingsLoadingResult.Loading) {
                // nothing to do while loading or already loaded
            } else if (loadingState == HomeBaseSettingsLoadingResult.Failure.PasswordError ||
                loadingState == HomeBaseSettingsLoadingResult.Failure.NoLogin) {
                ReLoginActivity.open(requireContext(), viewModel.deviceUUid, false)
            } else if (loadingState == HomeBaseSettingsLoadingResult.Failure.Uninitialized) {
                RouterLaunch.gotoInitDevice(requireContext(), viewModel.deviceUUid)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // These collectors are cancelled when the view drops below STARTED and restarted when
            // it returns to STARTED. collectLatest drops an unfinished update when a newer value
            // arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.homeBaseSettingsState.collectLatest {
                        binding.cardHomeBaseTopBar.builder
                            .setDeviceName(it.deviceName)
                            .setDeviceType(it.deviceType)
                            .setImageUrl(it.imageUrl)
                            .setSupportNetType(it.supportNetType)
                            .setDeviceStorageString(it.deviceStorageString)
                            .setIsProgressBarVisible(it.isProgressBarVisible)
                            .setProgress(it.progress)
                            .setImagePlaceholder(it.imagePlaceHolder)
                            .setIsShareDevice(it.isShareDevice)
                            .apply()
                        // The card's network info is only replaced when the type is known, so an
                        // UNKNOWN value keeps whatever was shown before.
                        if (it.currentNetInfo.currentType != NetInfo.NetType.UNKNOWN) {
                            binding.cardHomeBaseTopBar.builder.setCurrentNetInfo(it.currentNetInfo).apply()
                        }
                    }
                }
                launch {
                    viewModel.settingsLoadingStateFlow.collectLatest {
                        val isSuccess = it is HomeBaseSettingsLoadingResult.Success
                        binding.llSettingsItems.isVisible = isSuccess
                        binding.viewRemoteConfigLoading.isVisible = !isSuccess
                        // The cast is reached only when isSuccess is true, because &&
                        // short-circuits, so it cannot throw.
                        binding.btLogoutDevice.isVisible =
                            isSuccess && (it as HomeBaseSettingsLoadingResult.Success).itemsViewState.isShowLogout
                        // The push switch appears only in the LoginError, NoDeviceAbility and
                        // NotOnline failures, and only if push is supported. For example,
                        // NotOnline with isSupportPush true shows it, while Success hides it.
                        binding.itemSwitchPush.isVisible = (it == HomeBaseSettingsLoadingResult.Failure.LoginError
                            || it == HomeBaseSettingsLoadingResult.Failure.NoDeviceAbility
                            || it == HomeBaseSettingsLoadingResult.Failure.NotOnline) && viewModel.isSupportPush
                        // The switch's selection is refreshed on every loading state, even when
                        // the switch is hidden.
                        binding.itemSwitchPush.setSelected(viewModel.isPushOn)
                        // Maps each non-success state to a loading-view mode: Loading 0,
                        // LoginError and NoDeviceAbility 1, Uninitialized 2, PasswordError 3,
                        // NoLogin 4, NotOnline 6, ShareTokenExpire 7.
                        if (it == HomeBaseSettingsLoadingResult.Loading) {
                            binding.viewRemoteConfigLoading.setMode(0)
                        } else if (isSuccess) { //设备能力获取成功
                            val successState = it as HomeBaseSettingsLoadingResult.Success
                            //支持的显示，不支持的不显示
                            binding.itemWifi.isVisible = successState.itemsViewState.isShowWifi
                            binding.itemAudio.isVisible = successState.itemsViewState.isShowAudio
                            binding.itemLight.isVisible = successState.itemsViewState.isShowLight
                            binding.itemEmail.isVisible = successState.itemsViewState.isShowEmailAlerts
                            binding.itemFTP.isVisible = successState.itemsViewState.isShowFTP
                            binding.itemStorage.isVisible = successState.itemsViewState.isShowStorage
                            binding.itemPush.isVisible = successState.itemsViewState.isShowPush
                            binding.itemAdvanced.isVisible = successState.itemsViewState.isShowAdvance
                            binding.itemShareAuth.isVisible = successState.itemsViewState.isShowShareDate
                        } else if (it == HomeBaseSettingsLoadingResult.Failure.LoginError) { //获取设备能力失败
                            binding.viewRemoteConfigLoading.setMode(1)
                        } else if (it == HomeBaseSettingsLoadingResult.Failure.NoDeviceAbility) {
                            binding.viewRemoteConfigLoading.setMode(1)
                        } else if (it == HomeBaseSettingsLoadingResult.Failure.NotOnline) {
                            binding.viewRemoteConfigLoading.setMode(6)
                        } else if (it == HomeBaseSettingsLoadingResult.Failure.PasswordError) {
                            binding.viewRemoteConfigLoading.setMode(3)
                        } else if (it == HomeBaseSettingsLoadingResult.Failure.Uninitialized) {
                            binding.viewRemoteConfigLoading.setMode(2)
                        } else if (it == HomeBaseSettingsLoadingResult.Failure.NoLogin) {
                            binding.viewRemoteConfigLoading.setMode(4)
                        } else if (it == HomeBaseSettingsLoadingResult.Failure.ShareTokenExpire) {
                            binding.viewRemoteConfigLoading.setMode(7)
                        }
                    }
                }
                launch {
                    viewModel.accessUserCfgState.collectLatest {
                        // it may be null, and the safe call then passes null to setCardValue
                        // instead of an end date.
                        binding.itemShareAuth.setRightIcon(0)
                        binding.itemShareAuth.setCardValue(it?.endDate())
                    }
                }
                launch {
                    viewModel.switchPushState.collectLatest {
                        when(it) {
                            is SwitchPushState.Failed -> {
                                // context?.let skips the toast if the fragment is no longer
                                // attached, instead of throwing.
                                context?.let { context -> BCToast.showToast(context, R.string.common_operate_failed) }
                                binding.itemSwitchPush.stopLoading()
                                // On failure the switch is reset to the state the view model
                                // reports, which undoes the user's optimistic toggle.
                                binding.itemSwitchPush.setSelected(it.isPushOn)
                            }
                            SwitchPushState.Loading -> {
                                binding.itemSwitchPush.startLoading()
                            }

                            is SwitchPushState.Success -> {
                                binding.itemSwitchPush.stopLoading()
                                binding.itemSwitchPush.setSelected(it.isPushOn)
                            }
                        }
                    }
                }
            }
        }
        // This collector is not wrapped in repeatOnLifecycle, so one-shot events are still handled
        // while the view is stopped, until the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.event.collect { event ->
                when (event) {
                    HomeBaseSettingsEvent.DismissLoading -> {
                        loadingDialog?.dismiss()
                    }
                    HomeBaseSettingsEvent.ShowLoading -> {
                        // Each ShowLoading creates a new dialog and overwrites the reference to
                        // any earlier one.
                        loadingDialog = LoadingDialog(requireContext(), true).apply { show() }
                    }
                    HomeBaseSettingsEvent.GoToMainActivity -> {
                        val intent = Intent(activity, MainActivity::class.java)
                        // MainActivity reads this extra from the intent it is started with.
                        intent.putExtra("TAG_GOTO_MAIN", true)
                        startActivity(intent)
                    }
                    is HomeBaseSettingsEvent.ShowToast -> {
                        BCToast.showToast(requireContext(), event.stringRes)
                    }
                    HomeBaseSettingsEvent.StopNavProgress -> {
                        // Ends the nav-bar progress that the delete confirmation started.
                        binding.navBar.stopProgress()
                    }
                    HomeBaseSettingsEvent.BackPress -> onBackPressed()
                }
            }
        }
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        // The device state is reloaded every time the fragment becomes visible, for example when
        // returning from a sub-page or re-login, so the rows reflect any changes made there.
        viewModel.refreshDeviceState()
    }

    private fun jumpToRnRemoteConfig(router: RouterAppPath.RemoteConfig.Router) {
        BCLog.d(TAG, "jumpToRnRemoteConfig() called with: router = $router")
        RnServiceImpl.jumpToRemoteConfig(router, viewModel.deviceUUid)
    }

    /**
     * 退出登录设备
     */
    private fun logoutDevice() {
        BCLog.i(TAG, "click logoutDevice ${viewModel.deviceUUid}")
        // The dialog is built with a red colour, and the logout request is only sent when the
        // positive button is pressed; cancel just closes the dialog.
        val builder = BCDialogBuilder(context, Utility.getResColor(R.color.red_6))
        builder.setTitle(R.string.common_log_out)
            .setMessage(R.string.device_log_out_tip1)
            .setPositiveButton(R.string.common_log_out) { _, _ ->
                BCLog.i(TAG, "click logoutDevice, confirm")
                viewModel.logoutDevice()
            }
            .setNegativeButton(R.string.common_dialog_cancel_button, null, true)
        builder.create().show()
    }

    /**
     * 删除设备
     */
    private fun deleteDevice() {
        BCLog.i(TAG, "click deleteDevice ${viewModel.deviceUUid}")
        // Confirming shows nav-bar progress before calling deleteDevice, and the StopNavProgress
        // event stops it; cancelling does nothing.
        val builder = SingleTitleDialogBuilder(requireContext()).apply {
            setTitle(R.string.devices_page_delete_dialog_message)
                .setTitleStyle(ContextCompat.getColor(requireContext(), R.color.font_primary), true, 17)
                .setConfirmButton(R.string.common_view_delete_button, ContextCompat.getColor(requireContext(), R.color.red_6))
                .setCancelButton(R.string.common_dialog_cancel_button,
                    ContextCompat.getColor(requireContext(), R.color.b_6))
                .setDialogListener(object : SingleTitleDialogBuilder.DialogListener {
                    override fun onClickConfirmButton() {
                        BCLog.i(TAG, "click deleteDevice, confirm")
                        mBinding.navBar.showProgress()
                        viewModel.deleteDevice()
                    }
                    override fun onClickCancelButton() {}
                })
        }
        builder.create().show()
    }
}
