/*
 * Shows the outcome of binding a device to the home base and sends the user onward. initView wires
 * the buttons and renders any result the shared view model already holds. observeViewState then
 * re-renders on each change of connectResult, showing the loading dialog and disabling Next while
 * the result is CONNECTING. An event-bus listener refreshes the Wi-Fi hint when a camera-state
 * event arrives for the target home base. Next either launches device initialisation and closes
 * the activity on success, or walks the back stack so the user can retry.
 */
package com.android.bc.deviceconfig.homebase

import com.android.bc.databinding.FragmentDeviceConnectResultBinding
import com.android.bc.deviceconfig.homebase.init.InitDeviceByHomeBaseActivity
import com.android.bc.iot.repeater.hubRepeater.repeaterInit.RepeaterBindToHomeBaseResetHintFragment
import com.bc.library.extension.invisible
import com.bc.library.extension.visible
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mcu.bralerex.R
import com.bralerex.devices.extension.isRepeaterDevice

class DeviceConnectResultFragment : BaseBindHomeBaseFragment<FragmentDeviceConnectResultBinding>() {
    companion object {
        private const val TAG = "DeviceConnectResultFragment"
    }

    override fun initView() {
        mBinding.navBar.setLeftClickListener {
            onBackPressed()
        }
        mBinding.btNext.setOnClickListener {
            connectNext()
        }

        // Renders a result that was set before this view was built, so the screen is not blank
        // until the next change.
        mViewModel.connectResult.value?.let {
            updateConnectResult(it)
        }
    }

    override fun observeViewState() {
        observeInVisibleFragment(mViewModel.connectResult) {
            if (it == BindHomeBaseViewModel.ConnectResult.CONNECTING) {
                loading?.show()
                mBinding.btNext.isEnabled = false
            } else {
                loading?.dismiss()
                mBinding.btNext.isEnabled = true
                updateConnectResult(it)
            }
        }

        LiveEventBus
            .get<Any>("KEY_BRALEREX_DEVICE_CAMERA_STATE_CHANGE")
            .observe(this) {
                // The event payload is compared with the target home base UUID. The hint is
                // refreshed only for a successful wired connection, the same condition
                // updateConnectResult uses.
                if (it == mViewModel.targetHomeBase?.deviceUUID &&
                    mViewModel.connectResult.value?.isSuccess() == true &&
                    mViewModel.connectNetType.value == BindHomeBaseViewModel.ConnectNetType.WIRED) {
                    // A missing current channel is treated as having no hub Wi-Fi, so the hint is
                    // not made visible.
                    mBinding.tvConnectHint.visible(mViewModel.getCurrentChannel()?.hasConnectHubWifi() ?: false)
                    mBinding.tvConnectHint.text = getString(
                        R.string.add_device_connect_homebase_success_wifi,
                        mViewModel.getConnectedWifiSSid()
                    )
                }
            }
    }

    /**
     * Maps the result onto the title, hint, icon and button text. Every success value gets the
     * success title, the link icon and "Next"; every other value gets the failure title, the Wi-Fi
     * error icon and "Retry".
     */
    private fun updateConnectResult(connectResult: BindHomeBaseViewModel.ConnectResult) {
        val isSuccess = connectResult.isSuccess()
        mBinding.navBar.showLeftIconOnly(false)
        mBinding.tvTitle.text = getStringWithHomeBase(
            if (isSuccess) {
                R.string.add_device_connect_homebase_success
            } else {
                R.string.add_device_connect_homebase_failed
            }
        )

        // The SSID hint applies only when the connection succeeded and the chosen type is WIRED; a
        // successful Wi-Fi connection hides it like a failure does.
        val isWired = isSuccess &&
                mViewModel.connectNetType.value == BindHomeBaseViewModel.ConnectNetType.WIRED
        if (isWired) {
            mBinding.tvConnectHint.visible(mViewModel.getCurrentChannel()?.hasConnectHubWifi() ?: false)
            mBinding.tvConnectHint.text = getString(
                R.string.add_device_connect_homebase_success_wifi,
                mViewModel.getConnectedWifiSSid()
            )
        } else {
            mBinding.tvConnectHint.invisible()
        }

        mBinding.ivConnectIcon.setImageResource(
            if (isSuccess) {
                R.drawable.co_link_succeed
            } else {
                R.drawable.co_wifi_error
            }
        )

        mBinding.btNext.setText(
            if (isSuccess) {
                R.string.common_Next
            } else {
                R.string.common_dialog_retry_button
            }
        )
    }
    /**
     * A failed result reuses the same button as a retry that goes back to an earlier setup step,
     * never re-running the connection from here.
     */
    private fun connectNext() {
        val connectResult = mViewModel.connectResult.value
        if (connectResult != null && connectResult.isSuccess()) {
            // showUpgradeDialog is true only when the successful result is NOT_SUPPORT_VERSION.
            // Launching comes before finish() so the context is still usable.
            gotoInitDevice(connectResult == BindHomeBaseViewModel.ConnectResult.NOT_SUPPORT_VERSION)
            activity?.finish()
            // The bind flag and the "ipc" hub type are posted after the activity is finished, so
            // observers elsewhere learn of the completed bind.
            LiveEventBus.get<Boolean>("KEY_BRALEREX_BIND_TO_HOMEBASE").post(true)
            LiveEventBus.get<String>("KEY_BRALEREX_BIND_TO_HOMEHUB_TYPE").post("ipc")
            return
        } else if (mViewModel.targetDBDevice?.isRepeaterDevice() == true) {
            if (!backToWithNotBackEntry(RepeaterBindToHomeBaseResetHintFragment::class.java.name)) {
                backToBottomFragment()
            }
        } else {
            // It calls super.onBackPressed() directly because this class's own override does
            // nothing.
            if (!backTo(DevicePowerOnSetupFragment::class.java.name)) {
                super.onBackPressed()
            }
        }
    }

    private fun gotoInitDevice(showUpgradeDialog: Boolean) {
        InitDeviceByHomeBaseActivity.launch(
            context,
            mViewModel.targetHomeBase?.deviceUUID,
            mViewModel.selectedChannelIndex,
            mViewModel.targetDeviceType,
            showUpgradeDialog
        )
    }

    /**
     * Returns true without navigating, so the nav bar's left button, which calls this, has no
     * effect on this screen.
     */
    override fun onBackPressed(): Boolean {
        return true
    }
}
