package com.android.bc.deviceconfig

import android.os.Bundle
import android.view.View
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentNvrConnectedDeviceHelpBinding
import com.bc.library.extension.getStringRes
import com.mcu.bralerex.R

/**
 * Help page of the forget-password page for a camera that is connected to an NVR: its password is
 * reset from the NVR it is connected to, not on the camera.
 */
class NvrConnectedDeviceHelpFragment : BCViewBindingFragment<FragmentNvrConnectedDeviceHelpBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.apply {
            // Back goes through onBackPressed, which returns to the forget-password page.
            nvBar.setLeftClickListener { onBackPressed() }
            tvHintTitle.text = getStringRes(R.string.forget_pw_page_nvr_connected_device_title)
            tvHint.text = getStringRes(R.string.forget_pw_page_nvr_connected_device_tip)
        }
    }
}
