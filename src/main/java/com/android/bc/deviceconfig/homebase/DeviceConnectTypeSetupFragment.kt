/*
 * Lets the user choose between a Wi-Fi and a wired connection, stores the choice in the shared
 * view model's connectNetType, and goes to the power-on setup screen whenever that value is
 * emitted. The result screen later reads the same value to decide whether to show the wired Wi-Fi
 * hint.
 */
package com.android.bc.deviceconfig.homebase

import com.android.bc.databinding.FragmentDeviceConnectTypeSetupBinding
import com.mcu.bralerex.R

class DeviceConnectTypeSetupFragment : BaseBindHomeBaseFragment<FragmentDeviceConnectTypeSetupBinding>() {

    override fun initView() {
        mBinding.navBar.setLeftClickListener {
            onBackPressed()
        }

        mBinding.tvTitle.text = getStringWithHomeBase(R.string.add_device_select_access_mode_title)
        mBinding.clWifi.setOnClickListener {
            mViewModel.setUpConnectType(BindHomeBaseViewModel.ConnectNetType.WIFI)
        }
        mBinding.clWired.setOnClickListener {
            mViewModel.setUpConnectType(BindHomeBaseViewModel.ConnectNetType.WIRED)
        }
    }

    override fun observeViewState() {
        // Either connection type leads to the same next screen; only the stored value differs.
        observeInVisibleFragment(mViewModel.connectNetType) {
            val next = DevicePowerOnSetupFragment()
            jumpTo(next)
        }
    }
}
