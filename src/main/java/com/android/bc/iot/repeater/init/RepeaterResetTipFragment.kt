/*
 * Shows a reset tip step with its hint hidden and a Next button that works only while the checkbox
 * is ticked. Next branches on viewModel.isWiredType. A wired repeater goes to
 * RepeaterNetTipFragment, which then logs in with the default password. Any other goes to the
 * hotspot Wi-Fi configuration step for viewModel.deviceUUID.
 */
package com.android.bc.iot.repeater.init

import android.os.Bundle
import android.view.View
import com.android.bc.databinding.FragmentRepeaterResetTipBinding
import com.bc.library.BCLog
import com.bc.library.extension.gone

class RepeaterResetTipFragment : BaseRepeaterConnectFragment<FragmentRepeaterResetTipBinding>() {

    companion object {
        private const val TAG = "RepeaterResetTipFragment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {

        // The hint is hidden
        mBinding.hint.gone()

        mBinding.navBar.setLeftClickListener {
            onBackPressed()
        }

        mBinding.checkbox.setOnCheckedStateChangeListener {
            mBinding.btNext.isEnabled = it
        }
        mBinding.btNext.setOnClickListener {
            nextStep()
        }

        // Starts the button in step with the checkbox's current state, before the user touches it.
        mBinding.btNext.isEnabled = mBinding.checkbox.isChecked()
    }

    private fun nextStep() {
        BCLog.d(TAG, "nextStep() called, isWiredType: ${viewModel.isWiredType}")
        if (viewModel.isWiredType) {
            connectByWired()
        } else {
            connectByHotSpot()
        }
    }

    private fun connectByWired() {
        BCLog.d(TAG, "connectByWired() called")
        goToSubFragment(RepeaterNetTipFragment())
    }

    private fun connectByHotSpot() {
        BCLog.d(TAG, "connectByHotSpot() called")
        goToSubFragment(RepeaterHotspotWifiInCfgSetupFragment.newInstance(viewModel.deviceUUID))
    }
}
