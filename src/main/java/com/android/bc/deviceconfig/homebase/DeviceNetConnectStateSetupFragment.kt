/*
 * Offers two paths for getting a device onto the home base network and navigates only from the
 * view model's replies, never from the click handlers. Tapping the not-configured row calls
 * setupConnectNetType, and tapping the configured row calls connectToHomeBase. connectResult then
 * shows a loader, a result screen, an error dialog or the password screen. setupConnectNetType
 * picks the next setup screen. A FAILED connection calls setupConnectNetType again, so it falls
 * back into the same path as the not-configured row.
 */
package com.android.bc.deviceconfig.homebase

import com.android.bc.databinding.FragmentDeviceNetConnectStateSetupBinding
import com.android.bc.deviceconfig.homebase.BindHomeBaseViewModel.ConnectResult
import com.android.bc.deviceconfig.homebase.dialog.HomeBaseDialog
import com.android.bc.util.Utility
import com.mcu.bralerex.R
import com.bralerex.devices.extension.modelName

class DeviceNetConnectStateSetupFragment : BaseBindHomeBaseFragment<FragmentDeviceNetConnectStateSetupBinding>() {

    override fun initView() {
        mBinding.navBar.setLeftClickListener { onBackPressed() }
        mBinding.tvHint.text =
            getStringWithHomeBase(R.string.add_device_network_was_not_same_LAN_description)
        mBinding.clNotConfigured.setOnClickListener {
            mViewModel.setupConnectNetType()
        }
        mBinding.clHasConfigured.setOnClickListener {
            mViewModel.connectToHomeBase()
        }
    }

    override fun observeViewState() {
        observeInVisibleFragment(mViewModel.connectResult) {
            when (it) {
                // CONNECTING is the only branch that shows the loader, and every other branch
                // dismisses it, so a newly handled result must also dismiss it or the loader stays
                // up.
                ConnectResult.CONNECTING -> {
                    loading?.show()
                }
                // The three outcomes share one result screen, built with no arguments, so it gets
                // no outcome from here; only a success adds a toast.
                ConnectResult.SUCCESS, ConnectResult.NOT_SUPPORT_VERSION, ConnectResult.CONNECT_TIME_OUT -> {
                    loading?.dismiss()
                    jumpTo(DeviceConnectResultFragment())
                    if (it.isSuccess()) {
                        Utility.showToast(getStringWithHomeBase(R.string.add_device_connect_homebase_success))
                    }
                }
                ConnectResult.NOT_LOGIN -> {
                    loading?.dismiss()
                    showHubErrorDialog(getStringWithHomeBase(R.string.add_device_access_homebase_abnormal_status_des))
                }
                ConnectResult.HAS_FULL -> {
                    loading?.dismiss()
                    HomeBaseDialog.showDeviceCountLimit(requireContext(), mViewModel.maxDeviceCount)
                }
                ConnectResult.ADAPTER_DEVICE_FULL -> {
                    loading?.dismiss()
                    HomeBaseDialog.showAdapterDeviceCountLimit(
                        requireContext(),
                        mViewModel.maxAdapterDeviceCount
                    )
                }
                ConnectResult.HAS_BIND -> {
                    loading?.dismiss()
                    // The home base name fills both placeholders of the duplicated message; this
                    // branch uses plain getString rather than getStringWithHomeBase.
                    val errorMsg = getString(
                        R.string.add_device_access_homebase_duplicated,
                        getString(R.string.common_homebase_name),
                        getString(R.string.common_homebase_name)
                    )
                    showErrorDialog(errorMsg)
                }
                ConnectResult.FAILED -> {
                    loading?.dismiss()
                    // Re-enters the not-configured path, so the setupConnectNetType observer below
                    // then chooses the next screen.
                    mViewModel.setupConnectNetType()
                }
                ConnectResult.PASSWORD_ERROR, ConnectResult.PASSWORD_ERROR_WITH_LOCK -> {
                    loading?.dismiss()
                    jumpTo(
                        ConnectToHubAuthFragment.newInstance(
                            mViewModel.targetDBDevice?.modelName.orEmpty()
                        )
                    )
                }
                else -> {
                    loading?.dismiss()
                    Utility.showToast(R.string.common_load_failed)
                }
            }
        }
        observeInVisibleFragment(mViewModel.setupConnectNetType) {
            // Only SELECT opens the connect-type choice; any other value goes straight to the
            // power-on step.
            if (it == BindHomeBaseViewModel.SetupConnectNetType.SELECT) {
                jumpTo(DeviceConnectTypeSetupFragment())
            } else {
                jumpTo(DevicePowerOnSetupFragment())
            }
        }
    }

}
