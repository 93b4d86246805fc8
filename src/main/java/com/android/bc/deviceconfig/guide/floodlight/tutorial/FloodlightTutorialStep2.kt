/*
 * Supplies the image name qsg_duolightv2_1.webp and relabels the page button with the junction-box
 * text for independent lights.
 */
package com.android.bc.deviceconfig.guide.floodlight.tutorial

import android.os.Bundle
import android.view.View
import com.android.bc.databinding.FragmentTutorialStep2Binding
import com.android.bc.deviceconfig.guide.BaseFloodlightTutorialStep
import com.mcu.bralerex.R

class FloodlightTutorialStep2 : BaseFloodlightTutorialStep<FragmentTutorialStep2Binding>() {

    override fun getRelativeUrl(): String {
        return "qsg_duolightv2_1.webp"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.apply {
            // Runs after super.onViewCreated, so it replaces any label set during base setup.
            bcBtn.setText(getString(R.string.install_the_junction_box_for_independent_lights))
        }
    }
}
