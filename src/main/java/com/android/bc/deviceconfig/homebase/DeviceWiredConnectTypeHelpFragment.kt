/*
 * Shows how the home base can be wired, then starts the connection to it. initView picks
 * illustrations and captions from mViewModel.isHomeHubPro: four methods for the pro hub and two
 * for the smaller hub. The Next button and the observer in observeViewState share the view model.
 * Calling connectToHomeBase changes connectResult, and the observer then drives the loading dialog
 * and the move to the result screen.
 */
package com.android.bc.deviceconfig.homebase

import com.android.bc.databinding.FragmentDeviceWiredConnectTypeHelpBinding
import com.bc.library.extension.gone
import com.bc.library.extension.visible
import com.mcu.bralerex.R

class DeviceWiredConnectTypeHelpFragment : BaseBindHomeBaseFragment<FragmentDeviceWiredConnectTypeHelpBinding>() {

    override fun initView() {
        mBinding.navBar.setLeftClickListener {
            onBackPressed()
        }
        // Next only asks the view model to connect; moving to another screen waits for
        // connectResult to change.
        mBinding.btNext.setOnClickListener {
            mViewModel.connectToHomeBase()
        }
        val deviceName = getString(R.string.common_homebase_name)
        if (mViewModel.isHomeHubPro) {
            mBinding.ivType1.setImageResource(R.drawable.ic_hubpro_wiretips_a)
            mBinding.ivType2.setImageResource(R.drawable.ic_hubpro_wiretips_b)
            mBinding.ivType3.setImageResource(R.drawable.ic_hubpro_wiretips_c)
            mBinding.ivType4.setImageResource(R.drawable.ic_hubpro_wiretips_d)

            mBinding.tvTypeDesc1.text =
                getString(R.string.add_device_select_wired_connection_method1, deviceName, deviceName)
            mBinding.tvTypeDesc2.text = getStringWithHomeBase(R.string.add_device_select_wired_connection_method2)
            mBinding.tvTypeDesc3.text = getStringWithHomeBase(R.string.add_device_select_wired_connection_method3)
            mBinding.tvTypeDesc4.text = getStringWithHomeBase(R.string.add_device_select_wired_connection_method4)

            // Both branches set groups 3 and 4 explicitly, so the layout's default visibility
            // never decides how many methods are shown.
            mBinding.groupType3.visible()
            mBinding.groupType4.visible()
        } else {
            mBinding.ivType1.setImageResource(R.drawable.ic_hub_wiretips_a)
            mBinding.ivType2.setImageResource(R.drawable.ic_hub_wiretips_b)

            mBinding.tvTypeDesc1.text =
                getString(R.string.add_device_select_wired_connection_small_hub_method1, deviceName, deviceName)
            mBinding.tvTypeDesc2.text =
                getString(R.string.add_device_select_wired_connection_small_hub_method2, deviceName)

            mBinding.groupType3.gone()
            mBinding.groupType4.gone()
        }
    }

    override fun observeViewState() {
        observeInVisibleFragment(mViewModel.connectResult) {
            // While CONNECTING, the loading dialog shows and the handler returns early; any other
            // result dismisses it and opens DeviceConnectResultFragment.
            if (it == BindHomeBaseViewModel.ConnectResult.CONNECTING) {
                loading?.show()
                return@observeInVisibleFragment
            }
            loading?.dismiss()
            jumpTo(DeviceConnectResultFragment())
        }
    }
}
