/*
 * Power-on step: back returns, and Next opens DeviceResetSetupFragment with no check and no
 * view-model call.
 */
package com.android.bc.deviceconfig.homebase

import com.android.bc.databinding.FragmentDevicePowerOnSetupBinding

class DevicePowerOnSetupFragment : BaseBindHomeBaseFragment<FragmentDevicePowerOnSetupBinding>() {

    override fun initView() {
        mBinding.navBar.setLeftClickListener { onBackPressed() }
        mBinding.btNext.setOnClickListener {
            jumpTo(DeviceResetSetupFragment())
        }
    }
}
